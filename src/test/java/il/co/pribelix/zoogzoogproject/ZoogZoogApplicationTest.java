/*
 * Checks ZoogZoogApplication.onCreate by calling it again on the running app. It should copy the
 * Android ID into DEVICE_UDID and the four numbers from string resources. It should restore
 * LAST_GIRL only when its private file exists, and keep a credits value set earlier.
 */
package il.co.pribelix.zoogzoogproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import com.jazcom.taaruf.R;

import il.co.pribelix.zoogzoogproject.view.GirlCard;

import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoogZoogApplicationTest {

	private final ZoogZoogApplication app = (ZoogZoogApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startSetsTheNumbersFromResourcesAndTheDeviceId() {
		// Robolectric's secure settings store this value, so onCreate reads a known ID.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		app.onCreate();
		assertEquals("device-1", ZoogZoogApplication.DEVICE_UDID);
		assertEquals(app.getString(R.string.free_entry_number), ZoogZoogApplication.FREE_CALL_PHOME_NUMBER);
		assertEquals(app.getString(R.string.random_call_number), ZoogZoogApplication.RANDOM_CALL_PHOME_NUMBER);
		assertEquals(app.getString(R.string.direct_number), ZoogZoogApplication.DIRECT_CALL_PHOME_NUMBER);
		assertEquals(app.getString(R.string.german_number), ZoogZoogApplication.SPECIFIC_CALL_PHOME_NUMBER);
	}

	@Test
	public void lastGirlIsRestoredFromItsFileOnlyWhenThereIsOne() throws Exception {
		// Cleared first, so a null afterwards shows onCreate found no file rather than a value
		// left by another test.
		ZoogZoogApplication.LAST_GIRL = null;
		app.onCreate();
		assertNull(ZoogZoogApplication.LAST_GIRL);

		// Writes a GirlCard by Java serialization into private storage under LAST_GIRL_KEY, where
		// onCreate is expected to read it.
		try (ObjectOutputStream out = new ObjectOutputStream(
				app.openFileOutput(ZoogZoogApplication.LAST_GIRL_KEY, Context.MODE_PRIVATE))) {
			out.writeObject(new GirlCard());
		}
		app.onCreate();
		assertNotNull(ZoogZoogApplication.LAST_GIRL);
	}

	@Test
	public void creditsAreZeroUntilSetAndKeptWhenReadAnew() {
		// A fresh app is expected to report zero before any setCredits call.
		assertEquals(0, ZoogZoogApplication.getCredits());
		ZoogZoogApplication.setCredits(7);
		app.onCreate();
		assertEquals(7, ZoogZoogApplication.getCredits());
	}
}
