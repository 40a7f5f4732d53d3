package com.lorronex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorronex.chat.utils.CropAlarmReceiver;
import com.lorronex.chat.utils.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** Answers the media scan that the framework asks for before a camera gets a file Uri. */
	public static class MediaScanner extends FileProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
	}

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private CropLauncherActivity launch(int previousLaunches) {
		prefs.edit().putInt("appRunCounter", previousLaunches).commit();
		return Robolectric.setupActivity(CropLauncherActivity.class);
	}

	private String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void launchCounterShowsRatingEveryThirdAndMoreAppsEveryFourthLaunch() {
		launch(0);
		assertEquals(1, prefs.getInt("appRunCounter", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		launch(3);
		assertTrue(latestDialogMessage().startsWith("I'm sure"));

		CropLauncherActivity activity = launch(2);
		AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(latestDialogMessage().contains("please take a moment to rate it"));
		rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean("never", false));
		assertEquals(Uri.parse("market://details?id=com.lorronex.chat"), shadowOf(activity).getNextStartedActivity().getData());

		// rated: launch 6 shows nothing, launch 12 shows more apps
		ShadowAlertDialog.reset();
		launch(5);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch(11);
		assertTrue(latestDialogMessage().startsWith("I'm sure"));

		// with no app store, both dialogs' store buttons toast
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.no_store_app_msg), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		prefs.edit().putBoolean("never", false).commit();
		launch(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.no_store_app_msg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storagePermissionIsRequestedAndDenialToasts() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		CropLauncherActivity activity = launch(0);
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals(activity.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertNull(shadowOf(launch(1)).getLastRequestedPermission());
	}

	@Test
	public void reminderIsSetOnceAndPostsNotificationOpeningLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		launch(0);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY * 3, alarm.interval);
		launch(1);
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		new CropAlarmReceiver().onReceive(context, fired);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(context.getString(R.string.reminder_text), shadowOf(notification).getContentText());
		assertEquals(CropLauncherActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void galleryAndCameraPicksOpenEditorWithTheirPicture() {
		CropLauncherActivity activity = launch(0);
		activity.findViewById(R.id.from_gallery).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropMainActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(picked, editor.getData());

		// The framework hands a file output Uri to the media scanner first; the host has none.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		activity.findViewById(R.id.from_camera).performClick();
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue("the camera's folder exists", new File(output.getPath()).getParentFile().isDirectory());
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(output, shadowOf(activity).getNextStartedActivity().getData());

		activity.findViewById(R.id.from_gallery).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("Unable to load image", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void buttonsOpenSettingsAndSavedPictures() {
		CropLauncherActivity activity = launch(0);
		activity.findViewById(R.id.setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.my_photos).performClick();
		assertEquals(CropCameraGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void arrowsTurnTutorialPagesAndDotsFollow() {
		CropLauncherActivity activity = launch(0);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		ViewGroup arrows = (ViewGroup) activity.findViewById(R.id.viewPagerArrowIndicator);
		arrows.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		Bitmap dots = DisplayUtils.captureView(activity.findViewById(R.id.activity_tutorial_indicator));
		int y = dots.getHeight() / 2, half = dots.getWidth() / 2, step = 3 * dots.getHeight() / 4 / 2;
		assertEquals(Color.TRANSPARENT, dots.getPixel(half - step, y));
		assertFalse(Color.TRANSPARENT == dots.getPixel(half + step, y));
		arrows.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());
	}
}
