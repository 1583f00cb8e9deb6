/*
 * Reads application meta-data through the adapter's Application, and logs storage sizes through
 * Logger, which writes only while IsDebug is set.
 */
package com.wellavan.tools;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.wellavan.sdk.SDKFactory;

import java.io.File;

public class PlatformUtil {

    /**
     * A value of the application's meta-data, "" when it is absent.
     */
    public static String GetMetaData(String name) {
        try {
            // Needs SDKFactory.Init and the adapter's InitApplication to have run first.
            Application app = SDKFactory.GetSDK().application;
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Values of any type are turned into text; an integer meta-data value 12 gives "12".
            if (meta != null && meta.get(name) != null) {
                return meta.get(name).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to the empty result.
            Logger.e("GetMetaData", name, e.getMessage());
        }
        return "";
    }

    public static void readSDCard() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            logSize("SD卡", Environment.getExternalStorageDirectory());
        }
    }

    public static void readSystem() {
        logSize("系统", Environment.getDataDirectory());
    }

    private static void logSize(String name, File dir) {
        StatFs sf = new StatFs(dir.getPath());
        // Integer division by 1024 truncates: 1,536,500 bytes logs as 1500 KB.
        Logger.e(name + "总大小(KB):", sf.getTotalBytes() / 1024, "可用(KB):" + sf.getAvailableBytes() / 1024);
    }
}
