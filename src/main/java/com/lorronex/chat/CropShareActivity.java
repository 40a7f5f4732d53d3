/*
 * Shows a sharing screen for an image already saved at a path passed in the imagePath extra, with
 * one button per shareTargets entry and several ad slots started in onCreate. Button ids and
 * drawables are found by name, and onClick routes each id to a share method that wraps the file in
 * a FileProvider URI and sends it with ACTION_SEND, most of them to one app package only. The back
 * key and the toolbar up arrow share backPressCount: the first press tries an interstitial, and
 * later presses leave. Tapping the native ad image opens that ad's store page once the ad has
 * arrived.
 */
package com.lorronex.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mopub.mobileads.MoPubView;
import com.lorronex.chat.utils.AdsInitializer;
import com.lorronex.chat.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.util.ArrayList;

public class CropShareActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Order sets the button order. Each name must match a view id and a drawable named name plus
	 * _button_selector, because onCreate resolves both with getIdentifier, which returns 0 when no
	 * such resource exists.
	 */
	private static final String[] shareTargets = {"whatsapp", "facebook", "instagram", "messenger", "twitter", "others"};
	/**
	 * Set once by readImagePath and read by every share method as the file to send.
	 */
	private String imagePath;
	private Toolbar toolbar;
	private LinearLayout shareContainer;
	/**
	 * Counts presses of both the back key and the toolbar up arrow. No code resets it, so only the
	 * first press in this activity's life goes to showInterstitialAd.
	 */
	private int backPressCount;
	private AdView adMobBannerView;		
	/**
	 * Stays true until the native ad callback fires, which keeps a tap on the ad image from
	 * reaching openPlayStore while nativeAds and playStoreUrl are still unset.
	 */
	private boolean nativeAdPending = true;
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	private ArrayList<NativeAdDetails> nativeAds;
	private String playStoreUrl;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageView nativeAdContainer;
	private MoPubView mopubBannerView;
	private StartAppAd startAppAd = new StartAppAd(this);
	private InterstitialAd facebookInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
		readImagePath();
		setupToolbar();
		loadFacebookInterstitial();
		// Must be found before the loop below, because addShareButton inflates each item against
		// this container and appends to it.
		shareContainer = (LinearLayout) findViewById(R.id.share_imageLayout_container);
		for (int i = 0; i < shareTargets.length; i++) {
			// For example, whatsapp resolves to R.id.whatsapp and
			// R.drawable.whatsapp_button_selector, and that id is what onClick switches on.
			addShareButton(getResources().getIdentifier(shareTargets[i], "id", getPackageName()), getResources().getIdentifier(shareTargets[i] + "_button_selector", "drawable", getPackageName()), shareTargets[i]);
		}		
		loadAdMobBanner();
		setupNativeAds();
		setupMoPubBanner();
		loadNativeExpressAd();
		
	}
	private void loadFacebookInterstitial() {
		/**************** FACEBOOK INTERSTITIAL AD ****************************/	
		
		facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.interstial_id_facebook));
		facebookInterstitial.loadAd();
	}
	

	

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
	}

	/**
	 * Reports a click on every received native ad, then opens the store page recorded from the
	 * first ad. A device with no app for the URL gets a toast instead of a crash.
	 */
	private void openPlayStore() {
		
		for(NativeAdDetails ad : nativeAds){
			ad.sendClick(this);
		}
		try{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
		}catch(ActivityNotFoundException ex){
			Toast.makeText(this, getString(R.string.no_store_app_msg), Toast.LENGTH_SHORT).show();
		}		
	}
	
	private void loadNativeExpressAd() {
        NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.native_ad_Container_Of_Admob);
         
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is the up arrow enabled in setupToolbar. It goes through the same counter as
		// onBackPressed, so the first tap tries an ad and the second finishes.
		if(item.getItemId() == android.R.id.home){
			backPressCount++;
			if(backPressCount==1){
				showInterstitialAd();
			}else{
				finish();
			}
			
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Both AdMob slots load with a default request. Only this banner is kept in a field, so
	 * onPause, onResume and onDestroy reach it but not the native express view.
	 */
	private void loadAdMobBanner() {
		adMobBannerView = (AdView)findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adMobBannerView.loadAd(request);
	}

	private void setupToolbar() {
		toolbar = (Toolbar)findViewById(R.id.tool_bar);
		// use the toolbar as the action bar
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
	}

	/**
	 * Reads the path of an image that was already saved, and shows the saved toast only when a
	 * path came in.
	 */
	private void readImagePath() {
		imagePath = getIntent().getStringExtra("imagePath");
		if(imagePath!=null){
			Toast.makeText(this, getString(R.string.save_to_sdcard_msg), Toast.LENGTH_SHORT).show();		
		}		
	}

	/**
	 * Builds one share item. The item layout is inflated with attachToRoot false, so it takes its
	 * layout params from shareContainer without being added yet. Then a clickable image with the
	 * given id and background and a centred label go into its inner shareViewLayout, and only then
	 * is the item added.
	 */
	private void addShareButton(int id, int backgroundId, String targetName) {		
		View parent = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_shareview, shareContainer, false);
		ImageView button = new ImageView(this);
		button.setId(id);
		button.setBackgroundResource(backgroundId);
		button.setOnClickListener(this);
		TextView textView = new TextView(this);
		textView.setText(targetName);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 10, 0, 0);
		LinearLayout shareViewLayout = (LinearLayout) parent.findViewById(R.id.shareViewLayout);
		shareViewLayout.addView(button);
		shareViewLayout.addView(textView);
		shareContainer.addView(parent);
	}

	@Override
	public void invalidateOptionsMenu() {
		super.invalidateOptionsMenu();
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here are ignored, and so is every tap when no picture path was given.
		if(imagePath==null){
			return;
		}
		switch(v.getId()) {
		
		case R.id.facebook:		
			shareToFacebook();
			break;
		case R.id.instagram:
			shareToInstagram();
			break;
		case R.id.messenger:
			shareToMessenger();
			break;
		case R.id.others:
			shareToAnyApp();
			break;
		
		case R.id.twitter:
			shareToTwitter();
			break;
		case R.id.whatsapp:
			
				shareToWhatsapp();
				
			break;
		
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume, so it stays
		// stopped while the activity is not in the foreground.
		if (adMobBannerView != null) {
			adMobBannerView.pause();
		}
		super.onPause();
		startAppAd.onPause();
		// Plays the reverse of the opening animation set in onCreate.
		overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
		
	}
	@Override
	public void onResume() {
		super.onResume();
		if (adMobBannerView != null) {
			adMobBannerView.resume();
		}
		startAppAd.onResume();
	}
	@Override
	public void onDestroy() {
		if (adMobBannerView != null) {
			adMobBannerView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		backPressCount++;
		if(backPressCount==1){
			showInterstitialAd();
		}else{
			super.onBackPressed();
		}
		
	}
	
	/**
	 * Alternates the order in which ad sources are tried, using the SHOW_INTERSTITIAL preference
	 * as a toggle that lasts across launches. With the flag unset (false by default), it stores
	 * true and tries the Audience Network ad, then AppLovin, then AdsInitializer. On the next call
	 * the flag is true, so it stores false, tries AdsInitializer first and falls back to the
	 * Audience Network ad. If nothing is ready, no ad shows, but the press has still been counted.
	 */
	private void showInterstitialAd() {		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		if(preferences.getBoolean("SHOW_INTERSTITIAL", false)){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("SHOW_INTERSTITIAL", false);
			editor.commit();
			if(AdsInitializer.isInterstitialReady()){
				AdsInitializer.loadInterstitial();
				AdsInitializer.showInterstitial(this);
			}else{
				if(facebookInterstitial.isAdLoaded()){
					facebookInterstitial.show();
				}
			}
		}else{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("SHOW_INTERSTITIAL", true);
			editor.commit();
			if(facebookInterstitial.isAdLoaded()){
				facebookInterstitial.show();
			}else if(AppLovinInterstitialAd.isAdReadyToDisplay(this)){
				AppLovinInterstitialAd.show(this);
			}else if(AdsInitializer.isInterstitialReady()){
				AdsInitializer.loadInterstitial();
				AdsInitializer.showInterstitial(this);
			}
		}
		
		
	}
		
	private void shareToFacebook() {
		if(DisplayUtils.isAppInstalled(this, "com.facebook.katana")){			
			Intent intent = new Intent(Intent.ACTION_SEND);
			// The authority is this package name plus .provider. FileProvider.getUriForFile throws
			// IllegalArgumentException when no provider with that authority covers the file's
			// directory, and every share method makes this same call.
			intent.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
			intent.setType("image/png");	
			// setPackage limits the intent to the one app checked above, so no chooser appears.
			// When that app is missing, the else branch shows an install toast instead.
			intent.setPackage("com.facebook.katana");
			startActivity(intent);
		}else{
			Toast.makeText(this, getResources().getString(R.string.install_facebook_app_msg), Toast.LENGTH_SHORT).show();			
		}

	}
	
	private void shareToWhatsapp(){
		if(DisplayUtils.isAppInstalled(this, "com.whatsapp")){
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
			// The caption joins the app name and the share_bitly string with a blank line between
			// them. shareToAnyApp sends the same text.
			String msg = "- Share Via "+getString(R.string.app_name)+"\n\n"+getString(R.string.share_bitly);
			intent.putExtra(Intent.EXTRA_TEXT, msg);
			intent.setType("image/png");	
			intent.setPackage("com.whatsapp");
			startActivity(intent);
		}else{
			Toast.makeText(this, getResources().getString(R.string.install_whatsapp_app_msg), Toast.LENGTH_SHORT).show();			
		}
	}
	
	public void shareToInstagram(){
		if(DisplayUtils.isAppInstalled(this, "com.instagram.android")) {
		    Intent share = new Intent(Intent.ACTION_SEND);
		    share.setType("image/*");
		    // Unlike the other targets, this intent starts the receiving app in a new task.
		    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    share.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
		    share.setPackage("com.instagram.android");
		    startActivity(share);

		} else {
			Toast.makeText(this, getResources().getString(R.string.install_instagram_app_msg), Toast.LENGTH_SHORT).show();	
		}
	}
	
	public void shareToAnyApp(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// The any type together with createChooser lets the user pick any app that accepts a send,
		// so no install check is made.
		shareIntent.setType("*/*");		
		shareIntent.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
		String shareBody = "- Share Via "+getString(R.string.app_name)+"\n\n"+getString(R.string.share_bitly);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using "+getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(shareIntent, "Choose"));
	}
	
	public void shareToTwitter(){
		if(DisplayUtils.isAppInstalled(this, "com.twitter.android")){
			Intent tweetIntent = new Intent();
			tweetIntent.setAction(android.content.Intent.ACTION_SEND);
			tweetIntent.setType("image/*");
			tweetIntent.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
			tweetIntent.setPackage("com.twitter.android");
			startActivity(tweetIntent);
		}else{
			Toast.makeText(this, getResources().getString(R.string.install_twitter_app_msg), Toast.LENGTH_SHORT).show();	
		}
	}
	
	private void shareToMessenger() {
		
		if(DisplayUtils.isAppInstalled(this, "com.facebook.orca")){
			Intent intent = new Intent(Intent.ACTION_SEND);			
			intent.putExtra(Intent.EXTRA_STREAM,  FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
			intent.setType("image/png");	
			intent.setPackage("com.facebook.orca");
			startActivity(intent);
		}else{
			Toast.makeText(this, getResources().getString(R.string.install_messenger_app_msg), Toast.LENGTH_SHORT).show();			
		}
		
	}
	
	private void setupNativeAds() {
			nativeAdContainer = (ImageView) findViewById(R.id.startapp_native_ad_container);
			
	 		imageLoader = ImageLoader.getInstance();
	 		
			// The love_funny drawable shows while the ad image loads and if loading fails. RGB_565
			// uses 2 bytes per pixel instead of 4, so a 400 by 300 image takes 240,000 bytes
			// instead of 480,000.
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.love_funny).showImageOnFail(R.drawable.love_funny).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			NativeAdPreferences nativeAdPreferences = new NativeAdPreferences().setAdsNumber(1).setPrimaryImageSize(4);
			startAppNativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
				@Override
	            public void onReceiveAd(Ad ad) {
		            nativeAdPending = false;
		            nativeAds = startAppNativeAd.getNativeAds();
		            String imageUrl;
		            
		            // only the first native ad is shown
		            for(NativeAdDetails ad1 : nativeAds){
		            	// An impression is reported for the ad whose image is displayed, and that
		            	// ad's package name builds the store URL that openPlayStore opens.
		            	ad1.sendImpression(CropShareActivity.this);		    			
		    			playStoreUrl = "https://play.google.com/store/apps/details?id="+ad1.getPackacgeName();
		    			imageUrl = ad1.getImageUrl();
		    			imageLoader.displayImage(imageUrl, nativeAdContainer, displayOptions);
		    			
		    			break;
		            }
		            
	            }

				// On failure nativeAdPending stays true, so taps on the placeholder image do
				// nothing.
				@Override
				public void onFailedToReceiveAd(Ad ad) {
					
					
				}
	        });
			
			nativeAdContainer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!nativeAdPending){
						openPlayStore();
					}
					
				}
			});
			
			
		}
	private void setupMoPubBanner() {
		mopubBannerView = (MoPubView)findViewById(R.id.moPub_customAdOfBannerSizeContainer);
		mopubBannerView.setAdUnitId(getResources().getString(R.string.mopub_Bannersize_CustomAd_id));
		mopubBannerView.loadAd();
		
	}


}
