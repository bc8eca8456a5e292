/*
 * Shows the user's points page: a header with avatar, total points and today's points, and below
 * it a list of earning rules grouped by type. onCreate sets the layout, binds views, pads a top
 * spacer under a translucent status bar, builds a list adapter over ruleItems and starts
 * loadRules; two buttons open the detail screen and the exchange screen. loadRules posts to the
 * rule endpoint and parses the reply into IntegralBean. It then fills the header, flattens each
 * group's items into ruleItems with title and bottom markers, and refreshes the adapter. A failure
 * only shows a message and leaves the earlier data on screen.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.IntegralBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.k0)
    View mAmiTopVip;
    @BindView(R.id.il)
    ImageView mAmdReturn;
    @BindView(R.id.im)
    CircleImageView mMineImg;
    @BindView(R.id.k2)
    TextView mIntegralAllNum;
    @BindView(R.id.k3)
    TextView mIntegralTodayNum;
    @BindView(R.id.h4)
    RecyclerView mAmiRv;
    @BindView(R.id.k4)
    LinearLayout mAmiLookMes;
    @BindView(R.id.k1)
    TextView mAmiCreditsExchange;

    private IntegralBean integralBean;
    private List<IntegralBean.RuleTypeBean.RuleItemBean> ruleItems = new ArrayList<>();
    private BaseRecyclerAdapter<IntegralBean.RuleTypeBean.RuleItemBean, CommunityViewHolder> ruleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b7);
        ButterKnife.bind(this);
        // When the status bar is made translucent, the spacer view is resized to the status bar
        // height so the content starts below it; the cast assumes the spacer's parent is a
        // LinearLayout.
        if (StatusBarUtils.isSupportTranslucent((Activity) this, (View) null)) {
            StatusBarUtils.setTranslucentStatus(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAmiTopVip.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight((Context) this);
            mAmiTopVip.setLayoutParams(layoutParams);
        }
        mAmdReturn.setOnClickListener(v -> finish());
        setRvLayoutManager(mAmiRv);
        // Row binding relies on the markers set in loadRules: titleType is non-empty only on a
        // group's first item, and bom is true only on its last.
        ruleAdapter = new BaseRecyclerAdapter<IntegralBean.RuleTypeBean.RuleItemBean, CommunityViewHolder>(R.layout.dp, ruleItems) {
            @Override
            protected void convert(CommunityViewHolder holder, IntegralBean.RuleTypeBean.RuleItemBean item, int position) {
                // The divider view is hidden on a group's last row; with three items in a group,
                // rows 0 and 1 show it and row 2 hides it.
                if (item.isBom()) {
                    holder.getView(R.id.pj).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.pj).setVisibility(View.VISIBLE);
                }
                // Shows the group title above the first row of each group only, because the other
                // rows carry an empty titleType.
                if (item.getTitleType().length() > 0) {
                    holder.getView(R.id.px).setVisibility(View.VISIBLE);
                    holder.setText(R.id.px, (CharSequence) item.getTitleType());
                } else {
                    holder.getView(R.id.px).setVisibility(View.GONE);
                }
                holder.setText(R.id.pg, (CharSequence) item.getTitle());
                holder.setText(R.id.ph, (CharSequence) item.getRemark());
                // Negative values keep their own minus sign and turn red, for example -5; zero and
                // positive values get a plus and orange, so 0 shows as +0.
                if (item.getNumber() < 0) {
                    holder.setText(R.id.pi, (CharSequence) (item.getNumber() + ""));
                    holder.setTextColor(R.id.pi, "#ff4343");
                } else {
                    holder.setText(R.id.pi, (CharSequence) ("+" + item.getNumber()));
                    holder.setTextColor(R.id.pi, "#F08200");
                }
            }
        };
        mAmiRv.setAdapter(ruleAdapter);
        // The request is asynchronous, so the list stays empty until the response arrives.
        loadRules();
        mAmiLookMes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyIntegralActivity.this, IntegralMesActivity.class));
            }
        });
        mAmiCreditsExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyIntegralActivity.this, IntegralGoodsActivity.class));
            }
        });
    }


    private void loadRules() {
        MyHttpUtils.doPost(MyUrl.GetRule79.getUrl(), new HashMap<>(), new DataBack() {
            @Override
            public void onSuccess(DataBase info) {
                // The data is turned into a string before parsing; a null payload becomes "null",
                // which Gson parses to null, and the guard below then returns without touching the
                // screen.
                integralBean = new GsonBuilder().serializeNulls().create().fromJson(info.getData() + "", IntegralBean.class);
                if (integralBean == null) {
                    return;
                }
                Glide.with(MyIntegralActivity.this)
                        .load(MyUrl.getHttpUrl(integralBean.getHeadImgurl())).error(R.drawable.jr)
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into(mMineImg);
                mIntegralAllNum.setText(integralBean.getTotal() + "");
                mIntegralTodayNum.setText(integralBean.getToDayTotal() + "");
                // Clearing first keeps a repeated load from duplicating rows.
                ruleItems.clear();
                // Flatten the rule groups: the first item of each group carries the group title,
                // the last one is marked as the group's bottom
                for (int i = 0; i < integralBean.getRuleType().size(); i++) {
                    for (int j = 0; j < integralBean.getRuleType().get(i).getRuleItem().size(); j++) {
                        if (j == 0) {
                            integralBean.getRuleType().get(i).getRuleItem().get(j).setTitleType(integralBean.getRuleType().get(i).getTypeName());
                        } else {
                            integralBean.getRuleType().get(i).getRuleItem().get(j).setTitleType("");
                        }
                        // A one-item group has j == 0 and j == size - 1 together, so that item
                        // gets both the group title and the bottom flag.
                        if (j == integralBean.getRuleType().get(i).getRuleItem().size() - 1) {
                            integralBean.getRuleType().get(i).getRuleItem().get(j).setBom(true);
                        } else {
                            integralBean.getRuleType().get(i).getRuleItem().get(j).setBom(false);
                        }
                        ruleItems.add(integralBean.getRuleType().get(i).getRuleItem().get(j));
                    }
                }

                // Redraws the list after ruleItems has been refilled with every group's items in
                // order.
                ruleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(DataBase info) {
                // A server-side failure shows the error message from the response; the
                // network-error branch below shows a fixed text instead.
                show(info.getErrormsg());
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
