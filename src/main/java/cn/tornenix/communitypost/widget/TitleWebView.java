/*
 * WebView that installs a plain WebViewClient, so navigation stays inside this view, and a
 * WebChromeClient that forwards each received page title to an optional listener. The listener may
 * be set or replaced at any time.
 */
package cn.tornenix.communitypost.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在本控件内打开链接，并把网页标题交给 TitleListener。
 */
public class TitleWebView extends WebView {

    public interface TitleListener {
        void onReceivedTitle(String title);
    }

    private TitleListener titleListener;

    public TitleWebView(Context context) {
        this(context, null);
    }

    public TitleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without any WebViewClient, link clicks would be handed to another app instead of loading
        // here.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The field is read at callback time, so a listener set after construction still
                // receives later titles; titles that arrive while it is null are dropped, not
                // queued.
                if (titleListener != null) {
                    titleListener.onReceivedTitle(title);
                }
            }
        });
    }

    public void setTitleListener(TitleListener listener) {
        titleListener = listener;
    }
}
