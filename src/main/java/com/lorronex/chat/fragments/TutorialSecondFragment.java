package com.lorronex.chat.fragments;

import com.lorronex.chat.R;

/**
 * The second tutorial page's picture.
 */
public class TutorialSecondFragment extends TutorialFirstFragment {

	@Override
	protected int pageImage() {
		return R.drawable.img_2;
	}
}
