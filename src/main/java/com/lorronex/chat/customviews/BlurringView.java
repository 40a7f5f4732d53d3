package com.lorronex.chat.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a box blur of what the blurred view shows, made on a copy scaled down by DOWNSAMPLE; the
 * radius counts pixels of that copy. It is redrawn on invalidate.
 */
public class BlurringView extends View {

	private static final int DOWNSAMPLE = 4;

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private View blurredView;
	private int blurRadius;

	public BlurringView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBlurredView(View blurredView) {
		this.blurredView = blurredView;
	}

	public void setBlurRadius(int blurRadius) {
		this.blurRadius = blurRadius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (blurredView == null || blurredView.getWidth() < DOWNSAMPLE || blurredView.getHeight() < DOWNSAMPLE) {
			return;
		}
		int width = blurredView.getWidth() / DOWNSAMPLE;
		int height = blurredView.getHeight() / DOWNSAMPLE;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas copy = new Canvas(bitmap);
		copy.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
		blurredView.draw(copy);

		int[] pixels = new int[width * height];
		int[] pass = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		boxBlur(pixels, pass, height, width, width, 1);
		boxBlur(pass, pixels, width, height, 1, width);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		canvas.save();
		canvas.scale(getWidth() / (float) width, getHeight() / (float) height);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	/**
	 * Averages each pixel with its neighbours within blurRadius along the lines: rows when step
	 * is 1, columns when step is the row width.
	 */
	private void boxBlur(int[] src, int[] dst, int lines, int length, int lineStep, int step) {
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				int from = Math.max(0, i - blurRadius), to = Math.min(length - 1, i + blurRadius);
				for (int k = from; k <= to; k++) {
					int pixel = src[line * lineStep + k * step];
					a += pixel >>> 24;
					r += (pixel >> 16) & 0xff;
					g += (pixel >> 8) & 0xff;
					b += pixel & 0xff;
				}
				int n = to - from + 1;
				dst[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
