// Stand-in for Play services' ad request (not served as a usable jar): a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
