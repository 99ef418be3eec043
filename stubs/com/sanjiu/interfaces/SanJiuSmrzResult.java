// Stand-in for the 39 channel SDK's real-name verification callback, which is not served.
package com.sanjiu.interfaces;

public interface SanJiuSmrzResult {
	void onSuccess(String permission);

	void onFailed(int permission);
}
