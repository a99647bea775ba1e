/*
 * Test runner that replays a script of Lua calls against the game and prints what happens. Log
 * lines captured while the application started are printed first; later lines are streamed as they
 * are logged. After each call the main looper is run and a one-line summary of the phone is
 * printed, but only when it differs from the last one. call chooses among overloads by argument
 * count and by whether each argument parses as int or float.
 */
package com.lansabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Starts the game as Android does and plays the engine's part: each line of the file named by -Dcalls
 * ("Class.method", then the arguments, tab-separated) calls that public static method of com.lansabex, as Lua does.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Android log types run from VERBOSE (2) to ASSERT (7), so type - 2 indexes the
			// letter: DEBUG (3) gives index 1, 'D'.
			System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
		}
		// From here on, ShadowLog writes each new line straight to standard output.
		ShadowLog.stream = System.out;
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The state before any call, so that the loop prints only changes.
		String device = device(main);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isEmpty()) continue;
			System.out.println("> " + line);
			// A line such as "Notis.push", tab, "come back", tab, "5" becomes class Notis, method
			// push and the arguments "come back" and "5"; a line with no tab has no arguments.
			String[] words = line.split("\t");
			String[] name = words[0].split("\\.");
			call(Class.forName("com.lansabex." + name[0]), name[1], Arrays.copyOfRange(words, 1, words.length));
			// Runs anything the call posted to the main thread before the device is read again.
			shadowOf(Looper.getMainLooper()).idle();
			String now = device(main);
			// Prints the new state and keeps it as the one to compare against next.
			if (!now.equals(device)) System.out.println(device = now);
		}
	}

	// what the player sees of the phone
	private static String device(Main main) {
		ShadowVibrator vibrator = shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
		List<CharSequence> shown = new ArrayList<>();
		for (Notification notification : shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			shown.add(shadowOf(notification).getContentText());
		}
		// peek leaves the intent queued, so the first started activity keeps showing while nothing
		// takes it from the queue.
		return "  device: started " + shadowOf(main).peekNextStartedActivity() + ", vibrated " + vibrator.getMilliseconds()
				+ " ms " + Arrays.toString(vibrator.getPattern()) + ", notifications " + shown;
	}

	private static void call(Class<?> cls, String name, String[] args) throws Exception {
		// getMethods also returns inherited public methods, so only the static filter below keeps
		// Object's methods out.
		Method[] methods = cls.getMethods();
		// a number goes to the int or float form of a method before its String form
		Arrays.sort(methods, Comparator.comparing(m -> Arrays.asList(m.getParameterTypes()).contains(String.class)));
		for (Method method : methods) {
			// Only static methods with the same name and argument count are tried; the stable sort
			// keeps number-only overloads ahead of String ones.
			if (!method.getName().equals(name) || method.getParameterCount() != args.length || !Modifier.isStatic(method.getModifiers())) continue;
			Class<?>[] types = method.getParameterTypes();
			Object[] values = new Object[args.length];
			try {
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? Integer.valueOf(args[i]) : types[i] == float.class ? Float.valueOf(args[i]) : args[i];
				}
			} catch (NumberFormatException e) {
				// An argument that does not parse moves on to the next overload: "[0,100]" fails
				// vibrate(float) and then reaches vibrate(String).
				continue;
			}
			// The first overload whose arguments all convert is the only one invoked.
			method.invoke(null, values);
			return;
		}
		throw new NoSuchMethodException(cls.getSimpleName() + "." + name + " with " + args.length + " arguments");
	}
}
