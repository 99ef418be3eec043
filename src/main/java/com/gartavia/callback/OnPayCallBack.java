/*
 * Receives a payment answer: info on success, or code, message and SDK code.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
	void onPaySuccess(String info);

	void onPayFailed(String code, String message, String sdkCode);
}
