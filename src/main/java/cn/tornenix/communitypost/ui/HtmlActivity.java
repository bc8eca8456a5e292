package cn.tornenix.communitypost.ui;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.O0oOo0O0O0oO0OoO;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.tornenix.communitypost.R;

import com.just.agentweb.o0oO0OoOoOoO0Oo0;
import com.just.agentweb.oO0O0o0oOo0oO0o0;

/**
 * 使用AgentWeb加载传入的网页
 */
public class HtmlActivity extends O0oOo0O0O0oO0OoO {

    @BindView(R.ViewIds.gq)
    LinearLayout mAhLin;

    public o0oO0OoOoOoO0Oo0 agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bind so the bound view exists.
        setContent(R.layout.ab);
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              HtmlActivity.this.finish();
            }
        });
        bind();
        try {
            // If the "utl" key is missing, the URL is an empty string. If the extras bundle is
            // missing, an exception is thrown and caught below, and no page is loaded.
            String utl = getIntent().getExtras().getString("utl", "");
            agentWeb = o0oO0OoOoOoO0Oo0.oOoO0o0O0O0oO0o0(this).oOoO0o0O0O0oO0o0(mAhLin,
                    -1, new LinearLayout.LayoutParams(-1, -1)).oOoO0o0O0O0oO0o0(-1, 3).oOoO0o0O0O0oO0o0(o0oO0OoOoOoO0Oo0.OoO0o0Oo0o0oOo0O.STRICT_CHECK).oOoO0o0O0O0oO0o0(R.layout.br,
                    -1).oOoO0o0O0O0oO0o0(oO0O0o0oOo0oO0o0.oO0O0OoO0oOoO0O0.DISALLOW).O0oOoO0O0O0o0oO0().oO0O0OoO0oOoO0O0().oOoO0o0O0O0oO0o0().
                    oOoO0o0O0O0oO0o0(utl);

            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().setOverScrollMode(View.OVER_SCROLL_NEVER);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setJavaScriptEnabled(true);
            //设置 缓存模式
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings()
                    .setUseWideViewPort(true);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setLoadsImagesAutomatically(true);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setNeedInitialFocus(true);
            //setUseWideViewPort方法设置webview推荐使用的窗口。使html界面自适应屏幕
            //setLoadWithOverviewMode方法是设置webview加载的页面的模式。
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setUseWideViewPort(true);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setLoadWithOverviewMode(true);
            // 开启 DOM storage API 功能
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setDomStorageEnabled(true);
            //是否可以缩放
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setBuiltInZoomControls(true);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setSupportZoom(true);
//设置是否可以访问文件
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setAllowFileAccess(true);
            // Pages loaded from file URLs cannot read other files or reach other origins.
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setAllowFileAccessFromFileURLs(false);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().getSettings().setAllowUniversalAccessFromFileURLs(false);
            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down is handled. Back first steps through the web history and
                    // consumes the event. With no history, the task is moved to the background
                    // instead of finishing, and the event is passed on.
                    if (KeyEvent.ACTION_DOWN == event.getAction()) {
                        if (KeyEvent.KEYCODE_BACK == keyCode && agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().canGoBack()) {
                            agentWeb.OoO0o0Oo0o0oOo0O().o0oO0OoOoOoO0Oo0().goBack();
                            return true;
                        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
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
        agentWeb.oO0O0OoO0oOoO0O0().oOoO0o0O0O0oO0o0();
        super.onResume();

    }

    @Override
    public void onPause() {
        agentWeb.oO0O0OoO0oOoO0O0().oO0O0OoO0oOoO0O0();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        agentWeb.oO0O0OoO0oOoO0O0().O0oOoO0O0O0o0oO0();
        super.onDestroy();
    }

}
