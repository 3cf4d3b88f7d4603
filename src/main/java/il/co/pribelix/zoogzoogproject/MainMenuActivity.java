/*
 * Main menu screen with four tappable views: two dial numbers held in ZoogZoogApplication's static
 * fields, one opens the card list screen and one opens the about screen with a custom transition.
 * The activity is the single click listener for all four, and onClick dispatches by view id. An
 * interstitial ad is requested in onCreate and shown from its load callback, so it appears as soon
 * as it arrives. Analytics start and stop reports bracket the screen's visible lifetime.
 */
package il.co.pribelix.zoogzoogproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.jazcom.taaruf.R;

public class MainMenuActivity extends Activity implements View.OnClickListener {

	private FrameLayout freeEntry;
	private FrameLayout randomCall;
	private FrameLayout liveCall;
	private ImageView infoBtn;
	
	private InterstitialAd interstitial;
	
	private String TEL = "tel:";

	 /**
	  * The isLoaded guard matters because show only has an ad to display once loading has
	  * finished; the load listener calls this at that point.
	  */
	 public void displayInterstitial() {
		 if (interstitial.isLoaded()) {
			  interstitial.show();
			 }
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		freeEntry = (FrameLayout)findViewById(R.id.free_entry);
		randomCall = (FrameLayout)findViewById(R.id.random_call);
		liveCall = (FrameLayout)findViewById(R.id.live_call);
		infoBtn = (ImageView)findViewById(R.id.info_btn);
		
		freeEntry.setOnClickListener(this);
		randomCall.setOnClickListener(this);
		liveCall.setOnClickListener(this);
		infoBtn.setOnClickListener(this);
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    AdRequest adRequest = new AdRequest.Builder().build();

	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	        	displayInterstitial();
	        }
	    });
	    interstitial.loadAd(adRequest);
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
	
	@Override
	public void onClick(View v) {
		
		// The ids match the four views registered in onCreate; any other id falls through with no
		// action.
		switch(v.getId()){
		case R.id.live_call:
			openGirlCardsScreen();
			break;
		case R.id.random_call:
			// The number used is whatever the splash screen stored last, or the resource default
			// when no list was fetched.
			ZoogZoogApplication.callToSystem(this, TEL + ZoogZoogApplication.RANDOM_CALL_PHOME_NUMBER);
			break;
		case R.id.free_entry:
			ZoogZoogApplication.callToSystem(this, TEL + ZoogZoogApplication.FREE_CALL_PHOME_NUMBER);
			break;
		case R.id.info_btn:
			openAboutMenuScreen();
			break;
		}
	}

	private void openGirlCardsScreen() {
		Intent intent = new Intent(this, GirlCardsActivity.class);
		startActivity(intent);
	}
	
	private void openAboutMenuScreen() {
		Intent intent = new Intent(this, AbuotMenuActivity.class);
		startActivity(intent);
		// This must come right after startActivity so the custom animation replaces the default
		// one for this transition.
		overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
	}

}
