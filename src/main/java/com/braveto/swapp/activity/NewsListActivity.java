/*
 * Lists news items for a category or for a title search under an ad banner, and offers a release
 * button. The mode extra picks the branch: "1" sends a search on search_txt, anything else loads
 * category_id's list, and only "0" keeps the release button visible. Replies arrive in
 * onReceiveResult, which caches ads or rebuilds the list. Tapping a row opens the detail screen
 * and closes this one. Both the back key and the back button go through doFinish, which brings
 * NewsTopActivity_ forward.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.adapter.NewsAdapter;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.AdvResult;
import com.braveto.swapp.model.NewsDetail;
import com.braveto.swapp.model.NewsListResult;
import com.braveto.swapp.query.QueryAdv;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.query.QueryNewsSearch;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_list)
public class NewsListActivity extends AppCompatActivity implements RESTLoaderObserver {
    /**
     * Category whose list is loaded when mode is not "1". It is also forwarded to the release
     * editor.
     */
    @Extra("category_id")
    String category_id;
    @Extra("news_category")
    String newsCategory;
    @Extra("mode")
    String mode;
    @Extra("search_txt")
    String search_txt;
    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;
    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;
    @ViewById(R.id.news_category)
    TextView news_category;
    @ViewById(R.id.news_list)
    ListView news_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * doFinish still runs after super.onBackPressed, so the back key also starts NewsTopActivity_,
     * just like the back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doFinish();
    }

    @Click(R.id.back_btn)
    void backBtnClicked() {
        doFinish();
    }

    @AfterViews
    public void initView() {
        // Any mode other than "0" hides the release button, search and a null mode included.
        if (!"0".equals(mode)) {
            ImageButton button = (ImageButton) findViewById(R.id.release_pre);
            button.setVisibility(View.INVISIBLE);
        }

        if (ConstantValue.getAdvs_4() != null && ConstantValue.getAdvs_4().size() > 0) {
            AdvUtils.initAdv(ConstantValue.getAdvs_4(), viewFlow, indic, this, true);
        } else {
            getAdvData();
        }
        getNewsListData();
    }

    private void getNewsListData() {
        // Only mode "1" searches. A null or any other mode takes the category branch, whatever
        // search_txt holds.
        if (mode != null && mode.equals("1")) {
            news_category.setText("资讯检索：" + search_txt);
            QueryNewsSearch query = new QueryNewsSearch();
            // The search is limited to the current city's area id, and the header shows the search
            // text after a fixed prefix.
            query.setArea_id(SwApp.getCityID());
            query.setNews_title(search_txt);
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_SET_NEWS_SEARCH, query, this, true, true);
        } else {
            news_category.setText(newsCategory);
            QueryCommon query = new QueryCommon();
            query.setId(category_id);
            query.setArea_id(SwApp.getCityID());
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_NEWS_CATEGORY_LIST, query, this, true, true);
        }

    }

    /**
     * Rebuilds the adapter from scratch on each reply; a null or empty result leaves an empty list
     * and shows no message. publish_time and created_at both carry the item's created_at value.
     */
    private void initNewsList(final ArrayList<NewsDetail> result) {
        final ArrayList<Map<String, String>> mData = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> item = new HashMap<>();
                item.put("news_title", result.get(i).getNews_title());
                item.put("publish_time", result.get(i).getCreated_at());
                item.put("news_id", result.get(i).getNews_id());
                item.put("news_img", result.get(i).getNews_img_url());
                item.put("created_at", result.get(i).getCreated_at());
                mData.add(item);
            }
        }
        NewsAdapter adapter = new NewsAdapter(this, mData);
        news_list.setAdapter(adapter);
        news_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mData.get(position).get("news_id") != null && !StringUtil.isEmpty(mData.get(position).get("news_id"))) {
                    Intent nextIntent = new Intent(NewsListActivity.this, NewsDetailActivity_.class);
                    nextIntent.putExtra("news_id", mData.get(position).get("news_id"));
                    startActivity(nextIntent);
                    // This list is finished once the detail starts, so backing out of the detail
                    // does not return to it.
                    finish();
                }
            }
        });
    }

    /**
     * Http Request
     */
    private void getAdvData() {
        QueryAdv query = new QueryAdv();
        query.setAreaId(SwApp.getCityID());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_ADV, query, this, true, true);
    }

    /**
     * Http Response
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_ADV:
                    AdvResult advResult = JsonUtils.fromJson(jsonResult, AdvResult.class);
                    if (advResult.getStatus().equals("ok")) {
                        // The fetched list replaces the shared cache, so NewsDetailActivity and
                        // later visits here can draw their banners from it without a request. This
                        // screen draws from getAdvs_4.
                        ConstantValue.setAdvs(advResult.getResult());
                        AdvUtils.initAdv(ConstantValue.getAdvs_4(), viewFlow, indic, this, true);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    }
                    break;
                case METHOD_SET_NEWS_SEARCH:
                    NewsListResult newsListResult = JsonUtils.fromJson(jsonResult, NewsListResult.class);
                    // Search and category replies both parse into NewsListResult and are shown by
                    // the same initNewsList.
                    if (newsListResult.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> news = newsListResult.getResult();
                        initNewsList(news);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_data_failed));
                    }
                    break;
                case METHOD_GET_NEWS_CATEGORY_LIST:
                    NewsListResult newsListResult_ = JsonUtils.fromJson(jsonResult, NewsListResult.class);
                    if (newsListResult_.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> news = newsListResult_.getResult();
                        initNewsList(news);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_data_failed));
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
                case METHOD_SET_NEWS_SEARCH:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_NEWS_CATEGORY_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                default:
                    break;
            }
        }

    }
    @Click(R.id.release_pre)
    void preBtnClicked() {
        // 判断用户是否登录
        if (SwApp.isUserLoggedIn() && SwApp.getUserid() != null) {
            Intent preIntent = new Intent(this, ReleaseEditActivity.class);
            // The editor gets the category under the keys category_id and newsCategory; the latter
            // differs from the news_category key this screen reads.
            preIntent.putExtra("category_id", category_id);
            preIntent.putExtra("newsCategory", newsCategory);
            startActivity(preIntent);
            this.finish();
        } else {
            CommonUtil.showMessage("请先登录，再发布......");
        }

    }

    /**
     * Used by both exits. It starts NewsTopActivity_ and then finishes this list, so the top
     * screen is where the user lands.
     */
    private void doFinish() {
        Intent intent = new Intent(this, NewsTopActivity_.class);
        // 如果这个Activity已在栈中，会清除它上面的Activity，使它回到栈顶
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }
}
