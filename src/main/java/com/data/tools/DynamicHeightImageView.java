/*
 * An ImageView whose height is its width times a ratio; a ratio of zero or less falls back to
 * normal measuring.
 */
package com.data.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {
	private double ratio;

	public DynamicHeightImageView(Context context) {
		super(context);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightRatio(double ratio) {
		// Requests a layout pass only when the ratio actually changes.
		if (ratio != this.ratio) {
			this.ratio = ratio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (ratio > 0) {
			int width = MeasureSpec.getSize(widthSpec);
			// A width of 400 with ratio 0.75 gives a height of 300; the height spec is ignored.
			setMeasuredDimension(width, (int) (width * ratio));
		} else {
			super.onMeasure(widthSpec, heightSpec);
		}
	}
}
