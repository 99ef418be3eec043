/*
 * Plays the game in the tests. It implements every callback a container answers through, so one
 * object can be passed to each job. Each answer is recorded as one space-joined line in calls, and
 * the fixed role and payment data the tests submit are built here. Tests read the newest line with
 * last() and split it on spaces to pick out fields, so field order and single spacing matter.
 */
package com.gartavia.container;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

import java.util.ArrayList;
import java.util.List;

/** The game's side: the data it fills, and its callbacks, each printed and kept. */
public class GameSide implements OnInitCallBack, OnChannelLoginCallback, OnLogoutCallBack, OnPayCallBack,
		OnShiMingCallBack, OnAppExitCallBack {
	/**
	 * Kept in arrival order; the real-name test compares the whole list.
	 */
	public final List<String> calls = new ArrayList<String>();

	/**
	 * A null part becomes "null" and an empty one leaves a trailing space, as in "onPayFailed 2
	 * unpaid ".
	 */
	private void add(String... parts) {
		String call = String.join(" ", parts);
		System.out.println("callback " + call);
		calls.add(call);
	}

	public static JuHeGameData gameData() {
		JuHeGameData data = new JuHeGameData();
		data.setRoleId("r1");
		data.setRoleName("hero");
		data.setRoleLevel("10");
		data.setServerId("s1");
		data.setServerName("east");
		return data;
	}

	/**
	 * Price "6" is whole; one test changes it to "6.5" to check how price is scaled.
	 */
	public static JuHePayInfo payInfo() {
		JuHePayInfo pay = new JuHePayInfo();
		pay.setJuHeOrderId("o1");
		pay.setProductId("p1");
		pay.setProductName("gems");
		pay.setProductPrice("6");
		return pay;
	}

	/**
	 * Throws IndexOutOfBoundsException if no answer has arrived yet.
	 */
	public String last() {
		return calls.get(calls.size() - 1);
	}

	@Override
	public void onInitSuccess(String info) {
		add("onInitSuccess", info);
	}

	@Override
	public void onInitFailed(String code, String message, String sdkCode) {
		add("onInitFailed", code, message, sdkCode);
	}

	/**
	 * After split(" "), index 1 is the device id, 2 the token, 3 the user id and 4 the name.
	 */
	@Override
	public void onLoginSuccess(ChannelUserInfo u) {
		add("onLoginSuccess", u.getChannel_deviceid(), u.getChannel_token(), u.getChannel_userid(),
				u.getChannel_username());
	}

	@Override
	public void onLoginFailed(String code, String message, String sdkCode) {
		add("onLoginFailed", code, message, sdkCode);
	}

	@Override
	public void onLogoutSuccess(String message) {
		add("onLogoutSuccess", message);
	}

	@Override
	public void onPaySuccess(String info) {
		add("onPaySuccess", info);
	}

	@Override
	public void onPayFailed(String code, String message, String sdkCode) {
		add("onPayFailed", code, message, sdkCode);
	}

	@Override
	public void onShiMingResult(String result) {
		add("onShiMingResult", result);
	}

	@Override
	public void ChannelSDKExit() {
		add("ChannelSDKExit");
	}

	@Override
	public void GameExit() {
		add("GameExit");
	}
}
