/*
 * Shows a logout confirmation screen with a custom action bar and one OK button; OK and system
 * back both call doFinish. With a non-empty "FROM" extra, it opens MainActivity_ and passes that
 * value on. Otherwise it returns RESULT_OK to the caller.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.braveto.swapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_logout)
public class LogoutActivity extends AppCompatActivity {
    /**
     * Fetched in onCreate; if the theme gives no action bar it stays null and initActionBar does
     * nothing.
     */
    private ActionBar actionBar;
    @ViewById(R.id.btn_ok)
    Button btn_ok;
    /**
     * Decides which exit path doFinish takes.
     */
    @Extra("FROM")
    String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
    }

    @AfterViews
    public void initView() {
        initActionBar();
    }

    private void initActionBar() {
        if (actionBar != null) {
            // No parent is given, so the custom view is placed using the explicit match-parent
            // layout params passed to setCustomView.
            View viewTitleBar = getLayoutInflater().inflate(
                    R.layout.action_bar_with_no_btn, null);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(viewTitleBar, lp);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            // This call replaces all display options at once, leaving only the custom-view option
            // on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Click(R.id.btn_ok)
    public void btnOkClick(View v) {
        doFinish();
    }

    public void doFinish() {
        // An empty string is treated the same as a missing extra.
        if (fromPage != null && !fromPage.isEmpty()) {
            Intent nextIntent = new Intent(this, MainActivity_.class);
            nextIntent.putExtra("FROM", fromPage);
            startActivity(nextIntent);
            finish();
        } else {
            // The caller gets RESULT_OK only if it started this screen for a result; the intent
            // carries no extras.
            Intent logoutIntent = new Intent();
            setResult(RESULT_OK, logoutIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }
}
