/*
 * Launches the app under Robolectric and leaves each step for a person to inspect. It builds the
 * splash screen from a launcher intent, waits for the screen the splash starts, and prints the
 * four phone numbers in force at that point. If the click property names a menu button, it clicks
 * it. A dialing intent is only printed. Any other intent is built as the next screen, and that
 * screen is then captured.
 */
package il.co.pribelix.zoogzoogproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, hosted by Robolectric: mvn -q test -Dtest=LaunchApp [-Dclick=free_entry|random_call|live_call|info_btn]
 * (not a test; the default test run skips it). It saves the last screen shown as target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		Activity menu = open(SplashActivityTest.nextStarted(open(launcher)));
		System.out.println("numbers: free " + ZoogZoogApplication.FREE_CALL_PHOME_NUMBER
				+ ", random " + ZoogZoogApplication.RANDOM_CALL_PHOME_NUMBER
				+ ", direct " + ZoogZoogApplication.DIRECT_CALL_PHOME_NUMBER
				+ ", specific " + ZoogZoogApplication.SPECIFIC_CALL_PHOME_NUMBER);

		Activity last = menu;
		String click = System.getProperty("click");
		if (click != null) {
			// The property is a view id name such as free_entry; getIdentifier resolves it at run
			// time, and an unknown name gives 0, finds no view and makes the click throw.
			menu.findViewById(menu.getResources().getIdentifier(click, "id", menu.getPackageName())).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			// A call intent names no screen to build here, so only its action and tel: URI are
			// printed.
			if (Intent.ACTION_CALL.equals(started.getAction())) {
				System.out.println("dial: " + started.getAction() + " " + started.getData());
			} else {
				last = open(started);
			}
		}

		// Runs pending main-thread work so layout and drawing are current; the decor view's width
		// and height used for the bitmap come from that layout.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = last.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static Activity open(Intent intent) throws Exception {
		// Builds whatever activity class the intent names, so one helper opens the splash, the
		// menu or any screen a click starts; setup takes it through create, start and resume.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("screen: " + type.getSimpleName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
