// Stand-in for Tencent X5/TBS (not served): only the members this app calls.
package com.tencent.smtt.sdk;

/**
 * Browser-chrome callbacks; WebView calls them from the inner android.webkit.WebChromeClient.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
