// Stand-in for Baidu's map SDK, com.baidu.mapapi.SDKInitializer: there is nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
