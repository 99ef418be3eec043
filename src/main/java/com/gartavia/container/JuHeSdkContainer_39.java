/*
 * Adapts the SanJiu channel SDK to IContainer and copies key game events to the Baidu, GDT,
 * Kuaishou (TurboAgent) and HIO reporting SDKs. doChannelInit must run first. It stores the
 * activity and registers the one SanJiuCallBack, which later passes login, logout, pay and init
 * results to the callbacks the game supplied. Login fills the user ID, token and name.
 * doChannelSubmitGameData fills the role and server fields, and doChannelPay records the price and
 * order ID. Later pay, float, logout and report calls read these shared fields, so they depend on
 * the earlier calls having run.
 */
package com.gartavia.container;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.hio.sdk.HIOSDK;
import com.hio.sdk.common.modle.OAIDListener;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.GDTAction;
import com.sanjiu.interfaces.SanJiuCallBack;
import com.sanjiu.interfaces.SanJiuSmrzResult;
import com.sanjiu.sdk.SanJiuSdk;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.container.hioutils.HIOMiitHelper;
import com.gartavia.container.hioutils.SPUtils;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeXmlTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeSdkContainer_39 implements IContainer {
	/**
	 * Set by doChannelInit and onCreate. Used for config reads, OAID storage, the exit dialog and
	 * the real-name view.
	 */
	private Activity activity;

	/**
	 * Saved by doChannelLogin. The init callback and the real-name callback call it on login,
	 * logout and verification results, so doChannelLogin must come before those events.
	 */
	private OnChannelLoginCallback lcb;
	private OnPayCallBack pcb;
	/**
	 * Filled from the SanJiu login JSON. Sent with pay, role, logout and report calls.
	 */
	private String userid_39;
	private String accesstokenString;
	private String username_39;
	/**
	 * The role and server fields hold the values from the latest doChannelSubmitGameData call.
	 */
	private String role_id;
	private String role_level;
	private String role_name;
	private String server_id;
	private String server_name;
	/**
	 * Read once in doChannelInit. Null or "0" turns off GDT purchase and register reports.
	 */
	private String gdt_actionSetId;
	/**
	 * The price string exactly as given by JuHePayInfo. onPaySuccess converts it to hundredths for
	 * Baidu and GDT.
	 */
	private String juhe_price;
	private String juhe_orderId;
	/**
	 * Null or "0" turns off every HIO init and event call in this class.
	 */
	private String hioAppID;
	/**
	 * Cached OAID, stored through SPUtils under the key "oaid".
	 */
	private String oaid;

	private boolean isLandScape = false;

	@Override
	public String getChannelSdkVersion() {
		return SanJiuSdk.getSDKVersion();
	}

	/**
	 * Registers the SanJiu callback, then sets up Kuaishou, HIO and Baidu reporting. Init success
	 * or failure reaches the game later through icb, not when this method returns.
	 */
	@Override
	public void doChannelInit(final Activity acti, final OnInitCallBack icb) {
		activity = acti;
		Log.d("kxd", "do 39 init");

		gdt_actionSetId = JuHeXmlTools.readXmlMsg(activity,
				"channel_config.xml", "Channel_GDT_SetId");

		SanJiuSdk.init(acti, new SanJiuCallBack() {
			@Override
			public void onPaySuccess(JSONObject info) {
				Log.d("kxd", "onPaySuccess");

				// The game hears of success before any ad report is sent.
				pcb.onPaySuccess(info.toString());
				// 价格换算为分, e.g. "6.5" becomes "650"
				String price_fen = String.valueOf(Math.round(Double.parseDouble(juhe_price) * 100));

				// 百度充值成功调用（可选）
				String baidu_appid = JuHeXmlTools.readXmlMsg(acti,"channel_config.xml", "Channel_BaiDu_AppID");
				if (baidu_appid != null && !baidu_appid.equals("0")) {
					JSONObject actionParam = new JSONObject();
					try {
						actionParam.put("purchase_money", price_fen);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					BaiduAction.logAction("PURCHASE", actionParam);
				}

				// Built even when GDT is off. Only the logAction call below is conditional.
				JSONObject actionParam = new JSONObject();
				try {
					actionParam.put("price", price_fen);
					actionParam.put("value", price_fen);
					actionParam.put("ordernum", juhe_orderId);
					actionParam.put("userid", userid_39);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 腾讯广点通充值数据调用
				if (gdt_actionSetId != null
						&& !gdt_actionSetId.equals("0")) {
					GDTAction.logAction("PURCHASE", actionParam);
				}

				// Kuaishou receives the raw price, not the hundredths; parseDouble throws if
				// juhe_price is null or non-numeric.
				TurboAgent.onPay(Double.parseDouble(juhe_price));

				// HIO receives the raw price string, while Baidu and GDT receive hundredths.
				if (hioAppID != null && !hioAppID.equals("0")) {
					HashMap<String, Object> infos = new HashMap<String, Object>();
					infos.put("user_id", userid_39);
					infos.put("server_id", server_id);
					infos.put("order_no", juhe_orderId);
					infos.put("pay_amount", juhe_price);
					HIOSDK.getInstance().onEvent("USER_PAY", infos);
				}
			}

			@Override
			public void onPayFailed(String error_code, String error_message,
					String error_sdk) {
				Log.d("kxd", "onPayFailed");
				// error_sdk is dropped, and an empty string is passed in its place.
				pcb.onPayFailed("" + error_code, error_message, "");
			}

			@Override
			public void onLogoutSuccess() {
				Log.d("kxd", "onLogoutSuccess");
				lcb.onLogoutSuccess("logout success");
				doChannelHideFloat();
			}

			@Override
			public void onLoginSuccess(JSONObject info) {
				Log.d("kxd", "onLoginSuccess-------");
				try {
					// getString throws JSONException if any of the three keys is missing. The
					// error is then only printed, and lcb is never told.
					userid_39 = info.getString("userid");
					accesstokenString = info.getString("accesstoken");
					username_39 = info.getString("username");

					ChannelUserInfo userInfo_39 = new ChannelUserInfo();
					userInfo_39.setChannel_deviceid("39sdk");
					userInfo_39.setChannel_token(accesstokenString);
					userInfo_39.setChannel_userid(userid_39);
					userInfo_39.setChannel_username(username_39);

					lcb.onLoginSuccess(userInfo_39);

					// Hiding and then showing the float opens the user center again with the new
					// accesstokenString.
					doChannelHideFloat();
					doChannelShowFloat();
					
					if (hioAppID != null && !hioAppID.equals("0")) {
						HashMap<String, Object> infos = new HashMap<String, Object>();
						infos.put("user_id", userid_39);
						HIOSDK.getInstance().onEvent("USER_LOGIN", infos);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoginFailed(String error_code, String error_message,
					String error_sdk) {
				Log.d("kxd", "onLoginFailed");
				// The SDK's error message is replaced with fixed text.
				lcb.onLoginFailed("" + error_code, "39sdk login failed", "-1");
			}

			@Override
			public void onInitSuccess(JSONObject info) {
				Log.d("kxd", "onInitSuccess-------");
				// The SDK's init info is thrown away, and the game receives null.
				icb.onInitSuccess(null);
			}

			@Override
			public void onInitFailed(String error_code, String error_message,
					String error_sdk) {
				Log.d("kxd", "onInitFailed-------");
				icb.onInitFailed("" + error_code, error_message, "");
			}
		});

		
		/*************************************** 快手数据上报 ************************************************/
		String ksAppId = JuHeXmlTools.readXmlMsg(acti, "channel_config.xml", "Channel_Ks_APPID");
		String ksAppName = JuHeXmlTools.readXmlMsg(acti, "channel_config.xml", "Channel_Ks_APPName");
		// Kuaishou is set up whatever the config says, with channel label "kuaishou" and an OAID
		// proxy that always returns an empty string.
		TurboAgent.init(TurboConfig.TurboConfigBuilder.create(acti)
				.setAppId(ksAppId).setAppName(ksAppName)
				.setAppChannel("kuaishou").setOAIDProxy(new OAIDProxy() {
					@Override
					public String getOAID() {
						return  "";
					}
				}).setEnableDebug(true).build());
		
		
		Log.e("hio", "hio getOAID  1");
		/************************************* 红人互娱 ***************************************************/
		hioAppID = JuHeXmlTools.readXmlMsg(acti,"channel_config.xml","Channel_HIO_APPID");
		String hioToken = JuHeXmlTools.readXmlMsg(acti,"channel_config.xml","Channel_HIO_TOKEN");
		
		if (hioAppID != null && !hioAppID.equals("0")) {
			Log.e("hio", "hio getOAID  2");
			// Toasts and logging are set before init.
			HIOSDK.getInstance().setShowToast(false);
			HIOSDK.getInstance().setLogEnable(true);
			HIOSDK.getInstance().init(acti, hioAppID, hioToken, new OAIDListener() {
				
				@Override
				public String getOAID() {
					Log.e("hio", "hio getOAID");
					return "";
				}
			});
		}
		
		/*************************************** 百度数据上报  ************************************************/
		String baidu_appid = JuHeXmlTools.readXmlMsg(acti,"channel_config.xml","Channel_BaiDu_AppID");
		if (baidu_appid != null && !baidu_appid.equals("0")) {
			// Only READ_PHONE_STATE is checked. The request uses code 1024, and the answer comes
			// back through onRequestPermissionsResult.
			List<String> lackedPermission = new ArrayList<String>();
	        if ((ContextCompat.checkSelfPermission(acti, android.Manifest.permission.READ_PHONE_STATE) !=
	                PackageManager.PERMISSION_GRANTED)) {
	            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
	        }
	        
	        if (lackedPermission.size() > 0) {
	            // 权限没有通过，需要申请
	            String[] requestPermissions = new String[lackedPermission.size()];
	            lackedPermission.toArray(requestPermissions);
	            ActivityCompat.requestPermissions(acti, requestPermissions, 1024);
	        }
	        
	        // The privacy status is set at once, whether the permission is granted, denied or
	        // still pending.
	        BaiduAction.setPrivacyStatus(1);
		}
	}
	
	/**
	 * Returns the OAID cached in SPUtils when it is not empty. Otherwise it starts HIOMiitHelper,
	 * whose OnIdsAvalid callback stores the result (empty if no IDs) in the field and in SPUtils.
	 * If that callback comes after getDeviceIds returns, this call returns the old field value,
	 * and a later call reads the stored one. The activity must be set first.
	 */
	public String getoaid() {
		this.oaid = SPUtils.getString(activity, "oaid", oaid);
		if (!TextUtils.isEmpty(oaid)) {
			return oaid;
		} else {
			HIOMiitHelper miitHelper = new HIOMiitHelper(new HIOMiitHelper.AppIdsUpdater() {
				@Override
				public void OnIdsAvalid(String ids) {
					if (TextUtils.isEmpty(ids)) {
						oaid ="";
					} else {
						oaid = ids;
					}
					SPUtils.saveString(activity, "oaid", oaid);
				}
			});
			miitHelper.getDeviceIds(activity.getApplicationContext());
			Log.e("hio", "hio oaid = " + oaid);
		}
		return oaid;
	}

	@Override
	public void doChannelLogin(OnChannelLoginCallback lcb) {
		Log.d("kxd", "do 39 login");

		this.lcb = lcb;
		// The result arrives through onLoginSuccess or onLoginFailed in the callback registered at
		// init.
		SanJiuSdk.login();
	}

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {
		// Switching account is a plain logout. The outcome reaches the game through
		// lcb.onLogoutSuccess, not through logoutcb.
		SanJiuSdk.logout(userid_39);
	}

	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("kxd", "do 39 logout");

		SanJiuSdk.logout(userid_39);
	}

	@Override
	public void doChannelShowGameCenter() {

	}

	@Override
	public void doChannelShowFloat() {
		Log.d("kxd", "do 39 ShowFloat");

		// The token is null until login has succeeded.
		SanJiuSdk.showUserCenter(accesstokenString);
	}

	@Override
	public void doChannelShowFloat(Activity activity) {
		Log.d("kxd", "do 39 ShowFloat");

		// The activity parameter is not used; this behaves like the no-argument form.
		SanJiuSdk.showUserCenter(accesstokenString);
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do 39 HideFloat");

		SanJiuSdk.hideUserCenter();
	}

	@Override
	public void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb) {
		Log.d("kxd", "do 39 Pay");

		// pcb, juhe_price and juhe_orderId are saved before paying because the pay callbacks read
		// them when the result arrives. A second pay before the first result overwrites them.
		this.pcb = pcb;

		String cporderID = payInfo.getJuHeOrderId();
		String productName = payInfo.getProductName();
		String productID = payInfo.getProductId();
		String productPrice = payInfo.getProductPrice();
		String roleUid = userid_39;
		String token = accesstokenString;
		// The JuHe order ID is also sent as the ext passthrough.
		String ext = payInfo.getJuHeOrderId();
		// branch, serverCode and serverName take server_id, role_id and role_level from the last
		// doChannelSubmitGameData call.
		String branch = server_id;
		String serverCode = role_id;
		String serverName = role_level;

		juhe_price = productPrice;
		juhe_orderId = cporderID;
		
		SanJiuSdk.sanjiuPay(cporderID, productName, productID, productPrice,
				roleUid, token, ext, branch, serverCode, serverName);
	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {
		Log.d("kxd", "do 39 SubmitGameData " + dataType);

		// Each data type first updates the cached role and server fields, which doChannelPay reads
		// later. Any other data type only updates these fields.
		role_id = gameData.getRoleId();
		role_level = gameData.getRoleLevel();
		server_id = gameData.getServerId();
		role_name = gameData.getRoleName();
		server_name = gameData.getServerName();

		// A null dataType throws NullPointerException here.
		if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE))//创建角色
		{
			SanJiuSdk.createRole(userid_39, role_id, role_level, server_id);
			// 百度激活注册
			String baidu_appid = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml","Channel_BaiDu_AppID");
			if (baidu_appid != null && !baidu_appid.equals("0")) {
				// Baidu REGISTER is logged without parameters.
				BaiduAction.logAction("REGISTER");
			}
			
			JSONObject actionParam = new JSONObject();
			try {
				actionParam.put("userid",userid_39);
				actionParam.put("serverid",gameData.getServerId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (gdt_actionSetId != null
					&& !gdt_actionSetId.equals("0")) {
				GDTAction.logAction("REGISTER", actionParam);
			}
			
			// Kuaishou register is reported with no config check.
			TurboAgent.onRegister();
			
			if (hioAppID != null && !hioAppID.equals("0")) {
				HashMap<String, Object> infos = new HashMap<String, Object>();
				infos.put("user_id", userid_39);
				infos.put("server_id", gameData.getServerId());
				HIOSDK.getInstance().onEvent("CREATE_ROLE", infos);
			}
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) {
			SanJiuSdk.roleLevelUp(userid_39, role_id, gameData.getRoleName(),
					role_level, server_id, gameData.getServerName());
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {
			SanJiuSdk.roleLogin(userid_39, role_id, role_level, server_id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onBackPressed(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {
		// Method name as the SDK spells it.
		SanJiuSdk.onDestory(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onPause(Activity activity) {
		// Kuaishou page tracking works in pairs with onPageResume in onResume.
		TurboAgent.onPagePause(activity);

	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
		TurboAgent.onPageResume(activity);
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onCreate(Activity activity) {
		// Also sets the activity that doChannelAppExit checks.
		this.activity = activity;
	}

	@Override
	public void doChannelAppExit(OnAppExitCallBack exit) {
		// With no activity, the game handles exit through GameExit. Otherwise a dialog asks the
		// player to confirm: the positive button only closes the dialog, and the negative button
		// finishes the activity and kills the process.
		if (activity != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle("结束游戏");
			builder.setMessage("确认现在结束游戏吗？");
			builder.setPositiveButton("再玩一会",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.setNegativeButton("确认结束",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);

							exit.ChannelSDKExit();
						}
					});
			builder.setCancelable(true);
			builder.show();
		} else {
			exit.GameExit();
		}
	}

	@Override
	public void doChannelShiMing(final int flag,final OnShiMingCallBack smcb) {
		// flag decides who hears the result. Flags 1 and 3 finish login through lcb, 2 and 4
		// report "success" or "fail" through smcb, and any other value produces no callback. The
		// permission value the SDK returns is not used.
		SanJiuSdk.showShiMingRenZhengView(activity, flag,
				accesstokenString, new SanJiuSmrzResult() {

					@Override
					public void onSuccess(String permission) {
						Log.d("kxd", "ShiMing onSuccess");

						if (flag == 1) {
							ChannelUserInfo userInfo_39 = new ChannelUserInfo();
							userInfo_39.setChannel_deviceid("39sdk");
							userInfo_39.setChannel_token(accesstokenString);
							userInfo_39.setChannel_userid(userid_39);
							userInfo_39.setChannel_username(username_39);

							// Login success is reported again with the user fields cached at
							// login.
							lcb.onLoginSuccess(userInfo_39);

							doChannelHideFloat();
							doChannelShowFloat();
						} else if (flag == 2) {
							smcb.onShiMingResult("success");
						} else if (flag == 3) {
							ChannelUserInfo userInfo_39 = new ChannelUserInfo();
							userInfo_39.setChannel_deviceid("39sdk");
							userInfo_39.setChannel_token(accesstokenString);
							userInfo_39.setChannel_userid(userid_39);
							userInfo_39.setChannel_username(username_39);

							lcb.onLoginSuccess(userInfo_39);

							doChannelHideFloat();
							doChannelShowFloat();
						} else if (flag == 4) {
							smcb.onShiMingResult("success");
						}
					}

					@Override
					public void onFailed(int permission) {
						Log.d("kxd", "ShiMing onFailed");

						if (flag == 1) {
							lcb.onLoginFailed(
									"1",
									"实名认证失败", "-1");
						} else if (flag == 2) {
							smcb.onShiMingResult("fail");
						} else if (flag == 3) {
							lcb.onLoginFailed(
									"1",
									"实名认证失败", "-1");
						} else if (flag == 4) {
							smcb.onShiMingResult("fail");
						}
					}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Log.d("kxd", "channel onRequestPermissionsResult");
		
		// Baidu receives every request code, not only 1024, but only when its AppID is configured.
		String baidu_appid = JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_BaiDu_AppID");
		if (baidu_appid != null && !baidu_appid.equals("0")) {
			BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
