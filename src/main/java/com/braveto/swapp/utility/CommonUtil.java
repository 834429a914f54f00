/*
 * Static helpers for toasts, the app version, cutting a date-time to its date, six-digit SMS codes
 * and storage paths. None of them keeps state between calls.
 */
package com.braveto.swapp.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import com.braveto.swapp.SwApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * 通用工具
 */
public class CommonUtil {

    public static void showMessage(String message) {
        Toast.makeText(SwApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string instead of an exception.
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd"；空值得到 ""，其他格式原样返回
     */
    public static String getFormatDate(String date) {
        if (StringUtil.isEmpty(date)) {
            return "";
        }
        try {
            // New formatters are made on each call because SimpleDateFormat is not meant to be
            // shared between threads. Text that does not parse goes to the catch.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 6 位数字验证码
     */
    public static String getSMSCode() {
        // nextInt(1000000) gives 0 to 999999 and %06d pads with zeros, so 42 becomes "000042".
        return String.format(Locale.CHINA, "%06d", new Random().nextInt(1000000));
    }

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRootFilePath() {
        if (hasSDCard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }
        // Without mounted external storage this falls back to the data directory with "/data/"
        // appended; both paths end in a slash.
        return Environment.getDataDirectory().getAbsolutePath() + "/data/";
    }
}
