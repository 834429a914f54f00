/*
 * Shows one news item, picked by the news_id extra, with an ad banner above it and buttons to go
 * back, share to WeChat and toggle the user's collection of the item. AndroidAnnotations generates
 * the NewsDetailActivity_ subclass that other screens start, and that subclass injects the views
 * and extras before initView runs. initView fills the banner from the cached ad list or requests
 * it, then requests the detail. Both replies, plus the collection toggle's reply, come back
 * through onReceiveResult and are told apart by the method enum. The loaded detail is kept in
 * newsDetail, which the share and collect handlers read.
 */
package com.braveto.swapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.CollectionTypeEnums;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.AdvResult;
import com.braveto.swapp.model.CollectionResult;
import com.braveto.swapp.model.NewsDetail;
import com.braveto.swapp.model.NewsListResult;
import com.braveto.swapp.query.QueryAdv;
import com.braveto.swapp.query.QueryCollect;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.ShareUtil;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_detail)
public class NewsDetailActivity extends AppCompatActivity implements RESTLoaderObserver {
    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;
    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;
    @ViewById(R.id.news_title)
    TextView news_title;
    @ViewById(R.id.publish_time)
    TextView publish_time;
    @ViewById(R.id.news_detail)
    TextView news_detail;

    @ViewById(R.id.news_lxr)
    TextView news_lxr;
    @ViewById(R.id.news_lxdz)
    TextView news_lxdz;
    @ViewById(R.id.news_lxdh)
    TextView news_lxdh;
    @ViewById(R.id.news_mail)
    TextView news_mail;
    @ViewById(R.id.news_xxlx)
    TextView news_xxlx;
    @ViewById(R.id.mark)
    ImageButton mark;

    /**
     * Id of the item to show. It serves as both the detail query id and the collection content id.
     */
    @Extra("news_id")
    String news_id;
    @Extra("created_at")
    String created_time;
    /**
     * Null until a detail reply with at least one row arrives. While it is null, share falls back
     * to a fixed title and collect does nothing.
     */
    private NewsDetail newsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after injection, so the view and extra fields are set before either request is built.
     */
    @AfterViews
    public void initView() {
        // Ads cached earlier through ConstantValue.setAdvs, by this screen or the news list, are
        // reused without a request.
        if (ConstantValue.getAdvs_5() != null && ConstantValue.getAdvs_5().size() > 0) {
            AdvUtils.initAdv(ConstantValue.getAdvs_5(), viewFlow, indic, this, true);
        } else {
            getAdvData();
        }
        getNewsDetailData();
    }

