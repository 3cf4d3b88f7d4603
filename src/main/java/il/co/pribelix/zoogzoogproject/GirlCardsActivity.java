/*
 * Shows the girl cards screen; it only inflates its layout and adds no behavior of its own.
 */
package il.co.pribelix.zoogzoogproject;

import android.app.Activity;
import android.os.Bundle;

import com.jazcom.taaruf.R;

public class GirlCardsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_girl_cards);
	}
}
