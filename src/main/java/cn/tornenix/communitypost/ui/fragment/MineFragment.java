/*
 * Shows the user's profile header, three counters and a list of account sections, and opens the
 * matching screen when a list entry or a header part is tapped. onCreateView inflates or reuses
 * one cached root view, binds the fields, builds the adapter over menuItems, registers with
 * EventBus and calls loadUserInfo. onDestroyView undoes the binding and the registration.
 * loadUserInfo either resets the header when there is no token or fetches the account and stores
 * it in userBean, which the click handlers then read. The message-center entry's obj carries the
 * unread count, which the adapter shows as a badge.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.BaseBean;
import cn.tornenix.communitypost.bean.MineUserBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.WebViewActivity2;
import cn.tornenix.communitypost.ui.home.SiteActivity;
import cn.tornenix.communitypost.ui.login.LoginActivity;
import cn.tornenix.communitypost.ui.mine.MyInfoActivity;
import cn.tornenix.communitypost.ui.mine.MyParticipationActivity;
import cn.tornenix.communitypost.ui.mine.OpinionActivity;
import cn.tornenix.communitypost.ui.mine.child.MessageCenterActivity;
import cn.tornenix.communitypost.ui.mine.child.MyCommentActivity;
import cn.tornenix.communitypost.ui.mine.child.MyCommunityActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFansActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFollowActivity;
import cn.tornenix.communitypost.ui.mine.child.MyFriendActivity;
import cn.tornenix.communitypost.ui.mine.child.MyHelpActivity;
import cn.tornenix.communitypost.ui.mine.child.collection.MyCollectionActivity;
import cn.tornenix.communitypost.ui.mine.integral.MyIntegralActivity;
import cn.tornenix.communitypost.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * setVerticalLayout, setupFixedList, showToast and isAttached are used here but not declared in
 * this class, so they are inherited from RecyclerFragment or its supertypes.
 */
public class MineFragment extends RecyclerFragment {


