/*
 * Stand-in for AdMob's AdSize: names the banner size; no ad is laid out.
 */
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
