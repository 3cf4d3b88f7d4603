/*
 * Process-wide holder for state that the activities read and write through public static fields.
 * onCreate runs before any activity, so it first loads default numbers from resources, restores
 * the last card from internal storage and reads the device id; the splash screen may overwrite the
 * numbers later. A credit count lives in private shared preferences behind static accessors.
 */
package il.co.pribelix.zoogzoogproject;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.sip.SipProfile;
import android.provider.Settings;

import com.jazcom.taaruf.R;

import il.co.pribelix.zoogzoogproject.view.GirlCard;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ZoogZoogApplication extends Application {

	public static String RANDOM_CALL_PHOME_NUMBER;
	public static String DIRECT_CALL_PHOME_NUMBER;
	public static String FREE_CALL_PHOME_NUMBER;
	public static String SPECIFIC_CALL_PHOME_NUMBER;
	public static GirlCard LAST_GIRL;
	public static String DEVICE_UDID;
	public static SipProfile SERVER_PROFILE;
	public static final String LAST_GIRL_KEY = "lastGirl";
	public static final String PREFERENCE = "Preference";
	public static final String CREDITS = "Credits";
	/**
	 * Null until onCreate assigns it, so setCredits and getCredits depend on the application
	 * having started.
	 */
	public static SharedPreferences credits;
	
	@Override
	public void onCreate() {
	   	super.onCreate();
		credits = getApplicationContext().getSharedPreferences(PREFERENCE, MODE_PRIVATE);
	    setNumbers();
	    readLastGirlFormStorage();
	    DEVICE_UDID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	    
	}
	
	
	/**
	 * ACTION_CALL places the call directly and needs the CALL_PHONE permission. The number must
	 * already carry the tel: prefix, and it is trimmed so stray whitespace from a fetched list
	 * does not end up in the URI.
	 */
	public static void callToSystem(Activity activity ,String number) {
			
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number.trim()));
			activity.startActivity(callIntent);
	}
	
	private void setNumbers() {
		
		FREE_CALL_PHOME_NUMBER = getResources().getString(R.string.free_entry_number);
		RANDOM_CALL_PHOME_NUMBER = getResources().getString(R.string.random_call_number);
		DIRECT_CALL_PHOME_NUMBER = getResources().getString(R.string.direct_number);
		SPECIFIC_CALL_PHOME_NUMBER = getResources().getString(R.string.german_number);
	}
	
	private void readLastGirlFormStorage() {
		 
		 FileInputStream fis = null;
		 
		 try{
			 // The file named by LAST_GIRL_KEY holds one serialized GirlCard; a missing file, a
			 // bad stream or a failed cast all leave LAST_GIRL unchanged.
			 fis = openFileInput(LAST_GIRL_KEY);
			 ObjectInputStream ois = new ObjectInputStream(fis);
			 LAST_GIRL = (GirlCard) ois.readObject();
			 
		 } catch (Exception e) {
			 // No stored card yet or unreadable; keep LAST_GIRL unset
		 } finally {
			 if(fis!=null){
				 try {
					 fis.close();
				} catch (IOException e) {
					
				}
			 }
		 }
		 
	}
	
	public static void setCredits(int creditsToSet){
		// commit writes synchronously, so the new value is stored before this returns.
		credits.edit().putInt(CREDITS, creditsToSet).commit();
	}
	
	public static int getCredits(){
		// Returns 0 when no credit value was ever saved.
		return credits.getInt(CREDITS, 0);
	}

}
