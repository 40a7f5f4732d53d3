/*
 * Sticker picker screen with a navigation drawer of six categories. Picking a row builds a
 * StickerFragment whose arguments are the category name and sticker count read from two resource
 * arrays at the row's position. The fragment is swapped into frame_container, the row is checked,
 * the title changes, and the drawer closes. Two title fields work with the drawer toggle:
 * originalTitle is shown while the drawer is open and currentTitle, set through setTitle, comes
 * back when it closes. The toggle needs syncState in onPostCreate and the configuration forwarded
 * in onConfigurationChanged to keep its icon in step.
 */
package com.lorronex.chat;

import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorronex.chat.adapters.StickerDrawerAdapter;
import com.lorronex.chat.customviews.DrawerItem;
import com.lorronex.chat.fragments.StickerFragment;
import com.lorronex.chat.utils.AppLog;

import java.util.ArrayList;

public class CropChooseStickerActivity extends AppCompatActivity {
	
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * The activity title at creation; shown in the action bar while the drawer is open.
	 */
	private CharSequence originalTitle;
	/**
	 * The last title passed to setTitle; restored by onDrawerClosed.
	 */
	private CharSequence currentTitle;
	private String[] navTitles;
	private TypedArray navIcons;
	private ArrayList<DrawerItem> drawerItems;
	private StickerDrawerAdapter drawerAdapter;
	/**
	 * Indexed by drawer position in loadCategory, so it needs at least six entries for positions 0
	 * to 5.
	 */
	private String categoryNames[];
	/**
	 * Parallel to categoryNames: stickerCounts[i] is the count passed for the category at index i.
	 */
	private int[] stickerCounts;
	private ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_dailog);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		
		// load sticker categories and sticker counts
		categoryNames = getResources().getStringArray(R.array.stickers_categories);
		AppLog.log("array length : "+categoryNames.length);
		stickerCounts = getResources().getIntArray(R.array.num_of_stickers);
		
		// Both titles start as the activity title until a category is loaded.
		currentTitle = originalTitle = getTitle();

		// load drawer
		navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		// A TypedArray of icon resource references; it is recycled once the rows below have read
		// their ids.
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The six rows added below must stay in the same order as navTitles, categoryNames and
        // stickerCounts, because a click position indexes all of them. Each DrawerItem gets a
        // title, an icon id (-1 if the icon array has no entry there), true, and a count label
        // built as a string from the literal number.
        drawerList = (ListView) findViewById(R.id.list);
		
        // Add all the Items
        drawerItems = new ArrayList<>();
		// adding nav drawer items to array
		
        drawerItems.add(new DrawerItem(navTitles[0], navIcons.getResourceId(0, -1) , true, "" + 34));
        drawerItems.add(new DrawerItem(navTitles[1], navIcons.getResourceId(1, -1) , true, "" + 100));
        drawerItems.add(new DrawerItem(navTitles[2], navIcons.getResourceId(2, -1) , true, "" + 31));
        drawerItems.add(new DrawerItem(navTitles[3], navIcons.getResourceId(3, -1) , true, "" + 64));
        drawerItems.add(new DrawerItem(navTitles[4], navIcons.getResourceId(4, -1) , true, "" + 48));
        drawerItems.add(new DrawerItem(navTitles[5], navIcons.getResourceId(5, -1) , true, "" + 35));
				
		// Recycle the typed array
		navIcons.recycle();

		// Each click is handed to loadCategory with the clicked row position.
		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		drawerAdapter = new StickerDrawerAdapter(getApplicationContext(), drawerItems);
		drawerList.setAdapter(drawerAdapter);
		
        actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));

		// enabling action bar app icon and behaving it as toggle button
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		// The toggle drives the home button; its callbacks swap between the two titles and
		// invalidate the menu so onPrepareOptionsMenu re-runs and updates the settings item's
		// visibility.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

			@Override
			public void onDrawerClosed(View drawerView) 
			{
				actionBar.setTitle(currentTitle);
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				actionBar.setTitle(originalTitle);
				invalidateOptionsMenu();
			}
		};
		// Registers the toggle so its open and close callbacks fire on drawer changes.
		drawerLayout.setDrawerListener(drawerToggle);

		// Only on a fresh start; after recreation the framework restores the fragment that was
		// already added, so loading again would replace it.
		if (savedInstanceState == null) 
		{
			// on first time display view for first nav item
			loadCategory(0);
		}
		
		// Runs after loadCategory(0) closed the drawer, so the screen opens with the category list
		// showing on top of the first category.
		drawerLayout.openDrawer(Gravity.LEFT);
	}

	@Override
	public void supportInvalidateOptionsMenu() {
		super.supportInvalidateOptionsMenu();	
		
	}
	
	private class DrawerItemClickListener implements ListView.OnItemClickListener 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			loadCategory(position);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{		
		// The toggle consumes taps on the home button to open or close the drawer; such taps go no
		// further.
		if(drawerToggle.onOptionsItemSelected(item))
		{
			return true;
		}
		
		switch (item.getItemId()) 
		{

		// The settings item is consumed here with no action taken.
		case R.id.action_settings:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		// if nav drawer is opened, hide the action items
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		// Settings is hidden while the drawer is open; the toggle callbacks invalidate the menu so
		// this runs on each open and close.
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void loadCategory(int position) 
	{
		// update the main content by replacing fragments
		Fragment fragment = null;
		// Cases 0 to 5 build the same fragment type with arguments from that index, e.g. position
		// 2 passes categoryNames[2] and stickerCounts[2]; any other position leaves fragment null
		// and nothing changes.
		switch (position) 
		{
		case 0:
            fragment = new StickerFragment();
            Bundle bdl = new Bundle();
            bdl.putString("category", categoryNames[position]);
        	bdl.putInt("totalStickers", stickerCounts[position]);
            fragment.setArguments(bdl);
            break;
		case 1:
            fragment = new StickerFragment();
            Bundle bdl1 = new Bundle();
            bdl1.putString("category", categoryNames[position]);
        	bdl1.putInt("totalStickers", stickerCounts[position]);
            fragment.setArguments(bdl1);
			break;
		case 2:
            fragment = new StickerFragment();
            Bundle bdl2 = new Bundle();
            bdl2.putString("category", categoryNames[position]);
        	bdl2.putInt("totalStickers", stickerCounts[position]);
            fragment.setArguments(bdl2);
			break;
		case 3:
            fragment = new StickerFragment();
            Bundle bdl3 = new Bundle();
            bdl3.putString("category", categoryNames[position]);
        	bdl3.putInt("totalStickers", stickerCounts[position]);
            fragment.setArguments(bdl3);
			break;
		case 4:
            fragment = new StickerFragment();
            Bundle bdl4 = new Bundle();
            bdl4.putString("category", categoryNames[position]);
        	bdl4.putInt("totalStickers", stickerCounts[position]);
            fragment.setArguments(bdl4);
			break;
		case 5:
            fragment = new StickerFragment();
            Bundle bdl5 = new Bundle();
            bdl5.putString("category", categoryNames[position]);
        	bdl5.putInt("totalStickers", stickerCounts[position]);
            fragment.setArguments(bdl5);
			break;
		default:
			break;
		}

		if (fragment != null) 
		{
			// Uses the platform FragmentManager, matching the android.app.Fragment type built
			// above; commit schedules the swap rather than running it at once.
			getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

			// update selected item and title, then close the drawer
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			// Goes through the setTitle override, which stores the name in currentTitle so closing
			// the drawer keeps the category name.
			setTitle(navTitles[position]);
			// Closing fires onDrawerClosed, which reapplies currentTitle and refreshes the menu.
			drawerLayout.closeDrawer(drawerList);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored first so onDrawerClosed can put this title back after the drawer has shown
		// originalTitle.
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}

	/**
	 * The drawer toggle must be synced during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Set after super.onPause so this screen leaves with the scale and translate pair of
		// animations.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
}
