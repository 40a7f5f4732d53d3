/*
 * Shows the app's settings from the preference XML with an Audience Network banner, and handles
 * clicks on four preferences. These are a checkbox whose state is stored inverted in disableLink,
 * a feedback email, a store rating link and the privacy policy page. On first run it unchecks the
 * checkbox and records firsttimestatus, so later runs keep the user's choice.
 */
package com.lorronex.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {
	private SharedPreferences prefs;
	private AdView bannerAdView;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		// The layout must contain a list with id android.R.id.list for PreferenceActivity to show
		// the preferences, plus the banner_container that setupBannerAd fills.
		setContentView(R.layout.ad_layout);// this is needed to show custom Ad
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean firstTimeStatus = prefs.getBoolean("firsttimestatus", false);

		if(!firstTimeStatus)
		{
        	//If check box was not initialised, then uncheck it for all users (for the first time)
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("firsttimestatus", true);
			editor.commit();
			CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("checkbox_preference"); 
			checkboxPref.setChecked(false);
		}
	
		
		setupBannerAd();
		
		CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("checkbox_preference"); 
		checkboxPref.setOnPreferenceClickListener(this);
		Preference contactPref = findPreference("prefcontactus"); 
		contactPref.setOnPreferenceClickListener(this);
		
		Preference rateUsPref = findPreference("prefrateus"); 
		rateUsPref.setOnPreferenceClickListener(this);
		
		Preference policyPref = findPreference("prefpolicy"); 
		policyPref.setOnPreferenceClickListener(this);
       	
	}
	
	/**
	 * The banner is built in code at 50dp height, added to the container and then loaded.
	 * onDestroy releases it.
	 */
	private void setupBannerAd(){
		bannerAdView = new AdView(this, getString(R.string.banner_id_facebook), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		adContainer.addView(bannerAdView);
		bannerAdView.loadAd();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String prefKey = preference.getKey();
		if (prefKey.equals("checkbox_preference"))
		{
			// The framework toggles and stores the checkbox before this listener runs, so the
			// value read here is the new state. disableLink gets its opposite: checked gives false
			// and unchecked gives true.
			boolean checkPreferenceStatus = prefs.getBoolean("checkbox_preference", false);
			if(checkPreferenceStatus)
			{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("disableLink", false);
				editor.commit();
			}
			else
			{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("disableLink", true);
				editor.commit();
			}
			
		}else if(prefKey.equals("prefcontactus")){
			sendFeedbackEmail();	
		}else if(prefKey.equals("prefrateus")){
			try{
				// The market scheme needs a store app. Without one, the toast shows instead of an
				// ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			}catch(ActivityNotFoundException ex){
				Toast.makeText(this, getString(R.string.no_store_app_msg), Toast.LENGTH_SHORT).show();
			}
		}else if(prefKey.equals("prefpolicy")){
			startActivity(new Intent(SettingActivity.this, WebActivity.class));
		}
		// Returning false lets the framework go on with the preference's default click handling
		// after this listener.
		return false;
	}
	
	
	private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward email apps, and the body starts empty.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, "Choose"));
    }
	
	@Override
	protected void onDestroy() {
    	if (bannerAdView != null) {
    		bannerAdView.destroy();
    	}
    	super.onDestroy();
    }
	
}
