// Stand-in for the U8 SDK (sign-in and billing host): what the U8 application hands on to the game's proxy.
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

	void onProxyAttachBaseContext(Context context);

	void onProxyConfigurationChanged(Configuration configuration);

	void onProxyCreate();

	void onProxyTerminate();
}
