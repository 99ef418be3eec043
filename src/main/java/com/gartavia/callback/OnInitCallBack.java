/*
 * Receives a channel init answer: info on success, or code, message and SDK code.
 */
package com.gartavia.callback;

public interface OnInitCallBack {
	void onInitSuccess(String info);

	void onInitFailed(String code, String message, String sdkCode);
}
