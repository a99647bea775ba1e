/*
 * Robolectric tests of SDK.call, through which Lua reaches the U8 platform, and of DataEye's role
 * parsing and U8OrderUtils' order requests. A local OrderServer runs for the whole class, and its
 * URL is published in the u8.url system property. The u8.user property names the user that login
 * signs in, and it is cleared after every test. Results are read from the lines logged under
 * U8Platform, U8SDK, Lua and this SDK's class name, and from toasts, dialogs and started intents.
 */
package com.lansabex;

import static com.lansabex.MainTest.launch;
import static com.lansabex.MainTest.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.u8.sdk.PayParams;
import com.u8.server.OrderServer;

import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	/**
	 * Every key that setRole reads, with zoneId as a JSON number; pay and post need a role set.
	 */
	private static final String ROLE = "{\"roleId\":\"r9\",\"roleName\":\"Zhao\",\"roleLevel\":\"12\",\"zoneId\":3,\"zoneName\":\"S3\"}";

	private static OrderServer server;

	@BeforeClass
	public static void startOrderServer() throws Exception {
		server = new OrderServer();
		// The server binds a free port, so its URL is known only after it starts.
		System.setProperty("u8.url", server.url());
	}

	@AfterClass
	public static void stopOrderServer() {
		server.stop();
	}

	@After
	public void signOut() {
		// Without this, a user set by one test would stay signed in for the next.
		System.clearProperty("u8.user");
	}

	@Test
	public void dispatchErrors() throws Exception {
		MainTest.setStatic(SDK.class, "instance", null);
		// With no SDK instance, call only logs "SDK not init" and Lua gets no answer.
		SDK.call("platform", "[]", 1);
		launch();
		// An unknown name logs the name followed directly by "not find", and Lua again gets no
		// answer.
		SDK.call("nothing", "[]", 1);

		assertEquals(List.of("SDK not init", "nothingnot find"), logs("com.lansabex.SDK"));
		assertEquals(List.of(), logs("Lua"));
	}

	@Test
	public void loginBeforeInitAnsweredOrWithoutUserAnswersNothing() throws Exception {
		Main main = launch().get();
		MainTest.setStatic(SDK.class, "instance", null);
		// A new SDK whose init answer is still queued on the main looper, so login is refused with
		// a toast and never reaches the platform.
		SDK.init(main);
		SDK.call("login", "[]", 7);
		assertEquals("SDK初始中", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), logs("U8Platform"));

		// Running the looper delivers init success; login then reaches the platform, which fails
		// with no u8.user, and Lua hears nothing.
		shadowOf(Looper.getMainLooper()).idle();
		SDK.call("login", "[]", 7);
		assertEquals(List.of("login failed: no user"), logs("U8Platform"));
		assertEquals(List.of(), logs("Lua"));
	}

	@Test
	public void loginAnswersUserIdAndBringsGameBack() throws Exception {
		launch();
		// Login answers Lua with a JSON array holding the user id; "ab_c_1" comes back as
		// "abAcA1", each underscore turned into A.
		System.setProperty("u8.user", "ab_c_1");
		SDK.call("login", "[]", 7);

		assertEquals(List.of("function 7 <- [\"abAcA1\"]", "release 7"), logs("Lua"));
		// After login the application context starts NotisActivity, which brings Main forward and
		// finishes.
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NotisActivity.class.getName(), back.getComponent().getClassName());

		NotisActivity notis = Robolectric.buildActivity(NotisActivity.class, back).setup().get();
		Intent main = shadowOf(notis).getNextStartedActivity();
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertTrue(notis.isFinishing());
	}

	@Test
	public void logoffCallsRelogin() throws Exception {
		launch();
		// Logoff calls the Lua global relogin with an empty string; function 7 is neither called
		// nor released.
		SDK.call("logoff", "[]", 7);

		assertEquals(List.of("global relogin <- "), logs("Lua"));
	}

	@Test
	public void payWithRoleHandsOrderToPlatformWhichAnswersUnpaid() throws Exception {
		launch();
		// Without a role level, pay sends nothing to the platform.
		DataEye.roleLevel = null;
		SDK.call("pay", "[2, 60, 600, {\"uid\":\"u1\"}]", 9);
		assertEquals(List.of(), logs("U8Platform"));

		DataEye.setRole(ROLE);
		SDK.call("pay", "[2, 60, 600, {\"uid\":\"u1\"}]", 9);

		String pay = logs("U8Platform").get(0);
		// The extension joins the first three array values, the uid and the channel with
		// underscores, and the same string is the order ID; the role fields come from DataEye.
		assertTrue(pay, pay.startsWith("pay buyNum=1 coinNum=0 extension=2_u1_60_600_lianyun1 price=6 productId=60 productName=钻石x1800 "
				+ "productDesc=钻石x1800 roleId=r9 roleLevel=12 roleName=Zhao serverId=3 serverName=S3 vip=vip1 payNotifyUrl="
				+ U8OrderUtils.PAY_URL + " orderID=2_u1_60_600_lianyun1"));
		// The platform's unpaid answer, code 11, is logged under U8SDK.
		assertTrue(logs("U8SDK").contains("pay result. code:11;msg:unpaid"));
	}

	@Test
	public void postSubmitsFiveRoleReports() throws Exception {
		launch();
		DataEye.setRole(ROLE);
		SDK.call("post", "[{}]", 9);

		List<String> posts = logs("U8Platform");
		assertEquals(5, posts.size());
		// post sends five reports in the order 2, 3, 5, 4, 1, each with DataEye's role and 100 as
		// money; both times are only checked to be digits.
		int[] types = {2, 3, 5, 4, 1};
		for (int i = 0; i < types.length; i++) {
			assertTrue(posts.get(i), posts.get(i).matches("submitExtraData dataType=" + types[i]
					+ " moneyNum=100 roleCreateTime=\\d+ roleID=r9 roleName=Zhao roleLevel=12 roleLevelUpTime=\\d+ serverID=3 serverName=S3"));
		}
	}

	@Test
	public void initDataAnswersIsExit() throws Exception {
		launch();
		// initData answers a JSON object with isExit true.
		SDK.call("initData", "[{\"uid\":\"u1\"}]", 5);

		assertEquals("function 5 <- {\"isExit\":true}", logs("Lua").get(0));
	}

	@Test
	public void platformAnswersChannel() throws Exception {
		launch();
		SDK.call("platform", "[]", 5);

		// platform answers the channel name, the same one that ends the pay extension.
		assertEquals("function 5 <- lianyun1", logs("Lua").get(0));
	}

	@Test
	public void exitDialogKeepsPlayingOrFinishes() throws Exception {
		Main main = launch().get();
		SDK.call("exit", "[]", 5);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("好吧", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// The positive button "好吧" closes the dialog, and the game keeps running.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		SDK.call("exit", "[]", 5);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("一会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		System.setSecurityManager(new SecurityManager() { // the app's System.exit would end the test run
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		// checkPermission is empty so that only exit is refused; System.exit then throws a
		// SecurityException, carrying the status, out of the looper idle.
		try {
			shadowOf(Looper.getMainLooper()).idle();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so that later tests run with no security manager.
			System.setSecurityManager(null);
		}
		// The neutral button "一会再玩" both finishes Main and exits with status 0.
		assertTrue(main.isFinishing());
	}

	@Test
	public void setRoleKeepsRoleAndBadJsonChangesNothing() {
		DataEye.setRole(ROLE);
		DataEye.setRole("{\"roleId\":\"other\"}");
		// A JSON object missing keys and a string that is not JSON both leave ROLE's values in
		// place.
		DataEye.setRole("not json");

		assertEquals("r9 Zhao 12 3 S3", String.join(" ", DataEye.roleId, DataEye.roleName, DataEye.roleLevel, "" + DataEye.zoneId, DataEye.zoneName));
	}

	@Test
	public void getOrderAsksOrderServerForSignedInUser() throws Exception {
		launch();
		PayParams params = new PayParams();
		params.setExtension("2_u1_60_600_lianyun1");
		SDK.call("logoff", "[]", 7);
		// Signed out, getOrder gives two empty strings.
		assertArrayEquals(new String[] {"", ""}, U8OrderUtils.getOrder(params, true));

		System.setProperty("u8.user", "u_1");
		SDK.call("login", "[]", 7);
		// Signed in, the server answers a new order ID and echoes the extension; its counter makes
		// each request's ID different.
		String[] order = U8OrderUtils.getOrder(params, true);
		assertFalse(order[0].isEmpty());
		assertEquals("2_u1_60_600_lianyun1", order[1]);
		assertFalse(order[0].equals(U8OrderUtils.getOrder(params, true)[0]));
	}
}
