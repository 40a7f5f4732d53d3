package com.lorronex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorronex.chat.utils.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	private CropMainActivity activity;
	private int side;

	@Before
	public void setUp() throws Exception {
		// a wide picture: the square shows it in a band with the blur above and below
		File picture = Pictures.write("DCIM/wide.png", 200, 100);
		activity = Robolectric.buildActivity(CropMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CropMainActivity.class).setData(Uri.fromFile(picture))).setup().get();
		side = DisplayUtils.getScreenWidth(activity);
	}

	private Bitmap square() {
		return DisplayUtils.captureView(activity.findViewById(R.id.all_layoutContainer));
	}

	private void tap(int position) {
		AdapterView<?> gallery = (AdapterView<?>) activity.findViewById(R.id.gallery);
		activity.onItemClick(gallery, gallery.getChildAt(position - gallery.getFirstVisiblePosition()), position, position);
	}

	private static boolean mixed(int pixel) {
		return Color.red(pixel) > 30 && Color.blue(pixel) > 30;
	}

	@Test
	public void squareShowsPictureWholeOverItsBlur() {
		Bitmap square = square();
		assertEquals(side, square.getWidth());
		assertEquals(side, square.getHeight());
		int middle = side / 2;
		assertEquals(Color.RED, square.getPixel(middle - 4, middle));
		assertEquals(Color.BLUE, square.getPixel(middle + 4, middle));
		assertTrue("blurred edge above the picture", mixed(square.getPixel(middle, 4)));
	}

	@Test
	public void firstItemStepsBlurAndThumbnail() {
		int[] thumbnails = {R.drawable.crop_img_blur2, R.drawable.crop_img_blur1, R.drawable.crop_img_blur0, R.drawable.crop_img_blur3};
		boolean[] blurReaches24px = {true, false, false, true};
		ImageView thumbnail = (ImageView) activity.findViewById(R.id.gallery).findViewById(R.id.itemGalleryImageView);
		for (int i = 0; i < 4; i++) {
			tap(0);
			assertEquals(thumbnails[i], shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
			assertEquals(blurReaches24px[i], mixed(square().getPixel(side / 2 - 24, 4)));
		}
	}

	@Test
	public void patternItemReplacesBlur() throws Exception {
		tap(5);
		final View background = activity.findViewById(R.id.background_view);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.blurring_view).getVisibility());
		Pictures.await(() -> background.getBackground() != null);
		int pattern = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pattern_bg5).getPixel(0, 0);
		assertEquals(pattern, ((BitmapDrawable) background.getBackground()).getBitmap().getPixel(0, 0));
		assertEquals(pattern, square().getPixel(side / 2, 4));
	}

	@Test
	public void saveWritesSquareAndOpensApplyEffect() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Bitmap expected = square();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertSaved(expected);
	}

	private void assertSaved(Bitmap expected) throws Exception {
		Pictures.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropApplyEffectActivity.class.getName(), next.getComponent().getClassName());
		String path = next.getStringExtra("imagePath");
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoBlurTemp/blurtemp1.png").getPath(), path);
		assertTrue(BitmapFactory.decodeFile(path).sameAs(expected));
	}

	@Test
	public void saveWithoutPermissionAsksThenSavesOrToasts() throws Exception {
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		shadowOf(activity).getNextStartedActivity();

		activity.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals(activity.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());

		activity.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
		assertSaved(square());
	}

	@Test
	public void firstBackStaysSecondLeavesAndHomeLeaves() {
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		CropMainActivity other = Robolectric.setupActivity(CropMainActivity.class);
		shadowOf(other).clickMenuItem(android.R.id.home);
		assertTrue(other.isFinishing());
	}
}
