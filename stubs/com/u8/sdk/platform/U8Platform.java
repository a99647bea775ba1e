// Stand-in for the U8 SDK's platform (sign-in and billing service, not rebuilt): init succeeds on the main thread,
// login signs in the user named by the system property u8.user (none: login fails), pay always answers unpaid,
// and what pay and submitExtraData get is logged.
package com.u8.sdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.lang.reflect.Field;

public class U8Platform {

	public static final int CODE_INIT_SUCCESS = 1;
	public static final int CODE_LOGIN_SUCCESS = 4;
	public static final int CODE_LOGIN_FAIL = 5;
	public static final int CODE_PAY_FAIL = 11;

	private static final String TAG = "U8Platform";

	private static final U8Platform instance = new U8Platform();

	private U8InitListener listener;

	public static U8Platform getInstance() {
		return instance;
	}

	public void init(Activity activity, final U8InitListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitResult(CODE_INIT_SUCCESS, "init success");
			}
		});
	}

	public void login(Activity activity) {
		String user = System.getProperty("u8.user", "");
		if (user.isEmpty()) {
			Log.w(TAG, "login failed: no user");
			listener.onLoginResult(CODE_LOGIN_FAIL, null);
			return;
		}
		UToken token = new UToken(user);
		U8SDK.getInstance().setUToken(token);
		listener.onLoginResult(CODE_LOGIN_SUCCESS, token);
	}

	public void logout() {
		U8SDK.getInstance().setUToken(null);
		listener.onLogout();
	}

	public void pay(Activity activity, PayParams params) {
		Log.i(TAG, "pay " + fields(params));
		listener.onPayResult(CODE_PAY_FAIL, "unpaid");
	}

	public void submitExtraData(UserExtraData data) {
		Log.i(TAG, "submitExtraData " + fields(data));
	}

	private static String fields(Object data) {
		StringBuilder sb = new StringBuilder();
		for (Field field : data.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			try {
				sb.append(field.getName()).append('=').append(field.get(data)).append(' ');
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString().trim();
	}
}
