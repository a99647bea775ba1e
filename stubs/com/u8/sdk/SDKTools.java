// Stand-in for the U8 SDK's tools: the application's meta-data.
package com.u8.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class SDKTools {

	public static String getMetaData(Context context, String key) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (Exception e) {
			return null;
		}
	}
}
