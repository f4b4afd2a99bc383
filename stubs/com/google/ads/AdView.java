// Stand-in for the old AdMob SDK's AdView, served by no registry: an empty Android view where a
// banner would be. No ad service is reached, so no ad is ever delivered or shown.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
