/*
 * Static hooks for the game's activity; init hands that activity to Notis.
 */
package com.lansabex;

import org.cocos2dx.lib.Cocos2dxActivity;

// 启动供lua调用的模块
public class Liblyt {

	public static void init(Cocos2dxActivity activity, String channel) {
		Notis.init(activity);
	}

	public static void onPause(Cocos2dxActivity activity) {
		
	}

	public static void onResume(Cocos2dxActivity activity) {
		
	}

	public static void onDestroy(Cocos2dxActivity activity) {
		
	}
}
