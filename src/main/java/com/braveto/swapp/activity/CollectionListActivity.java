/*
 * Shows a user's collection under one of three tabs, titled by the "type" extra: "likes" gets one
 * title and any other value the other. initView attaches the tab listener first and then selects
 * the first tab. On each tab change the fragment back stack is cleared, the current tab is
 * recorded, and FragmentFactory places the fragment for the checked radio id, always with the same
 * type in its arguments. Web replies are received but not acted on.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.fragment.FragmentFactory;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collection_list)
public class CollectionListActivity extends AppCompatActivity implements RESTLoaderObserver {
    @ViewById(R.id.rg_tab)
    RadioGroup radioGroup;
    @Extra("type")
    String type;
    @ViewById(R.id.collect_title)
    TextView collect_title;
    /**
     * Holds Tab1, Tab2 or Tab3 to match the checked radio button, and unknown ids fall back to
     * Tab1. It is written but not read in this class.
     */
    private String currentTab;

    private void initCurrentTab() {
        currentTab = "Tab1";
        // The listener is already attached by this point, so this check also fires
        // onCheckedChanged whenever the first tab was not checked before. In that case the
        // listener's replace runs as well as the one below.
        radioGroup.check(R.id.tab_collection_shops);
        Bundle args = new Bundle();
        args.putString("type", type);
        FragmentFactory.replaceFragment(getSupportFragmentManager(), R.id.tab_collection_shops, false, args);
    }

    private void initRadioGroup(final String type) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final int id = group.getCheckedRadioButtonId();
                // The count is read once and one entry is popped per pass, so the stack is empty
                // before the new tab's fragment is placed. popBackStackImmediate performs each pop
                // at once rather than queuing it.
                int count = getSupportFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
                switch (id) {
                    case R.id.tab_collection_shops:
                        currentTab = "Tab1";
                        break;
                    case R.id.tab_collection_products:
                        currentTab = "Tab2";
                        break;
                    case R.id.tab_collection_news:
                        currentTab = "Tab3";
                        break;
                    default:
                        currentTab = "Tab1";
                        break;
                }
                Bundle args = new Bundle();
                args.putString("type", type);
                FragmentFactory.replaceFragment(getSupportFragmentManager(), id, false, args);
            }
        });
    }

    @Click(R.id.go_back)
    void backBtnClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initView() {
        // The launching intent must supply type, since equals is called on it directly.
        if (type.equals("likes")) {
            collect_title.setText("我的收藏");
        } else {
            collect_title.setText("浏览足迹");
        }
        initRadioGroup(type);
        initCurrentTab();
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            switch (webserviceEnumMethod) {
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
            }
        }
    }
}
