/*
 * Checks the about screen under Robolectric. The main menu's info button must start it with the
 * from_middle and to_middle transitions, and its two text views must hold exactly the about_ar.txt
 * and terms_of_use_ar.txt assets. A second test expects FileReader to give an empty string for
 * type 0, which must match no known file type.
 */
package il.co.pribelix.zoogzoogproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jazcom.taaruf.R;

import il.co.pribelix.zoogzoogproject.model.FileReader;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbuotMenuActivityTest {

	/**
	 * Reads a whole asset as UTF-8 text, so the test compares the screen with the file itself and
	 * not with a copy of it; try-with-resources closes the stream.
	 */
	private static String asset(AbuotMenuActivity about, String name) throws Exception {
		try (InputStream in = about.getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void infoButtonOpensTheAboutScreenWithBothTexts() throws Exception {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.info_btn).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(AbuotMenuActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.anim.from_middle, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.to_middle, shadowOf(menu).getPendingTransitionExitAnimationResourceId());

		// The intent the menu started is passed on, so the about screen is built as it would be
		// when launched from the menu.
		AbuotMenuActivity about = Robolectric.buildActivity(AbuotMenuActivity.class, intent).setup().get();
		assertEquals(asset(about, "about_ar.txt"), ((TextView) about.findViewById(R.id.about_text)).getText().toString());
		assertEquals(asset(about, "terms_of_use_ar.txt"),
				((TextView) about.findViewById(R.id.terms_of_use_text)).getText().toString());
	}

	@Test
	public void anUnknownFileTypeGivesEmptyText() {
		AbuotMenuActivity about = Robolectric.buildActivity(AbuotMenuActivity.class).setup().get();
		assertEquals("", new FileReader(about).getTextFromFile(0));
	}
}