    @BindView(R.id.im)
    CircleImageView mMineImg;
    @BindView(R.id.n8)
    LinearLayout mMainLin1;
    @BindView(R.id.n_)
    LinearLayout mMainLin2;
    @BindView(R.id.nb)
    LinearLayout mMainLin3;
    @BindView(R.id.ne)
    RecyclerView mMianLv;
    @BindView(R.id.n9)
    TextView mFmSubscribeTotal;
    @BindView(R.id.na)
    TextView mFmFansTotal;
    @BindView(R.id.nc)
    TextView mFmIntegralTotal;
    @BindView(R.id.n6)
    TextView mMineName;
    @BindView(R.id.n7)
    TextView mMineState;
    @BindView(R.id.in)
    View mMintTitltView;
    @BindView(R.id.n2)
    NestedScrollView mMineSv;
    @BindView(R.id.n3)
    RelativeLayout mMineTitleLin;
    @BindView(R.id.n4)
    View mMineTitleBglin;
    @BindView(R.id.n5)
    LinearLayout mMineTitleWlin;
    @BindView(R.id.hg)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.nd)
    ImageView mMaineSetupBtn;
    /**
     * Kept across view re-creation: onDestroyView leaves it set, so a later onCreateView reuses
     * the same inflated tree instead of inflating again.
     */
    private  View rootView;
    /**
     * Replaced on every onCreateView and released in onDestroyView, so each binding is unbound
     * exactly once.
     */
    Unbinder unbinder;
    /**
     * List order is display order, and each entry's type drives the click switch. Position and
     * type differ, for example the fifth entry has type 9, so handlers must read getType() rather
     * than use the position.
     */
    private List<BaseBean> menuItems = new ArrayList<>();
    private BaseRecyclerAdapter adapter;

    /**
     * Builds the menu once per fragment instance. The rows survive view re-creation because the
     * list lives in the fragment, not in the view.
     */
    public MineFragment() {
        menuItems.add(new BaseBean("我的收藏", R.drawable.kd, 0,0));
        menuItems.add(new BaseBean("消息中心", R.drawable.kl, 1,0));
        menuItems.add(new BaseBean("我的社区", R.drawable.kf, 2,0));
        menuItems.add(new BaseBean("我的求助", R.drawable.kh, 3,0));
        menuItems.add(new BaseBean("我的参与", R.drawable.kk, 9,0));
        menuItems.add(new BaseBean("我的评论", R.drawable.ke, 4,0));
        menuItems.add(new BaseBean("邀请好友", R.drawable.kj, 5,0));
        menuItems.add(new BaseBean("站点查询", R.drawable.jn, 6,0));
        menuItems.add(new BaseBean("维修记录", R.drawable.km, 7,0));
        menuItems.add(new BaseBean("用户反馈", R.drawable.kg, 8,0));

    }

    /**
     * Plain factory, with no arguments passed in a Bundle.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Null check needed because onHiddenChanged can call this while no view is bound. Focus is
     * moved off the RecyclerView and onto the NestedScrollView before scrolling the scroll view to
     * the top.
     */
    public void scrollToTop() {
        if (mMianLv != null && mMineSv != null) {
            mMianLv.setFocusable(false);
            mMineSv.setFocusable(true);
            mMineSv.scrollTo(0, 0);
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        // Recorded before inflating, because the status-bar adjustment below must run only for a
        // newly inflated tree.
        boolean freshRoot = rootView == null;
        if (freshRoot) {
            rootView = inflater.inflate(R.layout.cn, null);
        }
        // A reused root may still be attached to the container from its last use, and a view can
        // have only one parent, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Re-binding is needed on every call, even for a reused root, because onDestroyView
        // unbinds and nulls the fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Limited to a fresh root because the heights are added to, not set. A reused root already
        // carries the extra height, so repeating it would grow the title each time, for example 48
        // + 24 = 72 on the first view and 96 on the next.
        if(MainActivity.sFeatureEnabled && freshRoot){
             LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mMineTitleLin.getLayoutParams();
             linearParams.height=linearParams.height+MainActivity.statusBarHeight;
             mMineTitleLin.setLayoutParams(linearParams);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)mMineTitleBglin.getLayoutParams();
            relativeParams.height=relativeParams.height+MainActivity.statusBarHeight;
            mMineTitleBglin.setLayoutParams(relativeParams);
            RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams)mMintTitltView.getLayoutParams();
            // This spacer is set to exactly the status-bar height rather than grown by it.
            relativeParams1.height=MainActivity.statusBarHeight;
            mMintTitltView.setLayoutParams(relativeParams1);
        }

        // A new adapter is built over the same menuItems on each view creation, so badge counts
        // already stored in the entries carry over.
        setVerticalLayout(mMianLv);
        setupFixedList(mMianLv);
        adapter = new BaseRecyclerAdapter<BaseBean, CommunityViewHolder>(
                2130968738, menuItems) {
            @Override
            protected void convert(CommunityViewHolder helper, BaseBean item, int pos) {
                helper.setImageResource(R.id.pt, item.getImg());
                helper.setText(R.id.pu, item.getMes());
                // The divider is hidden only on the last row. With ten entries, positions 0 to 8
                // show it and position 9 hides it.
                if (pos == menuItems.size() - 1) {
                    helper.getView(R.id.pw).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.pw).setVisibility(View.VISIBLE);
                }
                // The badge shows only for an Integer above zero. An obj of 3 shows "3", while
                // null, 0 or a non-Integer clears the text and hides the badge.
                if(item.getObj()!=null&&item.getObj() instanceof  Integer&&((Integer)item.getObj())>0){
                    helper.setText(R.id.pv, "" + item.getObj());
                    helper.getView(R.id.pv).setVisibility(View.VISIBLE);
                }else{
                    helper.setText(R.id.pv, "");
                    helper.getView(R.id.pv).setVisibility(View.GONE);
                }

            }
        };
        mMianLv.setAdapter(adapter);
        // Paired with unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);

        loadUserInfo();

        // The header counts are requested before the click listener is set. Each tap first passes
        // through checkLogin, which opens the login screen when there is no token.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos) {
                if (checkLogin(getActivity(), true)) {
                    // Cases are matched against the entry's type code from the constructor, not
                    // its row position.
                    switch (menuItems.get(pos).getType()) {
                        case 0://我的收藏
                            Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(getActivity(), MessageCenterActivity.class);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), MyCommunityActivity.class);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), MyHelpActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(getActivity(), MyCommentActivity.class);
                            startActivity(intent4);
                            break;
                        // When the account has not been loaded yet, this entry starts nothing.
                        case 5:
                            // The invite code comes from the loaded user info
                            if (userBean != null) {
                                Intent intent5 = new Intent(getActivity(), MyFriendActivity.class);
                                Bundle bundle5 = new Bundle();
                                bundle5.putString("code",userBean.getQRCode());
                                intent5.putExtras(bundle5);
                                startActivity(intent5);
                            }
                            break;
                        case 6:
                            startActivity(new Intent(getActivity(), SiteActivity.class));
                            break;
                        case 7:
                            Intent intent7 = new Intent(getActivity(), WebViewActivity2.class);
                            intent7.putExtra("title", "维修记录");
                            startActivity(intent7);
                            break;
                        case 8:
                            Intent intent8 = new Intent(getActivity(), OpinionActivity.class);
                            startActivity(intent8);
                            break;
                        case 9:
                            Intent intent9 = new Intent(getActivity(), MyParticipationActivity.class);
                            startActivity(intent9);
                            break;
                    }
                }

            }
        });


        return rootView;
    }

    /**
     * Reloads the header only for event types 0 and 12. Any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage event) {
        if (event.getType() == 0 || event.getType() == 12) {
            loadUserInfo();
        }
    }
    /**
     * An empty token counts as signed out, and the method returns false whether or not it shows
     * the login screen. With showlogin true it starts LoginActivity and forwards isNotreturn as an
     * extra.
     */
    public static boolean checkLogin(Context context, boolean showlogin, boolean isNotreturn) {
        if (User.getToken().length() == 0) {
            if (showlogin) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("isNotreturn", isNotreturn);
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return false;
        }
        return true;

    }


    /**
     * Same check with isNotreturn fixed to false.
     */
    public static boolean checkLogin(Context context, boolean showlogin) {
        return checkLogin(context, showlogin, false);

    }

    /**
     * Stays null until the first successful response. The invite entry and onViewClicked read it
     * and do nothing while it is null.
     */
    MineUserBean userBean;
    /**
     * Without a token it resets the header and badge right away. With one, it posts to the account
     * endpoint and fills the header in the success callback.
     */
    private void loadUserInfo() {
        if (User.getToken().length() == 0) {
            mMineName.setText("未登录");
            mMineState.setText("");
            mFmSubscribeTotal.setText("0");
            mFmFansTotal.setText("0");
            mFmIntegralTotal.setText("0");
            Glide.with(getActivity())
                    .load("")
                    .error(R.drawable.jr)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mMineImg);
            // Index 1 is the entry with type 1 (the message centre), whose obj feeds the badge.
            // Setting 0 hides it.
            if (menuItems != null) {
                menuItems.get(1).setObj(0);
            }
            // The adapter is null on the first call from onCreateView only if loading runs before
            // it is built, so the check keeps this path usable from any caller.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else {

            // Posts with an empty parameter map. The response arrives later through the DataBack
            // callbacks.
            MyHttpUtils.doPostToken(MyUrl.GetAccount5.getUrl(),
                    new HashMap<String, String>(), new DataBack() {
                        @Override
                        public void onSuccess(DataBase result) {
                            // result.getData() is converted with + "" to a string, which is then
                            // parsed as MineUserBean.
                            userBean = new GsonBuilder()
                                    .serializeNulls()
                                    .create()
                                    .fromJson(result.getData()+"", MineUserBean.class);
                            // mMineName becomes null after unbind, so this check skips UI updates
                            // when the response arrives after the view is destroyed.
                            if(userBean!=null&&mMineName!=null){
                                mMineName.setText(userBean.getNickName());
                                mMineState.setText(userBean.getMedalName());
                                mFmSubscribeTotal.setText(userBean.getSubscribeTotal()+"");
                                mFmFansTotal.setText(userBean.getFansTotal()+"");
                                mFmIntegralTotal.setText(userBean.getIntegralTotal()+"");
                                Glide.with(getActivity())
                                        .load(MyUrl.getHttpUrl(userBean.getHeadImage()))
                                        .error(R.drawable.jr)
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(mMineImg);
                                // The unread total becomes the message-centre badge through
                                // convert once the adapter is refreshed.
                                if (menuItems != null) {
                                    menuItems.get(1).setObj(userBean.getUnReadTotal());
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }

                        // Both failure paths only show a toast and leave the header as it was.
                        @Override
                        public void onFail(DataBase result) {
                            showToast("请求失败");
                        }

                        @Override
                        public void onErrors(Call call, Exception e, int id) {
                            showToast("网络异常");
                        }

                        // Hands the HTTP helper the fragment's attached state through
                        // isAttached().
                        @Override
                        public boolean onCurrency() {
                            return isAttached();
                        }
                    }
            );
        }
    }
    /**
     * Runs on both hiding and showing, so the header reloads and the scroll resets each time.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadUserInfo();
        scrollToTop();
    }
    /**
     * The fields are nulled and the EventBus subscription removed, but rootView is kept for reuse
     * by the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Name, status, avatar and the setup button all open the same profile screen.
     */
    @OnClick({R.id.n6, R.id.n7, R.id.im, R.id.nd})
    public void onViewClicked() {
        if (checkLogin(getActivity(), true)) {
            // The loaded account is passed as JSON under "data". Before the first successful load
            // the tap does nothing.
            if(userBean!=null){
                Intent intent1 = new Intent(getActivity(), MyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("data", new Gson().toJson(userBean));
                intent1.putExtras(bundle);
                startActivity(intent1);
            }

        }
    }

    /**
     * Bound to three view ids, it picks a screen from the clicked view's id. An id not listed in
     * the switch starts nothing.
     */
    @OnClick({R.id.n8, R.id.na, R.id.nb})
    public void onViewClicked2(View v) {
        if (checkLogin(getActivity(), true)) {
            // Login is checked before the switch, so a signed-out tap opens the login screen
            // instead of any of these.
            switch (v.getId()){
                case R.id.main_lin1:
                    startActivity(new Intent(getActivity(), MyFollowActivity.class));
                    break;
                case R.id.fm_fans_total:
                    startActivity(new Intent(getActivity(), MyFansActivity.class));
                    break;
                case R.id.main_lin3:
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                    break;
            }
        }
    }
}
