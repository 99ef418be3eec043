// Stand-in for the 39 channel SDK, which is not served. Its login screen is the account member:
// login signs that account in with a fresh token, and fails with none given. Pay answers unpaid
// unless paid is set, which only a test's own call does. Each call logs what it got.
package com.sanjiu.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sanjiu.interfaces.SanJiuCallBack;
import com.sanjiu.interfaces.SanJiuSmrzResult;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SanJiuSdk {
	private static final String TAG = "SanJiuSdk";

	public static String account;
	public static boolean paid;

	private static SanJiuCallBack callBack;
	private static String userid;
	private static String token;

	public static String getSDKVersion() {
		return "39sdk-standin-1.0";
	}

	public static void init(Activity activity, SanJiuCallBack cb) {
		Log.d(TAG, "init " + activity);
		callBack = cb;
		if (activity == null) {
			cb.onInitFailed("1", "no activity", "39sdk");
		} else {
			cb.onInitSuccess(new JSONObject());
		}
	}

	public static void login() {
		Log.d(TAG, "login " + account);
		if (TextUtils.isEmpty(account)) {
			callBack.onLoginFailed("1", "no account given", "39sdk");
			return;
		}
		userid = String.valueOf(account.hashCode() & 0x7fffffff);
		token = UUID.randomUUID().toString();
		callBack.onLoginSuccess(json("userid", userid, "accesstoken", token, "username", account));
	}

	public static void logout(String uid) {
		Log.d(TAG, "logout " + uid);
		if (uid != null && uid.equals(userid)) {
			userid = null;
			token = null;
			callBack.onLogoutSuccess();
		}
	}

	public static void showUserCenter(String t) {
		Log.d(TAG, "showUserCenter " + t);
	}

	public static void hideUserCenter() {
		Log.d(TAG, "hideUserCenter");
	}

	public static void sanjiuPay(String cporderID, String productName, String productID, String productPrice,
			String roleUid, String t, String ext, String branch, String serverCode, String serverName) {
		Log.d(TAG, "sanjiuPay " + TextUtils.join(",", new String[] { cporderID, productName, productID,
				productPrice, roleUid, t, ext, branch, serverCode, serverName }));
		if (paid && t != null && t.equals(token)) {
			callBack.onPaySuccess(json("orderid", cporderID, "money", productPrice, "userid", roleUid));
		} else {
			callBack.onPayFailed("2", "unpaid", "39sdk");
		}
	}

	public static void createRole(String uid, String roleId, String roleLevel, String serverId) {
		Log.d(TAG, "createRole " + uid + " " + roleId + " " + roleLevel + " " + serverId);
	}

	public static void roleLevelUp(String uid, String roleId, String roleName, String roleLevel,
			String serverId, String serverName) {
		Log.d(TAG, "roleLevelUp " + uid + " " + roleId + " " + roleName + " " + roleLevel + " "
				+ serverId + " " + serverName);
	}

	public static void roleLogin(String uid, String roleId, String roleLevel, String serverId) {
		Log.d(TAG, "roleLogin " + uid + " " + roleId + " " + roleLevel + " " + serverId);
	}

	public static void showShiMingRenZhengView(Activity activity, int flag, String t, SanJiuSmrzResult result) {
		Log.d(TAG, "showShiMingRenZhengView " + flag + " " + t);
		if (t != null && t.equals(token)) {
			result.onSuccess(userid);
		} else {
			result.onFailed(flag);
		}
	}

	public static void onDestory(Activity activity) {
		Log.d(TAG, "onDestory " + activity);
	}

	private static JSONObject json(String... pairs) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				o.put(pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}
