/*
 * Shows the news landing screen: an advert carousel, a grid of news categories, a list of top news
 * and a search box. Once the views are bound, initView either draws cached adverts or requests
 * them, then requests the category menu and the news list. All three replies come back through
 * onReceiveResult, which parses the JSON and hands the result to AdvUtils, initGridMenu or
 * initNewsList. The grid adapter and initGridMenu share menuListItem, and intGridMenu creates both
 * before the menu reply arrives. Taps open NewsListActivity_ with a category or search text, or
 * NewsDetailActivity_ with a news id.
 */
package com.braveto.swapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.adapter.MenuItemAdapter;
import com.braveto.swapp.adapter.NewsAdapter;
import com.braveto.swapp.data.ConstantValue;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.AdvResult;
import com.braveto.swapp.model.NewsDetail;
import com.braveto.swapp.model.NewsListResult;
import com.braveto.swapp.model.NewsTopResult;
import com.braveto.swapp.query.QueryAdv;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.AdvUtils;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.view.ExpandableHeightGridView;
import com.braveto.swapp.view.MyPopWindow;
import com.braveto.swapp.widget.CircleFlowIndicator;
import com.braveto.swapp.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_top)
public class NewsTopActivity extends AppCompatActivity implements RESTLoaderObserver {


    @ViewById(R.id.viewflow)
    ViewFlow viewFlow;
    @ViewById(R.id.viewflowindic)
    CircleFlowIndicator indic;

    @ViewById
    LinearLayout llGridview;
    @ViewById(R.id.gridview_menu)
    ExpandableHeightGridView gridview_menu;
    /**
     * Grid adapter created over menuListItem; initGridMenu refills that list and then calls
     * notifyDataSetChanged on this adapter to redraw the grid.
     */
    MenuItemAdapter adapter;
    /**
     * One map per top-level category, with keys menu_img, menu_id, menu_name and menu_subList. The
     * grid click listener and initPopupWindow read entries by grid position.
     */
    ArrayList<HashMap<String,Object>> menuListItem;
    /**
     * Rebuilt by initPopupWindow on each tap of a category that has sub-categories; holds the
     * popup built last.
     */
    private  MyPopWindow mGridviewPopuWindow;

    @ViewById(R.id.news_list)
    ListView news_list;

    @ViewById(R.id.search_text)
    EditText search_text;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Click(R.id.btn_back)
    void backBtnClicked() {
        doFinish();
    }

    /**
     * Empty text only shows a prompt. Otherwise it opens the news list in mode "1" with the text
     * as search_txt and closes this screen, the same steps the keyboard search action takes in
     * initView.
     */
    @Click(R.id.search_btn)
    void search_btnClicked() {

        // EditText提交搜索
        if (StringUtil.isEmpty(search_text.getText().toString())){
            CommonUtil.showMessage(getString(R.string.input_search_text));
        } else {
            Intent intent = new Intent(this, NewsListActivity_.class);
            intent.putExtra("mode","1");
            intent.putExtra("search_txt",search_text.getText().toString());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends a new, unset QueryCommon; the reply reaches onReceiveResult as
     * METHOD_GET_NEWSTOP_MENU.
     */
    private void getMenuData(){
        QueryCommon query = new QueryCommon();
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_NEWSTOP_MENU, query, this, true, true);
    }

    /**
     * Same request shape, but scoped to the current city from SwApp; the reply is handled as
     * METHOD_GET_NEWSTOP_LIST.
     */
    private void getNewsTopListData(){
        QueryCommon query = new QueryCommon();
        query.setArea_id(SwApp.getCityID());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_NEWSTOP_LIST, query, this, true, true);
    }
    //初始化界面
    @AfterViews
    public void initView() {
        // Reuses the cached adverts when there are any. A null or empty cache triggers a request
        // instead, and the METHOD_GET_ADV reply stores and draws the adverts.
        if(ConstantValue.getAdvs_3() != null && ConstantValue.getAdvs_3().size()>0) {
            AdvUtils.initAdv(ConstantValue.getAdvs_3(), viewFlow, indic, this, true);
        }else{
            getAdvData();
        }
        // The grid and its backing list must exist before getMenuData, because the menu reply
        // refills menuListItem and notifies the adapter.
        intGridMenu();
        getMenuData();
        getNewsTopListData();
        // 获取EditText,监听提交动作(回车键)
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // IME_NULL is what Enter on a hardware keyboard reports, so both Enter and the
                // keyboard's search key submit. Returning true marks the action as handled; any
                // other action returns false and keeps default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL){
                    InputMethodManager imm = (InputMethodManager)search_text
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);


