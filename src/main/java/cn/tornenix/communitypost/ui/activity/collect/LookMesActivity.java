/*
 * Shows a detail page whose HTML body is fetched by id with a POST request. launch puts the id
 * into the Intent. onCreate binds the WebView, reads the id back, sets the title and back handler,
 * then calls loadDetail. A successful response's data is turned into text, passed through
 * adaptImages and rendered in the WebView. A failure shows the server's error text, and a network
 * error shows a fixed message instead.
 */
package cn.tornenix.communitypost.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.view.View;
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
import okhttp3.myokhttp.utils.L;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class LookMesActivity extends BaseActivity {

    /**
     * Concatenating with "" means a null id is stored as the text "null", so the extra is never
     * null.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, LookMesActivity.class);
        intent.putExtra("id", "" + id);
        context.startActivity(intent);
    }

    @BindView(R.id.le)
    WebView webview_showpage;

    private String itemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bp);
        // Binding must precede loadDetail, since showHtml uses webview_showpage as soon as data
        // arrives.
        bind();
        // Falls back to "" when no "id" key is present; launch always sets one.
        itemId = getIntent().getExtras().getString("id", "");
        setTitleName("活动详情");
        setLeftListener();
        loadDetail(itemId);
    }

    private void loadDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MyHttpUtils.doPost(MyUrl.ExplainActivity67.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase result) {
                // A null payload leaves the WebView untouched; otherwise the data object is
                // converted to its string form.
                if (result.getData() != null)
                    showHtml("" + result.getData());
            }

            @Override
            public void onFail(DataBase result) {
                show("" + result.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Settings are applied on every call, just before loading, so each render uses the same
     * configuration.
     */
    private void showHtml(String data) {
        WebSettings setting = webview_showpage.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        webview_showpage.setWebChromeClient(new WebChromeClient());
        webview_showpage.setWebViewClient(new WebViewClient());
        webview_showpage.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        webview_showpage.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        webview_showpage.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL, relative links in the HTML have nothing to resolve against; an
        // empty string from adaptImages renders a blank page.
        webview_showpage.loadDataWithBaseURL(null, adaptImages(data), "text/html", "UTF-8", null);
    }

    private String adaptImages(String updetail) {
        // Both null and the literal text "null" yield an empty page instead of printing the word.
        if (updetail != null && !"null".equals(updetail)) {
            L.e("---.>" + updetail);
            // The relaxed Jsoup whitelist keeps common formatting, link, table and image tags and
            // removes others such as script; class and style are added back as allowed attributes
            // on every tag.
            String content = Jsoup.clean(updetail, Whitelist.relaxed().addAttributes(":all", "class", "style"));
            // Re-parsing wraps the cleaned fragment in a full html/head/body document, which
            // toString then emits.
            Document doc = Jsoup.parse(content);
            Elements imgs = doc.getElementsByTag("img");
            for (Element img : imgs) {
                // Only images with a non-empty class are stretched: <img class="a" src="x">
                // becomes width="100%" height="auto", while <img src="x"> keeps its own size.
                if (img.className() != null && img.className().length() > 0) {
                    img.attr("width", "100%").attr("height", "auto");
                }
            }
            return doc.toString();
        } else {
            return "";
        }
    }
}
