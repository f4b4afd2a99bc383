// Stand-in for the old AdMob SDK's InterstitialAd, served by no registry: a full-screen ad. No ad
// service is reached, so no ad is ever delivered and show() has nothing to show.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener mAdListener;

	public InterstitialAd(final Activity pActivity, final String pAdUnitId) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void show() {
	}
}