                    if (StringUtil.isEmpty(search_text.getText().toString())){
                        CommonUtil.showMessage(getString(R.string.input_search_text));
                    } else {
                        Intent intent = new Intent(NewsTopActivity.this, NewsListActivity_.class);
                        intent.putExtra("mode","1");
                        intent.putExtra("search_txt",search_text.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Builds a fresh grid popup from the sub-category list stored at grid position pos. Choosing
     * an item opens the news list in mode "0" for that sub-category and, unlike a plain category
     * tap, leaves this screen open.
     */
    public void initPopupWindow(int pos){
        final  ArrayList<NewsTopResult.SubNewsTopCategory> dataList = (ArrayList<NewsTopResult.SubNewsTopCategory>)menuListItem.get(pos).get("menu_subList");

        mGridviewPopuWindow = new MyPopWindow(this, null, null, MyPopWindow.PopWindowType.GRIDVIEW);
        mGridviewPopuWindow.setWindow(getWindow());

        mGridviewPopuWindow.initPopupWindow(dataList);
        mGridviewPopuWindow.setOnGridviewItemClickListener(new MyPopWindow.OnGridViewItemClickListener() {
            @Override
            public void onGridViewItemClick(int pos1) {
                Intent intent =new Intent(NewsTopActivity.this,NewsListActivity_.class);
                intent.putExtra("category_id",dataList.get(pos1).category_id);
                intent.putExtra("mode","0");
                intent.putExtra("news_category",dataList.get(pos1).category_name);
                startActivity(intent);
            }
        });
    }
    //中部九宫格
    private void intGridMenu(){
        menuListItem =  new ArrayList<>();
        adapter = new MenuItemAdapter(this, menuListItem,false);
        gridview_menu.setExpanded(true);
        gridview_menu.setAdapter(adapter);
    }
    /**
     * Replaces the grid content with one map per category, in reply order. menu_img holds the
     * index as a string, so the third category gets "2". The item listener is set again on every
     * menu reply.
     */
    private void initGridMenu(ArrayList<NewsTopResult.NewsTopCategory> Data) {
        menuListItem.clear();
        for (int i = 0; i < Data.size(); i++) {
            HashMap<String,Object> map = new HashMap<String, Object>();
            map.put("menu_img", String.valueOf(i));//图像资源的ID
            map.put("menu_id", Data.get(i).category_id);
            map.put("menu_name",Data.get(i).category_name);
            map.put("menu_subList",Data.get(i).sub_categorys);
            menuListItem.add(map);
        }
        gridview_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NewsTopResult.NewsTopCategory> subCategory = (ArrayList<NewsTopResult.NewsTopCategory>) menuListItem.get(position).get("menu_subList");
                // A category with sub-categories builds the popup and hands it the tapped cell
                // view. A category without any opens its news list in mode "0" and closes this
                // screen.
                if(subCategory.size()>0) {
                    initPopupWindow(position);// 调用自定义弹出框
                    mGridviewPopuWindow.setCustomView(view);
                    mGridviewPopuWindow.isClicked(true);
                }else {
                    Intent intent = new Intent(NewsTopActivity.this,NewsListActivity_.class);
                    intent.putExtra("category_id",(String)menuListItem.get(position).get("menu_id"));
                    intent.putExtra("news_category",(String)menuListItem.get(position).get("menu_name"));
                    intent.putExtra("mode","0");
                    startActivity(intent);
                    finish();
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Flattens each NewsDetail into a string map for NewsAdapter. A null or empty list still
     * installs a new adapter with no rows, so earlier rows disappear.
     */
    private void initNewsList(ArrayList<NewsDetail> data) {
        final ArrayList<Map<String, String>> mData = new ArrayList<>();
        if(data != null && data.size()>0){
            for (int i = 0; i < data.size(); i++) {
                Map<String, String> item = new HashMap<>();
                item.put("news_title", data.get(i).getNews_title());
                item.put("publish_time", data.get(i).getCreated_at());
                item.put("news_id", data.get(i).getNews_id());
                item.put("news_img", data.get(i).getNews_img_url());
                mData.add(item);
            }
        }
        NewsAdapter adapter = new NewsAdapter(this, mData);
        news_list.setAdapter(adapter);
        news_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows whose news id is null or empty ignore taps; every other row opens the
                // detail screen with its id.
                if(mData.get(i).get("news_id")!=null&&!StringUtil.isEmpty(mData.get(i).get("news_id"))) {
                    Intent nextIntent = new Intent(NewsTopActivity.this, NewsDetailActivity_.class);
                    nextIntent.putExtra("news_id", mData.get(i).get("news_id"));
                    startActivity(nextIntent);
                }
            }
        });
    }

    /**
     * Asks for the adverts of the current city; the reply is handled as METHOD_GET_ADV.
     */
    private void getAdvData() {
        QueryAdv query = new QueryAdv();
        query.setAreaId(SwApp.getCityID());
        RESTLoader.execute(this, WebserviceMethodEnums.METHOD_GET_ADV, query, this, true, true);
    }

    /**
     * Shared exit path for the back key and the back button; it only calls finish.
     */
    private void doFinish()
    {
        finish();
    }


    /**
     * RESTLoader执行完毕后的通知方法
     */
    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse, WebserviceMethodEnums webserviceEnumMethod) {

        // Code 1 carries JSON, which is parsed by request type; a status other than "ok" shows
        // that request's failure message. Code 0 only shows a failure message, and any other code
        // is ignored.
        if (restLoaderResponse.getCode() == 1) {

            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            switch (webserviceEnumMethod) {
                case METHOD_GET_ADV:
                    AdvResult advResult = JsonUtils.fromJson(
                            jsonResult, AdvResult.class);
                    if (advResult.getStatus().equals("ok")) {
                        // Stores the adverts in ConstantValue, then draws the set read back
                        // through getAdvs_3, the cache that initView checks.
                        ConstantValue.setAdvs(advResult.getResult());
                        AdvUtils.initAdv(ConstantValue.getAdvs_3(),viewFlow, indic,this,true);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_adv_failed));
                    }
                    break;
                case METHOD_GET_NEWSTOP_MENU:
                    NewsTopResult newsTopResult = JsonUtils.fromJson(
                            jsonResult, NewsTopResult.class);
                    if (newsTopResult.getStatus().equals("ok")) {
                        ArrayList<NewsTopResult.NewsTopCategory> mData
                                = newsTopResult.getResult();
                        initGridMenu(mData);
                    } else {
                        CommonUtil.showMessage(getString(R.string.get_news_top_data_failed));
                    }
                    break;
                case METHOD_GET_NEWSTOP_LIST:
                    NewsListResult newsListResult = JsonUtils.fromJson(
                            jsonResult, NewsListResult.class);
                    if (newsListResult.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> newsData
                                = newsListResult.getResult();
                        initNewsList(newsData);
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
                case METHOD_GET_NEWSTOP_MENU:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_NEWSTOP_LIST:
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                default:
                    break;
            }
        }
    }
}
