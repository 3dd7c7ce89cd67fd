package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad network's banner view, which can't be had here: a plain View that shows no ad.
 */
public class MoPubView extends View {
	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setKeywords(String keywords) {
	}

	/** No ad network is reached; the banner stays empty. */
	public void loadAd() {
	}

	public void destroy() {
	}
}
