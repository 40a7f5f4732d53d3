package com.lorronex.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorronex.chat.R;
import com.lorronex.chat.customviews.DrawerItem;

import java.util.ArrayList;

/**
 * Rows of the sticker drawer: icon, title and, when visible, the count.
 */
public class StickerDrawerAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<DrawerItem> drawerItems;

	public StickerDrawerAdapter(Context context, ArrayList<DrawerItem> drawerItems) {
		this.context = context;
		this.drawerItems = drawerItems;
	}

	@Override
	public int getCount() {
		return drawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return drawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		DrawerItem item = drawerItems.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.title)).setText(item.title);
		TextView counter = (TextView) convertView.findViewById(R.id.counter);
		counter.setText(item.count);
		counter.setVisibility(item.counterVisible ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
