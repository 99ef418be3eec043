/*
 * Receives which side handles app exit: the channel SDK or the game.
 */
package com.gartavia.callback;

public interface OnAppExitCallBack {
	void ChannelSDKExit();

	void GameExit();
}
