/*
 * Shows in an AgentWeb browser the page whose address comes in the "utl" intent extra, placed
 * inside the mAhLin container. onCreate sets the layout, binds views, builds the AgentWeb, tunes
 * its WebView settings and adds a back-key handler. The activity's resume, pause and destroy
 * events are passed on to AgentWeb's lifecycle.
 */
package cn.tornenix.communitypost.ui;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.tornenix.communitypost.R;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

/**
 * 使用AgentWeb加载传入的网页
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.gq)
    LinearLayout mAhLin;

    public AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bind(), because binding looks up R.id.gq in it.
        setContent(R.layout.ab);
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              HtmlActivity.this.finish();
            }
        });
        bind();
        try {
            // Missing extras throw here; the catch below logs it, and agentWeb stays null, which
            // the lifecycle methods check for.
            String utl = getIntent().getExtras().getString("utl", "");
            // The web view is added to mAhLin with match-parent size. Strict security checking is
            // on, links are not allowed to open other apps, unknown URL schemes are intercepted,
            // and go starts loading the address.
            agentWeb = AgentWeb.with(this).setAgentWebParent(mAhLin,
                    -1, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator(-1, 3).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setMainFrameErrorView(R.layout.br,
                    -1).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).interceptUnkownUrl().createAgentWeb().ready().
                    go(utl);

            agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
            //设置 缓存模式
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            agentWeb.getWebCreator().getWebView().getSettings()
                    .setUseWideViewPort(true);
            agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
            agentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true);
            //setUseWideViewPort方法设置webview推荐使用的窗口。使html界面自适应屏幕
            //setLoadWithOverviewMode方法是设置webview加载的页面的模式。
            agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
            agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
            // 开启 DOM storage API 功能
            agentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
            //是否可以缩放
            agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
            agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);
//设置是否可以访问文件
            agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(true);
            // The app can open file URLs, but scripts in a file page cannot read other files or
            // other origins.
            agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
            agentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
            agentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down events are handled, so one back press acts once rather than on
                    // both down and up.
                    if (KeyEvent.ACTION_DOWN == event.getAction()) {
                        if (KeyEvent.KEYCODE_BACK == keyCode && agentWeb.getWebCreator().getWebView().canGoBack()) {
                            agentWeb.getWebCreator().getWebView().goBack();
                            return true;
                        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
                            // With no page history left, back sends the whole task to the
                            // background instead of closing the activity. Returning false lets the
                            // event carry on to other handlers.
                            moveTaskToBack(true);
                        }
                    }
                    return false;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    @Override
    public void onResume() {
        if (agentWeb != null) {
            // AgentWeb is resumed before the activity's super call and paused before it too; the
            // null check covers a setup that failed in onCreate.
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

}
