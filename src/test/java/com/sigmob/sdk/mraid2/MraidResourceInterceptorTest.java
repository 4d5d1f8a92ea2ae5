/*
 * Checks under Robolectric that MraidResourceInterceptor answers a request whose path ends in
 * mraid.js with an in-memory response. A URL that merely starts that way, mraid.json, gets null
 * and is left to the WebView.
 */
package com.sigmob.sdk.mraid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MraidResourceInterceptorTest {

    @Test
    public void answersTheMraidScriptFromMemoryAndLeavesOtherUrlsToTheWebView() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        MraidResourceInterceptor client = new MraidResourceInterceptor();
        webView.setWebViewClient(client);

        WebResourceResponse response = client.shouldInterceptRequest(webView, "https://ads.example/creative/mraid.js");
        assertNotNull(response);
        // The response body is empty: the very first read already reports end of stream.
        assertEquals(-1, response.getData().read());
        assertNull(client.shouldInterceptRequest(webView, "https://ads.example/creative/mraid.json"));
    }
}
