package com.wellavan.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * The bridge between the game page and the channel adapter. The page calls window.SDKMgs.Login(),
 * Logout(), Pay(json) and SubmitInfo(json); the SDK answers through the page's functions
 * onSDKInit(ok), onSDKLogin(ok, info) and onSDKLogout(ok).
 */
public class SDKMgs {

    private static SDKMgs ins;
    private WebView webView;
    private Activity activity;

    public static SDKMgs GetIns() {
        if (ins == null) {
            ins = new SDKMgs();
        }
        return ins;
    }

    public void Init(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        webView.addJavascriptInterface(new Bridge(), "SDKMgs");
    }

    public void DoInit() {
        DoInit(true);
    }

    public void DoInit(boolean ok) {
        CallJs("onSDKInit", String.valueOf(ok));
    }

    /**
     * Calls the page's function with the given argument list, on the UI thread.
     */
    public void CallJs(final String function, final String args) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(function + "(" + args + ")", null);
            }
        });
    }

    /**
     * What the page sees as window.SDKMgs. The adapter's work runs on the UI thread: AdapterFactory
     * posts Login, Logout and SubmitInfo there itself, and Pay is posted here.
     */
    public class Bridge {
        @JavascriptInterface
        public void Login() {
            SDKFactory.GetSDK().Login();
        }

        @JavascriptInterface
        public void Logout() {
            SDKFactory.GetSDK().Logout();
        }

        @JavascriptInterface
        public void Pay(final String json) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKFactory.GetSDK().Pay(json);
                }
            });
        }

        @JavascriptInterface
        public void SubmitInfo(String json) {
            SDKFactory.GetSDK().SubmitInfo(json);
        }
    }
}
