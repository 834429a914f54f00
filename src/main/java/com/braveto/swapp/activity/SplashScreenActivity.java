/*
 * Shows the splash layout for two seconds and then moves on. If the stored version equals the
 * running app version it opens the main screen. Otherwise it records the current version and opens
 * the first start-up page.
 */
package com.braveto.swapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.MyPref_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.splash_screen)
public class SplashScreenActivity extends Activity {

    @Pref
    MyPref_ myPref;

    @AfterViews
    public void initView() {

        // A missing stored version (first launch) and a different one (after an update) both lead
        // to the guide pages.
        if (myPref.currentVersion().get() != null) {
            if (myPref.currentVersion().get().equals(CommonUtil.getAppVersion(this))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent nextIntent = new Intent(SplashScreenActivity.this, MainActivity_.class);
                        startActivity(nextIntent);
                        // Finishing removes the splash from the back stack, so Back from the main
                        // screen does not return here.
                        SplashScreenActivity.this.finish();
                    }
                }, 2000);
            }
            else {
                goToGuildPage();
            }
        }
        else {
            goToGuildPage();
        }

    }

    private void goToGuildPage() {

        // The version is saved before the guide is shown, so the next launch of this version skips
        // the guide; apply writes in the background.
        myPref.edit().currentVersion().put(CommonUtil.getAppVersion(this)).apply();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intentMain = new Intent(SplashScreenActivity.this, StartUp1Activity_.class);
                startActivity(intentMain);
                SplashScreenActivity.this.finish();
            }
        }, 2000);

    }
}
