// Stand-in for the JPush push service: no pushes arrive; it logs push being stopped or resumed.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	public static void resumePush(Context context) {
		Log.i("JPush", "push resumed");
	}

	public static void stopPush(Context context) {
		Log.i("JPush", "push stopped");
	}
}
