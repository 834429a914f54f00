/*
 * Shows a user's collected, recently viewed or searched products as a list the user can tap. After
 * view injection, initView calls getData, which picks a web service method from the type argument
 * and the fixed page value. It builds a query holding the stored location and user id, then sends
 * the request with this fragment as the observer. onReceiveResult parses the returned JSON into
 * product details and passes them to initList. initList fills ProductAdapter and opens the product
 * screen when a row is tapped.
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
import com.braveto.swapp.activity.ProductActivity_;
import com.braveto.swapp.adapter.ProductAdapter;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.model.ProductDetail;
import com.braveto.swapp.model.ProductDetailResult;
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

/**
 * AndroidAnnotations binds this layout and generates CollectionProductsFragment_. Create that
 * subclass so the injected arguments and views are set.
 */
@EFragment(R.layout.fragment_page_collection_products)
public class CollectionProductsFragment extends Fragment implements RESTLoaderObserver {

    /**
     * Fixed to "product", so getData only ever takes the product branch within each type, and
     * onReceiveResult handles only the three product methods.
     */
    public final String page = "product";

    /**
     * Required argument naming the mode ("likes", "history" or "search"). getData calls equals on
     * it directly.
     */
    @FragmentArg
    String type;

    /**
     * Keyword sent only in the "search" mode; the other modes ignore it.
     */
    @FragmentArg
    String search_text;

    @ViewById(R.id.normal_list)
    ListView normal_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null return lets the generated subclass inflate the layout given in @EFragment.
        return null;
    }

    /**
     * Empty-state label. Its text is chosen per mode in getData, and initList sets it as the
     * list's empty view.
     */
    @ViewById
    TextView tvEmpty;

    /**
     * Called once the annotated views exist, so getData can set tvEmpty's text without it being
     * null.
     */
    @AfterViews
    void initView() {
        getData();
    }

    // 调用接口加载数据
    private void getData() {

        // Shared query for all modes: stored latitude, longitude and user id, plus the keyword in
        // search mode.
        QueryCommon query = new QueryCommon();
        query.setUser_lat(SwApp.getLatitude());
        query.setUser_lon(SwApp.getLongitude());
        query.setUser_id(SwApp.getUserid());

        // Example: type "likes" with page "product" requests METHOD_GET_PRODUCT_COLLECTION_LIST
        // and sets no_collection as the empty text. An unrecognised type sends no request at all.
        if (type.equals("likes")) {
            if ("product".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_PRODUCT_COLLECTION_LIST, query, this, true, true);
                // The label text is set while the request is still pending, so it is ready if the
                // response holds no products.
                tvEmpty.setText(R.string.no_collection);
            } else if ("shop".equals(page)) {
                RESTLoader.execute(getActivity(),
                        WebserviceMethodEnums.METHOD_GET_SHOP_COLLECTION_LIST, query, this, true, true);
                tvEmpty.setText(R.string.no_collection);
            } else if ("news".equals(page)) {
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
            // Set before branching so the chosen search method sees the keyword in the query.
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
     * Maps each ProductDetail to the string keys given to ProductAdapter: id, name, sold count,
     * price, original price and image URL. Null or empty input leaves mData empty, so only tvEmpty
     * shows. Every call installs a new adapter and listener. For example, two products give two
     * rows, at positions 0 and 1.
     */
    private void initList(ArrayList<ProductDetail> products) {
        ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Map<String, String> item = new HashMap<String, String>();
                item.put("product_id", products.get(i).getProduct_id());
                item.put("product_name", products.get(i).getProduct_name());
                // The product_saled_count key takes the value of getSale_count.
                item.put("product_saled_count", products.get(i).getSale_count());
                item.put("product_price", products.get(i).getProduct_price());
                // The product_price_org key holds the original price from getProduct_org_price,
                // next to the current price.
                item.put("product_price_org", products.get(i).getProduct_org_price());
                item.put("product_img", products.get(i).getProduct_img_url());
                mData.add(item);
            }
        }
        ProductAdapter adapter = new ProductAdapter(getActivity(), mData);
        normal_list.setAdapter(adapter);
        normal_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The click handler closes over this call's mData, keeping taps in step with the rows just
        // bound.
        normal_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Taps on rows with a null or empty product_id do nothing. Otherwise
                // ProductActivity_ opens with the id as the "product_id" extra.
                if (mData.get(position).get("product_id") != null && !StringUtil.isEmpty(mData.get(position).get("product_id"))) {
                    Intent nextIntent;
                    nextIntent = new Intent(getActivity(), ProductActivity_.class);
                    // 添加参数
                    nextIntent.putExtra("product_id", mData.get(position).get("product_id"));
                    startActivity(nextIntent);

                }
            }
        });
        // Registered last, so an empty adapter shows tvEmpty with its mode-specific text.
        normal_list.setEmptyView(tvEmpty);
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Code 1 means the response body in getData() is JSON to parse. Code 0 means the call
        // failed. Other codes fall through with no action.
        if (restLoaderResponse.getCode() == 1) {
            String jsonResult = restLoaderResponse.getData();
            Log.d("Call API Success", jsonResult);

            // The switch covers only the three product methods, the only ones getData can send
            // while page is "product".
            switch (webserviceEnumMethod) {
                case METHOD_GET_PRODUCT_COLLECTION_LIST://收藏的产品
                {
                    ProductDetailResult productCollectionResult = JsonUtils.fromJson(
                            jsonResult, ProductDetailResult.class);
                    // Only status "ok" rebuilds the list. Any other status shows the server
                    // message and keeps the current rows.
                    if (productCollectionResult.getStatus().equals("ok")) {
                        ArrayList<ProductDetail> products = productCollectionResult
                                .getResult();
                        initList(products);
                    } else {
                        CommonUtil.showMessage(productCollectionResult.getMessage());
                    }
                }
                break;
                case METHOD_GET_PRODUCT_HISTORY_LIST:// 浏览的产品
                {
                    ProductDetailResult productHistoryListResult = JsonUtils.fromJson(
                            jsonResult, ProductDetailResult.class);
                    if (productHistoryListResult.getStatus().equals("ok")) {
                        ArrayList<ProductDetail> products = productHistoryListResult
                                .getResult();
                        initList(products);
                    } else {
                        CommonUtil.showMessage(productHistoryListResult.getMessage());
                    }
                }
                break;
                case METHOD_GET_PRODUCT_SEARCH_LIST:// 搜索的产品
                {
                    ProductDetailResult productSearchListResult = JsonUtils.fromJson(
                            jsonResult, ProductDetailResult.class);
                    if (productSearchListResult.getStatus().equals("ok")) {
                        ArrayList<ProductDetail> products = productSearchListResult
                                .getResult();
                        initList(products);
                    } else {
                        CommonUtil.showMessage(productSearchListResult.getMessage());
                    }
                }
                break;
                default:
                    break;
            }
        } else if (restLoaderResponse.getCode() == 0) {
            // On failure the user sees a load-error message, or a search-specific one for
            // searches. The list is not touched.
            Log.d("Call API Error", restLoaderResponse.toString());
            switch (webserviceEnumMethod) {
                case METHOD_GET_PRODUCT_COLLECTION_LIST://收藏的产品数据
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_PRODUCT_HISTORY_LIST://浏览的产品
                    CommonUtil.showMessage(getResources().getString(R.string.get_data_failed));
                    break;
                case METHOD_GET_PRODUCT_SEARCH_LIST://搜索的产品
                    CommonUtil.showMessage(getResources().getString(R.string.get_search_data_failed));
                    break;
                default:
                    break;
            }
        }
    }

}
