/*
 * Stand-in for AdMob's AdRequest: a request with no targeting.
 */
package com.google.ads;

public class AdRequest
{
}
