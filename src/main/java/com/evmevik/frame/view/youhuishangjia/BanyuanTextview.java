/*
 * Draws its text rotated by one of six fixed angles picked by a layout attribute, after shifting
 * the canvas by amounts tied to text size and view height, and pads the bottom in proportion to
 * the text size.
 */
package com.evmevik.frame.view.youhuishangjia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmevik.safeclient.R;

public class BanyuanTextview extends TextView {
	private int type;
	private String TAG = "BanyuanTextview";
	public BanyuanTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.banyuanTextview);
		// Reads index 0 of the styleable array; if the attribute is absent, type stays 0.
		type = a.getInt(0, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Types 0 to 5 rotate by -75, -45, -15, 15, 45 and 75 degrees about the midpoint of the
		// left edge; any other value draws the text unrotated.
		switch (type) {
		case 0:
			canvas.translate(getTextSize() * 13 / 10, getHeight() * 10f / 19);
			canvas.rotate(-75, 0, getHeight() / 2);
			break;
		case 1:
			canvas.translate(getTextSize() * 15 / 25, getHeight() * 10f / 20);
			canvas.rotate(-45, 0, getHeight() / 2);
			break;
		case 2:
			canvas.translate(getTextSize() * 5 / 28, getHeight() * 10f / 28);
			canvas.rotate(-15, 0, getHeight() / 2);
			break;
		case 3:
			canvas.translate(0, getHeight() * 10f / 65);
			canvas.rotate(15, 0, getHeight() / 2);
			break;
		case 4:
			canvas.translate(0, -getHeight() / 5);
			canvas.rotate(45, 0, getHeight() / 2);
			break;
		case 5:
			canvas.translate(getWidth() / 5, -getHeight() * 8f / 20);
			canvas.rotate(75, 0, getHeight() / 2);
			break;

		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 底部留出与字号成比例的内边距
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The cast runs before the multiplication, so the result uses integer division: a text
		// size of 30.5 gives 30*28/30 = 28 px.
		setPadding(0, 0, 0, (int) getTextSize() * 28 / 30);
	}
}
