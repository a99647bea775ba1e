/*
 * Cocos2d-x activity that loads the native game library, initializes the game's SDK wrappers once
 * per process, and forwards each lifecycle and result callback to SDK, Liblyt and U8SDK.
 * Liblyt.init and SDK.init run after super.onCreate. Any later instance finishes itself straight
 * away.
 */
package com.lansabex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.u8.sdk.U8SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("Override")
public class Main extends Cocos2dxActivity {

	static {
		// Runs in the static initializer, so the native library is loaded before any instance is
		// created.
		System.loadLibrary("game"); // load lib game
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	// static so that only the first created activity initializes the SDKs
	private static boolean isCreate = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A later instance closes right after super.onCreate, but its onDestroy still forwards to
		// SDK, Liblyt and U8SDK.
		if (isCreate) {
			finish();
			return;
		}
		isCreate = true;
		
		Liblyt.init(this, "lianyun1");
		// SDK.init creates the singleton only when none exists, and that also starts U8 platform
		// initialization.
		SDK.init(this);
        
		// set no screen dim
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		SDK.getInstance().onDestroy();
		Liblyt.onDestroy(this);
		U8SDK.getInstance().onDestroy();

		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
    		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		SDK.getInstance().onPause();
		Liblyt.onPause(this);
		U8SDK.getInstance().onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}
    
	@Override
	protected void onRestart() {
    	U8SDK.getInstance().onRestart();
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SDK.getInstance().onResume();
		Liblyt.onResume(this);
		U8SDK.getInstance().onResume();
	}

	@Override
	public void onStart() {
        	U8SDK.getInstance().onStart();
		super.onStart();
	}
	
	@Override
	protected void onStop() {
        	U8SDK.getInstance().onStop();
		super.onStop();
	}
}
