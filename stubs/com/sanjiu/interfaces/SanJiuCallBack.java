// Stand-in for the 39 channel SDK's answer callback, which is not served.
package com.sanjiu.interfaces;

import org.json.JSONObject;

public interface SanJiuCallBack {
	void onInitSuccess(JSONObject info);

	void onInitFailed(String error_code, String error_message, String error_sdk);

	void onLoginSuccess(JSONObject info);

	void onLoginFailed(String error_code, String error_message, String error_sdk);

	void onLogoutSuccess();

	void onPaySuccess(JSONObject info);

	void onPayFailed(String error_code, String error_message, String error_sdk);
}
