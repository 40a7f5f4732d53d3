package com.lorronex.chat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorronex.chat.R;
import com.lorronex.chat.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One grid cell a file, showing its picture; no cells when the paths are null.
 */
public class GalleryGridAdapter extends BaseAdapter {

	private final Context context;
	private final String[] filePaths;
	private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.nophotos).cacheInMemory(true).build();

	public GalleryGridAdapter(Context context, String[] filePaths) {
		this.context = context;
		this.filePaths = filePaths;
	}

	@Override
	public int getCount() {
		return filePaths == null ? 0 : filePaths.length;
	}

	@Override
	public Object getItem(int position) {
		return filePaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth(context) / 3));
		}
		ImageLoader.getInstance().displayImage("file://" + filePaths[position], imageView, displayOptions);
		return imageView;
	}
}
