/*
 * Shows one of three text pages chosen by the category_id extra: "1" is terms of service, "2" is
 * usage help and "3" is contact us, and any other id is titled as a system error. After the views
 * are bound, initView sets the title and requests the page from the web service. onReceiveResult
 * checks the returned status and puts the content of the first returned entry into service_detail.
 * Back, from the button or the system, only finishes.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.ForgetResetResult;
import com.braveto.swapp.model.Service;
import com.braveto.swapp.model.ServiceResult;
import com.braveto.swapp.query.QueryService;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_service)
public class ServiceActivity extends AppCompatActivity implements RESTLoaderObserver {

    @ViewById(R.id.tv_service_title)
    TextView tv_service_title;

    @ViewById(R.id.service_detail)
    TextView service_detail;
    @Extra("category_id")
    String category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after the annotated views and extras are bound, so the title and the request can use
     * them.
     */
    @AfterViews
    public void initView() {
        initTitle();
        initData();
    }

    /**
     * category_id must be set, because a switch on a null String throws NullPointerException.
     */
    private void initTitle() {
        switch (category_id) {
            case "1":
                tv_service_title.setText("服务条款");
                break;
            case "2":
                tv_service_title.setText("使用帮助");
                break;
            case "3":
                tv_service_title.setText("联系我们");
                break;
            default:
                tv_service_title.setText("系统错误");
                break;
        }
    }

    private void initData() {
        QueryService query = new QueryService();
        // The same category id that picks the title is the id of the requested page.
        query.setId(category_id);
        Log.i("id=", query.getId());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_SERVICE, query, this, true, true);
    }

    /**
     * Only the first Service is shown; an empty list shows a fixed empty-data message.
     */
    private void initService(ServiceResult serviceResult) {
        List<Service> services = serviceResult.getResult();
        int count = services.size();
        if (count > 0) {
            Service service = services.get(0);
            service_detail.setText(service.getContent());
        } else {
            service_detail.setText("获取信息为空");
        }
    }

    @Click(R.id.btn_back)
    void go_backClicked() {
        doFinish();
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            switch (webserviceEnumMethod) {
                case METHOD_GET_SERVICE:
                    // The same JSON is parsed twice, first as ForgetResetResult only to read the
                    // status and then as ServiceResult to get the entries.
                    ForgetResetResult forgetResetResult = JsonUtils.fromJson(jsonResult, ForgetResetResult.class);
                    if (forgetResetResult.getStatus().equals("ok")) {
                        ServiceResult serviceResult = JsonUtils.fromJson(jsonResult, ServiceResult.class);
                        initService(serviceResult);
                    } else {
                        CommonUtil.showMessage(this.getResources().getString(R.string.get_service_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                case METHOD_GET_SERVICE:
                    CommonUtil.showMessage(this.getResources().getString(R.string.get_service_failed));
                    break;
                default:
                    break;
            }
        }
    }

    public void doFinish() {
        finish();
    }


    @Override
    public void onBackPressed() {
        doFinish();
    }
}
