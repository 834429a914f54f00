/*
 * Pages are children laid side by side one view width apart, and a scrollX of mCurrentBufferIndex
 * times the width shows the current one. fillViews builds the page window from scratch;
 * snapToScreen shifts it by one page and animates through mScroller, which computeScroll steps
 * each frame. Touch release, the auto-flow timer and setSelection all end in one of these two, and
 * notifySwitched reports each page change to the indicator.
 */
package com.braveto.swapp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Horizontal pager over an Adapter, one page per screen width. Only the current page and up to
 * mSideBuffer pages on each side exist as child views, so endless adapters (getCount
 * Integer.MAX_VALUE) are never walked through.
 */
public class ViewFlow extends AdapterView<Adapter> {
	private static final int SNAP_DURATION = 400;

	private Adapter mAdapter;
	/**
	 * Kept in adapter order, the same as child order, so list index times width is each page's
	 * left edge.
	 */
	private LinkedList<View> mLoadedViews = new LinkedList<View>();
	/**
	 * Views taken off screen; makeView hands them to the adapter as convertView.
	 */
	private ArrayList<View> mRecycledViews = new ArrayList<View>();
	private int mSideBuffer = 2;
	// Adapter position of the current page, and its index within mLoadedViews.
	private int mCurrentAdapterIndex;
	private int mCurrentBufferIndex;
	private FlowIndicator mIndicator;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMinFlingVelocity;
	private boolean mDragging;
	private float mLastMotionX;

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private long mTimeSpan = 3000;
	private boolean mAutoFlow;
	private Runnable mAutoFlowRunnable = new Runnable() {
		@Override
		public void run() {
			// A drag in progress skips this tick, but the runnable reposts itself either way. On
			// the last page of a finite adapter, the clamp turns the advance into a settle.
			if (!mDragging) {
				snapToScreen(mCurrentBufferIndex + 1);
			}
			mHandler.postDelayed(this, mTimeSpan);
		}
	};

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
	}

	public int getmSideBuffer() {
		return mSideBuffer;
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		mIndicator.setViewFlow(this);
	}

	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Removing first keeps repeated starts from stacking several runnables.
		mHandler.removeCallbacks(mAutoFlowRunnable);
		mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
	}

	public void stopAutoFlowTimer() {
		mAutoFlow = false;
		mHandler.removeCallbacks(mAutoFlowRunnable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoFlow) {
			mHandler.removeCallbacks(mAutoFlowRunnable);
			mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer keeps its state and starts again when the view comes back.
		mHandler.removeCallbacks(mAutoFlowRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// Pages of another adapter may hold another ViewHolder type, so they are not reused.
		for (View view : mLoadedViews) {
			removeViewInLayout(view);
		}
		mLoadedViews.clear();
		mRecycledViews.clear();
		// mCurrentAdapterIndex is kept, so the new adapter opens at the old position, clamped by
		// fillViews to its item count.
		fillViews(mCurrentAdapterIndex);
	}

	@Override
	public View getSelectedView() {
		return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
	}

	@Override
	public void setSelection(int position) {
		fillViews(position);
	}

	/** Drops every page and builds the window of pages around position. */
	private void fillViews(int position) {
		mScroller.forceFinished(true);
		for (View view : mLoadedViews) {
			recycleView(view);
		}
		mLoadedViews.clear();
		mCurrentAdapterIndex = position;
		// Reset before the empty check: with no adapter or no items nothing loads, and
		// getSelectedView then returns null.
		mCurrentBufferIndex = 0;
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		mCurrentAdapterIndex = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		int first = Math.max(0, mCurrentAdapterIndex - mSideBuffer);
		// Long arithmetic is used because an endless adapter's count is Integer.MAX_VALUE, where
		// index plus mSideBuffer could overflow an int. With mSideBuffer 2 and position 10, pages
		// 8 to 12 load and the current page is index 2; at position 0, pages 0 to 2 load and the
		// current page is index 0.
		int last = (int) Math.min((long) mAdapter.getCount() - 1, (long) mCurrentAdapterIndex + mSideBuffer);
		for (int i = first; i <= last; i++) {
			mLoadedViews.addLast(makeView(i, true));
		}
		mCurrentBufferIndex = mCurrentAdapterIndex - first;
		requestLayout();
		// Children are laid out now so the scrollTo below lands on placed pages. Before the first
		// layout getWidth is 0, and onLayout corrects the offset afterwards.
		layoutChildren();
		scrollTo(mCurrentBufferIndex * getWidth(), 0);
		notifySwitched();
	}

	private View makeView(int position, boolean addToEnd) {
		View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(0);
		View view = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// An index of -1 appends and 0 prepends, keeping child order equal to mLoadedViews. The
		// in-layout add requests no layout; layoutChildren places the page.
		addViewInLayout(view, addToEnd ? -1 : 0, params, true);
		return view;
	}

	private void recycleView(View view) {
		removeViewInLayout(view);
		mRecycledViews.add(view);
	}

	/**
	 * Makes the page at whichScreen (an index into the loaded pages) current and scrolls to it. The
	 * window of pages is moved at once and the scroll offset shifted with it, so the animation
	 * carries on from where it was.
	 */
	private void snapToScreen(int whichScreen) {
		if (mLoadedViews.isEmpty()) {
			return;
		}
		if (!mScroller.isFinished()) {
			// A snap still running ends at its page first.
			mScroller.abortAnimation();
			// Jumping to the old target first makes scrollX a whole number of pages, so the window
			// shift below stays aligned.
			scrollTo(mScroller.getFinalX(), 0);
		}
		// Clamped to the loaded pages. Only the sign of the distance counts, since the window
		// moves by at most one page per call.
		whichScreen = Math.max(0, Math.min(whichScreen, mLoadedViews.size() - 1));
		int delta = whichScreen - mCurrentBufferIndex;
		if (delta > 0) {
			// Forward example with mSideBuffer 2, pages 0 to 4 and current 2: the current becomes
			// 3 and page 5 is appended if it exists. Then page 0 is recycled, the index falls back
			// to 2, and scrollX drops one width so the screen does not jump.
			mCurrentAdapterIndex++;
			mCurrentBufferIndex++;
			if ((long) mCurrentAdapterIndex + mSideBuffer < mAdapter.getCount()) {
				mLoadedViews.addLast(makeView(mCurrentAdapterIndex + mSideBuffer, true));
			}
			if (mCurrentBufferIndex > mSideBuffer) {
				recycleView(mLoadedViews.removeFirst());
				mCurrentBufferIndex--;
				scrollBy(-getWidth(), 0);
			}
		} else if (delta < 0) {
			mCurrentAdapterIndex--;
			mCurrentBufferIndex--;
			// Backward mirrors forward: a new front page pushes every index up by one and scrollX
			// right by one width. Near adapter position 0 there is no page to add, so only the
			// index moves back.
			if (mCurrentAdapterIndex - mSideBuffer >= 0) {
				mLoadedViews.addFirst(makeView(mCurrentAdapterIndex - mSideBuffer, false));
				mCurrentBufferIndex++;
				scrollBy(getWidth(), 0);
			}
			if (mLoadedViews.size() - 1 - mCurrentBufferIndex > mSideBuffer) {
				recycleView(mLoadedViews.removeLast());
			}
		}
		layoutChildren();
		// Animates from wherever a drag or window shift left scrollX to the current page; with
		// delta 0 this just settles back.
		int dx = mCurrentBufferIndex * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
		invalidate();
		// The indicator hears only real page changes, not settle-back snaps.
		if (delta != 0) {
			notifySwitched();
		}
	}

	private void notifySwitched() {
		if (mIndicator != null) {
			mIndicator.onSwitched(getSelectedView(), mCurrentAdapterIndex);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (mIndicator != null) {
			mIndicator.onScrolled(h, v, oldh, oldv);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (View child : mLoadedViews) {
			child.measure(childWidthSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutChildren();
		// After a resize or relayout, the offset snaps to the current page, but not while a snap
		// animates or a finger drags.
		if (mScroller.isFinished() && !mDragging) {
			scrollTo(mCurrentBufferIndex * getWidth(), 0);
		}
	}

	private void layoutChildren() {
		int width = getWidth();
		int height = getHeight();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		int childLeft = 0;
		for (View child : mLoadedViews) {
			if (child.getMeasuredWidth() != width || child.getMeasuredHeight() != height) {
				child.measure(childWidthSpec, childHeightSpec);
			}
			child.layout(childLeft, 0, childLeft + width, height);
			childLeft += width;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A touch landing during a snap is taken at once, so the running animation can be
			// caught and dragged.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mDragging = true;
				mLastMotionX = ev.getX();
				// Past the touch slop the drag belongs to this view, and a scrolling parent is
				// told not to take the rest of the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastMotionX = ev.getX();
			mDragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragging) {
				scrollBy((int) (mLastMotionX - ev.getX()), 0);
				mLastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// Positive velocity means the finger moved right, which brings the previous page into
			// view.
			if (velocityX > mMinFlingVelocity) {
				snapToScreen(mCurrentBufferIndex - 1);
			} else if (velocityX < -mMinFlingVelocity) {
				snapToScreen(mCurrentBufferIndex + 1);
			} else if (getWidth() > 0) {
				// Without a fling, this rounds to the nearest page: width 1000 and scrollX 2600
				// give (2600 + 500) / 1000 = 3. The getWidth check prevents division by zero.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
