/*
 * Shows an image passed in the launching intent on top of a square backdrop and saves the composed
 * result. onCreate sizes five views to the screen width, decodes the intent's image into both an
 * overlay view and the blur source, and starts banner and interstitial ads. Gallery taps go
 * through onItemClick to applyBackground, where position 0 cycles the blur radius and other
 * positions load a pattern drawable behind the image. The settings menu item, or a granted storage
 * permission, snapshots containerLayout and hands it to SaveImageTask, whose background saveBitmap
 * call sets imagePath before onSaveFinished opens CropApplyEffectActivity with it on success.
 */
package com.lorronex.chat;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorronex.chat.adapter.GalleryAdapter;
import com.lorronex.chat.customviews.BitmapOverlayView;
import com.lorronex.chat.customviews.BlurringView;
import com.lorronex.chat.customviews.EmojiCropMyGallery;
import com.lorronex.chat.utils.AppLog;
import com.lorronex.chat.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Acts as its own gallery click listener; setupGallery registers it, and onItemClick receives
 * every tap.
 */
public class CropMainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Permissions that need to be explicitly requested from end user.
     */
    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Made visible only for gallery position 0; setupLayouts sets blurredImageView as its source,
     * and applyBackground sets its radius.
     */
    private BlurringView blurringView;
    private ImageView blurredImageView;
    private RelativeLayout overlayLayout;
    private RelativeLayout containerLayout;
    private RelativeLayout backgroundLayout;
    /**
     * Indexed by gallery position. Entry 0 is never loaded because position 0 takes the blur
     * branch of applyBackground, so only entries 1 to 41 become backgrounds, and a position above
     * 41 would index past the end.
     */
    private int[] patternResIds = {

            R.drawable.crop_img_blur3, R.drawable.pattern_bg1, R.drawable.pattern_bg2, R.drawable.pattern_bg3, R.drawable.pattern_bg4,
            R.drawable.pattern_bg5, R.drawable.pattern_bg6, R.drawable.pattern_bg7, R.drawable.pattern_bg8, R.drawable.pattern_bg9,
            R.drawable.pattern_bg10, R.drawable.pattern_bg11, R.drawable.pattern_bg12, R.drawable.pattern_bg13, R.drawable.pattern_bg14,
            R.drawable.pattern_bg15, R.drawable.pattern_bg16, R.drawable.pattern_bg17, R.drawable.pattern_bg18, R.drawable.pattern_bg19,
            R.drawable.pattern_bg20, R.drawable.pattern_bg21, R.drawable.pattern_bg22, R.drawable.pattern_bg23, R.drawable.pattern_bg24,
            R.drawable.pattern_bg25, R.drawable.pattern_bg26, R.drawable.pattern_bg27, R.drawable.pattern_bg28, R.drawable.pattern_bg29,
            R.drawable.pattern_bg30, R.drawable.pattern_bg31, R.drawable.pattern_bg32, R.drawable.pattern_bg33, R.drawable.pattern_bg34,
            R.drawable.pattern_bg35, R.drawable.pattern_bg36, R.drawable.pattern_bg37, R.drawable.pattern_bg38, R.drawable.pattern_bg39,
            R.drawable.pattern_bg40, R.drawable.pattern_bg41};
    /**
     * Side length in pixels of every view squared in setupLayouts and the target size for decoding
     * the intent image, so it must be read before either runs.
     */
    private int screenWidth;
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdView adView;
    /**
     * Blur-cycle step for gallery position 0, counting down from 4 to 1 and wrapping. It starts at
     * 4 because the initial radius is 15, so the first tap moves to 8.
     */
    private int itemClickState = 4;
    /**
     * Radius last chosen at position 0; it starts at 0, and for other positions it is passed along
     * but not used.
     */
    private int blurAmount;
    /**
     * Written by saveBitmap on the task's worker thread and read by onSaveFinished on the main
     * thread afterwards. It is set even when the write then fails, so it only means something when
     * the save returned true.
     */
    private String imagePath;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private boolean enabledFlag = true;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    /**
     * Counts back presses and is never reset, so only the first press is spent on the
     * interstitial.
     */
    private int backPressCount;
    private InterstitialAd interstitialAd;
    /**
     * When true, the toolbar home item shows the interstitial instead of finishing, and the flag
     * is cleared after that one use.
     */
    private boolean adPending = false;

    /**
     * Order matters here: screenWidth is needed by setupLayouts and loadImageFromIntent,
     * setupLayouts must fill the view fields before loadImageFromIntent uses them, and
     * setupToolbar must set toolbar before setupNavigationClick attaches to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.activity_open_translate, R.anim
                .activity_close_scale);
        screenWidth = DisplayUtils.getScreenWidth(this);
        AppLog.log("screen width " + screenWidth);

        // setup toolbar
        setupToolbar();

        // setup gallery
        setupGallery();

        // setup layouts
        setupLayouts();

        // load image from intents
        loadImageFromIntent();

        // setup toolbar navigation click
        setupNavigationClick();

        // setup progress dialog
        setupProgressDialog();

        // initialize image loader
        initImageLoader();

        // show facebook banner ad
        setupBannerAd();


        // The ad unit id must be set before loadInterstitialAd sends the first request; the ad is
        // only requested here, and showInterstitialAd shows it later if it has arrived.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        loadInterstitialAd();
    }


    /**
     * The banner is kept in adView so onDestroy can release it.
     */
    private void setupBannerAd() {
        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.banner_id_facebook), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        //add Adview to layout
        adContainer.addView(adView);
        // Initiate a request to load an ad.
        adView.loadAd();
    }

    /**
     * applyBackground relies on imageLoader being set here, so this must run before any gallery
     * tap. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon)
                .showImageOnFail(R.drawable.icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Pulls the gallery left by half the display width plus a sixth of the screen width; on a
     * screen 1080 px wide by both measures that is 540 + 180 = 720, giving a left margin of -720.
     */
    private void setupGallery() {
        int margin = DisplayUtils.getScreenWidth(this);
        EmojiCropMyGallery gallery = (EmojiCropMyGallery) findViewById(R.id.gallery);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        GalleryAdapter adapter = new GalleryAdapter(this, densityDpi);
        gallery.setAdapter(adapter);

        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();

        // calculate margin for gallery
        int leftMargin = metrics.widthPixels / 2 + margin / 6;
        // A negative left margin lets the gallery start beyond the left edge; the other three
        // margins keep their layout values.
        mlp.setMargins(-leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        gallery.setOnItemClickListener(this);
    }

    /**
     * Forces all five views to screenWidth by screenWidth so they share one square, and
     * containerLayout, which is captured when saving, is square too.
     */
    private void setupLayouts() {
        /**blurring view layout params**/
        blurringView = (BlurringView) findViewById(R.id.blurring_view);
        RelativeLayout.LayoutParams bglp = (RelativeLayout.LayoutParams) blurringView.getLayoutParams();
        bglp.height = screenWidth;
        bglp.width = screenWidth;
        blurringView.setLayoutParams(bglp);

        /**background blurring image view layout params**/
        blurredImageView = (ImageView) findViewById(R.id.background_blurred_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurredImageView.getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        blurredImageView.setLayoutParams(layoutParams);
        // The blurring view takes its picture from blurredImageView, which loadImageFromIntent
        // fills later.
        blurringView.setBlurredView(blurredImageView);

        /**overlay image layout params**/
        overlayLayout = (RelativeLayout) findViewById(R.id.overlay_image_layout);
        RelativeLayout.LayoutParams oglp = (RelativeLayout.LayoutParams) overlayLayout.getLayoutParams();
        oglp.height = screenWidth;
        oglp.width = screenWidth;

        overlayLayout.setLayoutParams(oglp);


        /**background layout params**/
        backgroundLayout = (RelativeLayout) findViewById(R.id.background_view);
        RelativeLayout.LayoutParams bgdlp = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
        bgdlp.height = screenWidth;
        bgdlp.width = screenWidth;
        backgroundLayout.setLayoutParams(bgdlp);

        /**container layout set params**/
        containerLayout = (RelativeLayout) findViewById(R.id.all_layoutContainer);
        RelativeLayout.LayoutParams layoutParama = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParama.height = screenWidth;
        layoutParama.width = screenWidth;
        containerLayout.setLayoutParams(layoutParama);
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a save runs; onSaveFinished dismisses
     * it.
     */
    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * isShown is false when the toolbar or an ancestor is not visible, and the toolbar is then
     * registered again as the action bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLog.log("toolbar " + toolbar.isShown());
        if (!toolbar.isShown()) {
            setupToolbar();
        }
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing if the ad has not finished loading, so callers cannot count on an ad appearing.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The first press only tries to show the interstitial and never leaves, even when no ad is
     * ready; the second and every later press performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        backPressCount += 1;
        if (backPressCount == 1) {
            //show interstitial ad
            showInterstitialAd();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onPause() {
        startAppAd.onPause();
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * The banner is released before super so it does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The navigation icon only shows a toast here.
     */
    private void setupNavigationClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CropMainActivity.this, "Back button clicked  ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Settings starts the save flow, home either shows a pending ad or finishes, and any other
     * item goes to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        boolean response = true;
        int itemId = item.getItemId();

        if (itemId == R.id.action_settings) {

            // Only write permission is checked; if it is missing, the save waits for
            // onRequestPermissionsResult, which repeats the same capture-and-save steps once
            // granted.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Menu callbacks already run on the main thread, so runOnUiThread runs this at
                // once: the snapshot of containerLayout is taken here, and only encoding and
                // writing move to SaveImageTask's worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**capture screen**/
                        Bitmap bitmap = DisplayUtils.captureView(containerLayout);
                        /**save image**/
                        new SaveImageTask(bitmap).execute();
                    }
                });
            } else {

                requestStoragePermission(this);

            }

        } else if (itemId == android.R.id.home) {
            if (adPending) {
                showInterstitialAd();
                adPending = false;
            } else {
                finish();
            }
        } else {
            response = super.onOptionsItemSelected(item);
        }

        return response;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }


    /**
     * loadImageSync blocks the main thread until the image is decoded, scaled toward a screenWidth
     * square. Without a data URI nothing is shown. The same bitmap feeds the overlay view and the
     * blur source, and radius 15 matches the starting state of itemClickState.
     */
    private void loadImageFromIntent() {
        Uri uri = getIntent().getData();
        ImageLoader loader = ImageLoader.getInstance();
        if (uri != null) {
            ImageSize imageSize = new ImageSize(screenWidth, screenWidth);
            Bitmap bitmap = loader.loadImageSync(uri.toString(), imageSize);
            BitmapOverlayView overlayView = new BitmapOverlayView(this, bitmap);

            overlayLayout.addView(overlayView);
            blurredImageView.setImageBitmap(bitmap);
            blurringView.setBlurRadius(15);
            blurringView.invalidate();
        }
    }


    /**
     * Runs on SaveImageTask's worker thread. It encodes the bitmap to PNG in memory, then writes
     * it to PhotoBlurTemp/blurtemp1.png on external storage, replacing the file from any earlier
     * save. It returns true only when the file exists after writing; a missing card or any
     * exception gives false.
     */
    private boolean saveBitmap(Bitmap finalbitmap) {
        boolean response = false;
        try {
            boolean sdPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (sdPresent) {
                // mkdir's result is ignored; if the folder cannot be made, opening the stream
                // below throws and the catch returns false.
                File filesParentDir = new File(Environment.getExternalStorageDirectory() + File.separator + "PhotoBlurTemp");
                if (!filesParentDir.exists()) {
                    filesParentDir.mkdir();
                }
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect.
                finalbitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        blob);

                File file = new File(filesParentDir.toString(), "blurtemp1.png");
                imagePath = file.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] bitmapdata = blob.toByteArray();
                    fos.write(bitmapdata);
                    fos.flush();
                } finally {
                    // Closing in finally frees the file handle even when the write throws; that
                    // exception still reaches the outer catch.
                    fos.close();
                }

                if (file.exists()) {
                    response = true;
                }

                // Asks the media scanner to index the folder; the completion callback does nothing
                // and the scan does not affect the return value.
                MediaScannerConnection.scanFile(this,
                        new String[]{filesParentDir.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path,
                                                        Uri uri) {
                            }
                        });


            } else {
                // saveBitmap runs on the background task's thread; a toast needs the main one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CropMainActivity.this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Position 0 hides the pattern layer and shows the blur at blurRadius. Any other position
     * hides the blur, shows backgroundLayout and loads patternResIds[pos] asynchronously, so the
     * backdrop changes only when loading completes, and blurRadius is ignored.
     */
    private void applyBackground(int pos, final int blurRadius) {
        if (pos == 0) {
            backgroundLayout.setVisibility(View.INVISIBLE);
            blurringView.setVisibility(View.VISIBLE);
            blurringView.setBlurRadius(blurRadius);
            blurringView.invalidate();
        } else {
            blurringView.setVisibility(View.INVISIBLE);
            backgroundLayout.setVisibility(View.VISIBLE);
            String uri = "drawable://" + patternResIds[pos];

            imageLoader.loadImage(uri, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // setBackground exists only from API 16, so older devices use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    } else {
                        backgroundLayout.setBackground(new BitmapDrawable(getApplicationContext().getResources(), loadedImage));
                    }
                }
            });
        }

    }

    /**
     * Every tap ends in applyBackground; only taps on position 0 also step the blur cycle and swap
     * that tile's icon.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            final ImageView imageView = (ImageView) view.findViewById(R.id.itemGalleryImageView);
            // Each tap picks the radius for the current step: 4 gives 8, 3 gives 4, 2 gives 1, and
            // 1 gives 15 and sets 5, which the decrement below turns back into 4.
            switch (itemClickState) {
                case 4:
                    imageView.setImageResource(R.drawable.crop_img_blur2);
                    blurAmount = 8;
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.crop_img_blur1);
                    blurAmount = 4;
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.crop_img_blur0);
                    blurAmount = 1;
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.crop_img_blur3);
                    itemClickState = 5;
                    blurAmount = 15;
                    break;
            }

            itemClickState--;

        }

        applyBackground(position, blurAmount);

    }

    /**
     * Requests both storage permissions under request code 1, the code onRequestPermissionsResult
     * handles; nothing is asked when write permission is already granted.
     */
    private void requestStoragePermission(Activity activity) {

        // Check if the WRITE_EXTERNAL_STORAGE permission is already available.
        if (ActivityCompat.checkSelfPermission(activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    storagePermissions, 1);
        }

    }

    /**
     * An empty grantResults means the request was interrupted and is treated as a denial; on a
     * grant the same capture-and-save steps as the settings item run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {


                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            /**capture screen**/
                            Bitmap bitmap = DisplayUtils.captureView(containerLayout);
                            /**save image**/
                            new SaveImageTask(bitmap).execute();
                        }
                    });

                } else {


                    Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
                    // permission denied


                }
                return;


        }

    }

    /**
     * Carries the bitmap captured on the main thread into a background save and, back on the main
     * thread, dismisses the progress dialog and opens the effect screen when the save worked. As
     * an inner class it uses the activity's saveBitmap, imagePath and progressDialog.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

        private Bitmap bitmap;


        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // saveBitmap catches its own exceptions, so this catch is a second guard; result stays
            // false on any failure.
            boolean result = false;

            try {
                result = saveBitmap(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }


        @Override
        protected void onPostExecute(Boolean result) {

            onSaveFinished(result);
        }


        /**
         * result always comes from doInBackground's boolean, so unboxing it below cannot meet
         * null. On failure only the dialog closes and the user stays on this screen.
         */
        protected void onSaveFinished(Boolean result) {
            super.onPostExecute(result);

            try {


                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (result) {
                    Intent intent = new Intent(CropMainActivity.this, CropApplyEffectActivity.class);
                    // The next screen receives the saved file's absolute path under the key
                    // imagePath.
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
