// Stand-in for the Kuaishou reporting SDK, which is not served: each call logs what it got.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
	private static final String TAG = "TurboAgent";

	public static void init(TurboConfig config) {
		Log.d(TAG, "init " + config.appId + " " + config.appName + " " + config.appChannel
				+ " oaid=" + config.oaidProxy.getOAID() + " debug=" + config.enableDebug);
	}

	public static void onPay(double money) {
		Log.d(TAG, "onPay " + money);
	}

	public static void onRegister() {
		Log.d(TAG, "onRegister");
	}

	public static void onPagePause(Activity activity) {
		Log.d(TAG, "onPagePause " + activity.getClass().getSimpleName());
	}

	public static void onPageResume(Activity activity) {
		Log.d(TAG, "onPageResume " + activity.getClass().getSimpleName());
	}
}
