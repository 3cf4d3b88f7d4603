/*
 * Checks how the splash screen fetches the phone numbers from a local numbers server. Each test
 * serves the given path lists, builds the splash, idles until it starts the main menu, and then
 * compares the four static number fields. The new system should set all four. An Error answer
 * should fall back to the old system's three numbers. Failures or too few numbers should leave the
 * fields as they were, and when offline the menu should open at once.
 */
package il.co.pribelix.zoogzoogproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.jazcom.taaruf.R;
import com.sun.net.httpserver.HttpServer;

import il.co.pribelix.zoogzoogproject.model.NumbersReader;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import numbers.NumbersServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			// Frees the port so the next test can bind it again; 0 means stop without waiting.
			server.stop(0);
		}
	}

	/** Idles the main looper while the requests run, until the activity starts the next screen. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		// Up to 1000 rounds of about 10 ms each, so roughly ten seconds before giving up.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			// Waits on real time between idles so the requests can answer and post their results
			// back.
			Thread.sleep(10);
		}
		throw new AssertionError("no screen was started");
	}

	/** Starts the stand-in server with the given paths, then the splash as the launcher does. */
	private SplashActivity startSplash(String... paths) throws Exception {
		// The port comes from the app's new_system_url, so the app's requests reach this server;
		// any path not given answers 404.
		server = NumbersServer.start(Uri.parse(app.getString(R.string.new_system_url)).getPort(), paths);
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static String[] numbers() {
		return new String[] {ZoogZoogApplication.FREE_CALL_PHOME_NUMBER, ZoogZoogApplication.RANDOM_CALL_PHOME_NUMBER,
				ZoogZoogApplication.DIRECT_CALL_PHOME_NUMBER, ZoogZoogApplication.SPECIFIC_CALL_PHOME_NUMBER};
	}

	private void assertMenuOpened(SplashActivity splash) throws InterruptedException {
		assertEquals(MainMenuActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void onlineSetsTheFourNumbersAndOpensTheMenu() throws Exception {
		// The server answers /new_system with <string>PhoneList - 111,222,333,444</string>, and
		// all four fields are expected to take these values in order.
		SplashActivity splash = startSplash("/new_system=111,222,333,444", "/system=555,666,777");
		assertMenuOpened(splash);
		assertArrayEquals(new String[] {"111", "222", "333", "444"}, numbers());
	}

	@Test
	public void anErrorFromTheNewSystemFallsBackToTheOldOne() throws Exception {
		// Saved first, since the old system's three numbers are expected to leave the fourth field
		// as it was.
		String specific = ZoogZoogApplication.SPECIFIC_CALL_PHOME_NUMBER;
		SplashActivity splash = startSplash("/new_system=Error", "/system=555,666,777");
		assertMenuOpened(splash);
		assertArrayEquals(new String[] {"555", "666", "777", specific}, numbers());
	}

	@Test
	public void bothSystemsFailingOpensTheMenuWithTheNumbersUntouched() throws Exception {
		String[] before = numbers();
		// With no paths both systems answer 404, so neither request yields numbers.
		SplashActivity splash = startSplash();
		assertMenuOpened(splash);
		assertArrayEquals(before, numbers());
	}

	@Test
	public void fewerThanThreeNumbersChangeNothingAndAskNoFallback() throws Exception {
		String[] before = numbers();
		// /system is served here, so if the splash fell back, 555, 666 and 777 would show up in
		// the fields.
		SplashActivity splash = startSplash("/new_system=111,222", "/system=555,666,777");
		assertMenuOpened(splash);
		assertArrayEquals(before, numbers());
	}

	@Test
	public void offlineOpensTheMenuAtOnceWithoutAsking() throws Exception {
		String[] before = numbers();
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SplashActivity splash = startSplash("/new_system=111,222,333,444");
		assertEquals("network not avelable!", ShadowToast.getTextOfLatestToast());
		// No idling is needed here, since the menu is expected to be started during setup itself.
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Idling afterwards lets any late answer run, which must still leave the numbers
		// unchanged.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(before, numbers());
	}

	@Test
	public void aRequestClosesItsConnectionOnceAnswered() throws Exception {
		// Port 0 lets the system pick a free port; the listener is bound to loopback with a
		// backlog of one.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The callback ignores the result; this test only cares whether the socket gets
			// closed.
			new NumbersReader("http://localhost:" + socket.getLocalPort() + "/", (state, phones) -> {}).execute();
			Socket client = socket.accept();
			// The 2-second timeout turns a connection held open into a failure rather than a hang.
			client.setSoTimeout(2000);
			// A complete reply, Content-Length 1 with body "1", so the reader has nothing more to
			// wait for.
			client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1\r\n\r\n1".getBytes());
			// Ends when the reader closes the socket; times out while it is held open.
			client.getInputStream().readAllBytes();
		}
	}
}
