/*
 * Robolectric tests of Main's start-up and of the application proxy, plus the helpers that the
 * other test classes import. launch clears two statics by reflection so that each test starts as a
 * new process would. Checks read the lines that the U8, Game and Lua classes write to the Android
 * log under their tags.
 */
package com.lansabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.u8.sdk.U8Application;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Android launching Main in a new process: the first Main of the process starts the SDKs. */
	static ActivityController<Main> launch() throws Exception {
		// These statics outlive an activity, and a Main started while they are set finishes at
		// once, as the last check shows, so both are cleared first.
		setStatic(Main.class, "isCreate", false);
		setStatic(SDK.class, "instance", null);
		// setup() drives create, start and resume and makes the activity visible, as a normal
		// launch does.
		return Robolectric.buildActivity(Main.class).setup();
	}

	/**
	 * setAccessible lets this reach private fields; the null target works only for static fields.
	 */
	static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static List<String> logs(String tag) {
		// Only the message text of each line logged under the tag, in order; ShadowLog is reset
		// between tests.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startInitsSdksKeepsScreenOnAndPassesOnLifecycle() throws Exception {
		ActivityController<Main> controller = launch();
		Main main = controller.get();

		assertFalse(main.isFinishing());
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNotNull(SDK.getInstance());
		// The init answer is posted to the main looper, and it has already run by the end of
		// setup.
		assertTrue(logs("U8SDK").contains("init result.code:1;msg:init success"));
		assertTrue(logs("U8SDK").contains("onResume"));

		controller.pause().stop().destroy();
		// Each lifecycle step of Main reaches U8SDK, which logs the step's name.
		assertTrue(logs("U8SDK").containsAll(List.of("onPause", "onStop", "onDestroy")));

		SDK first = SDK.getInstance();
		// Without launch's reset, a further Main finishes itself and the SDK instance stays the
		// same object.
		assertTrue(Robolectric.buildActivity(Main.class).setup().get().isFinishing());
		assertEquals(first, SDK.getInstance());
	}

	@Test
	public void applicationProxyIsCreatedWithTheApplication() {
		// Robolectric builds the manifest's application; creating it creates the proxy, which logs
		// exactly one line under Game.
		assertTrue(RuntimeEnvironment.getApplication() instanceof U8Application);
		assertEquals(List.of("On Application Create"), logs("Game"));
	}
}
