/*
 * Lists the files in the PhotoBlur folder on external storage, shows them in a grid, and shares
 * the tapped file through a FileProvider content URI. loadImages must run before the grid adapter
 * is built, because it fills the filePaths array that the adapter receives. The same array is
 * indexed by grid position when sharing, so grid order and array order must match. A banner ad is
 * added to the layout on create and destroyed in onDestroy.
 */
package com.lorronex.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lorronex.chat.adapters.GalleryGridAdapter;

import java.io.File;

public class CropCameraGallery extends AppCompatActivity {

	/**
	 * Absolute paths in the order listFiles returned them; a grid position is used directly as an
	 * index here. Stays null when storage is not mounted, since loadImages then skips the listing.
	 */
	private String[] filePaths;
	/**
	 * Parallel to filePaths: index i holds the bare name of the file whose full path is
	 * filePaths[i].
	 */
	private String[] fileNames;
	
	/**
	 * Kept as a field so onDestroy can release the ad view that loadBannerAd created.
	 */
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip_camera_gallery);
		
		// Call all the important functions to initialize the activity
		loadImages();
		setupToolbar();
		loadBannerAd();
	
		// Setup the grid view to display gallery
		GridView grid = (GridView) findViewById(R.id.gridview);
		// The adapter gets the array loadImages just filled, so item positions here match indexes
		// in filePaths.
		grid.setAdapter(new GalleryGridAdapter(this, filePaths));
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The clicked position is passed on unchanged and becomes the index into
				// filePaths.
				shareImage(position);
			}
		});
	}
	
	private void setupToolbar() 
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; onOptionsItemSelected handles its tap by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
	}
	
	/*
	 * Image Sharing methods
	 */
	public void shareImage(int position) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// A wildcard type lets any app that accepts a stream appear in the chooser, whatever the
		// file format.
		shareIntent.setType("*/*");
		// The authority is the package name plus ".provider", which must match a provider declared
		// for this app; getUriForFile throws IllegalArgumentException for a file outside that
		// provider's configured paths.
		shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CropCameraGallery.this, getApplicationContext().getPackageName() + ".provider", new File(filePaths[position])));
		
		String shareContent = "- Share Via "+getString(R.string.app_name)+"\n\n" + getString(R.string.share_bitly);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using "+getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
		startActivity(Intent.createChooser(shareIntent, "Choose"));
	}
	
	/*
	 * Load banner Ad method
	 */
	private void loadBannerAd()
	{
	    // Facebook ads
	    adView = new AdView(this, getString(R.string.banner_id_facebook), AdSize.BANNER_HEIGHT_50);
	    // The ad view is attached to its container before loadAd, so the banner can appear as soon
	    // as it loads.
	    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
	    adContainer.addView(adView);
	    adView.loadAd();
	}
				
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every menu item, the up arrow included, closes this screen and returns to the previous
		// one.
		finish();
		 
		return true;
	}
	
	private void loadImages() {
		// Stays null when storage is not mounted, which makes the listing step below skip.
		File mediaStorage = null;
		
	    if (!Environment.getExternalStorageState().equals(
	            Environment.MEDIA_MOUNTED)) {
	        Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
	                .show();
	    } else {
	    	 mediaStorage = new File(
	                Environment.getExternalStorageDirectory()
	                        + File.separator + "PhotoBlur");
	    	 // Creates PhotoBlur on first use; an existing folder is left as it is, and the
	    	 // boolean result is not checked.
	    	 mediaStorage.mkdirs();
	    }
	    
	    // Read the folder only if storage was available
	    if (mediaStorage != null && mediaStorage.isDirectory()) {
	        // Getting list of file paths
	        File[] listFile = mediaStorage.listFiles();
	        // A folder that can't be read, e.g. without the storage permission, lists as null
	        if (listFile == null) {
	        	// An empty array gives the grid zero items rather than a null array.
	        	listFile = new File[0];
	        }
	        
	        // Create a String array for FilePathStrings
	        filePaths = new String[listFile.length];
	        // Both arrays get the same length so the same index refers to the same file in each.
	        fileNames = new String[listFile.length];
	        
	        // Loop through the files and store them in Array
	        for (int i = 0; i < listFile.length; i++) {
	            // Store File Names with path in filePath
	        	filePaths[i] = listFile[i].getAbsolutePath();
	        	fileNames[i] = listFile[i].getName();
	        }      
	    }
	}
	
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);		
	}
	
	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
	}
	
	@Override
	public void onDestroy()
	{
		// Guards against onCreate having stopped before loadBannerAd assigned the field.
		if(adView!=null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
}
