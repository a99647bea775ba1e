/*
 * Gives Lua code static access to device info, local notifications, vibration, URL opening and
 * JPush on/off. init must run first: it stores the activity that every method uses and creates the
 * single instance, which binds and starts the notification service. Scheduled messages sit in
 * msgList: push adds them, loop counts each one down by the elapsed delta and posts those that
 * reach zero, and remove clears both the list and any posted notifications.
 */
package com.lansabex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cylavia.test.R;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;

// 与notification相关的
public class Notis {

	public static void init(Cocos2dxActivity activity){
		context = activity;
		// The constructor binds the service through context, so context has to be set before this
		// line.
		instance = new Notis();
	}
	
	private static Cocos2dxActivity context = null;
	private static Notis instance = null;
	
	/**
	 * Used as both the PendingIntent request code and the notification id, then incremented, so
	 * each message gets its own notification instead of replacing the last one.
	 */
	private int id = 0;
	private ServiceConnection conn = null;
	public Notis() {
		// bind service
		conn = new ServiceConnection() {
		
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				
			}
		
			@Override
			public void onServiceDisconnected(ComponentName name) {
				
			}
		};
		// Binds and starts the service by action name, limited to this package by setPackage.
		context.bindService(new Intent("com.lansabex.NotisService").setPackage(context.getPackageName()), conn, Context.BIND_AUTO_CREATE);
		context.startService(new Intent("com.lansabex.NotisService").setPackage(context.getPackageName()));
	}
	
	// 获得当前包的Mac地址
	public static void mac(final int rhand) {
		// A MAC is read only when Wi-Fi is connected; otherwise Lua receives an empty string.
		boolean wifiConnected = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE))
								.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
								.getState() == NetworkInfo.State.CONNECTED;
		String mac = "";
		if(wifiConnected) {
			WifiManager wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	        if(!wifiMan.isWifiEnabled())
	        	wifiMan.setWifiEnabled(true);
	        mac = wifiMan.getConnectionInfo().getMacAddress(); 
		}
		// The Lua handle is released right after this one call, so each rhand works only once.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, mac);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);	
	}
	
	// 获得版本号
	public static void ver(final int rhand) {
		PackageManager pm = context.getPackageManager();
		String versionName = "";
		try {
			// If the package lookup fails, Lua receives an empty version string.
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, versionName);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);	
	}
	
	public static void clock(float msecs) {
		
	}
	
	public void sendMsg(final String msg) {
		PendingIntent intent = PendingIntent.getActivity(context, id, new Intent(context, NotisActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(msg)
				.setContentIntent(intent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id++, notification);
	}
	
	public static void push(String id, float secs) {
		msgList.add(new NotisVo(id, secs));
	}
	
	// 删除对应的消息
	public static void remove() {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// remove notis obj
				msgList.clear();	
				
				// 取消之前的notification 
				NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancelAll();
			}
			
		});
	}
	
	public static ArrayList<NotisVo> msgList = new ArrayList<NotisVo>();
	// 调用循环
	public static void loop(int delta) {	
		Log.v("Notis", "loop");
		// loop notis requst
		ArrayList<NotisVo> rms = new ArrayList<NotisVo>();
		// Due items are collected first and removed in a second loop, because removing from
		// msgList while iterating over it would throw ConcurrentModificationException. Example:
		// with times 500 and 1200 and a delta of 600, the first drops to -100 and is sent, and the
		// second waits at 600.
		for(NotisVo vo : msgList) {
			vo.setTime(vo.getTime() - delta);	
			if(vo.getTime() <= 0) {
				rms.add(vo);		
			}
		}
		
		for(NotisVo vo : rms) {
			instance.sendMsg(vo.getMsg());
			msgList.remove(vo);
		}
	}

	
	// 打开连接
	public static void url(final String msg) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(msg));   
				context.startActivity(intent);  
			}
			
		});	
	}
	
	// 震动一次
	public static void vibrate(final float milliseconds) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate((long)milliseconds);
			}
			
		});	
	}

	// 按json给定的模式震动
	public static void vibrate(final String json) {	
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				long[] ls;
				try {
					JSONArray ary = new JSONArray(json);
					ls = new long[ary.length()];
					// Each array element becomes one duration in the vibration pattern. If the
					// array or an element can't be parsed, the method returns without vibrating.
					for(int i = ary.length() - 1; i >= 0; i--) {
						ls[i] = ary.getLong(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
			
				Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
				// A repeat index of -1 plays the pattern once.
				vibrator.vibrate(ls, -1);
			}
			
		});	
	 
   }
	
	public static void enable(float value) {
    		// A value of exactly 1 resumes JPush; any other value stops it.
    		if(value == 1) {
			JPushInterface.resumePush(context.getApplicationContext());
		} else {
			JPushInterface.stopPush(context.getApplicationContext());
		}
	}
}
