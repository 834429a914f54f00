/*
 * Turns a touch down and up pair into one of four swipe callbacks. onTouch records the point where
 * the finger goes down. On release it compares the travel along each axis with a 100-pixel
 * threshold, checking the horizontal axis first, and the listener gets at most one call per
 * gesture.
 */
package com.braveto.swapp.utility;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener{
	static final String logTag = "ActivitySwipeDetector";
	private OnSwipeListener activity;
	static final int MIN_DISTANCE = 100;
	private float downX, downY, upX, upY;
	
	public SwipeDetector(OnSwipeListener activity) {
		this.activity = activity;
	}
	
	public interface OnSwipeListener{
		public void onRightToLeftSwipe();
		public void onLeftToRightSwipe();
		public void onTopToBottomSwipe();
		public void onBottomToTopSwipe();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
			// Returning true for the down event keeps the listener receiving the rest of the
			// gesture, including the up event.
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();
				// Each delta is down minus up, so a negative deltaX means the finger moved right.
				// For example, down at 50 and up at 200 gives -150, a left-to-right swipe.
				// Horizontal travel over 100 wins even when the vertical travel is larger.
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				//HORIZONAL SWIPE
				if(Math.abs(deltaX) > MIN_DISTANCE){
					//left or right
					if(deltaX < 0){
						this.activity.onLeftToRightSwipe();
						return true;
					}
					if(deltaX > 0){
						this.activity.onRightToLeftSwipe();
						return true;
					}
				}//VERTICAL SWIPE
				else if(Math.abs(deltaY) > MIN_DISTANCE){
					//top or down
					if(deltaY < 0){
						this.activity.onTopToBottomSwipe();
						return true;
					}
					if(deltaY > 0){
						this.activity.onBottomToTopSwipe();
						return true;
					}
				}
				// Travel of 100 or less both across and up or down is not treated as a swipe.
				return false; //No Swipe Occured!
			}
		}
		// Move events and every other action fall through here without being consumed.
		return false;
	}
}
