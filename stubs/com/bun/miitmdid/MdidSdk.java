// Stand-in for the device's OAID service, which is not served: it answers the id kept in the
// device's secure settings under "oaid", and "" where there is none.
package com.bun.miitmdid;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class MdidSdk {
	public interface IdListener {
		void onIds(String oaid);
	}

	public static void getIds(Context context, IdListener listener) {
		String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
		Log.d("MdidSdk", "getIds " + oaid);
		listener.onIds(oaid == null ? "" : oaid);
	}
}
