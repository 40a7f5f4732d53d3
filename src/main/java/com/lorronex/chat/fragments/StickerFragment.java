package com.lorronex.chat.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A grid of one category's stickers, assets/<category>/1.png to <totalStickers>.png; tapping one
 * ends the activity with RESULT_OK and the sticker's Uri as its data.
 */
public class StickerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final String category = getArguments().getString("category");
		final int totalStickers = getArguments().getInt("totalStickers");
		final int cellSize = (int) (64 * getResources().getDisplayMetrics().density);
		final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(cellSize);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return totalStickers;
			}

			@Override
			public Object getItem(int position) {
				return stickerUri(category, position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = (ImageView) convertView;
				if (imageView == null) {
					imageView = new ImageView(getActivity());
					imageView.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
				}
				ImageLoader.getInstance().displayImage(stickerUri(category, position), imageView, displayOptions);
				return imageView;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				getActivity().setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse(stickerUri(category, position))));
				getActivity().finish();
			}
		});
		return grid;
	}

	private static String stickerUri(String category, int position) {
		return "assets://" + category + "/" + (position + 1) + ".png";
	}
}