    /**
     * Http Request
     */
    private void getAdvData() {
        QueryAdv query = new QueryAdv();
        query.setAreaId(SwApp.getCityID());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_ADV, query, this, true, true);
    }

    private void getNewsDetailData() {
        QueryCommon query = new QueryCommon();
        query.setId(news_id);
        // A guest request carries only the item id. The user id is added only for a logged-in user
        // with a non-empty id.
        if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
            query.setUser_id(SwApp.getUserid());
        }
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_NEWS_DETAIL, query, this, true, true);
    }

    private void initNewsInfo(NewsDetail result) {
        // Stored first because collect_Click reads its collection flag to choose the next
        // operation.
        newsDetail = result;
        news_title.setText(result.getNews_title());
        publish_time.setText(result.getCreated_at());
        news_detail.setText(result.getNews_detail());
        news_lxr.setText(result.getNews_contact_person());
        news_lxdz.setText(result.getNews_address());
        news_lxdh.setText(result.getNews_tel());
        news_mail.setText(result.getNews_email());
        news_xxlx.setText(result.getType_name());
        // Flag "0" shows the collect_press icon and any other value shows collect_pressed.
        // onReceiveResult repeats the same mapping after a toggle.
        if (newsDetail.getCollection_flag().equals("0")) {
            mark.setBackgroundResource(R.mipmap.product_detail_new_collect_press);
        } else {
            mark.setBackgroundResource(R.mipmap.product_detail_new_collect_pressed);
        }
    }

    /**
     * Http Response
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 replies are parsed per method, and code 0 shows a failure message per method. Any
        // other code is ignored.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_ADV:
                    AdvResult advResult = JsonUtils.fromJson(jsonResult, AdvResult.class);
                    if (advResult.getStatus().equals("ok")) {
                        // The whole ad list is cached in ConstantValue, then the banner is drawn
                        // from getAdvs_5, just as the cached path in initView does.
                        ConstantValue.setAdvs(advResult.getResult());
                        AdvUtils.initAdv(ConstantValue.getAdvs_5(), viewFlow, indic, this, true);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    }
                    break;
                case METHOD_GET_NEWS_DETAIL:
                    NewsListResult newsListResult = JsonUtils.fromJson(jsonResult, NewsListResult.class);
                    if (newsListResult.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> newsDetails = newsListResult.getResult();
                        if (newsDetails != null && newsDetails.size() > 0) {
                            // Only the first row of the result is shown.
                            initNewsInfo(newsDetails.get(0));
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_news_detail_failed));

                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_news_detail_failed));
                    }
                    break;
                case METHOD_SET_NEWSDETAIL_COLLECTION:
                    Log.i("yy", jsonResult);
                    CollectionResult collectionResult = JsonUtils.fromJson(jsonResult, CollectionResult.class);
                    if (collectionResult.getStatus().equals("ok")) {
                        ArrayList<CollectionResult.ColloctionResultResponse> collectionFlag = collectionResult.getResult();
                        if (collectionFlag != null && collectionFlag.size() > 0) {
                            // The flag from the reply, not the requested operation, sets the icon
                            // and is copied into newsDetail, so the next toggle starts from what
                            // the server reported.
                            int collectionStatus = Integer.valueOf(collectionFlag.get(0).collection_flag);
                            if (collectionStatus == 0) {
                                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_press);
                                // 更新对象的收藏状态
                                newsDetail.setCollection_flag("0");
                            } else {
                                mark.setBackgroundResource(R.mipmap.product_detail_new_collect_pressed);
                                newsDetail.setCollection_flag("1");
                            }
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_collection_status_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_collection_status_failed));
                    }
                    break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_ADV:
                    CommonUtil.showMessage(getResources().getString(R.string.get_adv_failed));
                    break;
                case METHOD_GET_NEWS_DETAIL:
                    CommonUtil.showMessage(getResources().getString(R.string.get_news_detail_failed));
                    break;
                case METHOD_SET_NEWSDETAIL_COLLECTION:
                    CommonUtil.showMessage(getResources().getString(R.string.set_collection_status_failed));
                    break;
                default:
                    break;
            }
        }

    }


    @Click(R.id.back_btn)
    void backBtnClicked() {
        finish();
    }

    @Click(R.id.share_wx)
    void share_wxClick() {
        // The share uses the item's title once the detail has loaded and a fixed title before
        // that; the other arguments are the same either way.
        ShareUtil wx = new ShareUtil(this);
        if (newsDetail != null) {
            wx.wechatShare(1, newsDetail.getNews_title(), "");
        } else {
            wx.wechatShare(1, "宁夏生活+", "");
        }
    }

    @Click(R.id.collect)
    void collect_Click() {
        // 判断是否登陆
        if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
            if (newsDetail != null) {
                QueryCollect query = new QueryCollect();
                // The type is sent as the enum constant's ordinal, so reordering
                // CollectionTypeEnums changes the value sent.
                query.setCollection_type(String.valueOf(CollectionTypeEnums.COLLECTION_QUEST.ordinal()));
                query.setCollection_content_id(news_id);
                // The operation is the inverse of the current flag: "0" becomes 1 and any other
                // number becomes 0, so flag "1" sends operation "0". Integer.valueOf throws
                // NumberFormatException if the flag is not a number.
                int flag = Integer.valueOf(newsDetail.getCollection_flag());
                if (flag == 0) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                query.setOperation(String.valueOf(flag));
                query.setUser_id(SwApp.getUserid());
                // Icon and flag are not changed here; they change only when the reply reaches
                // onReceiveResult.
                RESTLoader.execute(this, WebserviceMethodEnums.METHOD_SET_NEWSDETAIL_COLLECTION, query, this, true, true);
            }
        } else {
            CommonUtil.showMessage("请先登陆后在进行操作");
        }
    }
}
