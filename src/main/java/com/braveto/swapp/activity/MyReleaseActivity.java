/*
 * Shows the logged-in user's own releases one page at a time, fetched through RESTLoader with the
 * page number sent as the offset. The previous and next buttons change the page field and then
 * request again. onReceiveResult either rebuilds the list for that page or, on an empty reply,
 * steps page back and blocks further paging forward. The click handler and the response handler
 * share the page and lastPage fields, and the click handler changes page before the reply arrives.
 * Tapping a row opens the news detail screen with that row's news_id.
 */
package com.braveto.swapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.adapter.MyReleaseItemAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.MyReleaseDetail;
import com.braveto.swapp.model.MyReleaseListResult;
import com.braveto.swapp.query.QueryUserWithOffSet;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyReleaseActivity extends Activity implements RESTLoaderObserver,View.OnClickListener{
    private ListView listView;
    private ImageButton pre_page;
    private ImageButton next_page;
    private ImageButton back;
    private TextView currentPage;
    /**
     * Current 1-based page, sent as a string offset. It starts at 1 and is moved back by one in
     * onReceiveResult when a requested page beyond the first comes back empty.
     */
    private int page=1;
    /**
     * Holds 5 after a page came back with fewer than 10 rows, which blocks next. Going back a page
     * resets it to 1.
     */
    private int lastPage;//为5时表示已经到达最后一页
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        initView();
    }

    private void initView() {
        currentPage= (TextView) findViewById(R.id.currentPage);
        pre_page= (ImageButton) findViewById(R.id.pre_page);
        next_page= (ImageButton) findViewById(R.id.next_page);
        listView= (ListView) findViewById(R.id.mynews_list);
        back= (ImageButton) findViewById(R.id.my_release_back);

        back.setOnClickListener(this);
        pre_page.setOnClickListener(this);
        next_page.setOnClickListener(this);
        currentPage.setText("1");
        // The first load always asks for page 1, and the label above was already set to match.
        getMyNewsList(""+page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_release_back:
                finish();
                break;
            case R.id.pre_page:
                // Page never drops below 1. On page 1 the message is shown and page 1 is still
                // requested again.
                if(page>1) {
                    page--;
                }
                if(page==1){
                    CommonUtil.showMessage("已经到达第一页");
                }
                // Any backward step lifts the last-page block: lastPage is no longer 5 and next is
                // enabled again.
                next_page.setEnabled(true);
                lastPage=1;
                  getMyNewsList(""+page);
                break;
            case R.id.next_page:
                // While blocked, only a message shows. Otherwise page is advanced before the
                // request, so the response handler has to undo it if that page turns out empty.
                if(lastPage==5){
                    CommonUtil.showMessage("已经到达最后页");
                }else {
                    page++;
                    getMyNewsList(""+page);
                }
                break;
            default:
                break;

        }
    }

    /**
     * The parameter shadows the page field. No request is sent for a guest or an empty user id, so
     * no callback follows and the list stays as it was.
     */
    private void getMyNewsList(String page) {
        Log.i("offset=",page);
        QueryUserWithOffSet query = new QueryUserWithOffSet();
        if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
            query.setUserId(SwApp.getUserid());
            query.setOffset(page);
            RESTLoader.execute(this, WebserviceMethodEnums.METHOD_MYRELEASE,query, this, true, true);
        }
    }
    /**
     * Each call builds a fresh adapter from this page's rows, replacing the previous page's rows;
     * a null or empty result gives an empty list. mData is final because the click listener below
     * reads it by position.
     */
    private void initMyReleaseNewsList(final ArrayList<MyReleaseDetail> result) {
        final ArrayList<Map<String, String>> mData = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> item = new HashMap<>();
                item.put("news_title", result.get(i).getNews_title());
                item.put("created_at", result.get(i).getCreated_at());
                item.put("type_name",result.get(i).getType_name());
                item.put("click_number",result.get(i).getClick_number());
                item.put("news_id", result.get(i).getNews_id());
                mData.add(item);
            }
        }
        Log.i("mData.size()=",""+mData.size());
        MyReleaseItemAdapter adapter = new MyReleaseItemAdapter(this,mData);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows without a news_id do nothing when tapped. Other rows open the generated
                // detail activity with the id as an extra.
                if (mData.get(position).get("news_id") != null && !StringUtil.isEmpty(mData.get(position).get("news_id"))) {
                    Intent nextIntent = new Intent(MyReleaseActivity.this, NewsDetailActivity_.class);
                    nextIntent.putExtra("news_id", mData.get(position).get("news_id"));
                    startActivity(nextIntent);
                }

            }
        });
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {
        // Replies with a code other than 1 are ignored here, with no message.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
           Log.i("jsonResult=",jsonResult);
            switch (webserviceEnumMethod) {
                case METHOD_MYRELEASE:
                    MyReleaseListResult myReleaseList = JsonUtils.fromJson(jsonResult, MyReleaseListResult.class);
                    if (myReleaseList.getStatus().equals("ok")) {
                        ArrayList<MyReleaseDetail> list = myReleaseList.getResult();
                        Log.i("<----list.size---->",""+(list==null?0:list.size()));
                        // On page 1 an empty reply only shows the message; the list is not rebuilt
                        // and next stays enabled.
                        if(list==null||list.size()==0){
                            CommonUtil.showMessage("没有发布信息");
                            // An empty page after a full one: stay on the page shown and block next.
                            if(page>1){
                                // Example: on page 3 a next click made page 4. The empty reply
                                // sets page back to 3, leaves the page-3 rows and label in place,
                                // and blocks next.
                                page--;
                                lastPage=5;
                                next_page.setEnabled(false);
                            }
                        }else {
                            initMyReleaseNewsList(list);
                            // A page with fewer than 10 rows is treated as the last. For example,
                            // 7 rows on page 2 sets lastPage to 5 and disables next, while exactly
                            // 10 rows leave next open even if the following page proves empty.
                            if(list!=null&&list.size()<10){
                                lastPage=5;
                                next_page.setEnabled(false);
                                CommonUtil.showMessage("已经是最后一页了");
                            }
                            // The label is updated only here, after rows have arrived and been
                            // shown.
                            currentPage.setText(String.valueOf(page));
                        }
                    } else {
                        CommonUtil.showMessage("获取发布失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
