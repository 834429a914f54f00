/*
 * Shows a user's collected, recently viewed or searched news as a list the user can tap. Once the
 * views are bound, initView calls getData. getData picks a web service method from the type
 * argument and the fixed page value, fills a query with the app's stored location and user id, and
 * sends the request with this fragment as observer. The loader reports back through
 * onReceiveResult, which parses the JSON and hands the news items to initList. initList builds the
 * adapter rows and opens the detail screen when a row is tapped.
 */
package com.braveto.swapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.activity.NewsDetailActivity_;
import com.braveto.swapp.adapter.NewsAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.NewsDetail;
import com.braveto.swapp.model.NewsListResult;
import com.braveto.swapp.query.QueryCommon;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.JsonUtils;
import com.braveto.swapp.utility.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_page_collection_news)
public class CollectionNewsFragment extends Fragment implements RESTLoaderObserver {

    /**
     * Fixed to "news", so in getData only the news branch of each type group sends a request, and
     * onReceiveResult handles only the three news methods.
     */
    public final String page = "news";

    /**
     * Fragment argument choosing the list: "likes", "history" or "search". getData calls equals on
     * it, so it has to be supplied.
     */
    @FragmentArg
    String type;

    /**
     * Search keyword, copied into the query only when type is "search".
     */
    @FragmentArg
    String search_text;

    @ViewById(R.id.normal_list)
    ListView normal_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning null leaves view creation to the generated subclass, which inflates the
        // @EFragment layout when the super call gives no view.
        return null;
    }

    /**
     * Empty-state label. getData sets its text to suit the request, and initList attaches it as
     * the list's empty view.
     */
    @ViewById
    TextView tvEmpty;

    /**
     * Runs after view injection, so tvEmpty and normal_list are bound before getData writes to
     * them.
     */
    @AfterViews
    void initView() {
        getData();
    }

    // 调用接口加载数据
    private void getData() {

        // Every request carries the stored latitude, longitude and user id; only the search branch
        // adds a keyword.
        QueryCommon query = new QueryCommon();
        query.setUser_lat(SwApp.getLatitude());
        query.setUser_lon(SwApp.getLongitude());
        query.setUser_id(SwApp.getUserid());

        // Example: type "history" with page "news" sends METHOD_GET_NEWS_HISTORY_LIST and sets the
        // empty text to no_history. A type other than the three values sends nothing and leaves
        // tvEmpty's text as it is.
        if (type.equals("likes")) {
            if ("product".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_PRODUCT_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            } else if ("shop".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_SHOP_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            } else if ("news".equals(page)) {
                // The empty text is set right after the request is sent, before any response
                // arrives, so the label fits this mode whenever the list turns out empty.
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_NEWS_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            }

        } else if (type.equals("history")) {
            if ("product".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_PRODUCT_HISTORY_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_history);
            } else if ("shop".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_SHOP_HISTORY_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_history);

            } else if ("news".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_NEWS_HISTORY_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_history);
            }

        } else if (type.equals("search")) {
            // The keyword is set before the page checks, so whichever search method runs receives
            // it.
            query.setText(search_text);
            if ("product".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_PRODUCT_SEARCH_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_search);
            } else if ("shop".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_SHOP_SEARCH_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_search);

            } else if ("news".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_NEWS_SEARCH_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_search);
            }
        }

    }

    /**
     * Turns each NewsDetail into a map under fixed keys (news_title, publish_time, news_id,
     * news_img) for NewsAdapter. A null or empty result gives no rows, so the list falls back to
     * tvEmpty. Each call replaces the adapter and the click listener. For example, three items
     * give three maps and three rows.
     */
    private void initList(ArrayList<NewsDetail> result) {
        ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Map<String, String> item = new HashMap<String, String>();
                item.put("news_title", result.get(i).getNews_title());
                // The publish_time key is filled from the item's created_at value.
                item.put("publish_time", result.get(i).getCreated_at());
                item.put("news_id", result.get(i).getNews_id());
                item.put("news_img", result.get(i).getNews_img_url());
                mData.add(item);
            }
        }
        NewsAdapter adapter = new NewsAdapter(getActivity(), mData);
        normal_list.setAdapter(adapter);
        normal_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The listener reads the mData built in this call, so a tapped position maps straight to
        // the matching row's map.
        normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // A row whose news_id is null or empty (by StringUtil.isEmpty) ignores the tap.
                // Otherwise the id goes to the detail activity as the "news_id" extra.
                if (mData.get(position).get("news_id") != null && !StringUtil.isEmpty(mData.get(position).get("news_id"))) {
                    Intent nextIntent;
                    nextIntent = new Intent(getActivity(), NewsDetailActivity_.class);
                    // 添加参数
                    nextIntent.putExtra("news_id", mData.get(position).get("news_id"));
                    startActivity(nextIntent);

                }
            }
        });
        // Attached after the adapter, so an empty mData shows tvEmpty with the text chosen in
        // getData.
        normal_list.setEmptyView(tvEmpty);
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means success, with the JSON body in getData(). Code 0 means failure. Any other
        // code is ignored.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            switch (webserviceEnumMethod) {
                case METHOD_GET_NEWS_COLLECTION_LIST:// 收藏的新闻
                {
                    NewsListResult newsCollectListResult = JsonUtils.fromJson(
                            jsonResult, NewsListResult.class);
                    // A status other than "ok" shows the server's message and leaves the list as
                    // it was.
                    if (newsCollectListResult.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> news = newsCollectListResult
                                .getResult();
                        initList(news);
                    } else {
                        CommonUtil.showMessage(newsCollectListResult.getMessage());
                    }
                }
                break;
                case METHOD_GET_NEWS_HISTORY_LIST:// 浏览的新闻
                {
                    NewsListResult newsHistoryListResult = JsonUtils.fromJson(
                            jsonResult, NewsListResult.class);
                    if (newsHistoryListResult.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> news = newsHistoryListResult
                                .getResult();
                        initList(news);
                    } else {
                        CommonUtil.showMessage(newsHistoryListResult.getMessage());
                    }
                }
                break;
                case METHOD_GET_NEWS_SEARCH_LIST:// 搜索的新闻
                {
                    NewsListResult newsSearchListResult = JsonUtils.fromJson(
                            jsonResult, NewsListResult.class);
                    if (newsSearchListResult.getStatus().equals("ok")) {
                        ArrayList<NewsDetail> news = newsSearchListResult
                                .getResult();
                        initList(news);
                    } else {
                        CommonUtil.showMessage(newsSearchListResult.getMessage());
                    }
                }
                break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            // A failed call shows a generic load error, except search, which has its own text.
            // initList is not called, so any rows already shown stay.
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_NEWS_COLLECTION_LIST://收藏的新闻数据
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_NEWS_HISTORY_LIST://浏览的新闻
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_NEWS_SEARCH_LIST://搜索的新闻
                    CommonUtil.showMessage(getResources().getString(R.string.get_search_data_failed));
                    break;
                default:
                    break;
            }
        }
    }

}
