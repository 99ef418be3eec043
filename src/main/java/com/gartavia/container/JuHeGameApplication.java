/*
 * Starts ad-attribution reporting for Baidu and Tencent GDT once the base application has set up.
 * Each service gets its keys from channel_config.xml, read through JuHeXmlTools. A missing value
 * or "0" switches off that service alone. GDT also logs a START_APP action when the process
 * starts.
 */
package com.gartavia.container;

import com.baidu.mobads.action.BaiduAction;
import com.qq.gdt.action.GDTAction;
import com.gartavia.juhesdk.JuHeBaseApplication;
import com.gartavia.utils.JuHeXmlTools;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeGameApplication extends JuHeBaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		
		String baidu_appid = JuHeXmlTools.readXmlMsg(this,"channel_config.xml","Channel_BaiDu_AppID");
		String baidu_appsecret = JuHeXmlTools.readXmlMsg(this,"channel_config.xml","Channel_BaiDu_AppSecret");
		
		// Long.parseLong throws NumberFormatException unless the AppID is all digits. The secret
		// is passed on as read, even if it is null.
		if (baidu_appid != null && !baidu_appid.equals("0")) {
			BaiduAction.init(this, Long.parseLong(baidu_appid), baidu_appsecret);
			BaiduAction.setActivateInterval(this, 30);
			BaiduAction.setPrintLog(true);
		}
		
		/**************************************************** GDT *********************************/
		String gdt_actionSetId = JuHeXmlTools.readXmlMsg(this, "channel_config.xml","Channel_GDT_SetId");
		String gdt_secretKey = JuHeXmlTools.readXmlMsg(this, "channel_config.xml","Channel_GDT_SecretKey");

		if (gdt_actionSetId != null && !gdt_actionSetId.equals("0")) {
			GDTAction.init(this, gdt_actionSetId, gdt_secretKey);
			JSONObject actionParam = new JSONObject();
			try {
				// JSONObject.put declares JSONException, so it is caught here. If it fails, the
				// action is still logged with an empty object.
				actionParam.put("audience_type", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GDTAction.logAction("START_APP", actionParam);
		}
	}
}
