package com.lorronex.chat.customviews;

/**
 * A row of the sticker drawer: title, icon and, when visible, the count.
 */
public class DrawerItem {

	public final String title;
	public final int icon;
	public final boolean counterVisible;
	public final String count;

	public DrawerItem(String title, int icon, boolean counterVisible, String count) {
		this.title = title;
		this.icon = icon;
		this.counterVisible = counterVisible;
		this.count = count;
	}
}
