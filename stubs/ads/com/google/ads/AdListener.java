/*
 * Stand-in for the old AdMob SDK (an ad service that is not rebuilt here): it fetches and shows no
 * ads. Only the members that the screens call are here.
 */
package com.google.ads;

/** Told how an ad's load and display go. */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
