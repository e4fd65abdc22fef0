/*
 * Stand-in for the old AdMob SDK (an ad service that is not rebuilt here): it fetches and shows no
 * ads. Only the members that the screens call are here.
 */
package com.google.ads;

/** An ad: the banner view or the interstitial. */
public interface Ad {
}
