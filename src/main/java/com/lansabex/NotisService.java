/*
 * Bound service whose onBind returns a new, plain Binder that offers no calls.
 */
package com.lansabex;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

// Notis绑定的服务
public class NotisService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}
}
