package com.lorronex.chat.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorronex.chat.R;

/**
 * The first tutorial page's picture.
 */
public class TutorialFirstFragment extends Fragment {

	protected int pageImage() {
		return R.drawable.img_1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setImageResource(pageImage());
		return imageView;
	}
}
