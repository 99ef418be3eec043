/*
 * Checks JuHeSdkContainer_39 by reading the Robolectric log of each SDK's calls by tag, and the
 * answers GameSide records. Each test starts from a created and initialised container, with
 * account "player1" and payment off. SanJiuSdk keeps static state, so setUp resets the account and
 * paid flags that tests change. The login() helper signs in and then clears the log, so later
 * asserts see only what follows.
 */
package com.gartavia.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.util.Log;

import com.gartavia.container.hioutils.SPUtils;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHePayInfo;
import com.sanjiu.sdk.SanJiuSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JuHeSdkContainer_39Test {
	private Activity activity;
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh container and recorder.
	 */
	private final JuHeSdkContainer_39 container = new JuHeSdkContainer_39();
	private final GameSide r = new GameSide();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SanJiuSdk.account = "player1";
		SanJiuSdk.paid = false;
		container.onCreate(activity);
		container.doChannelInit(activity, r);
	}

	/**
	 * Joins the messages logged under one tag in order, each ending in a newline; gives "" when
	 * there are none.
	 */
	private static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Returns "token userid", fields 2 and 3 of the login answer line.
	 */
	private String login() {
		container.doChannelLogin(r);
		ShadowLog.clear();
		return r.last().split(" ")[2] + " " + r.last().split(" ")[3];
	}

	private void submit(String type) {
		container.doChannelSubmitGameData(GameSide.gameData(), type);
	}

	@Test
	public void appStartInitsBaiduAndGdtFromConfig() {
		// Robolectric builds JuHeGameApplication, so its start-up reporting is in the log before
		// the test body runs.
		assertTrue(RuntimeEnvironment.getApplication() instanceof JuHeGameApplication);
		assertEquals("init 12345 baidusecret\nsetActivateInterval 30\nsetPrintLog true\nsetPrivacyStatus 1\n",
				log("BaiduAction"));
		// GDT also logs a start event with audience_type 0 at app start.
		assertEquals("init 1110001 gdtsecret\nlogAction START_APP {\"audience_type\":0}\n", log("GDTAction"));
	}

	@Test
	public void versionComesFrom39Sdk() {
		assertEquals(SanJiuSdk.getSDKVersion(), container.getChannelSdkVersion());
	}

	@Test
	public void initAnswersAndAsksPhoneStateOnlyWhenNotGranted() {
		assertEquals("onInitSuccess null", r.last());
		assertTrue(log("TurboAgent").contains("init ks001 juhe39 kuaishou"));
		assertTrue(log("HIOSDK").contains("init hio001 hiotoken"));
		// Without the permission, init asks for READ_PHONE_STATE with code 1024; once it is
		// granted, init on a new activity asks nothing.
		assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
		container.doChannelInit(granted, r);
		assertNull(shadowOf(granted).getLastRequestedPermission());

		// A null activity gives code 1 and the SDK's message, and an empty last field, hence the
		// trailing space.
		container.doChannelInit(null, r);
		assertEquals("onInitFailed 1 no activity ", r.last());
	}

	@Test
	public void loginPassesUserAndShowsFloat() {
		container.doChannelLogin(r);
		String[] user = r.last().split(" ");
		assertEquals("onLoginSuccess 39sdk", user[0] + " " + user[1]);
		assertEquals("player1", user[4]);
		// On login the float is hidden and then shown with the new token, and HIO gets USER_LOGIN
		// with the user id.
		assertTrue(log("SanJiuSdk").endsWith("hideUserCenter\nshowUserCenter " + user[2] + "\n"));
		assertTrue(log("HIOSDK").endsWith("onEvent USER_LOGIN {user_id=" + user[3] + "}\n"));

		// With no account, the game gets code 1, "39sdk login failed" and -1, not what SanJiuSdk
		// sent.
		SanJiuSdk.account = null;
		container.doChannelLogin(r);
		assertEquals("onLoginFailed 1 39sdk login failed -1", r.last());
	}

	@Test
	public void logoutAndSwitchAccountLogOut() {
		// A fresh login() is needed before each call because SanJiuSdk.logout acts only on the
		// current user id.
		login();
		container.doChannelLogout(r);
		assertEquals("onLogoutSuccess logout success", r.last());
		assertTrue(log("SanJiuSdk").endsWith("hideUserCenter\n"));
		login();
		container.doChannelSwitchAccount(r);
		assertEquals("onLogoutSuccess logout success", r.last());
	}

	@Test
	public void floatShowsWithTokenAndHides() {
		// Both ShowFloat overloads pass the login token; hide takes none.
		String token = login().split(" ")[0];
		container.doChannelShowFloat();
		container.doChannelShowFloat(activity);
		container.doChannelHideFloat();
		assertEquals("showUserCenter " + token + "\nshowUserCenter " + token + "\nhideUserCenter\n", log("SanJiuSdk"));
	}

	@Test
	public void payFailsUnpaidAndReportsWhenPaid() {
		String[] user = login().split(" ");
		// Pay reads the server id, role id and level from the last submitted role.
		submit(JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		JuHePayInfo pay = GameSide.payInfo();
		container.doChannelPay(pay, r);
		assertEquals("onPayFailed 2 unpaid ", r.last());
		// Arguments are order id, name, product id, price, user id, token, order id again, then
		// server id, role id and level.
		assertTrue(log("SanJiuSdk").contains("sanjiuPay o1,gems,p1,6," + user[1] + "," + user[0] + ",o1,s1,r1,10\n"));

		// With paid set and the current token passed, SanJiuSdk answers success.
		SanJiuSdk.paid = true;
		ShadowLog.clear();
		pay.setProductPrice("6.5");
		container.doChannelPay(pay, r);
		assertTrue(r.last().startsWith("onPaySuccess {\"orderid\":\"o1\""));
		assertEquals("logAction PURCHASE {\"purchase_money\":\"650\"}\n", log("BaiduAction"));
		assertEquals("logAction PURCHASE {\"price\":\"650\",\"value\":\"650\",\"ordernum\":\"o1\",\"userid\":\""
				+ user[1] + "\"}\n", log("GDTAction"));
		assertEquals("onPay 6.5\n", log("TurboAgent"));
		assertEquals("onEvent USER_PAY {order_no=o1, pay_amount=6.5, server_id=s1, user_id=" + user[1] + "}\n",
				log("HIOSDK"));
	}

	@Test
	public void submitGameDataReachesEachSdk() {
		String uid = login().split(" ")[1];
		// Role creation reaches all five SDKs; the second half checks only the 39 SDK's log.
		submit(JuHeConstants.JUHE_DATA_CREATE_ROLE);
		assertEquals("createRole " + uid + " r1 10 s1\n", log("SanJiuSdk"));
		assertEquals("logAction REGISTER\n", log("BaiduAction"));
		assertEquals("logAction REGISTER {\"userid\":\"" + uid + "\",\"serverid\":\"s1\"}\n", log("GDTAction"));
		assertEquals("onRegister\n", log("TurboAgent"));
		assertEquals("onEvent CREATE_ROLE {server_id=s1, user_id=" + uid + "}\n", log("HIOSDK"));

		ShadowLog.clear();
		submit(JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
		submit(JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		// Level-up alone carries the role and server names.
		assertEquals("roleLevelUp " + uid + " r1 hero 10 s1 east\nroleLogin " + uid + " r1 10 s1\n", log("SanJiuSdk"));
	}

	@Test
	public void shiMingAnswersByFlag() {
		// Logged in, the four flags give five answers: the login answer three times and two
		// success results.
		String user = login();
		for (int flag = 1; flag <= 4; flag++) {
			container.doChannelShiMing(flag, r);
		}
		container.doChannelLogout(r);
		// Logged out, they give four: two login failures with "实名认证失败" and two fail results.
		for (int flag = 1; flag <= 4; flag++) {
			container.doChannelShiMing(flag, r);
		}
		String ok = "onLoginSuccess 39sdk " + user + " player1";
		String fail = "onLoginFailed 1 实名认证失败 -1";
		assertEquals(java.util.Arrays.asList("onInitSuccess null", ok, ok, "onShiMingResult success", ok,
				"onShiMingResult success", "onLogoutSuccess logout success", fail, "onShiMingResult fail", fail,
				"onShiMingResult fail"), r.calls);
	}

	@Test
	public void exitAsksAndStaysOrHandsBackToGame() {
		// The positive button, "再玩一会", leaves the activity running.
		container.doChannelAppExit(r);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("结束游戏", shadowOf(dialog).getTitle());
		assertEquals("确认结束", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals("再玩一会", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertFalse(activity.isFinishing());

		// A container that never ran onCreate or init answers GameExit.
		new JuHeSdkContainer_39().doChannelAppExit(r);
		assertEquals("GameExit", r.last());
	}

	@Test
	public void lifecycleAndPermissionResultsReachSdks() {
		ShadowLog.clear();
		container.onPause(activity);
		container.onResume(activity);
		container.onDestroy(activity);
		// Pause and resume reach TurboAgent, destroy reaches the 39 SDK, and permission results
		// reach Baidu.
		container.onRequestPermissionsResult(1024, new String[] { Manifest.permission.READ_PHONE_STATE }, new int[] { 0 });
		assertEquals("onPagePause Activity\nonPageResume Activity\n", log("TurboAgent"));
		assertTrue(log("SanJiuSdk").startsWith("onDestory "));
		assertEquals("onRequestPermissionsResult 1024 [android.permission.READ_PHONE_STATE] [0]\n", log("BaiduAction"));
	}

	@Test
	public void oaidComesFromCacheElseFromDevice() {
		// With the cache empty, getoaid takes the device's id and stores it under "oaid" in
		// hio_sp.
		Settings.Secure.putString(activity.getContentResolver(), "oaid", "device-oaid");
		assertEquals("device-oaid", container.getoaid());
		assertEquals("device-oaid", SPUtils.getString(activity, "oaid", null));

		// Once an id is cached, it is returned instead of the device's.
		SPUtils.saveString(activity, "oaid", "cached-oaid");
		assertEquals("cached-oaid", container.getoaid());
	}
}
