// Stand-in for the U8 SDK's core: keeps the signed-in user's token and logs the activity's lifecycle.
package com.u8.sdk;

import android.content.Intent;
import android.util.Log;

import com.u8.sdk.verify.UToken;

public class U8SDK {

	private static final String TAG = "U8SDK";

	private static final U8SDK instance = new U8SDK();

	private UToken token;

	public static U8SDK getInstance() {
		return instance;
	}

	public UToken getUToken() {
		return token;
	}

	public void setUToken(UToken token) {
		this.token = token;
	}

	/**
	 * These lifecycle calls only log here; the U8 SDK passes each one on to its registered
	 * activity callbacks.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionResult");
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}
}
