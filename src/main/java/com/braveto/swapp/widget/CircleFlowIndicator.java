/*
 * Measures to fit the dots plus padding and draws them centered, taking the count from the flow at
 * each measure and draw. Position changes arrive only through onSwitched; onScrolled does nothing,
 * so the highlight jumps at page switches instead of sliding.
 */
package com.braveto.swapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, the current page's dot filled white. The adapters are endless
 * (getCount is Integer.MAX_VALUE), so the number of dots is the flow's side buffer, which
 * AdvUtils sets to the number of items; page n marks dot n % that number.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private ViewFlow mViewFlow;
	private int mCurrent;
	private float mRadius;
	private float mSpacing;
	private Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		// Sizes are in dp: on a density-2 screen the radius is 6 px and the gap 12 px.
		mRadius = 3 * density;
		mSpacing = 6 * density;
		mActivePaint.setColor(Color.WHITE);
		// White with alpha 0x88, about half opaque, for dots other than the current one.
		mInactivePaint.setColor(0x88FFFFFF);
	}

	private int getCount() {
		return mViewFlow == null ? 0 : mViewFlow.getmSideBuffer();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		mViewFlow = view;
		// A new flow starts at dot 0. requestLayout is called because the dot count, and so the
		// width, may differ.
		mCurrent = 0;
		requestLayout();
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
	}

	@Override
	public void onSwitched(View view, int position) {
		// getCount is 0 when no flow is set, and modulo by zero would throw, so dot 0 is marked
		// instead.
		mCurrent = getCount() > 0 ? position % getCount() : 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// With 4 dots, density 2 and no padding: 4*2*6 + 3*12 + 1 = 85 px. The +1 makes up for the
		// cast dropping fractional pixels.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
				+ Math.max(0, count - 1) * mSpacing + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		float rowWidth = count * 2 * mRadius + Math.max(0, count - 1) * mSpacing;
		// Centers the row inside the padded area and starts at the first dot's center, one radius
		// in.
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, mRadius, i == mCurrent ? mActivePaint : mInactivePaint);
			x += 2 * mRadius + mSpacing;
		}
	}
}
