/*
 * Stand-in for the old AdMob SDK (an ad service that is not rebuilt here): it fetches and shows no
 * ads. Only the members that the screens call are here.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

/** A full-screen ad: a load makes it ready at once, and show tells the listener it is on screen. */
public class InterstitialAd implements Ad {
	private final String adUnitId;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "load " + adUnitId);
		// Ready at once, reported synchronously; the real SDK loads over the network and may fail.
		ready = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
		ready = false;
		if (listener != null) {
			listener.onPresentScreen(this);
		}
	}
}
