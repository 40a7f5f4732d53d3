package com.lorronex.chat.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lorronex.chat.R;

/**
 * The editor's 42 background choices: item 0 the blur thumbnail, items 1 to 41 the patterns
 * pattern_bg1 to pattern_bg41, in the order of CropMainActivity.patternResIds.
 */
public class GalleryAdapter extends BaseAdapter {

	private final Context context;
	private final int thumbnailSize;

	public GalleryAdapter(Context context, int densityDpi) {
		this.context = context;
		this.thumbnailSize = 64 * densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	@Override
	public int getCount() {
		return 42;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
		imageView.setLayoutParams(new Gallery.LayoutParams(thumbnailSize, thumbnailSize));
		imageView.setImageResource(position == 0 ? R.drawable.crop_img_blur3
				: context.getResources().getIdentifier("pattern_bg" + position, "drawable", context.getPackageName()));
		return imageView;
	}
}
