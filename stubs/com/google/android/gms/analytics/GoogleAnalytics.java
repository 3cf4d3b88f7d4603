// Stand-in for Play services' analytics (not served as a usable jar; nothing is sent): it logs the reports.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	private static final String TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void reportActivityStart(Activity activity) {
		Log.i(TAG, "start: " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i(TAG, "stop: " + activity.getClass().getSimpleName());
	}
}
