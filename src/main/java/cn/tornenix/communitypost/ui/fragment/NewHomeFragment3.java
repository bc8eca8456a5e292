/*
 * Shows a home screen with an advert banner on top and a two-column staggered feed of posts
 * fetched from the server one page at a time. onCreateView inflates one root view and reuses it,
 * binds the views, sizes the header for notched displays, and wires the click, refresh and
 * load-more listeners and the adapter. It then calls loadHomeList and loadAdverts. loadHomeList
 * works out each post's image height, text-box height and column up front and stores them on the
 * bean, so the adapter's convert only applies them. pageNo and homeBeans are shared by the
 * listeners and the network callbacks, and pageNo is stepped back when a later page fails.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.AdvertBean;
import cn.tornenix.communitypost.bean.HomeTab1Bean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.DensityUtils;
import cn.tornenix.communitypost.other.GlideImageLoader2;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.WebViewActivity;
import cn.tornenix.communitypost.ui.activity.collect.MesActivity;
import cn.tornenix.communitypost.ui.home.Search1Activity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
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
 * Created through newInstance, which supplies the two callbacks; rootView and homeBeans outlive
 * view recreation, so a recreated view shows the posts already loaded.
 */
public class NewHomeFragment3 extends RecyclerFragment {


    @BindView(R.id.mg)
    LinearLayout mFhSearchLin;
    @BindView(R.id.ml)
    ImageView mFhnBtnShow;
    @BindView(R.id.mn)
    Banner banner;
    @BindView(R.id.mq)
    RecyclerView mFhnRv;
    /**
     * Set on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Besides being on screen, used by loadHomeList to lay out each post's content and count its
     * lines before the post is added to the list.
     */
    @BindView(R.id.mm)
    TextView mFhnText;

    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;

    /**
     * Inflated once and returned again on later onCreateView calls.
     */
    private View rootView;
    private View bannerContainer;

    PositionListener tabSwitcher;
    HomeTabListener itemClickCallback;

private View statusBarView;


    //首页列表
    private BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder> homeAdapter;
    StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * 1-based page index. It is raised before a load-more request and lowered again if that
     * request fails, so it stays at the last page that arrived.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    /**
     * Column width in dp, derived from the screen width; itemSpacing holds the 10 dp gap in pixels
     * and is added to each item's stored height.
     */
    private int itemWidthDp = 0;
    private int itemSpacing = 0;

    /**
     * The same list instance is the adapter's data, so changes here appear once the adapter is
     * notified.
     */
    private List<HomeTab1Bean> homeBeans = new ArrayList<>();


    //轮播相关
    List<AdvertBean> advertBeans = new ArrayList<>();


    /**
     * Both callbacks are assigned only here; tabSwitcher handles the show button and
     * itemClickCallback handles feed item taps.
     */
    public static NewHomeFragment3 newInstance(PositionListener tabSwitcher, HomeTabListener itemClickCallback) {
        NewHomeFragment3 fragment = new NewHomeFragment3();
        fragment.tabSwitcher = tabSwitcher;
        fragment.itemClickCallback = itemClickCallback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only the first time, so bound views and list state carry over
        // when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ce, null);
        }

        // A view can have only one parent, so the reused root is detached from its old container
        // before it is returned and attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);

        itemSpacing = DensityUtils.dp2px(getActivity(), 10);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width in dp, for example 1080 px at density 3 gives 360 dp.
        int width = (int) (dm.widthPixels / dm.density);

        // Half of the width left after a 12 dp margin allowance; with 360 dp this gives (360 - 12)
        // / 2 = 174 dp per column.
        itemWidthDp = (width - 5 - 7) / 2;

        statusBarView = rootView.findViewById(R.id.mp);
        bannerContainer = rootView.findViewById(R.id.mo);
        // On notched screens the header keeps its 286 dp total. The banner container loses the
        // status bar height, which goes to the spacer view: at density 3, 858 px minus a 72 px bar
        // leaves 786 px.
        if (MainActivity.hasNotch) {
            ViewGroup.LayoutParams params1 = bannerContainer.getLayoutParams();
            params1.height = DensityUtils.dp2px(getActivity(), 286) - MainActivity.statusBarHeight;
            bannerContainer.setLayoutParams(params1);
            ViewGroup.LayoutParams params2 = statusBarView.getLayoutParams();
            params2.height = MainActivity.statusBarHeight;
            statusBarView.setLayoutParams(params2);
            statusBarView.setVisibility(View.VISIBLE);
        }else {
            statusBarView.setVisibility(View.GONE);
        }

        mFhSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Search1Activity.class);
                startActivity(intent);
            }
        });
        mFhnBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabSwitcher.onPositionSelected(0);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores taps when no adverts have loaded.
                if (advertBeans == null || advertBeans.size() == 0) {
                    return;
                }
                String linkUrl = advertBeans.get(position).getLinkUrl();
                String fromId = advertBeans.get(position).getFromId();

                // An advert with neither a link nor an id does nothing. A link takes priority and
                // opens in WebViewActivity; otherwise the id is routed by type.
                if (linkUrl.length() == 0 && fromId.length() == 0) {
                    return;
                }
                if (linkUrl.length() > 0) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "" + advertBeans.get(position).getLinkUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                if (fromId.length() > 0) {
                    // Type 1 opens the article or video screen by filesType 1 or 2; type 2 opens
                    // one of four screens by activityType 1 to 4. Any other values are ignored.
                    if (advertBeans.get(position).getType() == 1) {
                        if (advertBeans.get(position).getFilesType() == 1) {
                            Intent intent = new Intent(getActivity(), InformationMesActivity.class);
                            intent.putExtra("id", fromId);
                            startActivity(intent);
                        } else if (advertBeans.get(position).getFilesType() == 2) {
                            Intent intent = new Intent(getActivity(), InformationVideoActivity.class);
                            intent.putExtra("id", fromId);
                            startActivity(intent);
                        }
                    } else if (advertBeans.get(position).getType() == 2) {
                        switch (advertBeans.get(position).getActivityType()) {

                            case 1:
                                MesActivity.start(getActivity(), advertBeans.get(position).getFromId());
                                break;
                            case 2:
                                cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity.start(getActivity(), advertBeans.get(position).getFromId());
                                break;
                            case 3:
                                cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(getActivity(), advertBeans.get(position).getFromId());
                                break;
                            case 4:
                                cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(getActivity(), advertBeans.get(position).getFromId());
                                break;
                        }

                    }
                }
            }
        });

        //上拉加载 下拉刷新的监听
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request; loadHomeList's failure paths lower
                // it again.
                pageNo++;
                loadHomeList();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, which makes loadHomeList clear the list on success,
                // and it also reloads the banner.
                pageNo = 1;
                loadAdverts();
                loadHomeList();
            }
        });

        // Two vertical columns. Each item's column comes from the height balancing in
        // loadHomeList, and convert uses it to pick the background.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mFhnRv.setLayoutManager(staggeredLayoutManager);
        homeAdapter = new BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder>(R.layout.ds, homeBeans) {
            @Override
            public int getItemViewType(int position) {
                int viewType = super.getItemViewType(position);
                return viewType;
            }

            @Override
            protected void convert(CommunityViewHolder holder, HomeTab1Bean item, int position) {
                // Only the first two positions show view q5. Both branches set visibility because
                // holders are recycled and keep the last state.
                if (position == 0 || position == 1) {
                    holder.getView(R.id.q5).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.q5).setVisibility(View.GONE);
                }

                // Image heights come from H2, precomputed in loadHomeList, so the view has its
                // final size before Glide loads the image.
                ViewGroup.LayoutParams params_image1 = holder.getView(R.id.q8).getLayoutParams();
                ViewGroup.LayoutParams params_image2 = holder.getView(R.id.q7).getLayoutParams();
                params_image1.height = item.getH2();
                params_image2.height = item.getH2();


                holder.getView(R.id.q8).setLayoutParams(params_image1);
                holder.getView(R.id.q7).setLayoutParams(params_image2);
                Glide.with(getActivity()).load(MyUrl.getHttpUrl(MyUrl.getHttpUrl(item.getHeadImage()))).error(R.drawable.jr).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) holder.getView(R.id.qb));
                holder.setText(R.id.qa, item.getContent());
                holder.setText(R.id.qc, "" + item.getCommentTotal());
                if (item.getFilesType() == 2) {
                    holder.getView(R.id.q9).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.q9).setVisibility(View.GONE);
                }
                // The text box takes the H3 height chosen from its line count, which keeps each
                // item's height equal to what the column balancing assumed.
                ViewGroup.LayoutParams params_mtext = holder.getView(R.id.q_).getLayoutParams();
                params_mtext.height = item.getH3();
                holder.getView(R.id.q_).setLayoutParams(params_mtext);
                // Mtype is the column given in loadHomeList: column 1 gets background bs and
                // column 2 gets bt.
                if (homeBeans.get(position).getMtype() == 1) {
                    holder.getView(R.id.q_).setBackgroundResource(R.drawable.bs);

                } else {
                    holder.getView(R.id.q_).setBackgroundResource(R.drawable.bt);
                }

                // The image source is the preview image for videos (filesType 2), otherwise the
                // first image. With no images, q8 is hidden and s stays empty.
                String s = "";
                if (item.getFilesType() == 2) {
                    holder.getView(R.id.q8).setVisibility(View.VISIBLE);
                    s = MyUrl.getHttpUrl(item.getPreviewImage());
                } else {
                    List<String> images = item.getImages();
                    if (images.size() > 0) {
                        holder.getView(R.id.q8).setVisibility(View.VISIBLE);
                        s = MyUrl.getHttpUrl(images.get(0));
                        L.e("----》第" + position + "个：" + s);
                    } else {
                        holder.getView(R.id.q8).setVisibility(View.GONE);
                        L.e("----》第" + position + "个：没有");
                    }
                }
                Glide.with(getActivity()).load(s).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into((ImageView) holder.getView(R.id.q8));
            }
        };
        // Tapping an item passes its bean from homeBeans to the callback given to newInstance.
        homeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                itemClickCallback.onHomeTabChosen(homeBeans.get(position));
            }
        });
        mFhnRv.setAdapter(homeAdapter);
        // The feed is fetched only when no posts are held yet, so a recreated view reuses its
        // list; adverts are fetched every time.
        if (homeBeans.isEmpty()) {
            loadHomeList();
        }
        loadAdverts();
        return rootView;
    }

    /**
     * Scales an image to the target width while keeping its aspect ratio: a 800 x 600 image at 522
     * px wide gives ratio 1.333 and a height of 391 px.
     */
    private int computeScaledHeight(int imageHeight, int imageWidth, int targetWidth) {
        double whRatio = (double) imageWidth / imageHeight;
        return (int) ((targetWidth) / whRatio);
    }

    private void loadHomeList() {

        // Request for page pageNo with 10 posts per page and an empty search word.
        Map<String, String> map = new HashMap<>();
        map.put("mutliWord", "");
        map.put("pageno", pageNo + "");
        map.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.GetsHomePageInfo48.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase db) {
                // A null bound view means the view was destroyed before the reply arrived. The
                // page is dropped, and a load-more page number is stepped back so the same page is
                // asked for next time.
                if (mFhnText == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                JsonParser parse = new JsonParser();
                JsonArray data = parse.parse("" + db.getData()).getAsJsonArray();
                // Page 1 replaces the list, and the clear must come before the column totals
                // below, so balancing starts from zero.
                if (pageNo == 1) {
                    homeBeans.clear();
                }
                // Column totals come from the posts already held, using each one's stored H, so a
                // new page continues the balance where the last one stopped.
                int height_1 = 0, height_2 = 0;
                for (int i = 0; i < homeBeans.size(); i++) {
                    if (homeBeans.get(i).getMtype() == 1) {
                        height_1 += homeBeans.get(i).getH();

                    } else {
                        height_2 += homeBeans.get(i).getH();
                    }
                }
                for (int i = 0; i < data.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    HomeTab1Bean j = gson.fromJson(data.get(i), HomeTab1Bean.class);


                    // The target is the column width in pixels, for example 174 dp at density 3
                    // gives 522 px.
                    int newImageHeight = computeScaledHeight(j.getImageHeight(), j.getImageWidth(), DensityUtils.dp2px(getActivity(), itemWidthDp));

                    j.setH2(newImageHeight);

                    // The content is laid out at the text view's exact width with free height to
                    // count its lines. More than one line gets an 84 dp text box, otherwise 70 dp.
                    mFhnText.setText(j.getContent());
                    mFhnText.measure(View.MeasureSpec.makeMeasureSpec(mFhnText.getLayoutParams().width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                    int textLine = mFhnText.getLayout().getLineCount();
                    int h3 = textLine > 1 ?
                            DensityUtils.dp2px(getActivity(), 84) :
                            DensityUtils.dp2px(getActivity(), 70);
                    j.setH3(h3);

                    // H keeps the item's full height (image, text box and gap) for balancing later
                    // pages.
                    j.setH(newImageHeight + h3 + itemSpacing);
                    // Each post goes to the shorter column, with ties going to column 1. With
                    // totals 900 and 850 the post goes to column 2, and its height is added to
                    // height_2.
                    if (height_1 <= height_2) {
                        height_1 += newImageHeight + h3 + itemSpacing;
                        j.setMtype(1);
                    } else {
                        height_2 += newImageHeight + h3 + itemSpacing;
                        j.setMtype(2);
                    }

                    homeBeans.add(j);
                }
                // An empty first page hides the refresh layout. Any other result shows it again,
                // and an empty later page tells it there is no more data to load.
                if (pageNo == 1 && homeBeans.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (data.size() == 0) {
                        //上拉加载
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Page 1 redraws everything because the list was cleared. Later pages notify only
                // the appended range: 20 posts after adding 10 inserts 10 items starting at 10.
                if (pageNo == 1) {
                    if (homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (homeAdapter != null) {
                        homeAdapter.notifyItemRangeInserted(homeBeans.size() - data.size(), data.size());
                    }
                }
                // Both indicators are ended, because the request may have come from either
                // pull-to-refresh or load-more.
                if (mHomepageRefreshLayout != null) {
                    //上拉加载
                    mHomepageRefreshLayout.finishLoadMore();
                    //下拉刷新
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase db) {
                showToast("" + db.getErrormsg());
                // A failed load-more steps pageNo back, so the next attempt asks for the same page
                // again.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    //上拉加载
                    mHomepageRefreshLayout.finishLoadMore();
                    //下拉刷新
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout != null) {
                    //上拉加载
                    mHomepageRefreshLayout.finishLoadMore();
                    //下拉刷新
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }

    /**
     * Builds the image URL list from each advert's head figure, configures the banner, and starts
     * it. All three callbacks call it, so the banner is set up even when loading fails.
     */
    private void setupBanner(List<AdvertBean> advertBeans) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < advertBeans.size(); i++) {
            images.add(MyUrl.getHttpUrl(advertBeans.get(i).getHeadFigure()));
        }
        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播及轮播图片间隔时间
        banner.isAutoPlay(true);
        // Auto-play moves to the next page every 3500 ms.
        banner.setDelayTime(3500);
        //设置指示器的位置
        banner.setIndicatorGravity(6);

        banner.start();
    }

    private void loadAdverts() {
        Map<String, String> map = new HashMap<>();
        map.put("orderBy", "SortIndex asc,CreateTime desc");
        // The list is emptied before the request, so a failed load sets up the banner with no
        // images, and the click guard ignores taps.
        advertBeans.clear();
        MyHttpUtils.doPostToken(MyUrl.GetsAdvertisement56.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase db) {
                // Cleared again before the reply is added, so each reply fully replaces the list.
                advertBeans.clear();
                JsonParser parse = new JsonParser();
                JsonArray data = parse.parse("" + db.getData()).getAsJsonArray();
                for (JsonElement j : data) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    AdvertBean l2 = gson.fromJson(j, AdvertBean.class);
                    advertBeans.add(l2);
                }
                setupBanner(advertBeans);
            }

            @Override
            public void onFail(DataBase db) {
                showToast("" + db.getErrormsg());
                setupBanner(advertBeans);
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {

                showToast("网络异常");
                setupBanner(advertBeans);

            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });

    }


    /**
     * Only the view bindings are released here; rootView, homeBeans and pageNo stay for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
