/*
 * Last start-up page: the start button or a leftward fling opens MainActivity_ and finishes this
 * page, and a rightward fling does nothing.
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

@EActivity(R.layout.start_up_3)
public class StartUp3Activity extends Activity {

    private GestureDetector gestureDetector;
    /**
     * Fields that are final with constant initializers count as constants, which lets doResult use
     * them as switch case labels.
     */
    final int RIGHT = 0;
    final int LEFT = 1;

    @AfterViews
    public void initView() {
        gestureDetector = new GestureDetector(this,
                   onGestureListener);

    }

    @Click(R.id.start_btn)
    void startBtnClicked() {
        Intent nextIntent = new Intent(this, MainActivity_.class);
        startActivity(nextIntent);
        finish();
    }

    private GestureDetector.OnGestureListener onGestureListener
            = new GestureDetector.SimpleOnGestureListener(){

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Only horizontal travel counts: a negative x means the finger moved left. Equal start
            // and end x triggers nothing, but the fling is still reported as handled.
            final float x = e2.getX() - e1.getX();

            if (x > 0.0f){
                doResult(RIGHT);
            }else if (x < 0.0f){
                doResult(LEFT);
            }
            return true;
        }};

    /**
     * Only touches that no child view consumes reach this method, and all of them are handed to
     * the detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Takes RIGHT or LEFT; only LEFT leaves the page, and any other value is ignored.
     */
    public void doResult(int action){
        switch(action){

            case RIGHT:
                break;

            case LEFT:
                Intent nextIntent = new Intent(this, MainActivity_.class);
                startActivity(nextIntent);
                finish();
                break;
        }
    }
}
