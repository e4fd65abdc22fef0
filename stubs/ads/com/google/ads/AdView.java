/*
 * Stand-in for the old AdMob SDK (an ad service that is not rebuilt here): it fetches and shows no
 * ads. Only the members that the screens call are here.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/** A plain view of its ad size, where a banner would show. */
public class AdView extends View implements Ad {
	private final AdSize size;
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Only logs; the real AdView fetches and displays a banner.
		Log.i("AdView", "load banner " + adUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
	}
}
