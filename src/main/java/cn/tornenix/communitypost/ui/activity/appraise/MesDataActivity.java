/*
 * Shows one voting option's image and text with a status button whose colour, label and
 * clickability depend on the mode and flags passed to start. start writes the option into the
 * intent as JSON, and onCreate parses it back; a null result makes the screen report invalid
 * parameters and close. A vote can be sent only from the orange clickable state. vote posts the
 * option ID, blocks overlapping requests with isSubmitting, and on success greys and mutes the
 * button and posts an event on the default EventBus.
 */
package cn.tornenix.communitypost.ui.activity.appraise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.ActivityAppraiseBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.DensityUtils;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MesDataActivity extends BaseActivity {


    @BindView(R.id.ik)
    TextView mAmdBtn;
    @BindView(R.id.ii)
    TextView mAmdMes;
    @BindView(R.id.il)
    ImageView mAmdReturn;
    @BindView(R.id.im)
    CircleImageView mMineImg;
    /**
     * Parsed from the intent in onCreate; the vote click listener reads its option ID.
     */
    private ActivityAppraiseBean.VotingOptionsBean option;
    private int type;
    private boolean isShow;
    private boolean isExist;
    /**
     * Set when a request starts and reset only on failure or network error, so after a successful
     * vote no further request leaves this screen.
     */
    private boolean isSubmitting=false;
    /**
     * The extra keys here must match those read in onCreate, including the capitalised "IsExist";
     * isVote travels under the "type" key.
     */
    public static void start(Activity mContext, ActivityAppraiseBean.VotingOptionsBean data, int isVote, boolean isShow,boolean IsExist) {
        Intent intent = new Intent(mContext, MesDataActivity.class);
        // Parsed back in onCreate with the same serializer settings.
        intent.putExtra("data", new GsonBuilder().serializeNulls().create().toJson(data));
        intent.putExtra("type", isVote);
        intent.putExtra("isShow", isShow);//判断按钮是否显示
        intent.putExtra("IsExist", IsExist);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ao);
        ButterKnife.bind(this);

        // Stays 0 when translucency is unsupported, so the back button then gets only its 13dp top
        // margin.
        int statusBarHeight = 0;
        if (StatusBarUtils.isSupportTranslucent((Activity) this, (View) null)) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight((Context) this);
            StatusBarUtils.setTranslucentStatus(this);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAmdReturn.getLayoutParams();
        // Pushes the back button below a translucent status bar: a 24px bar gives a top margin of
        // 24px plus 13dp converted to pixels.
        params.setMargins(DensityUtils.dp2px(this, 10.0f), statusBarHeight + DensityUtils.dp2px(this, 13.0f), 0, 0);
        mAmdReturn.setLayoutParams(params);

        // A missing "data" string defaults to empty, which Gson parses to null, leading to the
        // invalid-parameter branch.
        option = new GsonBuilder().serializeNulls().create().fromJson(getIntent().getExtras().getString("data", ""), ActivityAppraiseBean.VotingOptionsBean.class);
        if (option != null) {
            // Defaults for missing extras: type 3, which shows the vote count, the button hidden,
            // and IsExist true, which keeps mode 2 non-clickable.
            type = getIntent().getExtras().getInt("type", 3);
            isShow = getIntent().getExtras().getBoolean("isShow", false);
            isExist = getIntent().getExtras().getBoolean("IsExist", true);
            Glide.with(this).load(MyUrl.getHttpUrl(option.getUrl())).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).into(mMineImg);
            mAmdMes.setText(option.getContent());
            if (isShow) {
                mAmdBtn.setVisibility(View.VISIBLE);
                // Mode 1 shows a grey "not voted" label whatever the option's own voted flag says.
                if (type == 1) {
                    mAmdBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    mAmdBtn.setText("未投票");
                } else if (type == 2) {
                    // In mode 2, IsExist true only reports the voted state in grey; when false, an
                    // option not yet voted on gets the orange clickable vote button.
                    if (isExist) {
                        mAmdBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        if (option.isIsVoted()) {
                            mAmdBtn.setText("已投票");
                        } else {
                            mAmdBtn.setText("未投票");
                        }
                    } else {
                        if (option.isIsVoted()) {
                            mAmdBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                            mAmdBtn.setText("已投票");
                        } else {
                            mAmdBtn.setBackgroundColor(Color.parseColor("#F08200"));
                            mAmdBtn.setText("投票");
                            mAmdBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //投票
                                    vote(option.getOptionId());
                                }
                            });
                        }
                    }
                } else {
                    // Any other mode shows the count: number 5 reads "5票", or "5票(已投)" when this
                    // option was voted for.
                    mAmdBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    if (option.isIsVoted()) {
                        mAmdBtn.setText(option.getNumber() + "票(已投)");
                    } else {
                        mAmdBtn.setText(option.getNumber() + "票");
                    }
                }
            } else {
                mAmdBtn.setVisibility(View.GONE);
            }
        } else {
            show("无效参数");
            finish();
        }



    }

    /**
     * 投票
     * @param optionId 选项Id
     */
    private void vote(String optionId){
        // Ignores taps while a request is in flight or after a successful vote.
        if (isSubmitting){
           return;
        }
        isSubmitting=true;
        Map<String, String> map = new HashMap<>();
        map.put("optionId",optionId);
        MyHttpUtils.doPost(MyUrl.CreateSelection76.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                show("评选成功");
                // Posted on the default EventBus so subscribers can react to the completed vote.
                EventBus.getDefault().post(new EventMessage(13,"",null));
                mAmdBtn.setBackgroundColor(Color.parseColor("#c8c8c8"));
                mAmdBtn.setText("已投票");
                // Replaces the vote listener with an empty one so the grey button no longer calls
                // vote; isSubmitting also stays true.
                mAmdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }

            @Override
            public void onFail(DataBase dataBase) {
                show(dataBase.getErrormsg());
                // Reset so a later tap can retry the request.
                isSubmitting=false;
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                show("网络异常");
                isSubmitting=false;
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * The back button closes the screen; the binding class calls this through a debouncing
     * listener.
     */
    @OnClick(R.id.il)
    public void onViewClicked() {
        finish();
    }
}
