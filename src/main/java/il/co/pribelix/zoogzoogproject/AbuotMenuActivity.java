/*
 * Shows the about screen, filling its two text views with the about text and the terms of use,
 * both read by one FileReader over this activity.
 */
package il.co.pribelix.zoogzoogproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jazcom.taaruf.R;

import il.co.pribelix.zoogzoogproject.model.FileReader;

public class AbuotMenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the lookups below, which otherwise find no views.
		setContentView(R.layout.activity_abuot_menu);
		
		FileReader fileReader = new FileReader(this);
		((TextView)findViewById(R.id.about_text)).setText(fileReader.getTextFromFile(FileReader.FILE_TYPE_ABOUT));
		((TextView)findViewById(R.id.terms_of_use_text)).setText(fileReader.getTextFromFile(FileReader.FILE_TYPE_TOU));
	}
}
