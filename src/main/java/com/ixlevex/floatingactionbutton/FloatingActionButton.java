/*
 * Draws a filled circle with a drop shadow and an optional centered icon. Color, shadow and icon
 * come from XML attributes, and the defaults are given in density-independent pixels. The circle
 * shrinks by the shadow's reach so the shadow stays inside the view bounds.
 */
package com.ixlevex.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class FloatingActionButton extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable icon;
	private final float inset;

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton);
		float radius = a.getDimension(R.styleable.FloatingActionButton_shadowRadius, 4 * dp);
		float dx = a.getDimension(R.styleable.FloatingActionButton_shadowDx, 0);
		float dy = a.getDimension(R.styleable.FloatingActionButton_shadowDy, 2 * dp);
		paint.setColor(a.getColor(R.styleable.FloatingActionButton_colord, 0xFFFF4081));
		paint.setShadowLayer(radius, dx, dy, a.getColor(R.styleable.FloatingActionButton_shadowColor, 0x66000000));
		icon = a.getDrawable(R.styleable.FloatingActionButton_drawable);
		a.recycle();
		// At density 2 the defaults give radius 8 and dy 4, so the inset is 12 pixels.
		inset = radius + Math.max(Math.abs(dx), Math.abs(dy));
		setClickable(true);
		setLayerType(LAYER_TYPE_SOFTWARE, null); // the shadow layer needs software drawing
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cx = getWidth() / 2, cy = getHeight() / 2;
		// A 112-pixel square view with inset 12 gets a circle of radius 44; Math.max stops the
		// radius from going negative in very small views.
		canvas.drawCircle(cx, cy, Math.max(0, Math.min(cx, cy) - inset), paint);
		if (icon != null) {
			// The icon is drawn at its intrinsic size, centered on the view and not scaled to the
			// circle.
			int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
			icon.setBounds(cx - w, cy - h, cx + w, cy + h);
			icon.draw(canvas);
		}
	}
}
