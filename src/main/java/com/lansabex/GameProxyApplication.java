/*
 * Application hook for the U8 SDK proxy. Of its four callbacks, only onProxyCreate does anything,
 * and it logs a debug line; the others are empty.
 */
package com.lansabex;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.log.Log;

public class GameProxyApplication implements IApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context context) {
		
	}

	@Override
	public void onProxyConfigurationChanged(Configuration configuration) {
		
	}

	@Override
	public void onProxyCreate() {
		Log.d("Game", "On Application Create");
	}

	@Override
	public void onProxyTerminate() {
	
	}

}
