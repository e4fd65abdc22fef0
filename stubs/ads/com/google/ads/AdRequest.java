/*
 * Stand-in for the old AdMob SDK (an ad service that is not rebuilt here): it fetches and shows no
 * ads. Only the members that the screens call are here.
 */
package com.google.ads;

/** One request for an ad. */
public class AdRequest {
	/** Why a load failed; this stand-in never fails. */
	public enum ErrorCode {
	}
}
