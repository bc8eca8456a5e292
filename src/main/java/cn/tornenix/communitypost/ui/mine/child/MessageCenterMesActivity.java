/*
 * Shows the detail of one message-center message. onCreate reads the message id from the launching
 * intent and hides the content container. It then calls loadMessage, which posts that id with the
 * token-aware HTTP helper. On success the JSON payload is parsed into a MesCenMesBean, the title,
 * time and HTML body are filled in, and only then is the container shown. Failures show a
 * toast-style message instead, and the container stays hidden.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.MesCenMesBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MessageCenterMesActivity extends BaseActivity {
    @BindView(R.id.mes_title)
    TextView mMesTitle;
    @BindView(R.id.mes_time)
    TextView mMesTime;
    @BindView(R.id.mes_mes)
    TextView mMesMes;
    @BindView(R.id.mes_lin)
    LinearLayout mMesLin;
    /**
     * Holds the last successfully parsed message. It stays null until the request succeeds.
     */
    MesCenMesBean messageBean;
    /**
     * Defaults to an empty string, so the request still goes out with an empty fromId when the
     * intent carries no "id" key.
     */
    String messageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_message_center_mes);
        bind();
        setLeftListener();
        setTitleName("消息详情");
        messageId = getIntent().getExtras().getString("id", "");
        // The container stays hidden until onSuccess has filled every field. This keeps an empty
        // layout from flashing while the request is in flight.
        mMesLin.setVisibility(View.GONE);
        loadMessage();


    }

    private void loadMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("fromId", messageId);
        // The message id goes out under the "fromId" key. The callback runs back into this
        // activity's views, so it relies on them still being bound when the response arrives.
        MyHttpUtils.doPostToken(MyUrl.GetMessage51.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // The payload is turned into a string with "" + and parsed into the bean. This
                // works whether getData returns a String or another object whose toString is JSON.
                MessageCenterMesActivity.this.messageBean = gson.fromJson("" + result.getData(), MesCenMesBean.class);
                mMesTitle.setText(messageBean.getTitle());
                mMesTime.setText(messageBean.getCreateTime());
                // The body is stored as HTML, so it is rendered through Html.fromHtml rather than
                // set as plain text.
                mMesMes.setText(Html.fromHtml(messageBean.getContent()));
                mMesLin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(DataBase result) {
                // Server-side rejection shows the server's own error text; transport errors below
                // show a fixed network-error text instead.
                show(result.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return MessageCenterMesActivity.this.getMyState();
            }
        });


    }


}
