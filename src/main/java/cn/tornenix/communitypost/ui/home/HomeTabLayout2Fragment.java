/*
 * Builds a home tab with three parts, top to bottom: an advert banner, a horizontal strip of
 * recommended items, and a paged vertical feed of activity posts. Each part is filled by its own
 * POST request. refreshData starts all three loaders at once. Pull-to-refresh resets pageNo to 1
 * and load-more raises it, but only the feed loader reads pageNo; the banner and the strip are
 * rebuilt on every call. The feed adapter and loadActivities share activityList, so the loader
 * changes the list first and then notifies the adapter. Banner and strip taps go by a numeric type
 * from 1 to 4 to one of four detail screens, and like toggles go through togglePoint, which hands
 * the new state back to the row that asked.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.CustomImageView;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.ActivityBean;
import cn.tornenix.communitypost.bean.AdvertBean;
import cn.tornenix.communitypost.bean.HOnDonTuiJianBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.GlideImageLoader2;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.WebViewActivity;
import cn.tornenix.communitypost.ui.activity.ActivityListActivity;
import cn.tornenix.communitypost.ui.activity.collect.MesActivity;
import cn.tornenix.communitypost.ui.activity.collect.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.activity.collect.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.user.UserActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.myokhttp.utils.L;

/**
 * Builds on RecyclerFragment for setHorizontalLayout, setVerticalLayout, showToast and isAttached,
 * which the setup code and every network callback here call.
 */
public class HomeTabLayout2Fragment extends RecyclerFragment {

    /**
     * Kept across view recreation so one inflated tree is reused; onCreateView inflates only while
     * this is still null.
     */
    private View rootView;
    /**
     * Set by ButterKnife.bind on each onCreateView and released in onDestroyView, and unbinding
     * sets the bound view fields back to null, which is why the network callbacks null-check views
     * before touching them.
     */
    Unbinder unbinder;
    @BindView(R.id.ie)
    RecyclerView fhtRv;
    private ActivityAdapter adapter;
    @BindView(R.id.mt)
    LinearLayout tuijianLin;
    @BindView(R.id.mu)
    TextView fhwLookAll;
    @BindView(R.id.mn)
    Banner banner;
    @BindView(R.id.mv)
    RecyclerView fhtRvTuijan;
    /**
     * Replaced by a new instance on every successful recommend load; its bind and click code both
     * read recommendList, which is cleared and refilled just before.
     */
    private BaseRecyclerAdapter<HOnDonTuiJianBean, CommunityViewHolder> recommendAdapter;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    /**
     * The feed page, counted from 1. Load-more raises it before the request, and a failed request
     * on page 2 or later lowers it again, so the same page is asked for next time.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Backing data for the recommend strip; emptied and refilled from scratch on each successful
     * recommend response.
     */
    private List<HOnDonTuiJianBean> recommendList = new ArrayList<>();
    /**
     * Backing list of the feed adapter. loadActivities clears it only when page 1 arrives and
     * appends for later pages; openMessage indexes it by adapter position.
     */
    private List<ActivityBean> activityList = new ArrayList<>();
    /**
     * Its indexes match banner positions, because setupBanner builds the banner's image list in
     * this same order; the banner click handler depends on that.
     */
    List<AdvertBean> advertList = new ArrayList<>();

    public static HomeTabLayout2Fragment newInstance() {
        return new HomeTabLayout2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused rootView skips inflation, so a recreated view keeps the widgets and adapters of
        // the earlier one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ch, null);
        }
        // A reused rootView may still sit in the container of an earlier view, and Android throws
        // when a view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding runs on every call, also when rootView was reused, because onDestroyView unbinds
        // each time.
        unbinder = ButterKnife.bind(this, rootView);

