package com.wellavan.tools;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.net.URLConnection;

/**
 * Answers the page's requests from the copies that the app ships.
 */
public class WebUtil {

    /**
     * Nothing to set up: the shipped copies are read through FileUtil.
     */
    public static void Init(Context ctx) {
    }

    /**
     * The shipped copy of url, looked up in the assets under the URL's path; null lets the WebView
     * fetch it.
     */
    public static WebResourceResponse CreateResponse(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || path.length() <= 1) {
            return null;
        }
        InputStream in = FileUtil.OpenAsset(path.substring(1));
        if (in == null) {
            return null;
        }
        String mime = URLConnection.guessContentTypeFromName(path);
        return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "utf-8", in);
    }
}
