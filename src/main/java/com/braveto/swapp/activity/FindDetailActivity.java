/*
 * Displays one "find" entry whose id arrives as the find_id extra. Once the views are bound it
 * requests the detail from the server. When the reply comes back it fills the header image, title
 * and body text and builds a two-column grid of the products paired with the entry. Tapping a
 * product opens the product screen with that product's id. Only the first detail in the result
 * list is shown. An empty list, a null entry, a non-ok status or a failed call all end in the same
 * failure message.
 */
package com.braveto.swapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.adapter.FindItemAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.FindDetail;
import com.braveto.swapp.model.FindDetailResult;
import com.braveto.swapp.model.Product;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.ImageLoader;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_detail)
public class FindDetailActivity extends AppCompatActivity implements RESTLoaderObserver {
    @Extra("find_id")
    String find_id;

    @ViewById(R.id.find_img)
    ImageView find_img;

    @ViewById(R.id.find_title)
    TextView find_title;

    @ViewById(R.id.find_detail)
    TextView find_detail;

    @ViewById(R.id.grid_view_area)
    LinearLayout grid_view_area;

    @ViewById(R.id.scroll_view)
    ScrollView scroll_view;

    private ImageLoader mImageLoader;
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
        scroll_view.smoothScrollTo(0,20);
        // The request is asynchronous: the views are filled later from onReceiveResult, not here.
        getFindDetailData();
    }

    private void getFindDetailData() {
        QueryCommon query = new QueryCommon();
        query.setId(find_id);
        RESTLoader.execute(FindDetailActivity.this, WebserviceMethodEnums.METHOD_GET_FIND_DETAIL, query , FindDetailActivity.this, true, true);
    }

    private void initFindDetail(FindDetail result) {
        final String find_img_url = result.getEvent_img1_url();

        // imageload 加载图片
        mImageLoader = new ImageLoader(this);
        find_img.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageLoader.DisplayImage(find_img_url, find_img, false, 100);

        find_title.setText(result.getEvent_title());

        // Every single whitespace character, spaces included, becomes a line break, so a detail of
        // "new arrivals now" is shown as three lines of one word each. Null or empty text skips
        // the replace and is set unchanged.
        String tmp = result.getEvent_detail();
        if (!StringUtil.isEmpty(tmp)) {
            tmp = tmp.replaceAll("\\s","\n");
        }
        find_detail.setText(tmp);

        // 展示搭配的商品列表
        final ArrayList<HashMap<String, String>> findListItem = new ArrayList<>();
        HashMap<String, String> map = null;
        ArrayList<Product> products = result.getProduct();
        // getProduct must return a non-null list; an empty list gives an empty grid.
        for (int i = 0; i < products.size(); i ++) {
            map = new HashMap<>();
            map.put("product_img", products.get(i).getProduct_img_url());
            map.put("product_name", products.get(i).getProduct_name());
            map.put("product_id", products.get(i).getProduct_id());
            map.put("product_price", products.get(i).getProduct_price());
            map.put("product_price_org", products.get(i).getProduct_org_price());
            findListItem.add(map);
        }
        FindItemAdapter adapter = new FindItemAdapter(FindDetailActivity.this, findListItem);
        // The grid is built in code and appended to grid_view_area, so each call adds another grid
        // rather than replacing an earlier one.
        ExpandableHeightGridView gridView = new ExpandableHeightGridView(this);
        gridView.setNumColumns(2);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        grid_view_area.addView(gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with a null or empty product_id are ignored instead of opening a product
                // screen without an id.
                if (findListItem.get(position).get("product_id") != null) {
                    if (!StringUtil.isEmpty(findListItem.get(position).get("product_id"))) {
                        Intent nextIntent = new Intent(FindDetailActivity.this, ProductActivity_.class);
                        nextIntent.putExtra("product_id", findListItem.get(position).get("product_id"));
                        startActivity(nextIntent);
                    }
                }
            }
        });
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_GET_FIND_DETAIL:
                    // Only METHOD_GET_FIND_DETAIL is handled; a code-1 reply for any other method
                    // is logged and then ignored.
                    FindDetailResult findDetailResult = JsonUtils.fromJson(jsonResult, FindDetailResult.class);
                    if ((findDetailResult != null) && (findDetailResult.getStatus().equals("ok")) && (findDetailResult.getResult() != null)) {
                        if (findDetailResult.getResult().size() > 0) {
                            // Only the first element is shown, even when the server returns
                            // several.
                            FindDetail findDetail = findDetailResult.getResult().get(0);
                            if (findDetail != null) {
                                initFindDetail(findDetail);
                            } else {
                                CommonUtil.showMessage(getString(R.string.get_find_detail_failed));
                            }
                        } else {
                            CommonUtil.showMessage(getString(R.string.get_find_detail_failed));
                        }
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_find_detail_failed));
                    }
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            switch (webserviceEnumMethod) {
                case METHOD_GET_FIND_DETAIL:
                    CommonUtil.showMessage(getString(R.string.get_find_detail_failed));
                    break;
            }
        }
    }
}
