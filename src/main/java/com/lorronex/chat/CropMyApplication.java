package com.lorronex.chat;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;

public class CropMyApplication extends Application {

	public static Context appContext = null;

    public static volatile Handler mainHandler = null;

    public static Point screenSize = new Point();

	public static float density = 1;

	@Override
	public void onCreate() {
		super.onCreate();
		
	    // This runs before appContext is assigned. The configuration applied below is set after
	    // this one.
	    initImageLoader(getApplicationContext());
        
        appContext = getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());
        
		// Updating the screen size
		updateScreenSize();
		
		// density stays 1 until this line runs.
		density = appContext.getResources().getDisplayMetrics().density;
		
		c_2 defaultOptions = new c_2.a()
		.d(true)
		.a(true)
		.a(R.drawable.nophotos)
		.c(R.drawable.nophotos)
		.d(0)
		.a();
		
		e_2 configuration = new e_2.a(getApplicationContext())
		.a(defaultOptions)
		.a(480, 800)
		.a(5)
		.a();
		
		d_2.a().a(configuration);
	}
	
	 /**
	  * appContext must already be set. Otherwise the exception is swallowed and screenSize keeps
	  * its last value, (0,0) if never filled.
	  */
	 public static void updateScreenSize() {
	        
	        try {
	            
	            WindowManager windowManager = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
	            
	            if (windowManager != null) {
	            
	                Display display = windowManager.getDefaultDisplay();
	            
	                if (display != null) {
	                 
	                    // Display.getSize exists only from API 13. Older devices read width and
	                    // height separately.
	                    if (Build.VERSION.SDK_INT < 13) {
	                    
	                        screenSize.set(display.getWidth(),display.getHeight());
	                    
	                    } else {
	                    
	                        display.getSize(screenSize);
	                    }
	                }
	            }
	        
	        } catch (Exception e) { }
	    }
	    
	public static void initImageLoader(Context context) {

		e_2 config = new e_2.a(context)
		.b(1024*1024*40)
		 .a(10)
		 .a();
		d_2.a().a(config);
	}
	
}
