/*
 * Checks the main menu under Robolectric. Each test clicks a button on a fresh menu and reads the
 * next started intent. The two dial buttons are expected to use the static number fields as they
 * stand at click time. Live call should open the girl cards screen. The tests also expect an
 * interstitial log and one analytics start and stop.
 */
package il.co.pribelix.zoogzoogproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jazcom.taaruf.R;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own resumed menu.
	 */
	private final ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
	private final MainMenuActivity menu = controller.get();

	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void freeEntryAndRandomCallDialTheNumbersInForceAtClickTime() {
		ZoogZoogApplication.FREE_CALL_PHOME_NUMBER = "111";
		ZoogZoogApplication.RANDOM_CALL_PHOME_NUMBER = "222";

		Intent free = click(R.id.free_entry);
		assertEquals(Intent.ACTION_CALL, free.getAction());
		assertEquals("tel:111", free.getDataString());

		Intent random = click(R.id.random_call);
		assertEquals(Intent.ACTION_CALL, random.getAction());
		assertEquals("tel:222", random.getDataString());
	}

	@Test
	public void liveCallOpensTheGirlCardsScreen() {
		Intent intent = click(R.id.live_call);
		assertEquals(GirlCardsActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(GirlCardsActivity.class, intent).setup();
	}

	@Test
	public void theInterstitialIsShownOnceLoaded() {
		// InterstitialAd logs under this tag only in show, so any entry means the menu showed the
		// ad.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void theMenuReportsItsStartAndStopToAnalytics() {
		controller.stop();
		// Exactly one start and one stop are expected; a repeated report would change the joined
		// list.
		assertEquals("[start: MainMenuActivity, stop: MainMenuActivity]", ShadowLog.getLogsForTag("GoogleAnalytics")
				.stream().map(log -> log.msg).collect(Collectors.toList()).toString());
	}
}
