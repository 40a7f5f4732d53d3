/*
 * Tests CropShareActivity and CropCameraGallery under Robolectric against a 40 by 40 PNG that
 * setUp writes to PhotoBlur/PhotoBlur_1.png on mounted external storage before each test. Share
 * tests start the activity with that path as the imagePath extra, fake installed apps through the
 * shadow package manager, and read the content Uri of each sent intent back through the content
 * resolver to compare its bytes with the file. Gallery tests use the same folder: a second picture
 * gives two grid items, and deleting the first leaves none.
 */
package com.lorronex.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareAndGalleryTest {

	/**
	 * Rewritten before each test; the path handed to the share screen and the bytes that streamed
	 * pictures are compared with.
	 */
	private File picture;

	@Before
	public void setUp() throws Exception {
		picture = Pictures.write("PhotoBlur/PhotoBlur_1.png", 40, 40);
	}

	private CropShareActivity share() {
		return Robolectric.buildActivity(CropShareActivity.class, new Intent().putExtra("imagePath", picture.getPath())).setup().get();
	}

	/**
	 * Registers a bare package so the activity's installed-app check finds it; no activities are
	 * added to it.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * The Uri must use the content scheme, not file, and must read back exactly the file's bytes,
	 * so any re-encoding of the picture fails here.
	 */
	private void assertStreamsPicture(Intent intent) throws Exception {
		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
			assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
		}
	}

	@Test
	public void opensWithSavedToastAndSixButtonsInOrder() {
		CropShareActivity activity = share();
		// The saved toast is expected as soon as setup finishes, before any tap.
		assertEquals(activity.getString(R.string.save_to_sdcard_msg), ShadowToast.getTextOfLatestToast());
		ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.share_imageLayout_container);
		String[] names = {"whatsapp", "facebook", "instagram", "messenger", "twitter", "others"};
		assertEquals(6, buttons.getChildCount());
		for (int i = 0; i < 6; i++) {
			ViewGroup button = (ViewGroup) buttons.getChildAt(i);
			// Each button must hold a view with a background at index 0 and a label at index 1, in
			// the order of names.
			assertEquals(names[i], ((TextView) button.getChildAt(1)).getText().toString());
			assertTrue(button.getChildAt(0).getBackground() != null);
		}
	}

	@Test
	public void installedAppsGetThePictureAndMissingAppsToast() throws Exception {
		String[][] targets = {{"whatsapp", "com.whatsapp", "image/png"}, {"facebook", "com.facebook.katana", "image/png"},
				{"instagram", "com.instagram.android", "image/*"}, {"messenger", "com.facebook.orca", "image/png"},
				{"twitter", "com.twitter.android", "image/*"}};
		CropShareActivity activity = share();
		// Nothing is installed yet, so the first WhatsApp tap must toast and start no activity.
		activity.findViewById(R.id.whatsapp).performClick();
		assertEquals(activity.getString(R.string.install_whatsapp_app_msg), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		for (String[] target : targets) {
			// Installs accumulate over the loop; each target is installed just before its own
			// button is tapped.
			install(target[1]);
			// Looks up the view id by its name at run time, so one loop covers all five buttons.
			activity.findViewById(activity.getResources().getIdentifier(target[0], "id", activity.getPackageName())).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(target[1], sent.getPackage());
			assertEquals(target[2], sent.getType());
			assertStreamsPicture(sent);
		}
		// WhatsApp is already installed by the loop; this tap checks the text extra, which the
		// loop does not.
		install("com.whatsapp");
		activity.findViewById(R.id.whatsapp).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_bitly)));
	}

	@Test
	public void othersOpensChooser() throws Exception {
		CropShareActivity activity = share();
		activity.findViewById(R.id.others).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertStreamsPicture((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));
	}

	@Test
	public void withoutPathOpensAndIgnoresTaps() {
		// Without the imagePath extra the activity still opens, and a tap must start nothing.
		CropShareActivity activity = Robolectric.setupActivity(CropShareActivity.class);
		activity.findViewById(R.id.others).performClick();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void firstBackOrHomeFlipsInterstitialFlagAndSecondLeaves() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		CropShareActivity activity = share();
		// The first back press must set SHOW_INTERSTITIAL to true and keep the activity; only the
		// second finishes it.
		activity.onBackPressed();
		assertTrue(prefs.getBoolean("SHOW_INTERSTITIAL", false));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// A new activity on the same preferences: its first home press must flip the flag back to
		// false, so each first leave toggles it rather than setting it.
		CropShareActivity again = share();
		shadowOf(again).clickMenuItem(android.R.id.home);
		assertFalse(prefs.getBoolean("SHOW_INTERSTITIAL", true));
		assertFalse(again.isFinishing());
		shadowOf(again).clickMenuItem(android.R.id.home);
		assertTrue(again.isFinishing());
	}

	@Test
	public void galleryListsPhotoBlurAndSharesTappedFile() throws Exception {
		// A second, smaller picture, so the gallery finds two files in the folder.
		Pictures.write("PhotoBlur/PhotoBlur_2.png", 10, 10);
		CropCameraGallery activity = Robolectric.setupActivity(CropCameraGallery.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// A positive height shows the cells were laid out, not only counted.
		assertTrue(grid.getChildAt(0).getHeight() > 0);
		// The order of listed files is not fixed, so the position of PhotoBlur_1 is found by
		// comparing the adapter's first item with its path.
		int position = picture.getPath().equals(grid.getAdapter().getItem(0)) ? 0 : 1;
		grid.performItemClick(null, position, position);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertStreamsPicture((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryOfEmptyFolderIsEmpty() throws Exception {
		// The PhotoBlur folder stays, now empty.
		picture.delete();
		GridView grid = (GridView) Robolectric.setupActivity(CropCameraGallery.class).findViewById(R.id.gridview);
		assertEquals(0, grid.getAdapter().getCount());
	}
}
