package com.lorronex.chat.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The editor's horizontal strip of background choices.
 */
public class EmojiCropMyGallery extends Gallery {

	public EmojiCropMyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
