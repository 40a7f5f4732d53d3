/*
 * Drives SettingActivity's preference list and WebActivity under Robolectric, asserting on the
 * default shared preferences, the intents the activity starts, toasts and the web view's loaded
 * URLs. Each test builds a fresh activity with setupActivity, and clicks go through the list by
 * position, so rows are expected in the order checkbox, feedback mail, store page, policy.
 */
package com.lorronex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The same default preferences the activity reads and writes, so a test can seed values before
	 * setup and check what clicks stored.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@SuppressWarnings("deprecation")
	private static void click(SettingActivity activity, int position) {
		ListView list = activity.getListView();
		// No row view is passed and the id equals the position, so the activity's handling is
		// exercised by position alone.
		list.performItemClick(null, position, position);
	}

	@Test
	@SuppressWarnings("deprecation")
	public void checkboxIsUncheckedOnFirstOpenOnlyAndClickStoresOpposite() {
		// Seeded true, yet the first open is expected to show the box unchecked.
		prefs.edit().putBoolean("checkbox_preference", true).commit();
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		CheckBoxPreference checkbox = (CheckBoxPreference) activity.findPreference("checkbox_preference");
		assertFalse(checkbox.isChecked());

		click(activity, 0);
		assertTrue(checkbox.isChecked());
		// A click that checks the box must store false under disableLink, and the next click true,
		// so the flag is kept opposite to the box.
		assertFalse(prefs.getBoolean("disableLink", true));
		click(activity, 0);
		assertTrue(prefs.getBoolean("disableLink", false));

		// A second open with the same seed expects the box checked, unlike the first open.
		prefs.edit().putBoolean("checkbox_preference", true).commit();
		activity = Robolectric.setupActivity(SettingActivity.class);
		assertTrue(((CheckBoxPreference) activity.findPreference("checkbox_preference")).isChecked());
	}

	@Test
	public void itemsOpenFeedbackMailStorePageAndPolicy() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals(4, activity.getListView().getChildCount());
		click(activity, 1);
		// The started intent carries the mail intent inside its EXTRA_INTENT extra.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals(activity.getString(R.string.email_id), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		click(activity, 2);
		assertEquals(Uri.parse("market://details?id=com.lorronex.chat"), shadowOf(activity).getNextStartedActivity().getData());

		click(activity, 3);
		assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With checkActivities on, Robolectric throws when no activity resolves a started intent,
		// so the store click must handle that and toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(activity, 2);
		assertEquals(activity.getString(R.string.no_store_app_msg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void policyPageLoadsAndKeepsLinksInside() throws Exception {
		WebActivity activity = Robolectric.setupActivity(WebActivity.class);
		// Only checks that the asset is packaged; open throws if it is missing.
		activity.getAssets().open("privacy_policy.html").close();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		ShadowWebView shadow = shadowOf(webView);
		assertEquals("file:///android_asset/privacy_policy.html", shadow.getLastLoadedUrl());
		// True means the client takes over the load, and the next assertion shows it loads the URL
		// into the same web view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/other.html"));
		assertEquals("file:///android_asset/other.html", shadow.getLastLoadedUrl());
	}
}
