package com.gartavia.container.hioutils;

import android.content.Context;

import com.bun.miitmdid.MdidSdk;

/**
 * Asks the device's OAID service for its id and hands the answer to the AppIdsUpdater.
 */
public class HIOMiitHelper {
	public interface AppIdsUpdater {
		void OnIdsAvalid(String ids);
	}

	private final AppIdsUpdater updater;

	public HIOMiitHelper(AppIdsUpdater updater) {
		this.updater = updater;
	}

	/**
	 * OnIdsAvalid gets the id exactly as the service returns it, with no null or empty check here.
	 */
	public void getDeviceIds(Context context) {
		MdidSdk.getIds(context, new MdidSdk.IdListener() {
			@Override
			public void onIds(String oaid) {
				updater.OnIdsAvalid(oaid);
			}
		});
	}
}
