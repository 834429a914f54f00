/*
 * Shows one notice built only from values passed as intent extras: the image, the title in two
 * places, the open time and the body text. It sends no requests, so onReceiveResult has nothing to
 * handle.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.utility.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_notice_detail)
public class NoticeDetailActivity extends AppCompatActivity implements RESTLoaderObserver  {

    @Extra("adv_notice_id")
    String adv_notice_id;
    @Extra("adv_notice_position_id")
    String adv_notice_position_id;
    @Extra("adv_notice_title")
    String adv_notice_title;
    @Extra("adv_notice_img_url")
    String adv_notice_img_url;
    @Extra("adv_notice_detail")
    String adv_notice_detail;
    @Extra("open_dt")
    String open_dt;

    @ViewById(R.id.notice_title)
    TextView notice_title;
    @ViewById(R.id.notice_title2)
    TextView notice_title2;
    @ViewById(R.id.notice_img)
    ImageView notice_img;
    @ViewById(R.id.notice_detail)
    TextView notice_detail;
    @ViewById(R.id.notice_time)
    TextView notice_time;

    private ImageLoader mImageLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Click(R.id.btn_back)
    void backBtnClicked() {
        finish();
    }

    /**
     * Runs after the extras and views are bound, so each view is filled straight from an extra. An
     * extra the caller did not pass stays null.
     */
    @AfterViews
    public void initView() {

        mImageLoader = new ImageLoader(this);
        mImageLoader.DisplayImage(adv_notice_img_url,notice_img, false,100);
        notice_title.setText(adv_notice_title);
        notice_title2.setText(adv_notice_title);
        notice_time.setText(open_dt);
        notice_detail.setText(adv_notice_detail);
    }

    /**
     * RESTLoader执行完毕后的通知方法
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {

        // Both branches hold only a default case, so a response only produces the success log.
        if (restLoaderResponse.getCode() == 1) {

            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            switch (webserviceEnumMethod) {
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                default:
                    break;
            }
        }
    }
}
