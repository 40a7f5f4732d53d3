/*
 * Sets up process-wide state when the app starts: the shared image loader, a static application
 * context, a main-thread Handler, the screen size and the display density. initImageLoader
 * configures the loader first, then onCreate replaces that with default display options, a 480 by
 * 800 memory cache bound and five threads, which is the configuration that stays in use.
 */
package com.lorronex.chat;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CropMyApplication extends Application {

	/**
	 * Must be set before updateScreenSize runs, since that method reads it.
	 */
	public static Context appContext = null;

    public static volatile Handler mainHandler = null;

    /**
     * Filled in place by updateScreenSize; it stays at 0 by 0 if the lookup fails, because errors
     * are swallowed.
     */
    public static Point screenSize = new Point();

	public static float density = 1;

	@Override
	public void onCreate() {
		super.onCreate();
		
	    initImageLoader(getApplicationContext());
        
        appContext = getApplicationContext();
        // Posting to this handler runs work on the main thread from any thread.
        mainHandler = new Handler(appContext.getMainLooper());
        
		// Updating the screen size
		updateScreenSize();
		
		density = appContext.getResources().getDisplayMetrics().density;
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.considerExifParams(true)
		.resetViewBeforeLoading(true)
		.showImageForEmptyUri(R.drawable.nophotos)
		.showImageOnFail(R.drawable.nophotos)
		.delayBeforeLoading(0)
		.build();
		
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.defaultDisplayImageOptions(defaultOptions)
		.memoryCacheExtraOptions(480, 800)
		.threadPoolSize(5)
		.build();
		
		// The loader takes one configuration at a time, so the one initImageLoader applied goes first.
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(configuration);
	}
	
	 public static void updateScreenSize() {
	        
	        try {
	            
	            WindowManager windowManager = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
	            
	            if (windowManager != null) {
	            
	                Display display = windowManager.getDefaultDisplay();
	            
	                if (display != null) {
	                 
	                    // Before API 13 Display has no getSize, so width and height are read
	                    // separately.
	                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
	                    
	                        screenSize.set(display.getWidth(),display.getHeight());
	                    
	                    } else {
	                    
	                        display.getSize(screenSize);
	                    }
	                }
	            }
	        
	        } catch (Exception e) { }
	    }
	    
	public static void initImageLoader(Context context) {

		// The disk cache limit is 1024*1024*40 = 41,943,040 bytes, that is 40 MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.diskCacheSize(1024*1024*40)
		 .threadPoolSize(10)
		 .build();
		ImageLoader.getInstance().init(config);
	}
	
}
