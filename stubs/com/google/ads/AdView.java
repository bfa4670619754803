/*
 * Stand-in for AdMob's AdView (the ad SDK is served by no registry): a plain View that keeps the
 * request it is asked to load. It fetches and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	private AdRequest mAdRequest;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId)
	{
		super(pActivity);
	}

	public void loadAd(final AdRequest pAdRequest)
	{
		this.mAdRequest = pAdRequest;
	}

	public AdRequest getAdRequest()
	{
		return this.mAdRequest;
	}
}
