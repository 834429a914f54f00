/*
 * Touches reach the GestureDetector through onTouchEvent, and its fling listener turns the fling's
 * horizontal travel into RIGHT or LEFT for doResult; the next button goes to StartUp3Activity_
 * just as a LEFT result does.
 */
package com.braveto.swapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.braveto.swapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * First startup page. The next button or a leftward fling opens the last guide page and closes
 * this one.
 */
@EActivity(R.layout.start_up_1)
public class StartUp1Activity extends Activity {

    /**
     * Built in initView; onTouchEvent relies on it being set first.
     */
    private GestureDetector gestureDetector;
    final int RIGHT = 0;
    final int LEFT = 1;

    @AfterViews
    public void initView() {
        gestureDetector = new GestureDetector(this,
                   onGestureListener);

    }

    @Click(R.id.next_btn)
    void nextBtnClicked() {
        Intent nextIntent = new Intent(this, StartUp3Activity_.class);
        startActivity(nextIntent);
        finish();
    }

    private GestureDetector.OnGestureListener onGestureListener
            = new GestureDetector.SimpleOnGestureListener(){

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Travel is end minus start: from x 300 to x 100 gives -200, a LEFT result; zero
            // travel does nothing yet still consumes the fling.
            final float x = e2.getX() - e1.getX();

            if (x > 0.0f){
                doResult(RIGHT);
            }else if (x < 0.0f){
                doResult(LEFT);
            }
            return true;
        }};

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Values other than RIGHT and LEFT fall through the switch and do nothing.
     */
    public void doResult(int action){
        switch(action){

            case RIGHT:
                // There is no page before this one.
                break;

            case LEFT:
                Intent nextIntent = new Intent(this, StartUp3Activity_.class);
                startActivity(nextIntent);
                finish();
                break;
        }
    }
}
