// Stand-in for Baidu's map SDK, com.baidu.mapapi.map.SupportMapFragment: a support fragment holding a BaiduMap
// (ready at once, from the options given) whose view is an empty FrameLayout.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private BaiduMapOptions options;
    private BaiduMap baiduMap;

    public static SupportMapFragment newInstance(BaiduMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    public BaiduMap getBaiduMap() {
        if (baiduMap == null) {
            baiduMap = new BaiduMap(options == null ? null : options.mapStatus);
        }
        return baiduMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
