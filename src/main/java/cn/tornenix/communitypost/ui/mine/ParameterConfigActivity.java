/*
 * Opens a screen whose web view shows HTML fetched from the server. start puts an int type and a
 * title into the Intent. onCreate sets the layout, binds views, reads those extras, sets the title
 * and sends a POST. On success the response data is parsed with Gson, and the privacy-policy HTML
 * is loaded only when a type of zero or more was passed.
 */
package cn.tornenix.communitypost.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.webkit.WebView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.GetParameterConfigBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.Call;

public class ParameterConfigActivity extends BaseActivity {


    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, ParameterConfigActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.ami_webview)
    WebView mAmiWebview;


    private int type = -1;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_parameter_config);
        bind();
        setLeftListener();

        // Relies on the extras that start adds; -1 and an empty string are used when a key is
        // absent.
        type = getIntent().getExtras().getInt("type", -1);
        title = getIntent().getExtras().getString("title", "");
        setTitleName(title);
        loadPrivacyPolicy();
    }

    private void loadPrivacyPolicy() {
        MyHttpUtils.doPost(MyUrl.GetParameterConfig8.getUrl(), new HashMap<>(), new DataBack() {
            @Override
            public void onSuccess(DataBase response) {
                // Concatenating with an empty string makes the data text; a null data becomes
                // "null", which Gson parses to null, so the check below skips it.
                GetParameterConfigBean result = new GsonBuilder().serializeNulls().create()
                        .fromJson("" + response.getData(), GetParameterConfigBean.class);
                if (result != null && type > -1) {
                    mAmiWebview.loadDataWithBaseURL(null, result.getPrivacyPolicy(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFail(DataBase response) {
                show(response.getErrormsg());
            }

            @Override
            public void onErrors(Call request, Exception e, int id) {
                // Unlike onFail, which shows the server's own error message, transport errors show
                // a fixed network-error notice.
                ParameterConfigActivity.this.show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return ParameterConfigActivity.this.getMyState();
            }
        });
    }
}
