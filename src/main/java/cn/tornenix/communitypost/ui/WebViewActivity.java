/*
 * Shows the page whose address comes in the "url" intent extra in a TitleWebView, and sets the
 * screen title from each page's title. The title-bar back button and the hardware back key both
 * step back through the page history, and close the activity once there is none.
 */
package cn.tornenix.communitypost.ui;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.widget.TitleWebView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.ld)
    TitleWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bo);
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    webview.goBack();//返回上个页面
                } else {
                    finish();
                }
            }
        });
        // Binding comes after setContent so that R.id.ld exists in the layout; webview stays null
        // before this call.
        bind();

        try {
            // With no extras, or no address, the failure is only logged and the web view shows
            // nothing.
            Bundle b = getIntent().getExtras();
            String url = b.getString("url");
            webview.loadUrl(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached after loading starts, so the page title sets the screen title
        // when it arrives.
        webview.setTitleListener(new TitleWebView.TitleListener() {
            @Override
            public void onReceivedTitle(String title) {
                setTitleName(title);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back in the page history is consumed here; at the first page the activity finishes and
        // the key still goes on to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();//返回上个页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
