package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braveto.swapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows an ad's link page. The extra is named imageUrl but carries the ad's adv_url.
 */
@EActivity(R.layout.activity_web_view)
public class WebViewActivity extends AppCompatActivity {

    @Extra("imageUrl")
    String imageUrl;

    @ViewById(R.id.web_view)
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initView() {
        // Links inside the page open here rather than in a browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(imageUrl);
    }

    @Click(R.id.go_back)
    void go_backClicked() {
        finish();
    }
}
