// Stand-in for the TalkingData analytics SDK, which is not served by any registry: it only logs
// the page and session events that the app reports.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
	private static final String TAG = "TCAgent";

	public static void onPageStart(Context context, String page) {
		Log.i(TAG, "onPageStart " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.i(TAG, "onPageEnd " + page);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
