/*
 * Robolectric tests of Notis, the static API that Lua calls: MAC and version lookups, opening
 * links, vibration, switching push on and off, and timed local notifications. Each test first
 * launches Main. Effects are then read through Robolectric shadows of the system services, or from
 * the lines logged under Lua and JPush.
 */
package com.lansabex;

import static com.lansabex.MainTest.launch;
import static com.lansabex.MainTest.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NotisTest {

	@Test
	public void macOnlyWhenWifiConnected() throws Exception {
		Main main = launch().get();
		// With no Wi-Fi connection set up yet, function 4 gets an empty string and is still
		// released.
		Notis.mac(4);

		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The second call finds a connected Wi-Fi network whose connection info carries a MAC, and
		// answers with that MAC.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		Notis.mac(5);

		// Every answer calls the Lua function by its id and then releases that id.
		assertEquals(List.of("function 4 <- ", "release 4", "function 5 <- 0a:1b:2c:3d:4e:5f", "release 5"), logs("Lua"));
	}

	@Test
	public void verAnswersVersionName() throws Exception {
		launch();
		Notis.ver(6);

		// Only the first logged line is checked, which is the answer; the release follows it.
		assertEquals("function 6 <- 1.0", logs("Lua").get(0));
	}

	@Test
	public void urlOpensLink() throws Exception {
		Main main = launch().get();
		Notis.url("http://127.0.0.1/news");

		// Robolectric records activities that are started instead of starting them, so the link
		// shows up as an ACTION_VIEW intent sent from Main.
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/news"), view.getData());
	}

	@Test
	public void vibrateOnceOrByPatternAndNotOnBadJson() throws Exception {
		Main main = launch().get();
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		// A cut-off JSON array starts no vibration.
		Notis.vibrate("[0,100,");
		assertFalse(shadowOf(vibrator).isVibrating());

		// A float is a duration in milliseconds: 300f gives 300 ms.
		Notis.vibrate(300f);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());

		// A JSON array of longs is an Android vibrate pattern: wait 0, buzz 100, pause 50, buzz
		// 100 ms.
		Notis.vibrate("[0,100,50,100]");
		assertArrayEquals(new long[] {0, 100, 50, 100}, shadowOf(vibrator).getPattern());
	}

	@Test
	public void enableResumesOrStopsPush() throws Exception {
		launch();
		// 1 resumes JPush and 0 stops it, logged in call order.
		Notis.enable(1);
		Notis.enable(0);

		assertEquals(List.of("push resumed", "push stopped"), logs("JPush"));
	}

	@Test
	public void pushedMessagesShowWhenDueAndRemoveCancelsAll() throws Exception {
		Main main = launch().get();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Notis.push("come back", 5);
		Notis.push("later", 100);
		// Two loops of 3 pass the 5 given to "come back" but not the 100 given to "later", so only
		// the first message shows and one entry stays in msgList.
		Notis.loop(3);
		assertEquals(0, shadowOf(manager).getAllNotifications().size());

		Notis.loop(3);
		// The shown notification has id 0, and tapping it opens NotisActivity, which brings the
		// game forward.
		Notification shown = shadowOf(manager).getNotification(0);
		assertEquals("come back", shadowOf(shown).getContentText());
		assertEquals(NotisActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1, Notis.msgList.size());

		Notis.remove();
		// Idling the main looper lets any work that remove posted there finish before the list and
		// the shown notifications are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Notis.msgList.isEmpty());
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
	}
}
