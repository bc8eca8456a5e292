/*
 * Shows a winner list as HTML in a WebView. launch passes an id through the intent, and onCreate
 * reads it back and posts it to the ResultActivity68 endpoint. A successful reply's data is
 * rewritten by scaleImages and loaded into webview_showpage by showHtml, while failures are only
 * reported through show.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WinnerListActivity extends BaseActivity {
    /**
     * Set by WinnerListActivity_ViewBinding; showHtml uses it, so bind must have run before any
     * reply arrives.
     */
    @BindView(R.id.le)
    WebView webview_showpage;
private String winnerId="";
    public static void launch(Context context,String id){
        Intent intent = new Intent(context, WinnerListActivity.class);
        // Concatenation stores the text "null" for a null id rather than leaving the extra null.
        intent.putExtra("id",""+id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bp);
        bind();
        // Relies on the extras that launch adds; the default "" covers only a missing id key, not
        // missing extras.
        winnerId = getIntent().getExtras().getString("id", "");
        setTitleName("获奖名单");
        setLeftListener();
        loadWinnerList(winnerId);
    }
    private void loadWinnerList(String id){
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        MyHttpUtils.doPost(MyUrl.ResultActivity68.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase baseData) {
                // A null data field leaves the page blank; otherwise its string form is rendered.
                if (baseData.getData()!=null){
                    showHtml(""+baseData.getData());
                }
            }

            @Override
            public void onFail(DataBase baseData) {
                // A null error message shows as the text "null" because of the concatenation.
                show(""+baseData.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                // Passes BaseActivity's getMyState through as this callback's answer.
                return getMyState();
            }
        });
    }
    /**
     * 显示HTML内容
     */
    private void showHtml(String content){
        webview_showpage.getSettings().setJavaScriptEnabled(true);
        webview_showpage.getSettings().setBuiltInZoomControls(true);//用于设置webview放大
        webview_showpage.getSettings().setDisplayZoomControls(false);//用于隐藏webview缩放按钮
        webview_showpage.setWebChromeClient(new WebChromeClient());//用于支持js弹出alert
        webview_showpage.setWebViewClient(new WebViewClient());
        webview_showpage.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);

        webview_showpage.getSettings().setDefaultTextEncodingName("UTF-8");
        webview_showpage.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview_showpage.getSettings().setMixedContentMode(webview_showpage.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL, relative links and image paths in the content have no page to
        // resolve against, so only absolute sources load.
        webview_showpage.loadDataWithBaseURL(null,scaleImages(content), "text/html", "UTF-8", null);
    }
    /**
     * HTML增加自适应屏幕宽度
     */
    private String scaleImages(String bodyHTML){
        // Jsoup wraps a fragment in html, head and body, so the returned string is a full
        // document. Only img elements with a non-empty class are changed: <img class="pic"
        // src="a.png"> gains width="100%" height="auto", while an img with no class keeps its own
        // size.
        Document doc = Jsoup.parse(bodyHTML);
        Elements elements = doc.getElementsByTag("img");
        for(Element e:elements){
            if(e.className()!=null && e.className().length()>0){
                e.attr("width","100%").attr("height","auto");
            }
        }
        return doc.toString();
    }
}
