// Stand-in for the GDT action reporting SDK, which is not served: each call logs what it got.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
	private static final String TAG = "GDTAction";

	public static void init(Context context, String actionSetId, String secretKey) {
		Log.d(TAG, "init " + actionSetId + " " + secretKey);
	}

	public static void logAction(String type, JSONObject param) {
		Log.d(TAG, "logAction " + type + " " + param);
	}
}
