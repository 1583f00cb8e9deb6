/*
 * A modal payment dialog that shows the amount and lets the user pick WeChat or Alipay. It then
 * requests a payment order and loads the returned pay URL in an embedded WebView. OpenWindow must
 * supply the params map before the first show, because show() runs onCreate, which builds the
 * views and reads pay_money from that map. mPayType, set by the click handler, is sent as pay_way
 * and also picks how the URL is loaded. The WebView client hands wallet-app links to an installed
 * app through an intent and closes the dialog three seconds later.
 */
package com.milalor.sdk.sdkcomm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalor.sdk.sdkcomm.comm.MjhErrorTip;
import com.milalor.sdk.sdkcomm.comm.MjhLog;
import com.milalor.sdk.sdkcomm.comm.MjhUrlConfig;
import com.milalor.sdk.sdkcomm.inf.MjhRequesCall;
import com.milalor.sdk.sdkcomm.net.MjhRequestAction;
import com.milalor.sdk.sdkcomm.util.MjhResUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MjhPayDialog extends Dialog implements View.OnClickListener {

    private LinearLayout mSelectLayout, mEndPayLayout, mLoadLayout;
    private TextView mMoney;
    private WebView mCenterWeb;
    /**
     * 1 selects Alipay and 2 selects WeChat, as set in onClick. It stays 1 until a WeChat click.
     */
    private int mPayType = 1;
    private Activity mAc;
    /**
     * This is the caller's map, held by reference. ContinueToPay writes pay_way into it, so the
     * caller sees that entry too.
     */
    private Map<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate once, on the first show(). The layout is looked up by name through
        // MjhResUtil.
        setContentView(MjhResUtil.GetLayoutId(mAc.getBaseContext(), "mjh_pay_layout"));
        InitView();
        // Back and outside taps do not close the dialog. Only the close button or DelayCloseWindow
        // dismiss it.
        setCancelable(false);
    }

    public MjhPayDialog(Activity ac, int themeId) {
        super(ac, themeId);
        mAc = ac;
        setOwnerActivity(ac);
    }

    private void InitView() {
        findViewById(MjhResUtil.GetId(mAc.getBaseContext(), "mjh_pay_close")).setOnClickListener(this);
        mSelectLayout = findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_select_layout"));
        mEndPayLayout = findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_end_layout"));
        mLoadLayout=findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_load_layout"));
        // Resets to the selection screen with the loading overlay up. The overlay stays until a
        // page finishes loading, and this reset repeats when OpenWindow is called with reOpen
        // true.
        mSelectLayout.setVisibility(View.VISIBLE);
        mEndPayLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_weixin_layout")).setOnClickListener(this);
        findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_ali_layout")).setOnClickListener(this);
        mMoney = findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_money"));
        // For example, pay_money 6 shows as "¥6". A missing key shows "¥null", because null + ""
        // gives "null".
        mMoney.setText(String.format("\uffe5%s", mParams.get("pay_money") + ""));
        mCenterWeb=findViewById(MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_load_web"));
        InitWeb();

    }

    private void InitWeb() {
        WebSettings setting= mCenterWeb.getSettings();
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        //设置可以支持缩放
        setting.setSupportZoom(true);
        // Text is drawn at 70% of normal size.
        setting.setTextZoom(70);
        //设置出现缩放工具
        setting.setBuiltInZoomControls(true);
        //设置不展示缩放比例控件
        setting.setDisplayZoomControls(false);
        // The cache is bypassed, so each pay URL is fetched fresh.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问文件
        setting.setAllowFileAccess(true);
        //支持自动加载图片
        setting.setLoadsImagesAutomatically(true);
        //设置编码格式
        setting.setDefaultTextEncodingName("utf-8");

        mCenterWeb.setFocusable(true);
        mCenterWeb.setFocusableInTouchMode(true);
        mCenterWeb.requestFocus(View.FOCUS_DOWN);
        mCenterWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Wallet links are opened in their apps. All other URLs get the default handling.
        mCenterWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 // Links starting with "weixin" become an intent and are never loaded here on
                 // success. If parsing or starting the intent fails, the link is loaded in the
                 // WebView and the error is logged.
                 if(url.startsWith("weixin")){
                    try {
                        Intent goIntent= Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        goIntent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing component and selector leaves the system to resolve the intent
                        // from its action and data alone, limited to BROWSABLE activities.
                        goIntent.setComponent(null);
                        goIntent.setSelector(null);
                        mAc.startActivity(goIntent);
                        // After a successful hand-off the dialog closes itself 3000 ms later.
                        DelayCloseWindow();
                    } catch (Exception e) {
                        view.loadUrl(url);
                        MjhLog.e("jh shouldurl wx error "+e.getMessage(),e);
                    }
                    return true;
                }
                else if(url.toLowerCase().contains("platformapi/startapp")){
                    try {
                        Intent goIntent=Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
                        goIntent.addCategory("android.intent.category.BROWSABLE");
                        goIntent.setComponent(null);
                        goIntent.setSelector(null);
                        mAc.startActivity(goIntent);
                        DelayCloseWindow();
                    } catch (Exception e) {
                        view.loadUrl(url);
                        MjhLog.e("jh shouldurl ali error "+e.getMessage(),e);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished page hides the overlay, including redirects and error pages.
                mLoadLayout.setVisibility(View.GONE);
            }


        });
    }

    /**
     * The Handler is bound to the calling thread's Looper, which is the UI thread when called from
     * the WebView client. After 3000 ms the dialog is dismissed only if it is still showing.
     */
    private void DelayCloseWindow(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAc.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(MjhPayDialog.this!=null){
                            if(MjhPayDialog.this.isShowing()){
                                MjhPayDialog.this.dismiss();
                            }
                        }
                    }
                });
            }
        },3000);
    }

    /**
     * Returns at once while the dialog is showing, so params are never swapped mid-payment. Pass
     * reOpen false on the first call, because InitView needs the views that onCreate creates. Pass
     * true on later calls to reset the screens and amount for the new params. With false, the
     * previous screen and amount stay.
     */
    public void OpenWindow(boolean reOpen, Map<String, Object> params) {
        if (this.isShowing()) {
            return;
        }
        mParams = params;
        if (reOpen) {
            InitView();
        }
        this.show();
    }

    @Override
    public void onClick(View view) {
        int uiId = view.getId();
        // Ids are resolved by resource name on every click.
        if (uiId == MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_close")) {
            // If the pay page is up, its load is stopped before the dialog closes.
            if(mSelectLayout.getVisibility()==View.GONE){
                mCenterWeb.stopLoading();
            }
            this.dismiss();

        } else if (uiId == MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_weixin_layout")) {
            // If the wallet app is missing, only a toast shows and mPayType is left unchanged.
            if(!CheckWxInstall(mAc)){
                ShowMsg(MjhResUtil.GetString(mAc,"mjh_wx_install_error"));
            }
            else {
                mPayType = 2;
                ContinueToPay();
            }
        } else if (uiId == MjhResUtil.GetId(mAc.getBaseContext(),"mjh_pay_ali_layout")) {
            if(!CheckAliPayInstalled(mAc)){
                ShowMsg(MjhResUtil.GetString(mAc,"mjh_alipay_install_error"));
            }
            else {
                mPayType = 1;
                ContinueToPay();
            }
        }
    }

    private void ContinueToPay() {
        // Puts the chosen way into the map under pay_way, then sends the whole map as an MjhPay
        // request.
        mParams.put("pay_way", mPayType);
        MjhRequestAction.Request_Action(MjhRequestAction.Request_Type.MjhPay, mAc, mParams, new MjhRequesCall() {
            @Override
            public void OnNetWorkErrCallback() {
                ShowMsg(MjhErrorTip.NetWorkError);
            }
            @Override
            public void OnUnKnowError(String errMsg) {
                ShowMsg(errMsg);
            }
            @Override
            public void OnApiSuccessCallback(int errcode, String tip, Map<String, Object> callparams) {
                 // pay_args must be absent, JSONObject.NULL or a JSONObject. Any other type makes
                 // this cast throw.
                 JSONObject payArgs = (JSONObject) callparams.get("pay_args");
                 if(payArgs==null||payArgs==JSONObject.NULL){
                      return;
                 }
                 // Reads pay_args.paydata[0].url; any later entries are not used. Without a first
                 // entry the dialog stays on the selection screen too.
                 JSONArray payData=payArgs.optJSONArray("paydata");
                 if(payData==null||payData.optJSONObject(0)==null){
                      return;
                 }
                 String strPayUrl=payData.optJSONObject(0).optString("url");
                // Switches to the pay screen. The overlay from InitView stays until
                // onPageFinished.
                mEndPayLayout.setVisibility(View.VISIBLE);
                mSelectLayout.setVisibility(View.GONE);
                 LoadPayUrl(strPayUrl);
            }

            @Override
            public void OnApiFailueCallback(int errcode, String tip, Map<String, Object> callparams) {
               ShowMsg(tip);
            }
        });
    }

    private void LoadPayUrl(String url){
        // WeChat pay URLs are sent with Wx_PayReferer as the referrer. On Android 4.4.3 and 4.4.4
        // the referrer comes from the base URL of a script page that redirects, not from a request
        // header.
        if(mPayType==2){
            if("4.4.3".equals(Build.VERSION.RELEASE)||"4.4.4".equals(Build.VERSION.RELEASE)){
                // Quote the url as a JS string literal so it cannot break out of the script
                mCenterWeb.loadDataWithBaseURL(MjhUrlConfig.Wx_PayReferer, "<script>window.location.href=" + JSONObject.quote(url) + ";</script>", "text/html", "utf-8", null);
            }
            else {
                Map<String,String> webviewHead=new HashMap<String, String>();
                webviewHead.put("Referer",MjhUrlConfig.Wx_PayReferer);
                mCenterWeb.loadUrl(url,webviewHead);
            }
        }
        else {
            // Alipay URLs load with no extra headers.
            mCenterWeb.loadUrl(url);
        }
    }

    /**
     * Scans every installed package for "com.tencent.mm". Returns false if the list is null or the
     * package is absent.
     */
    public static boolean CheckWxInstall(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean CheckAliPayInstalled(Context context){
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Shows a long toast on the owner activity.
     */
    private void ShowMsg(String tip){
        Toast.makeText(mAc,tip,Toast.LENGTH_LONG).show();
    }

}
