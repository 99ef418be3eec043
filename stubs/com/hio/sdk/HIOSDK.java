// Stand-in for the HIO reporting SDK, which is not served: each call logs what it got.
package com.hio.sdk;

import android.content.Context;
import android.util.Log;

import com.hio.sdk.common.modle.OAIDListener;

import java.util.HashMap;
import java.util.TreeMap;

public class HIOSDK {
	private static final String TAG = "HIOSDK";
	private static final HIOSDK INSTANCE = new HIOSDK();

	public static HIOSDK getInstance() {
		return INSTANCE;
	}

	public void setShowToast(boolean show) {
		Log.d(TAG, "setShowToast " + show);
	}

	public void setLogEnable(boolean enable) {
		Log.d(TAG, "setLogEnable " + enable);
	}

	public void init(Context context, String appId, String token, OAIDListener listener) {
		Log.d(TAG, "init " + appId + " " + token + " oaid=" + listener.getOAID());
	}

	public void onEvent(String event, HashMap<String, Object> infos) {
		Log.d(TAG, "onEvent " + event + " " + new TreeMap<String, Object>(infos));
	}
}
