/*
 * Sends error messages to Android's log, turning a null message into the text null.
 */
package com.braveto.swapp.logging;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具
 */
public class LoggingUtils {

    public static void e(String tag, String msg, Context context) {
        Log.e(tag, String.valueOf(msg));
    }
}
