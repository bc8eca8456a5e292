/*
 * Shows an HTML text fetched from the server in a WebView under a caller-supplied title. start
 * puts the title into the intent, and onCreate reads it back and sets it. loadCancellation then
 * posts an empty request to MyUrl.GetParameterConfig8, parses the reply into
 * GetParameterConfigBean and loads its cancellation text as the page.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.Call;

public class ZhuxiaoXieyiActivity extends BaseActivity {

    @BindView(R.id.k6)
    WebView mAmiWebview;

    private String title = "";

    /**
     * onCreate reads extras without a null check, so launching this screen with no extras at all
     * fails there.
     */
    public static void start(Context context, String title){
        Intent intent=new Intent(context,ZhuxiaoXieyiActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bb);
        bind();
        setLeftListener();
        title=getIntent().getExtras().getString("title","");
        setTitleName(title);
        loadCancellation();
    }

    private void loadCancellation() {
        MyHttpUtils.doPost(MyUrl.GetParameterConfig8.getUrl(), new HashMap<>(), new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // getData() is concatenated with "" to form the JSON string; a null payload
                // becomes the text "null", which Gson parses to null, so the check below skips
                // loading.
                GetParameterConfigBean bean = gson.fromJson(data.getData() + "", GetParameterConfigBean.class);
                if (bean != null) {
                    // The cancellation field is rendered as a UTF-8 HTML string; a null base URL
                    // gives the page no site to resolve relative links against.
                    mAmiWebview.loadDataWithBaseURL(null, bean.getCancellation(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg());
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
}
