// Stand-in for the Baidu action reporting SDK, which is not served: each call logs what it got.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONObject;

public class BaiduAction {
	private static final String TAG = "BaiduAction";

	public static void init(Context context, long appId, String secretKey) {
		Log.d(TAG, "init " + appId + " " + secretKey);
	}

	public static void setActivateInterval(Context context, int days) {
		Log.d(TAG, "setActivateInterval " + days);
	}

	public static void setPrintLog(boolean print) {
		Log.d(TAG, "setPrintLog " + print);
	}

	public static void setPrivacyStatus(int status) {
		Log.d(TAG, "setPrivacyStatus " + status);
	}

	public static void logAction(String type) {
		Log.d(TAG, "logAction " + type);
	}

	public static void logAction(String type, JSONObject param) {
		Log.d(TAG, "logAction " + type + " " + param);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
				+ " " + Arrays.toString(grantResults));
	}
}
