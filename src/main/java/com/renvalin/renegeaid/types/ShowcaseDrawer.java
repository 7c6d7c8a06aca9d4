/*
 * Paints a showcase overlay: a bitmap is filled with a background color, a rounded rectangle sized
 * to the target view is drawn into it with a MULTIPLY-blended paint, and that bitmap is then
 * copied onto a canvas.
 */
package com.renvalin.renegeaid.types;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.renvalin.renegeaid.R;

public final class ShowcaseDrawer implements com.a.a.a.t {
	private final Paint bitmapPaint;
	private final Paint fillPaint;
	private final RectF rect;
	private final int bgColor;

	float width;
	float height;
	int margin = 0;
	float cornerRadius = 0;

	public ShowcaseDrawer(Resources res, ShowcaseTarget target) {
		// The measured size is read only once, here, so a view not yet measured gives zero and
		// later size changes are not picked up.
		width = target.view.getMeasuredWidth();
		height = target.view.getMeasuredHeight();
		PorterDuffXfermode xfer = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

		this.fillPaint = new Paint();
		// 0xFFFFFF has a zero alpha byte, so the fill starts as fully transparent white until a
		// color is set.
		this.fillPaint.setColor(0xFFFFFF);
		this.fillPaint.setAlpha(0x0);
		this.fillPaint.setXfermode(xfer);
		this.fillPaint.setAntiAlias(true);

		this.bgColor = res.getColor(R.color.color_help_showcase_bg);
		this.bitmapPaint = new Paint();
		this.rect = new RectF();
	}

	@Override
	public int a() {
		return (int) width;
	}

	@Override
	public void a(int color) {
		fillPaint.setColor(color);
	}

	@Override
	public void a(Bitmap bmp) {
		bmp.eraseColor(bgColor);
	}

	@Override
	public void b(int resId) {
		// empty.  No button.
	}

	@Override
	public float c() {
		return width;
	}

	@Override
	public void a(Bitmap buffer, float cx, float cy) {
		Canvas c = new Canvas(buffer);
		// Centers the rectangle on (cx, cy): width 100 and height 40 at (200, 300) spans x 150 to
		// 250 and y 280 to 320.
		rect.left = cx - width / 2.0f;
		rect.right = cx + width / 2.0f;
		rect.top = cy - height / 2.0f;
		rect.bottom = cy + height / 2.0f;
		c.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
	}
	
	@Override
	public void a(Canvas canvas, Bitmap buffer) {
		canvas.drawBitmap(buffer, 0.0f, 0.0f, bitmapPaint);
	}

	@Override
	public int b() {
		return (int) height;
	}
}
