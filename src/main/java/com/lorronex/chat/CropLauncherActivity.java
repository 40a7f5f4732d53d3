/*
 * Launch screen that sets up ads, launch tracking, a two-page tutorial, and the entry points for
 * picking an image. onCreate initializes the ad SDKs, loads a native ad into the banner area,
 * increments a launch counter in shared preferences, and uses that counter to decide between a
 * rating dialog and a more-apps dialog. The same call schedules a repeating reminder once per
 * install and asks for storage permissions. Button taps start a gallery pick (request 101) or a
 * camera capture into temp.jpg (request 102). onActivityResult then opens CropMainActivity with
 * the chosen image's URI and tries to show an interstitial. Shared preference keys used:
 * appRunCounter, alarmset, never and startAppAdShown.
 */
package com.lorronex.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorronex.chat.customviews.CirclePageIndicator;
import com.lorronex.chat.fragments.TutorialFirstFragment;
import com.lorronex.chat.fragments.TutorialSecondFragment;
import com.lorronex.chat.utils.AdsInitializer;
import com.lorronex.chat.utils.AppLog;
import com.lorronex.chat.utils.CropAlarmReceiver;
import com.lorronex.chat.utils.ViewPagerArrowIndicator;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CropLauncherActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Both are requested together, but only index 1, the write permission, is checked before
	 * asking.
	 */
	private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * Created with its unit id in initAds, which also starts the first load.
	 */
	private InterstitialAd interstitialAd;
	
	/**
	 * Default shared preferences, assigned at the start of onCreate before any read.
	 */
	private SharedPreferences prefs;

	private NativeAd nativeAd;
	private LinearLayout bannerContainer, nativeAdView;
	
	/**
	 * Tied to this activity; onPause and onResume forward the lifecycle to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		AppLovinSdk.initializeSdk(this);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		
		// Loading is asynchronous; the ad views are only inflated in onAdLoaded.
		loadNativeAd();
		// initialize AdSDKs
		initAds();
		
		// increment the launch counter
		incrementRunCounter();
		
		// setup tutorial
		setupTutorial();
		
		// Runs after incrementRunCounter, so it sees the updated count: the first launch reads 1,
		// not 0.
		maybeShowDialog();
		
		// The flag is saved before scheduling, so the reminder is set up only on the first launch
		// with empty preferences.
		if(!prefs.getBoolean("alarmset", false))
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("alarmset", true);
			editor.commit();
			scheduleReminder();
		}
		
		// Only the write permission decides whether to ask; requestStoragePermission checks it
		// again before requesting.
		if(ActivityCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED)
		{
			requestStoragePermission(this);
		}
		
		findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {
				startActivity(new Intent(CropLauncherActivity.this,SettingActivity.class));
			}
		});
	}
	
	private void requestStoragePermission(Activity activity)
	{
		// Request code 1 is the value matched in onRequestPermissionsResult.
		if (ActivityCompat.checkSelfPermission(activity, permissions[1]) != PackageManager.PERMISSION_GRANTED) 
		{
			// Permission has not been granted. Therefore, prompt the user to grant permission.
			ActivityCompat.requestPermissions(activity, permissions, 1);
		}
	}
	
	// Callback with the request from calling requestPermissions(...)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Make sure it's our storage permission request
		switch (requestCode) 
		{
			// Matches the request code used in requestStoragePermission; other codes fall through.
			case 1: 
			{
				// grantResults[0] corresponds to permissions[0], the read permission. An empty
				// result array, from an interrupted request, is handled like a denial and shows
				// the toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
				{
					// permission granted, nothing more to do
				} 
				else 
				{
					// The user was asked to grant a permission, but chose to not grant it.
					Toast.makeText(CropLauncherActivity.this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}
	
	@Override
	public boolean isVoiceInteraction()
	{
		return super.isVoiceInteraction();
	}
	
	private void loadNativeAd() {
		nativeAd = new NativeAd(this, getString(R.string.native_id_facebook));
		nativeAd.setAdListener(new AdListener() {
			// Load errors are ignored, which leaves banner_container empty.
			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Views are inflated only once the ad has loaded, so a failed load adds no empty
				// ad layout.
				bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
				
				LayoutInflater inflater = LayoutInflater.from(CropLauncherActivity.this);
				// Inflated with attachToRoot false so the parent's layout params apply, then added
				// explicitly on the next line.
				nativeAdView = (LinearLayout)inflater.inflate(R.layout.native_ad_layout, bannerContainer, false);
				bannerContainer.addView(nativeAdView);
				
				ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
				TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
				TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
				
				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
				nativeAdBody.setText(nativeAd.getAdBody());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				
				NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
				nativeAdMedia.setNativeAd(nativeAd);
				
				LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(CropLauncherActivity.this, nativeAd, true);
				adChoicesContainer.addView(adChoicesView);

				List<View> clickableViews = new ArrayList<View>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);
				// The whole container is registered, but only the title and call-to-action views
				// are passed as clickable.
				nativeAd.registerViewForInteraction(bannerContainer, clickableViews);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {}
		});
		nativeAd.loadAd();
	}
	
	private void incrementRunCounter() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 0 on first launch; the stored value becomes that plus one. The log prints
		// the old value, so the first launch logs 0 and stores 1.
		int runCounter =sp.getInt("appRunCounter", 0);
		
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("appRunCounter", runCounter+1);
		editor.commit();
		AppLog.log("app run counter : "+runCounter);
	}
	
	private void scheduleReminder()
	{
 		Intent alarmIntent = new Intent(this, CropAlarmReceiver.class);
 		int requestCode = 0;
 	    // Request code 0 and no flags; the broadcast goes to CropAlarmReceiver.
 	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, alarmIntent, 0);
 	    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
 	    
 	    // schedule a reminder that repeats every 3 days at 21:05
 	    Calendar cal = Calendar.getInstance();
 	    cal.setTimeInMillis(System.currentTimeMillis());
 	    // Only hour and minute change; the date stays today, or tomorrow once 21:05 has passed,
 	    // and seconds and milliseconds keep the current values.
 	    cal.set(Calendar.HOUR_OF_DAY, 21);	//21 -> for 24 hour format
		cal.set(Calendar.MINUTE, 5);
		if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
 	    // RTC_WAKEUP can wake the device. Because the alarm is inexact, the system may shift
 	    // delivery away from 21:05 to batch alarms.
 	    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY*3, pendingIntent);		 
 	}

	private void initAds() 
	{
		StartAppSDK.init(this, getResources().getString(R.string.startapp_dev_id), getResources().getString(R.string.startapp_app_id), true);
		AdsInitializer.initialize(this);
		
		// Interstitial AD
		interstitialAd = new InterstitialAd(this);
		// The unit id comes from resources, so it can change without code edits.
		interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
		
		loadInterstitialAd();
	}
	
	public void loadInterstitialAd() 
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		// Each call sends a new, default ad request.
		interstitialAd.loadAd(adRequest);
	}
	
	// Show StartApp Ad
	private void showStartAppAd()
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Shows only if an ad is already loaded. It then preloads the next ad and records
		// startAppAdShown.
		if(startAppAd.isReady())
		{
			startAppAd.showAd();
			startAppAd.loadAd();
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("startAppAdShown", true);
			editor.commit();
		}
	}
	
	private void maybeShowDialog()
	{
		int runCounter =prefs.getInt("appRunCounter", 0);
		
		// A multiple of 3 shows the rating dialog unless "never" is set; otherwise a multiple of 4
		// shows more apps. E.g. 6 gives rating, 8 gives more apps, and 12 gives rating, or more
		// apps once "never" is true.
		if (runCounter%3==0 && !prefs.getBoolean("never", false))
			showRatingDialog();
		else
		{
			if(runCounter%4 == 0)
			{
				showMoreAppsDialog();
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void showMoreAppsDialog() 
	{
		AlertDialog.Builder builder;
		// The themed builder constructor takes an API level check; older levels get the default
		// style.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
		else
			builder = new AlertDialog.Builder(this);
			
		builder.setMessage("I'm sure, you would love these free apps, Give it a try!");
		builder.setPositiveButton("Let's Try", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				try {
					// Opens the link from resources; the catch covers devices with no app able to
					// view it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_app_bitly))));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(CropLauncherActivity.this, getString(R.string.no_store_app_msg), Toast.LENGTH_SHORT).show();
				}
			}
		});

		builder.setNegativeButton("Not Now", new android.content.DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				// do nothing
			}
		});
		
		builder.create().show();	
	}
	
	public void showRatingDialog() 
	{
		try
		{
			// setCancelable(false) below means the dialog only goes away through one of its three
			// buttons.
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using "+getString(R.string.app_name)+", please take a moment to rate it. Thank You!")
					.setCancelable(false).setNegativeButton("Later", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
							// do nothing
						}
					}).setNeutralButton("Needs Work", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) 
						{
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							// The message/rfc822 type narrows the chooser to apps that handle
							// email.
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
						
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for "+getResources().getString(R.string.app_name));
							startActivity(Intent.createChooser(emailIntent, "Choose"));
							dialog.cancel();
						}
					}).setPositiveButton("Love it!", new android.content.DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							// Saving "never" stops maybeShowDialog from picking the rating dialog
							// again, so multiples of 4 then lead to the more-apps dialog.
							SharedPreferences.Editor edit = prefs.edit();
							edit.putBoolean("never", true);
							edit.commit();
	
							try {
								// The market scheme opens this app's store page; the catch handles
								// devices with no store app.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getPackageName())));
							} catch (ActivityNotFoundException e) {
								Toast.makeText(CropLauncherActivity.this, getString(R.string.no_store_app_msg), Toast.LENGTH_SHORT).show();
							}
							
							dialog.cancel();
						}
					});
			
			builder.create().show();
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void onClick(View view) {
		// Handles from_gallery, from_camera and my_photos; other ids are ignored.
		switch (view.getId()) {
		case R.id.from_gallery:
			openGallery();
			break;
		case R.id.from_camera:
			openCamera();
			break;
		case R.id.my_photos:
			startActivity(new Intent(CropLauncherActivity.this, CropCameraGallery.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the gallery.
	 */
	private void openGallery() {
		// Request code 101 marks a gallery result in onActivityResult.
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
	}

	/**
	 * Computed once, when the class is initialized; openCamera writes the capture here and
	 * onActivityResult reads it back.
	 */
	static final String tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + 
			File.separator + "PhotoBlur" + File.separator + "temp.jpg";
	private Uri imageUri;

	/*
	 * Open the camera to capture the image from camera
	 */
	private void openCamera() { 
		try {
			boolean sdPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

			if (!sdPresent) {
				// no storage mounted, nothing to capture into
			} 
			else {
				// The PhotoBlur folder is created if missing so the camera app has somewhere to
				// write.
				File folder = new File(tempImagePath).getParentFile();

				if (!folder.exists()) {
					folder.mkdirs();
				}

				File file = new File(tempImagePath); 
				if(file.exists())
				{
					// Removes the previous capture so the file that exists after the camera
					// returns is the new one.
					file.delete();
				}

				imageUri = Uri.fromFile(file);

				Intent imageCaptureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera app writes the full image to this file instead of returning it in the
				// result intent.
				imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

				// Request code 102 marks a camera result in onActivityResult.
				startActivityForResult(imageCaptureIntent, 102);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Unable to open camera", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent imageData) {
		super.onActivityResult(requestCode, resultCode, imageData);
		Log.i("check1", "img uri" + requestCode + "  -1");
		// Any result other than RESULT_OK, a cancel included, shows the toast instead of opening
		// the editor.
		if (resultCode == Activity.RESULT_OK) {
			Intent pipIntent = new Intent(CropLauncherActivity.this,CropMainActivity.class);
			switch (requestCode) {
			case 101:
				// The gallery returns the picked image's URI in the result intent's data.
				imageUri = imageData.getData();
				pipIntent.setData(imageUri);
				startActivity(pipIntent);
				
				// Called after the editor starts, so the ad shows over the editing screen.
				showStartAppAd();

				break;
			case 102:
				// The fixed temp path is used rather than the result intent, because the capture
				// was directed to that file.
				pipIntent.setData(Uri.fromFile(new File(tempImagePath)));
				startActivity(pipIntent);
				
				showStartAppAd();
				break;
			default:
				break;
			}
		} else {
			Toast.makeText(getApplicationContext(), "Unable to load image", Toast.LENGTH_SHORT).show();
		}
	}
	
	// ------------------------------------------------
	// Activity LifeCycle
	// ------------------------------------------------

	@Override
	public void onPause() {
		// The ad is paused before super.onPause.
		startAppAd.onPause();
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Position 0 gives the first tutorial page and any other position gives the second.
	 */
	public class TutorialPagerAdapter extends FragmentPagerAdapter {
		
		public TutorialPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			
			if(position==0)
				return new TutorialFirstFragment();
			else
				return new TutorialSecondFragment();
		}

		@Override
		public int getCount() {
			// Fixed at two pages, matching the two fragments getItem can return.
			return 2;
		}
	}
	
	private void setupTutorial() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CirclePageIndicator cpi = (CirclePageIndicator) findViewById(R.id.activity_tutorial_indicator);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager is sized to img_1's bitmap height in pixels so the tutorial images are not
        // clipped; the cast requires that drawable to be a bitmap.
        lp.height = ((BitmapDrawable)getResources().getDrawable(R.drawable.img_1)).getBitmap().getHeight();
        viewPager.setLayoutParams(lp);
        ViewPagerArrowIndicator vpai = (ViewPagerArrowIndicator) findViewById(R.id.viewPagerArrowIndicator);

        FragmentPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
        // The arrow and circle indicators are both bound to the same pager and follow its page
        // changes.
        vpai.bindViewPager(viewPager);
		cpi.setViewPager(viewPager);
	}
}
