/*
 * Stand-in for the old AdMob SDK (an ad service that is not rebuilt here): it fetches and shows no
 * ads. Only the members that the screens call are here.
 */
package com.google.ads;

/** A banner's size in density-independent pixels. */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_BANNER = new AdSize(300, 250);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
