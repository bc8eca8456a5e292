// Stand-in for the AgentWeb library, written from this app's calls: a WebView put into a parent
// layout by a builder chain, with a progress line and an error view.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * AgentWeb.with(activity).setAgentWebParent(parent, index, params)...createAgentWeb().ready()
 * .go(url) adds a WebView (in a frame with a progress line and, on a load error, the error view)
 * to the parent and loads url. getWebCreator().getWebView() gives the WebView and
 * getWebLifeCycle() passes the activity's pause/resume/destroy on to it.
 */
public class AgentWeb {

    /** How strictly JavaScript interfaces are checked; the app adds none. */
    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    /** Gives the WebView. */
    public interface WebCreator {
        WebView getWebView();
    }

    /** Passes the activity's lifecycle on to the WebView. */
    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private final Activity activity;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams layoutParams;
    private int indicatorColor;
    private int indicatorHeightDp;
    private int errorLayout;
    private int reloadViewId;
    SecurityType securityType = SecurityType.DEFAULT_CHECK;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    boolean interceptUnknownUrl;

    private FrameLayout frame;
    private WebView webView;
    private ProgressBar indicator;
    private View errorView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    /** The layout the WebView goes into, at index (-1: last), with params. */
    public AgentWeb setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.index = index;
        this.layoutParams = params;
        return this;
    }

    /** A progress line across the top: color (-1: the default), height in dp. */
    public AgentWeb useDefaultIndicator(int color, int heightDp) {
        this.indicatorColor = color;
        this.indicatorHeightDp = heightDp;
        return this;
    }

    /**
     * The type is only stored; nothing in this stub reads it, while AgentWeb uses it when
     * JavaScript interfaces are added.
     */
    public AgentWeb setSecurityType(SecurityType type) {
        this.securityType = type;
        return this;
    }

    /** The layout shown when the page fails to load; clicking reloadViewId in it (-1: anywhere) reloads. */
    public AgentWeb setMainFrameErrorView(int layoutRes, int reloadViewId) {
        this.errorLayout = layoutRes;
        this.reloadViewId = reloadViewId;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        this.openOtherPageWays = ways;
        return this;
    }

    /** Links of unknown schemes are not loaded in the WebView. */
    public AgentWeb interceptUnkownUrl() {
        this.interceptUnknownUrl = true;
        return this;
    }

    /** Builds the WebView and puts it into the parent. */
    public AgentWeb createAgentWeb() {
        frame = new FrameLayout(activity);
        // The WebView keeps its default WebSettings, so JavaScript stays off; AgentWeb's default
        // settings turn JavaScript on.
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        if (indicatorColor != -1 && indicatorColor != 0) {
            indicator.getProgressDrawable().setTint(indicatorColor);
        }
        int height = (int) (Math.max(indicatorHeightDp, 1) * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        webView.setWebViewClient(new DefaultWebClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        parent.addView(frame, index, layoutParams);
        return this;
    }

    /**
     * Nothing happens here; in AgentWeb this step applies the web settings and JavaScript
     * interfaces before go() loads the url.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    void showErrorView(boolean show) {
        if (show && errorView == null && errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View reload = reloadViewId == -1 ? errorView : errorView.findViewById(reloadViewId);
            if (reload != null) {
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
            }
            frame.addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
