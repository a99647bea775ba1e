// Stand-in for the U8 SDK's application: creates the proxy named by the meta-data U8_APPLICATION_PROXY_NAME
// and hands it the application's creation.
package com.u8.sdk;

import android.app.Application;

public class U8Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			((IApplicationListener) Class.forName(SDKTools.getMetaData(this, "U8_APPLICATION_PROXY_NAME")).newInstance()).onProxyCreate();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("no application proxy", e);
		}
	}
}
