/*
 * Forwards Application lifecycle events to the SDK returned by SDKFactory.GetSDK() and sets up
 * app-wide services. attachBaseContext is the only place that calls SDKFactory.Init, so it has to
 * run before onCreate, onConfigurationChanged or onTerminate, which all call GetSDK. onCreate sets
 * the debug flag for Logger, asks the SDK whether to continue, and only then starts the X5 web
 * core, registers the network receiver and hides the hidden-API warning.
 */
package com.wellavan.x5yx;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.wellavan.sdk.SDKFactory;
import com.wellavan.tools.Logger;
import com.wellavan.tools.PlatformUtil;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GameApplication {
    Application app;
    public GameApplication(Application application){
        app = application;
    }

    /**
     * Logger.IsDebug is set first, so any log calls made during SDK start-up already follow the
     * debuggable flag.
     */
    public void onCreate() {
        Logger.IsDebug = isInDebug(app);
        // When the SDK reports failure, the X5 core is not started, no connectivity receiver is
        // registered and the hidden-API warning stays enabled.
        if(!SDKFactory.GetSDK().InitApplication(app)) return;
        initX5WebViewCore();

        //添加网络连接变化监听
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the Application, so it stays active for the whole process,
        // and the same shared instance from getInstance() is used each time.
        app.registerReceiver(NetworkStatusReceiver.getInstance(), intentFilter);

        //关闭Android P隐藏API警告弹窗
        closeAndroidPDialog();
    }

    public void attachBaseContext(Context base) {
        SDKFactory.Init(app);
        SDKFactory.GetSDK().AppAttachBaseContext(app,base);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SDKFactory.GetSDK().AppOnConfigurationChanged(app,newConfig);
    }

    public void onTerminate() {
        SDKFactory.GetSDK().AppOnTerminate(app);
    }

    /**
     * Starts the X5 environment, pre-initialises the core if it is not loaded yet, and installs
     * callbacks that only log. On an emulator it then forces the system WebView.
     */
    private void initX5WebViewCore(){
        Logger.e("初始化腾讯TBS");
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Logger.e(" onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Logger.e(" onCoreInitFinished");
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(app.getApplicationContext(), cb);
        // preInit is called only when initX5Environment has not finished loading the core by this
        // point.
        if (!QbSdk.isTbsCoreInited()) {
            //预初始化加载X5内核
            QbSdk.preInit(app.getApplicationContext(),null);
        }

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger.e("tbs onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.e("tbs onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.e("tbs onDownloadProgress");
            }
        });


        // On an emulator, forceSysWebView makes web views use the system engine instead of X5; on
        // a phone the choice is left to the SDK.
        if(EmulatorDetectUtil.isEmulator(app)){
            //是模拟器
            Logger.e("当前使用的是模拟器强制使用系统内核");
            QbSdk.forceSysWebView();
        }else{
            //是正常安卓手机
            Logger.e("当前使用的是安卓手机,自动识别内核");
        }
        PlatformUtil.readSDCard();
        PlatformUtil.readSystem();
    }

    /**
     * Returns true when the FLAG_DEBUGGABLE bit is set in the app's flags. For example, flags with
     * that bit set give a non-zero AND and so true. If reading the flags throws, the result stays
     * false.
     */
    public static boolean isInDebug(Context context) {
        boolean debug = false;
        try {
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }catch (Exception e){
            Logger.e("GameApplication isInDebug error!");
        }
        Logger.e("Debug:" + debug);
        return debug;
    }

    private static void closeAndroidPDialog(){
        try {
            // This block only makes the PackageParser$Package constructor accessible and does
            // nothing else with it; any failure is logged and does not stop the second block.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            Logger.e(e.getMessage());
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method,
            // then sets its mHiddenApiWarningShown field to true, so the framework treats the
            // hidden-API warning dialog as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Logger.e(e.getMessage());
            e.printStackTrace();
        }
    }
}
