/*
 * Each call uses the method's code as the loader id, so an activity runs at most one request per
 * method. The callbacks created here capture the query and observer instead of passing them in the
 * Bundle.
 */
package com.braveto.swapp.loader;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.query.Query;

/**
 * 在 Activity 的 LoaderManager 中运行一次 RESTAsyncTaskLoader，结果在主线程交给 observer。
 */
public class RESTLoader {

    public static void execute(final Activity activity, final WebserviceMethodEnums method, final Query query,
                               final RESTLoaderObserver observer, boolean b1, boolean b2) {
        // 先销毁同一方法的旧 loader：否则旧调用仍在运行时，新 loader 会被挂起，结果丢失；旧结果也不再送达。
        activity.getLoaderManager().destroyLoader(method.getCode());
        // args is null because onCreateLoader takes the query and method from this call.
        activity.getLoaderManager().restartLoader(method.getCode(), null,
                new LoaderManager.LoaderCallbacks<RESTLoaderResponse>() {
                    @Override
                    public Loader<RESTLoaderResponse> onCreateLoader(int id, Bundle args) {
                        return new RESTAsyncTaskLoader(activity, query, method);
                    }

                    @Override
                    public void onLoadFinished(Loader<RESTLoaderResponse> loader, RESTLoaderResponse data) {
                        // The method is passed along so one observer can tell its requests apart.
                        observer.onReceiveResult(data, method);
                    }

                    @Override
                    public void onLoaderReset(Loader<RESTLoaderResponse> loader) {
                    }
                }).forceLoad();
    }
}
