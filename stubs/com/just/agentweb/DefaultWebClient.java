// Stand-in for AgentWeb's DefaultWebClient, written from this app's calls.
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) pages in the WebView. A link of another scheme (another app's) is opened in that
 * app only when the OpenOtherPageWays allow it, and is never loaded in the WebView when unknown
 * urls are intercepted. A main-frame load error shows the error view of the AgentWeb.
 */
public class DefaultWebClient extends WebViewClient {

    /** Whether links to other apps are opened. */
    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }

    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        // ASK opens the other app at once here, just as DERECT does; AgentWeb's ASK first asks the
        // user in a dialog.
        if (agentWeb.openOtherPageWays != OpenOtherPageWays.DISALLOW) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            } catch (ActivityNotFoundException e) {
                // no app for this link
            }
        }
        return agentWeb.interceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showErrorView(false);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView(true);
        }
    }
}
