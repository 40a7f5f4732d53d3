package com.lorronex.chat.utils;

import android.util.Log;

/**
 * Debug log lines of the app.
 */
public class AppLog {

	private static final String TAG = "CropApp";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