        setHorizontalLayout(fhtRvTuijan);

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves on to the next page; refreshData also refetches the banner and recommend
                // strip, not only the feed.
                pageNo++;
                refreshData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so loadActivities will clear activityList when the
                // response arrives.
                pageNo = 1;
                refreshData();
            }
        });


        // The banner reports the index into the image list, which setupBanner built in advertList
        // order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (advertList == null) return;
                // Guards against a position that no longer exists after a later loadAdverts
                // cleared advertList or refilled it with fewer entries.
                if (advertList.size() <= position) return;
                // A link URL wins over fromId. With an empty linkUrl, a non-empty fromId and type
                // 3, the vote detail screen opens. With both empty nothing happens, and a type
                // outside 1 to 4 does nothing either.
                if (advertList.get(position).getFromId().length() != 0 || advertList.get(position).getLinkUrl().length() != 0) {
                    if (advertList.get(position).getLinkUrl().length() > 0) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "" + advertList.get(position).getLinkUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (advertList.get(position).getFromId().length() > 0) {
                        // The four detail screens share the class name MesActivity in different
                        // packages, so the full names pick the right one.
                        switch (advertList.get(position).getType()) {
                            case 1:
                                MesActivity.start(getActivity(), advertList.get(position).getFromId());
                                break;
                            case 2:
                                cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(getActivity(), advertList.get(position).getFromId());
                                break;
                            case 3:
                                cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(getActivity(), advertList.get(position).getFromId());
                                break;
                            case 4:
                                cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(getActivity(), advertList.get(position).getFromId());
                                break;
                        }
                    }
                }
            }
        });

        setVerticalLayout(fhtRv);
        // The adapter wraps activityList itself, so rows change only after the loader edits that
        // list and calls a notify method.
        adapter = new ActivityAdapter(activityList);

        fhtRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes activityList directly, since the adapter has no header
                // here.
                openMessage(position);

            }
        });

        // Every view creation starts again from page 1, so coming back to this tab after its view
        // was destroyed reloads the feed.
        pageNo = 1;
        refreshData();

        fhwLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityListActivity.class));
            }
        });
        return rootView;
    }


    /**
     * A filesType of "1" opens the image screen; any other value opens the video screen. Both pass
     * only the post id.
     */
    private void openMessage(int position) {
        if (activityList.get(position).getFilesType().equals("1")) {
            Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
            intent.putExtra("id", activityList.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
            intent.putExtra("id", activityList.get(position).getId());
            startActivity(intent);
        }
    }

    private void loadRecommend() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters; the response data must be a JSON array of recommend items.
        MyHttpUtils.doPost(MyUrl.GetsActivityRecommend63.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                L.e("" + dataBase.getData());
                // Clearing first keeps repeated refreshes and load-mores from piling up duplicate
                // items.
                recommendList.clear();
                JsonParser parser = new JsonParser();
                // Concatenating turns the data into text for the parser; getAsJsonArray throws
                // IllegalStateException if the parsed value is not an array.
                JsonArray array = parser.parse("" + dataBase.getData()).getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    HOnDonTuiJianBean bean = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), HOnDonTuiJianBean.class);
                    recommendList.add(bean);
                }

                recommendAdapter = new BaseRecyclerAdapter<HOnDonTuiJianBean, CommunityViewHolder>(R.layout.dg, recommendList) {
                    @Override
                    protected void convert(CommunityViewHolder helper, HOnDonTuiJianBean item, int position) {
                        // Only the first and last items show their edge views. With three items,
                        // position 0 shows p9 and position 2 shows pc; a single item shows both.
                        if (position == 0) {
                            helper.getView(R.id.p9).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.p9).setVisibility(View.GONE);
                        }
                        if (position == recommendList.size() - 1) {
                            helper.getView(R.id.pc).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.pc).setVisibility(View.GONE);
                        }
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(item.getUrl()), ((CustomImageView) helper.getView(R.id.p_)));
                        helper.setText(R.id.pa, item.getTitle());//标题
                        helper.setText(R.id.pb, item.getNumber() + "人参与");//参与人数
                    }
                };


                // Routes by the item's type the same way as the banner: 1 collect, 2
                // questionnaire, 3 vote, 4 appraise. Any other type ignores the tap.
                recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                        //跳转点击
                        if (recommendList.get(position).getType()==1) {
                            cn.tornenix.communitypost.ui.activity.collect.MesActivity.start(getActivity(),recommendList.get(position).getId());
                        }else if (recommendList.get(position).getType()==2){
                            cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(getActivity(),recommendList.get(position).getId());
                        }else if (recommendList.get(position).getType()==3){
                            cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(getActivity(),recommendList.get(position).getId());
                        }else if (recommendList.get(position).getType()==4){
                            cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(getActivity(),recommendList.get(position).getId());
                        }
                    }
                });

                // After onDestroyView the bound views are null, so a late response stops here; the
                // new adapter is built but never attached.
                if (fhtRvTuijan == null) return;
                fhtRvTuijan.setAdapter(recommendAdapter);
                fhtRvTuijan.setVisibility(View.VISIBLE);
                tuijianLin.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast("" + dataBase.getErrormsg());
                // A failed load hides both the strip and its header row, so no leftover items from
                // an earlier success stay on screen.
                fhtRvTuijan.setVisibility(View.GONE);
                tuijianLin.setVisibility(View.GONE);
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
                fhtRvTuijan.setVisibility(View.GONE);
                tuijianLin.setVisibility(View.GONE);
            }

            @Override
            public boolean onCurrency() {
                // Hands back isAttached() for the DataBack onCurrency hook, the same answer each
                // loader gives.
                return isAttached();
            }
        });
    }

    /**
     * Rebuilds the banner from scratch on every call, so it always shows the latest advert list.
     */
    private void setupBanner(List<AdvertBean> advertBeanList) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < advertBeanList.size(); i++) {
            // Keeps the input order so banner position equals advertList index in the click
            // handler.
            images.add(MyUrl.getHttpUrl(advertBeanList.get(i).getHeadFigure()));
        }
        // The style and gravity values are passed through as given; the delay set below means 3500
        // ms between pages.
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    /**
     * The three requests run on their own and may finish in any order; none waits for another, and
     * only loadActivities uses pageNo.
     */
    private void refreshData() {
        loadRecommend();
        loadAdverts();
        loadActivities();
    }

    private void loadActivities() {
        Map<String, String> params = new HashMap<>();
        // The sort and paging values go as strings; page 2 with size 10 sends pageno "2" and
        // pagesize "10".
        params.put("OrderBy", "1");
        params.put("pageno", pageNo + "");
        params.put("pagesize", pageSize + "");
        MyHttpUtils.doPostToken(MyUrl.GetsSolicitation64.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse("" + dataBase.getData()).getAsJsonArray();
                // The list is cleared only once page 1 has arrived, so old rows stay visible while
                // a refresh is in flight.
                if (pageNo == 1) activityList.clear();
                for (int i = 0; i < array.size(); i++) {
                    ActivityBean answerBean = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), ActivityBean.class);
                    activityList.add(answerBean);
                }

                // Views are null after unbind; returning here skips the notify and finish calls
                // below for a view that is gone.
                if (mNoneLin == null) return;
                // The empty view shows only when the first page came back with nothing; any other
                // result hides it.
                if (pageNo == 1 && activityList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    // Getting here with an empty array means a later page came back empty, since
                    // an empty page 1 takes the branch above, so load-more is closed for good.
                    if (array.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                if (pageNo == 1) {
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    // New rows start where the old list ended. With 20 rows and 10 new ones the
                    // list holds 30, so the inserted range starts at 20 with count 10.
                    if (adapter != null) adapter.notifyItemRangeInserted(activityList.size() - array.size(), array.size());
                }
                // Both finish calls run because the request may have come from either refresh or
                // load-more.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast("" + dataBase.getErrormsg());
                // Lowers the page again so the next load-more asks for the same page. A failed
                // page 3 sets pageNo back to 2, and the next load-more asks for 3 again.
                if (pageNo > 1) pageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
                if (pageNo > 1) pageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }

    private void loadAdverts() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters; the data must be a JSON array of adverts, as in loadRecommend.
        MyHttpUtils.doPost(MyUrl.GetsActivityAdvertisement62.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // Clearing before refilling keeps banner positions in line with the new list.
                advertList.clear();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse("" + dataBase.getData()).getAsJsonArray();
                for (JsonElement element : array) {
                    AdvertBean bean = new GsonBuilder().serializeNulls().create().fromJson(element, AdvertBean.class);
                    advertList.add(bean);
                }

                // The banner is set up again and shown after every successful load, whatever
                // started the refresh.
                setupBanner(advertList);
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast("" + dataBase.getErrormsg());
                // A failed advert load hides the banner instead of leaving older images visible.
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
                banner.setVisibility(View.GONE);
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views of this view instance; onCreateView binds again on the next
        // recreation.
        unbinder.unbind();
    }


    /**
     * View types 0, 1 and 2 map to the multi-image, single-image and video layouts. Each
     * ActivityBean supplies its own type. convert assumes every holder is a ItemViewHolder and
     * every item is an ActivityBean.
     */
    private class ActivityAdapter extends BaseMultiItemQuickAdapter<ActivityBean, ItemViewHolder> {
        /**
         * Hands each row to bindActivity, which does all the binding work.
         */
        @Override
        protected void convert(ItemViewHolder helper, ActivityBean item) {
            bindActivity((ItemViewHolder) helper, (ActivityBean) item);
        }

        /**
         * Each view type gets its own layout, and the adapter reads type and data straight from
         * the shared list passed in.
         */
        public ActivityAdapter(List<ActivityBean> data) {
            super(data);
            addItemType(0, R.layout.ct);
            addItemType(1, R.layout.cu);
            addItemType(2, R.layout.cv);
        }


        /**
         * Runs for every bind, recycled holders included, so each listener is set again to capture
         * the current bean. The like toggles update that same bean, so a later rebind shows the
         * toggled state.
         */
        protected void bindActivity(final ItemViewHolder holder, final ActivityBean activity) {

            GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(activity.getHeadImage()), ((ImageView) holder.getView(R.id.ip)));

            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on an anonymous author's avatar do nothing; all others open the
                    // author's profile by account id and nickname.
                    if (activity.isAnonymous()) {
                        //匿名不点击
                    } else {
                        UserActivity.start(getActivity(),activity.getAccountId(),activity.getNickName());
                    }
                }
            });
            holder.setText(R.id.iq, activity.getNickName());
            holder.setText(R.id.ir, TimeFormatter.format(activity.getCreateTime()));

            // The title is wrapped in hash signs, so a title Run shows as #Run#.
            holder.setText(R.id.it, "#" + activity.getTitle() + "#");
            holder.getView(R.id.it).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the collect detail screen with the activity id, not the post id that
                    // openMessage uses.
                    MesActivity.start(getActivity(),activity.getActivityId());

                }
            });
            holder.setText(R.id.iv, activity.getContent());

            holder.setText(R.id.o0, activity.getCommentTotal());//评论数量
            holder.setText(R.id.o1, activity.getPointTotal());//点赞数量


            // The best-comment block is hidden for posts without one. A recycled holder needs this
            // reset, or it would keep the last row's comment.
            if (activity.getBestComment() == null) {
                holder.getView(R.id.nv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.nv).setVisibility(View.VISIBLE);

                String text = activity.getBestComment().getNickName() + "：";
                // Only the name prefix gets the colour span. A nickname Ann gives the prefix Ann：
                // of length 4, so characters 0 to 4 are coloured and the comment text after them
                // is not.
                holder.setText(R.id.nw, TopicLinkUtils.linkifyCharRange(text + activity.getBestComment().getContent(), 0, text.length(), ((TextView) holder.getView(R.id.nw)), new ColorClickableSpan("#4C90E5") {
                    @Override
                    public void onClick(View widget) {
                    }
                }));
                holder.setText(R.id.ny,activity.getBestComment().getPointTotal());

                if (activity.getBestComment().isPoint()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                    // setCompoundDrawables draws nothing without bounds, so each drawable is sized
                    // to its minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);//画在左边
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));//设置颜色
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);//画在左边
                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));//设置颜色
                }

                holder.getView(R.id.ny).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 5 marks a comment like and type 4 a post like; the current state
                        // decides whether the like is created or cancelled.
                        togglePoint(5, activity.getBestComment().getId(), activity.getBestComment().isPoint(), new ResultCallback() {
                            @Override
                            public void onResult(Object obj) {
                                // The bean is updated before redrawing so a later rebind of this
                                // row shows the same count and icon.
                                activity.getBestComment().setPoint((boolean) obj);
                                activity.getBestComment().addPointTotal((boolean) obj);

                                holder.setText(R.id.ny,activity.getBestComment().getPointTotal());

                                if (activity.getBestComment().isPoint()) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);//画在左边
                                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#fc0000"));//设置颜色
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                                    holder.getTextView(R.id.ny).setCompoundDrawables(drawable, null, null, null);//画在左边
                                    holder.getTextView(R.id.ny).setTextColor(Color.parseColor("#666666"));//设置颜色
                                }
                            }
                        });
                    }
                });
            }

            // The feed layouts read these image URLs by index; the video layout uses the preview
            // image instead.
            List<String> images = activity.getImages();
            // The switch goes by the holder's view type, which picked the layout, so each case
            // finds the image views that layout has.
            switch (holder.getItemViewType()) {
                case 2://视频
                    // Video rows show only the preview frame; a tap on the row goes through the
                    // item listener and openMessage.
                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(activity.getPreviewImage()), (ImageView) holder.getView(R.id.iw));

                    break;
                case 1://单图
                    // A single-image row shows the first URL, and a tap opens the viewer at index
                    // 0 with the full list.
                    GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));

                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("num", 0);
                            bundle.putString("data", toJson2(activity.getImages()));
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 0://多图
                    // Two images hide the third slot as INVISIBLE, which keeps its space in the
                    // row. Three or more fill all three slots; any extra images appear only in the
                    // viewer, which gets the whole list.
                    if (images.size() == 2) {
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (images.size() > 2) {
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageCrossFade(getActivity(), MyUrl.getHttpUrl(images.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }

                    // Each slot opens the viewer at its own index 0, 1 or 2, together with the
                    // full image list.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson2(activity.getImages()));
                            bundle.putInt("num", 0);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson2(activity.getImages()));
                            bundle.putInt("num", 1);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", toJson2(activity.getImages()));
                            bundle.putInt("num", 2);
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
            }


            // The post's like icon and colour are set on every bind, so a recycled row never keeps
            // another post's like state.
            if (activity.isIsPoint()) {
                Drawable drawable = getResources().getDrawable(R.drawable.ib);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);//画在左边
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));//设置颜色
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);//画在左边
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));//设置颜色
            }

            // Liking a post follows the same path as a comment, but with type 4 and the post's own
            // id.
            holder.getView(R.id.o1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePoint(4, activity.getId(), activity.isIsPoint(), new ResultCallback() {
                        @Override
                        public void onResult(Object obj) {
                            // The new state is saved to the bean, then the count and icon are
                            // redrawn from it.
                            activity.setIsPoint((boolean) obj);
                            activity.addPointTotal((boolean) obj);
                            holder.setText(R.id.o1, activity.getPointTotal());
                            if (activity.isIsPoint()) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ib);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);//画在左边
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));//设置颜色
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.ia);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//下为 (你想要的组件大小)
                                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);//画在左边
                                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));//设置颜色
                            }
                        }
                    });
                }
            });

        }
    }


    /**
     * Sends the like or unlike request. The callback fires only on success and gets the new state,
     * the opposite of isPoint. On failure a toast is shown and the caller's state stays as it was.
     */
    private void togglePoint(int i, String id, boolean isPoint, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + i);
        params.put("fromId", "" + id);

        // A post that is not yet liked goes to the create endpoint, and a liked one to the cancel
        // endpoint. Both get the same type and fromId params.
        MyHttpUtils.doPostToken(!isPoint ? MyUrl.CreatePoint13.getUrl() : MyUrl.CancelPoint46.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // The new state goes back as a Boolean, which callers cast back to boolean.
                callback.onResult(!isPoint);
            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast(dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }
}
