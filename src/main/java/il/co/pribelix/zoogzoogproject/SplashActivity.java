/*
 * Startup screen that decides which phone numbers the app will dial and then hands over to the
 * main menu. Without a connection it goes straight to the menu with a toast. Otherwise it fetches
 * a number list from a primary URL and, if that attempt reports failure, from a fallback URL. The
 * result goes to setNumbersAndOpenMainMneuActivity, which stores usable numbers in
 * ZoogZoogApplication's static fields and then finishes the splash so Back does not return to it.
 */
package il.co.pribelix.zoogzoogproject;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jazcom.taaruf.R;

import il.co.pribelix.zoogzoogproject.model.NumbersReader;

public class SplashActivity extends Activity {

	 /**
	  * Returns true only when an active network exists and reports connected; a null NetworkInfo
	  * means there is no network.
	  */
	 private boolean networkAccess(){
			
		 ConnectivityManager connMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		 NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		 if (networkInfo != null && networkInfo.isConnected()) { 
	    	 return true;
		 }
		 return false;
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		
		if(!networkAccess()){
			Toast.makeText(this, "network not avelable!", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(this, MainMenuActivity.class);
			startActivity(intent);
			finish();
		} 
		else {
			// Try the new system first, fall back to the old one on failure
			NumbersReader numbersReader = new NumbersReader(getResources().getString(R.string.new_system_url), new NumbersReader.GetNumbersCallBack() {
				
				@Override
				public void callBack(Boolean state, String[] phones) 
				{
					if(state){
						setNumbersAndOpenMainMneuActivity(phones);
					}
					else {
						 NumbersReader numbersReader = new NumbersReader(getString(R.string.system_url), new NumbersReader.GetNumbersCallBack() {
							 
							 // The fallback ignores its state flag: on failure phones is null, so
							 // the resource defaults stay and the menu still opens.
							 @Override
							 public void callBack(Boolean state, String[] phones) {
								 setNumbersAndOpenMainMneuActivity(phones);
							 }
						 }); 
						 numbersReader.execute();
					   }
				}
			});
			numbersReader.execute();
		  }
	}
		
	private void setNumbersAndOpenMainMneuActivity(String[] phones){
		
		// At least three entries are required; e.g. "111,222,333" fills the free, random and
		// direct numbers, and a fourth entry also replaces the specific number. A shorter list is
		// dropped whole, so every default stays.
		if(phones!=null && phones.length >=3){
			
			ZoogZoogApplication.FREE_CALL_PHOME_NUMBER = phones[0];
			ZoogZoogApplication.RANDOM_CALL_PHOME_NUMBER = phones[1];
			ZoogZoogApplication.DIRECT_CALL_PHOME_NUMBER = phones[2];
			
			Log.i("network - get numbers", "phone 1: " + phones[0] +"\n");
			Log.i("network - get numbers", "phone 2: " + phones[1] +"\n");
			Log.i("network - get numbers", "phone 3: " + phones[2] +"\n");
			
			if(phones.length >3){
				ZoogZoogApplication.SPECIFIC_CALL_PHOME_NUMBER = phones[3];
				Log.i("network - get numbers", "phone 4: " + phones[3] +"\n");
			}
		 }
		 
		 Intent intent = new Intent(this, MainMenuActivity.class);
		 startActivity(intent);
		 finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
