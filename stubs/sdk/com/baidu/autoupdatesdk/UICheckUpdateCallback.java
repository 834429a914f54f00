// Stand-in for Baidu's auto-update SDK callback, com.baidu.autoupdatesdk.UICheckUpdateCallback.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
