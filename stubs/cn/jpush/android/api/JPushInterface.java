// Stand-in for the JPush push service: no pushes arrive; it logs and keeps whether push is on.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static boolean stopped = false;

	public static void resumePush(Context context) {
		stopped = false;
		Log.i("JPush", "push resumed");
	}

	public static void stopPush(Context context) {
		stopped = true;
		Log.i("JPush", "push stopped");
	}
}
