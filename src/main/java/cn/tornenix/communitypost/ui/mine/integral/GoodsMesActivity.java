/*
 * Shows one redeemable goods item and lets the user exchange points for it. start launches the
 * screen for a result and passes the item id. onCreate hides the content and button, then
 * loadGoods posts the id, parses the reply and fills in the image, name, points cost, remaining
 * count and HTML description before revealing them. The button is wired to exchangeGoods only
 * after a successful load. exchangeGoods posts the id to the exchange endpoint and, on success,
 * returns RESULT_OK to the caller and closes.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.GoodsFBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GoodsMesActivity extends BaseActivity {

    @BindView(R.id.agm_img)
    ImageView mAgmImg;
    @BindView(R.id.agm_name)
    TextView mAgmName;
    @BindView(R.id.agm_num)
    TextView mAgmNum;
    @BindView(R.id.agm_snum)
    TextView mAgmSnum;
    @BindView(R.id.agm_lin)
    NestedScrollView mAgmLin;
    @BindView(R.id.agm_webview)
    WebView mAgmWebview;
    @BindView(R.id.agm_btn)
    TextView mAgmBtn;

    private String goodsId = "";
    private LoadingDialog progressDialog;

    private GoodsFBean goodsBean;

    /**
     * Request code 101 is what the launching activity sees in onActivityResult, and RESULT_OK
     * arrives only after a successful exchange.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GoodsMesActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_goods_mes);
        setTitleName("商品详情");
        bind();
        // Expects the extras bundle that start supplies; the empty default covers only a bundle
        // that lacks the id key.
        goodsId = getIntent().getExtras().getString("id", "");
        setLeftListener();
        // Content and exchange button stay hidden until a goods record has been parsed, so nothing
        // can be exchanged before its details are shown.
        mAgmLin.setVisibility(View.GONE);
        mAgmBtn.setVisibility(View.GONE);
        loadGoods(goodsId);
    }

    private void loadGoods(final String goodsId) {
        Map<String, String> param = new HashMap<>();
        param.put("id", goodsId);
        MyHttpUtils.doPost(MyUrl.GetGoods82.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // The reply's data is turned into a string and parsed as one GoodsFBean; a null
                // result leaves the screen hidden.
                goodsBean = new GsonBuilder().serializeNulls().create().fromJson("" + data.getData(), GoodsFBean.class);
                if (goodsBean!=null){
                    GlideImageLoader.displayImageCrossFade(GoodsMesActivity.this, MyUrl.getHttpUrl(goodsBean.getImage()), mAgmImg);
                    mAgmName.setText(goodsBean.getName());
                    mAgmNum.setText(goodsBean.getIntegral()+"积分");
                    mAgmSnum.setText("剩余数量"+goodsBean.getSurplusTotal());
                    // A null base URL loads the description as standalone HTML in UTF-8.
                    mAgmWebview.loadDataWithBaseURL(null, goodsBean.getContent(), "text/html", "utf-8", null);
                    mAgmLin.setVisibility(View.VISIBLE);
                    mAgmBtn.setVisibility(View.VISIBLE);
                    // The listener captures the id passed to loadGoods, so the exchange uses the
                    // same id that was loaded.
                    mAgmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exchangeGoods(goodsId);
                        }
                    });
                }
            }

            @Override
            public void onFail(DataBase data) {
                show("" + data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                // Passes the activity's getMyState result as this callback's onCurrency answer.
                return getMyState();
            }
        });
    }

    private void exchangeGoods(String goodsId) {
        Map<String, String> param = new HashMap<>();
        param.put("goodsId", goodsId);
        // The dialog reference is kept so that every outcome below can dismiss it and drop it.
        progressDialog = new LoadingDialog(this, "请稍后...");
        MyHttpUtils.doPost(MyUrl.CreateExchangeRecords83.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                show("兑换成功");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // An empty Intent with RESULT_OK tells the caller the exchange went through;
                // finish then returns control to it.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFail(DataBase data) {
                // On failure the screen stays open, so the user can tap the button again.
                show("" + data.getErrormsg());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });

    }


}
