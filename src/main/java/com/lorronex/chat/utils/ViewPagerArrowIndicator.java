package com.lorronex.chat.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Previous and next arrows that turn the bound pager's page.
 */
public class ViewPagerArrowIndicator extends FrameLayout {

	public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindViewPager(ViewPager viewPager) {
		addArrow(viewPager, "<", -1, Gravity.LEFT);
		addArrow(viewPager, ">", 1, Gravity.RIGHT);
	}

	private void addArrow(final ViewPager viewPager, String arrow, final int step, int gravity) {
		Button button = new Button(getContext());
		button.setText(arrow);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}
}
