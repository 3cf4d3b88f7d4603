// Stand-in for Play services' ad listener (not served as a usable jar).
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
