/*
 * Single game screen that shows the app's web page in an X5WebView and passes every Activity
 * lifecycle event to the SDK from SDKFactory. On first launch a non-cancelable consent dialog is
 * shown, and startFun runs only after the user agrees. Otherwise startFun runs at once. startFun
 * either goes straight to initSDK or shows a splash for two seconds first. initSDK requests
 * permissions, and LoadURL runs only once no requested permission is still waiting for an answer,
 * either directly or from onRequestPermissionsResult. The static main field and oaid are shared
 * with code outside this class.
 */
package com.wellavan.x5yx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milalor.sdk.sdkcomm.comm.MjhComm;
import com.wellavan.sdk.SDKFactory;
import com.wellavan.sdk.SDKMgs;
import com.wellavan.tools.FileUtil;
import com.wellavan.tools.Logger;
import com.wellavan.tools.NotchUtil;
import com.wellavan.tools.OaidHelper;
import com.wellavan.tools.ResUtil;
import com.wellavan.tools.WebUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements OaidHelper.AppIdsUpdater {

    /**
     * Set at the start of onCreate; showAgreePanel and showAgainPanel build their dialogs on it,
     * so it must be assigned before either runs.
     */
    public static MainActivity main;
    /**
     * Holds an empty string until OaidHelper calls OnIdsAvalid.
     */
    public static String oaid = "";
    private final int permissionRequestCode = 100;
    /**
     * Permissions that were not yet granted when initSDK checked them. While this list is
     * non-empty, LoadURL is held back until onRequestPermissionsResult empties it.
     */
    List<String> unauthorizedPermissions=new ArrayList<>();
    public X5WebView mX5WebView;

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this);
            b.setTitle("提示");
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jsResult.confirm();
                }
            });
            b.setCancelable(false);
            b.create().show();
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        //优先使用WebUtil生成的响应
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // A non-null response from WebUtil is served in place of a network load; null falls
            // back to the default handling.
            WebResourceResponse resp = WebUtil.CreateResponse(url);
            if (resp != null) return resp;
            return super.shouldInterceptRequest(webView,url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView,webResourceRequest);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else, because the consent dialogs further down are built on
        // MainActivity.main.
        main=this;
        fullScreen();
        ResUtil.init(this);
        WebUtil.Init(this);
        FileUtil.Init(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Window features must be requested before any setContentView call; here that call first
        // happens later, in startFun or initSDK.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These TBS settings are passed before any X5WebView is created in initSDK.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_private_classloader", true);
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // The helper gets this activity as its AppIdsUpdater, so the OAID arrives later through
        // OnIdsAvalid.
        new OaidHelper(this,this);

        // The preference is true until saveFirstEnterApp runs, and only the agree button runs it,
        // so the consent dialog appears on every launch until the user agrees.
        if(isFirstEnterApp()){
            showAgreePanel(savedInstanceState);
        }else{
            startFun(savedInstanceState);
        }
    }

    /**
     * The SDK gets a main-thread Handler and the saved state before any screen is shown. Without a
     * splash, initSDK runs at once; otherwise the splash layout and image come from the SDK if it
     * provides them, or from the defaults.
     */
    public void startFun(Bundle savedInstanceState){
        SDKFactory.GetSDK().InitInfo(this,new Handler(Looper.getMainLooper()));
        SDKFactory.GetSDK().onCreate(savedInstanceState);

        if(!SDKFactory.GetSDK().HasSplash()){
            initSDK();
            return;
        }
        String layoutName = "fjwl_activity_splash";
        String imageName = "welcomeImage";
        if(SDKFactory.GetSDK().HasSDKSplash()) {
            layoutName = SDKFactory.GetSDK().GetSDKSplashLayout();
            imageName = SDKFactory.GetSDK().GetSDKSplashImgName();
        }
        setContentView(ResUtil.getLayout(layoutName));
        ImageView iv_welcome_image = findViewById(ResUtil.getId(imageName));//闪屏图，有sdk提供的闪屏时使用sdk的布局和图片，否则用默认的
        AlphaAnimation alphaAnimation= new AlphaAnimation(0.1f,1.0f);
        iv_welcome_image.startAnimation(alphaAnimation);
        // The Handler is created on the main thread here, so initSDK runs on the UI thread after
        // 2000 ms and replaces the splash layout with the main one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initSDK();
            }
        }, 2000);
    }

    /**
     * Sets the main layout, collects permissions that are not yet granted, and wires the web view
     * clients. A page load happens here only when nothing is left waiting for a grant.
     */
    private void initSDK(){
        setContentView(ResUtil.getLayout("fjwl_activity_main"));
        String[] permissions = GetPermissions();
        // Below Android M the grant check is skipped, so the list stays empty and the page loads
        // straight away.
        if (permissions.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    for (int i = 0; i < permissions.length; i++) {
                        if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            unauthorizedPermissions.add(permissions[i]);
                        }
                    }
                    if (unauthorizedPermissions.size() > 0) {
                        // The request passes the full permissions array, not just the ungranted
                        // ones, so the result callback can report permissions that are not in the
                        // pending list.
                        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                    }
                } catch (Exception e) {
                    // If the grant check throws, every permission is requested again; the pending
                    // list keeps whatever was added before the exception.
                    ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                }
            }
        }
        mX5WebView = findViewById(ResUtil.getId("mainX5WebView"));
        // This only logs which engine is active. A null X5 extension means the system WebView is
        // in use, for example after forceSysWebView on an emulator.
        if(GameApplication.isInDebug(getApplicationContext())){
            if(mX5WebView.getX5WebViewExtension() != null){
                Logger.e( "使用X5内核");
            }else{
                Logger.e( "使用系统内核");
            }
        }
        mX5WebView.setWebViewClient(webViewClient);
        mX5WebView.setWebChromeClient(webChromeClient);
        if (unauthorizedPermissions.size() <= 0) {
            LoadURL();
        }
    }

    public void LoadURL(){
        String httpURL = SDKFactory.GetSDK().GetUrl();
        if (httpURL.indexOf("?") > -1) {
            httpURL += "&v=";
        } else {
            httpURL += "?v=";
        }
        httpURL += System.currentTimeMillis();
        Logger.e("X5 WebView inited!");
        // SDKMgs gets the web view before the first page load starts, and SDKFactory's InitSDK
        // runs only after loadUrl has been called.
        SDKMgs.GetIns().Init(mX5WebView, this);
        mX5WebView.loadUrl(httpURL);
        SDKFactory.GetSDK().InitSDK();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKFactory.GetSDK().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKFactory.GetSDK().onResume();
        // The web view exists only once initSDK has run, so while the consent dialog or the splash
        // is showing it is still null.
        if(mX5WebView != null){
            mX5WebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKFactory.GetSDK().onDestroy();
        if(mX5WebView != null){
            mX5WebView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        SDKFactory.GetSDK().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKFactory.GetSDK().onPause();
        if(mX5WebView != null){
            mX5WebView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKFactory.GetSDK().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKFactory.GetSDK().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKFactory.GetSDK().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * A permission leaves the list once it is answered, whatever its result in grantResults. The
     * outer size check means LoadURL runs here only when initSDK deferred it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKFactory.GetSDK().onRequestPermissionsResult(requestCode,permissions,grantResults);
        if(unauthorizedPermissions.size() > 0){
            for (int j = 0; j < permissions.length; j++) {
                // indexOf followed by remove(int) removes a single matching entry by position; a
                // permission that is not pending is ignored.
                int index = unauthorizedPermissions.indexOf(permissions[j]);
                if(index != -1){
                    unauthorizedPermissions.remove(index);
                }
            }
            if (unauthorizedPermissions.size() <= 0) {
                LoadURL();
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is never called, so the SDK's return value alone decides whether the key is
        // consumed, including the back key.
        return SDKFactory.GetSDK().onKeyDown(keyCode,event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKFactory.GetSDK().onNewIntent(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SDKFactory.GetSDK().attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKFactory.GetSDK().onStart();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SDKFactory.GetSDK().onAttachedToWindow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKFactory.GetSDK().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKFactory.GetSDK().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns no permissions here, so unless a subclass overrides this, initSDK never requests any
     * and loads the page directly.
     */
    protected String[] GetPermissions(){
        return new String[]{};
    }

    /**
     * 全面屏游戏手机适配
     */
    public void fullScreen(){
        //求出当前手机的分辨率比例
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        Logger.e("=====================","手机分辨率比例:"+((float)heightPixels/widthPixels));

        //适配类型
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.e("=====================", "android:", Build.VERSION.SDK_INT);
        } else {
            //判断当前是否是刘海手机

            if (!NotchUtil.hasNotchScreen(this)) {
                //不是刘海屏
                Logger.e("=====================", "不是刘海屏");
            } else {
                //是刘海屏
                Logger.e("=====================", "是刘海屏");
            }

            Window window = getWindow();
            // DecorView    Activity顶层View
            //获取decorView
            View decorView = getWindow().getDecorView();
            //内容显示在DecorView全屏布局中 的一种显示方式。 全屏显示并隐藏导航栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            //如果版本高于4.4
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                option |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            decorView.setSystemUiVisibility(option);
            //隐藏状态栏
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //设置 异形区域 显示
                getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
    }

    /**
     * 设置沉浸式(隐藏虚拟按键)
     */
    public static void hideNavKey(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = ((Activity) context).getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//内容显示到到刘海区域内
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏导航栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//4.4
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;//沉浸模式
            }
            decorView.setSystemUiVisibility(uiOptions);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void OnIdsAvalid(String oaid) {
        MainActivity.oaid = oaid;
        MjhComm.Current_Oaid = oaid;
        Logger.e("idSupplier.getOAID()", oaid);
    }

    public boolean isFirstEnterApp(){
        // The key is missing before the first agreement, so the default of true is returned.
        return getSharedPreferences("SP_IS_FIRST_ENTER_APP", MODE_PRIVATE).getBoolean("SP_IS_FIRST_ENTER_APP",true);
    }

    public void saveFirstEnterApp(){
        // commit writes synchronously, so the flag is stored before startFun continues.
        getSharedPreferences("SP_IS_FIRST_ENTER_APP", MODE_PRIVATE).edit().putBoolean("SP_IS_FIRST_ENTER_APP",false).commit();
    }

    /**
     * Builds the consent dialog on MainActivity.main. The dialog is shown before its content view
     * is set, because its window is available only after show(). Agree saves the flag, closes the
     * dialog and calls startFun; cancel closes it and opens showAgainPanel.
     */
    public void showAgreePanel(final Bundle savedInstanceState){
        final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.main).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if(window!=null){
            window.setContentView(ResUtil.getLayout("fjwl_activity_proto"));
            window.setGravity(Gravity.CENTER);

            TextView tv_content = window.findViewById(ResUtil.getId("tv_content"));
            TextView tv_cancel = window.findViewById(ResUtil.getId("tv_cancel"));
            TextView tv_agree = window.findViewById(ResUtil.getId("tv_agree"));
            tv_content.setText("感谢您使用我们的APP！我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私政策》内的所有条款。");

            SpannableStringBuilder builder = new SpannableStringBuilder("感谢您使用我们的APP！我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私政策》内的所有条款。");

            // 《用户协议》
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    showDetailPanel2();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFFF940A);
                    ds.setUnderlineText(false);
                }
            };
            // The offsets are character indices into the builder's text. Sixty-two characters come
            // before 《, so 62 to 68 covers the six characters of 《用户协议》, and 69 to 75 covers
            // 《隐私政策》 after 和 at index 68. Changing the text means these offsets must be recounted.
            builder.setSpan(clickableSpan, 62, 68, 0);

            // 《隐私政策》
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    showDetailPanel();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFFF940A);
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(clickableSpan2, 69, 75, 0);



            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(builder, TextView.BufferType.SPANNABLE);
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveFirstEnterApp();
                    alertDialog.cancel();
                    startFun(savedInstanceState);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                    showAgainPanel(savedInstanceState);
                }
            });
        }
    }



    /**
     * Shown after a refusal. Agree returns to the consent dialog, and the other button calls the
     * SDK's ExitGame, so the game is never reached without agreement.
     */
    public void showAgainPanel(final Bundle savedInstanceState){
        final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.main).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if(window!=null){
            window.setContentView(ResUtil.getLayout("fjwl_activity_again"));
            window.setGravity(Gravity.CENTER);

            TextView tv_title = window.findViewById(ResUtil.getId("tv_title"));
            TextView tv_content = window.findViewById(ResUtil.getId("tv_content"));
            TextView tv_cancel = window.findViewById(ResUtil.getId("tv_cancel"));
            TextView tv_agree = window.findViewById(ResUtil.getId("tv_agree"));

            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                    showAgreePanel(savedInstanceState);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SDKFactory.GetSDK().ExitGame();
                }
            });
        }
    }

    /**
     * Opened from the 《隐私政策》 span; it shows the fjwl_activity_proto2 layout as is, and its button
     * only closes it.
     */
    public void showDetailPanel(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if(window!=null){
            window.setContentView(ResUtil.getLayout("fjwl_activity_proto2"));
            window.setGravity(Gravity.CENTER);

            TextView tv_cancel = window.findViewById(ResUtil.getId("tv_cancel"));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                }
            });
        }
    }

    /**
     * Opened from the 《用户协议》 span; it fills the text view with the contents of user.txt.
     */
    public void showDetailPanel2(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if(window!=null){
            window.setContentView(ResUtil.getLayout("fjwl_activity_proto3"));
            window.setGravity(Gravity.CENTER);

            TextView tv_cancel = window.findViewById(ResUtil.getId("tv_cancel"));
            TextView tv_content = window.findViewById(ResUtil.getId("tv_content"));
            tv_content.setText(getTermsString());
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                }
            });
        }
    }

    /**
     * Reads assets/user.txt line by line and adds a newline after every line, the last one
     * included. If an IOException occurs, an empty string is returned and the dialog shows no
     * text.
     */
    private String getTermsString() {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("user.txt")));
            String tmp;
            while ((tmp = reader.readLine()) != null) {
                sb.append(tmp + "\n");
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
