package com.lorronex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorronex.chat.utils.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApplyEffectAndStickerTest {

	@Test
	public void applyEffectShowsPictureDrawsStickerAndSavesIntoPhotoBlur() throws Exception {
		File picture = Pictures.write("PhotoBlurTemp/blurtemp1.png", 100, 100);
		CropApplyEffectActivity activity = Robolectric.buildActivity(CropApplyEffectActivity.class,
				new Intent().putExtra("imagePath", picture.getPath())).setup().get();
		int side = DisplayUtils.getScreenWidth(activity);
		Bitmap square = DisplayUtils.captureView(activity.findViewById(R.id.effect_container));
		assertEquals(side, square.getWidth());
		assertEquals(Color.RED, square.getPixel(side / 2 - 2, side / 2));

		shadowOf(activity).clickMenuItem(R.id.action_sticker);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropChooseStickerActivity.class.getName(), chooser.getComponent().getClassName());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("assets://love/1.png")));
		Pictures.settle();
		Bitmap sticker = BitmapFactory.decodeStream(activity.getAssets().open("love/1.png"));
		Bitmap withSticker = DisplayUtils.captureView(activity.findViewById(R.id.effect_container));
		assertEquals(sticker.getPixel(24, 24), withSticker.getPixel(side / 2, side / 2));

		shadowOf(activity).clickMenuItem(R.id.action_save);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropShareActivity.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("imagePath"));
		assertEquals("PhotoBlur", saved.getParentFile().getName());
		assertTrue(saved.getName().endsWith(".png"));
		assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(withSticker));
	}

	@Test
	public void chooserOpensOnFirstCategoryAndPicksCategoriesAndStickers() {
		CropChooseStickerActivity activity = Robolectric.setupActivity(CropChooseStickerActivity.class);
		Pictures.settle();
		ListView drawer = (ListView) activity.findViewById(R.id.list);
		assertTrue("drawer open", drawer.isShown());
		assertEquals(6, drawer.getAdapter().getCount());
		String[] counts = {"34", "100", "31", "64", "48", "35"};
		for (int i = 0; i < 6; i++) {
			TextView counter = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.counter);
			assertEquals(counts[i], counter.getText().toString());
		}
		assertEquals(34, stickers(activity).getAdapter().getCount());
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_settings).isVisible());

		drawer.performItemClick(null, 3, 3);
		Pictures.settle();
		assertEquals(64, stickers(activity).getAdapter().getCount());
		assertEquals("Party", activity.getActionBar().getTitle());
		assertFalse("drawer closed", drawer.isShown());
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.action_settings).isVisible());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(drawer.isShown());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertFalse(drawer.isShown());

		GridView grid = stickers(activity);
		grid.performItemClick(null, 2, 2);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("assets://party/3.png", shadowOf(activity).getResultIntent().getData().toString());
	}

	private static GridView stickers(Activity activity) {
		return (GridView) activity.getFragmentManager().findFragmentById(R.id.frame_container).getView();
	}
}
