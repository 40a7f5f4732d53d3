package com.lorronex.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.lorronex.chat.utils.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: the manifest's launcher activity with its
 * Application, and writes a picture of its screen to target/launcher.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		CropLauncherActivity activity = Robolectric.setupActivity(CropLauncherActivity.class);
		View screen = activity.getWindow().getDecorView();
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			DisplayUtils.captureView(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
