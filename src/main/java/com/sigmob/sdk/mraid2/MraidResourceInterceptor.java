package com.sigmob.sdk.mraid2;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sigmob.sdk.base.BaseWebViewClient;

import java.io.ByteArrayInputStream;

import unnamed.r8d;

/**
 * Web view client that answers requests matched by the base client with a
 * fixed in-memory response instead of loading them.
 */
public class MraidResourceInterceptor extends BaseWebViewClient {

    private static final String contentType = r8d.huren("");
    private static final String encoding = r8d.huren("");
    private static final String responseBody = r8d.huren("");

    private WebResourceResponse buildResponse() {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(responseBody.getBytes());
        return new WebResourceResponse(r8d.huren(""), r8d.huren(""), inputStream);
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        if (BaseWebViewClient.isInterceptUrl(url)) {
            return buildResponse();
        }
        return super.shouldInterceptRequest(view, url);
    }
}
