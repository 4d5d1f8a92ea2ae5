package com.sigmob.sdk.base;

import android.net.Uri;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

    /**
     * True for a request of the MRAID script: a URL whose path ends in mraid.js.
     */
    public static boolean isInterceptUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.endsWith("mraid.js");
    }
}
