/*
 * Home feed fragment that shows an advert banner above two side-by-side lists of post cards, both
 * filled from one paged request. onCreateView binds the views and sizes the header for notched
 * screens. It then wires clicks and the pull-to-refresh and load-more handlers, builds one adapter
 * per column, and calls loadHomeFeed and loadAdverts. loadHomeFeed parses each page and computes
 * every card's image and text height. It appends each card to whichever column is currently
 * shorter, so the two columns stay about level. pageNo is the shared paging state: refresh resets
 * it to 1, load more raises it, and a failed load lowers it again.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Display;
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
import cn.tornenix.communitypost.ui.home.Search1Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * showToast, isAttached and setVerticalLayout are called here but come from the superclass chain.
 */
public class NewHomeFragment2 extends RecyclerFragment  {


    /**
     * Kept after the view is destroyed so onCreateView reuses the inflated layout instead of
     * inflating again.
     */
    private View rootView;
    /**
     * Set on every onCreateView and released in onDestroyView; after unbind ButterKnife nulls the
     * bound fields, which the feed callback checks through mFhnText.
     */
    Unbinder unbinder;
    @BindView(R.id.mn)
    Banner banner;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.ml)
    ImageView mFhnBtnShow;
    @BindView(R.id.mg)
    LinearLayout mFhSearchLin;
    @BindView(R.id.mr)
    RecyclerView mFhnRv1;
    @BindView(R.id.ms)
    RecyclerView mFhnRv2;
    /**
     * Used as a ruler: loadHomeFeed sets each post's text into it and measures it to choose the
     * card's text height.
     */
    @BindView(R.id.mm)
    TextView mFhnText;


    /**
     * Receives onPositionSelected(0) when mFhnBtnShow is tapped.
     */
    PositionListener tabController;
    /**
     * Receives the type, catalog id, catalog name and fromId of a tapped card from either column.
     */
    TabInfoListener articleNavigator;
    /**
     * Page to request; 1 on creation and refresh, raised by load more and lowered again when that
     * load fails.
     */
    private int pageNo=1;
    private final int pageSize=10;

    // --- 变量 ---

    private int itemWidthDp = 0;   // 每个卡片的宽度 (dp)
    StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Gap added under each card when summing column heights; 10dp converted to pixels in
     * onCreateView, e.g. 30px at density 3.
     */
    private int itemSpacing = 0;               // 卡片间距 (px)

    /**
     * Cards for the right column (mFhnRv2); both column lists are fragment fields, so they outlive
     * the view and are handed to freshly built adapters.
     */
    private List<HomeTab1Bean> rightColumnItems = new ArrayList<>();
    private BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder> rightColumnAdapter;
    /**
     * Cards for the left column (mFhnRv1); when both columns are equally tall the next card goes
     * here.
     */
    private List<HomeTab1Bean> leftColumnItems = new ArrayList<>();
    private BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder> leftColumnAdapter;

    /**
     * Banner source in display order, so a banner click at a position reads its link from the same
     * index here.
     */
    List<AdvertBean> adverts=new ArrayList<>();
    private View topContainer;
    private View bannerArea;

    /**
     * Leaves both listeners null; newInstance is what sets them.
     */
    public NewHomeFragment2() {
    }

    /**
     * Stores the two callbacks directly as fields, not in the arguments bundle.
     */
    public static NewHomeFragment2 newInstance(PositionListener tabController, TabInfoListener articleNavigator) {
        NewHomeFragment2 fragment = new NewHomeFragment2();
        fragment.tabController=tabController;
        fragment.articleNavigator = articleNavigator;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only once; later calls reuse the cached view.
        if (rootView==null){
            // 将要返回的视图
            rootView = inflater.inflate(R.layout.cg, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound on every call because onDestroyView unbinds, even though the view itself is
        // reused.
        unbinder = ButterKnife.bind(this, rootView);

        itemSpacing=DensityUtils.dp2px(getActivity(),10);
        // 计算卡片设计时的尺寸
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // Screen width in dp, e.g. 1080px at density 3 gives 360.
        itemWidthDp=(int)((float)(dm.widthPixels/dm.density));
        // Half of what remains after subtracting 17dp, with integer division: (360-17)/2 = 171dp
        // per card; loadHomeFeed converts this back to pixels as the image width.
        itemWidthDp=(itemWidthDp-17)/2;
        topContainer=rootView.findViewById(R.id.mp);
        bannerArea=rootView.findViewById(R.id.mo);
        // With a notch, topContainer takes the status bar height and the banner area shrinks by
        // the same amount, so the two together stay 286dp; e.g. 858px minus a 72px bar leaves
        // 786px.
        if (MainActivity.hasNotch){
            ViewGroup.LayoutParams layoutParams=bannerArea.getLayoutParams();
            layoutParams.height=DensityUtils.dp2px(getActivity(),286)-MainActivity.statusBarHeight;
            bannerArea.setLayoutParams(layoutParams);

            layoutParams=topContainer.getLayoutParams();
            layoutParams.height=MainActivity.statusBarHeight;
            topContainer.setLayoutParams(layoutParams);
            topContainer.setVisibility(View.VISIBLE);
        }else {
            topContainer.setVisibility(View.GONE);
        }

        mFhSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Search1Activity.class));
            }
        });
        mFhnBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabController.onPositionSelected(0);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Bounds check needed because loadAdverts clears adverts when it starts, so the
                // banner may still show pages the list no longer holds.
                if (adverts!=null&&adverts.size()>position){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // The empty-string prefix turns the link into a String, giving "null" if it is
                    // missing.
                    bundle.putString("url",""+adverts.get(position).getLinkUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page; loadHomeFeed appends it and rolls pageNo back if the request fails.
                pageNo++;
                loadHomeFeed();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes loadHomeFeed clear both columns before adding the results.
                pageNo = 1;
                loadAdverts();
                loadHomeFeed();
            }
        });

        setVerticalLayout(mFhnRv1);
        setVerticalLayout(mFhnRv2);

        // Left column adapter; it matches the right one except for the thumbnail request on the
        // preview image and the bs background.
        leftColumnAdapter = new BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder>(R.layout.ds, leftColumnItems) {
            @Override
            protected void convert(CommunityViewHolder holder, final HomeTab1Bean item, int position) {

                // Only the first card of each column shows q5.
                if (position==0){
                    holder.getView(R.id.q5).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.q5).setVisibility(View.GONE);
                }
                // 缩放图片的高度
                ViewGroup.LayoutParams layoutParams=holder.getView(R.id.q8).getLayoutParams();
                ViewGroup.LayoutParams layoutParams2=holder.getView(R.id.q7).getLayoutParams();
                // H2 is the image height loadHomeFeed precomputed, so q8 and q7 are sized before
                // the image arrives and match the heights used to balance the columns.
                layoutParams.height=item.getH2();
                layoutParams2.height=item.getH2();
                holder.getView(R.id.q8).setLayoutParams(layoutParams);
                holder.getView(R.id.q7).setLayoutParams(layoutParams2);
                Glide
                        .with( getActivity() )
                        .load(MyUrl.getHttpUrl(item.getPreviewImage()))
                        .error(R.drawable.jr)
                        .crossFade()
                        .thumbnail( 0.1f )
                        .placeholder(R.drawable.jr)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT) //仅仅缓存最终的图片（压缩后、转换后等）
                        .into( (ImageView)holder.getView(R.id.qb) );
                holder.setText(R.id.qa,item.getContent());
                holder.setText(R.id.qc,""+item.getPointTotal());
                // filesType 2 shows q9 and also makes the preview image the q8 source below.
                if (item.getFilesType()==2){
                    holder.getView(R.id.q9).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.q9).setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams layoutParams1=holder.getView(R.id.q_).getLayoutParams();
                // H3 is the precomputed text-block height, 70dp or 84dp in pixels.
                layoutParams1.height=item.getH3();
                holder.getView(R.id.q_).setLayoutParams(layoutParams1);
                holder.getView(R.id.q_).setBackgroundResource(R.drawable.bs);
                String url="";
                if (item.getFilesType()==2){
                    holder.getView(R.id.q8).setVisibility(View.VISIBLE);
                    url=MyUrl.getHttpUrl(item.getPreviewImage());
                }else{
                    // Otherwise the first of the post's images fills q8; with no images q8 is
                    // hidden and url stays empty.
                    List<String> strings=item.getImages();
                    if (strings.size()>0){
                        holder.getView(R.id.q8).setVisibility(View.VISIBLE);
                        url=MyUrl.getHttpUrl(strings.get(0));
                    }else{
                        holder.getView(R.id.q8).setVisibility(View.GONE);
                    }
                }
                Glide.with( getActivity() ).load(url).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT) //仅仅缓存最终的图片（压缩后、转换后等）
                        .into( (ImageView)holder.getView(R.id.q8) );
            }
        };
        // Positions index leftColumnItems directly because the adapter was built on that same
        // list.
        leftColumnAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                articleNavigator.onItemChosen( leftColumnItems.get(position).getType(),
                        leftColumnItems.get(position).getCataLogId(),leftColumnItems.get(position).getCataLogName(),leftColumnItems.get(position).getFromId( ) );
            }
        });
        mFhnRv1.setAdapter(leftColumnAdapter);
        // Same binding as the left adapter, but without the thumbnail request and with the bt
        // background.
        rightColumnAdapter = new BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder>(R.layout.ds, rightColumnItems) {
            @Override
            protected void convert(CommunityViewHolder holder, final HomeTab1Bean item, int position) {

                if (position==0){
                    holder.getView(R.id.q5).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.q5).setVisibility(View.GONE);
                }
                // 缩放图片的高度
                ViewGroup.LayoutParams layoutParams=holder.getView(R.id.q8).getLayoutParams();
                ViewGroup.LayoutParams layoutParams2=holder.getView(R.id.q7).getLayoutParams();
                layoutParams.height=item.getH2();
                layoutParams2.height=item.getH2();
                holder.getView(R.id.q8).setLayoutParams(layoutParams);
                holder.getView(R.id.q7).setLayoutParams(layoutParams2);
                Glide
                        .with( getActivity() )
                        .load(MyUrl.getHttpUrl(item.getPreviewImage()))
                        .error(R.drawable.jr)
                        .crossFade()
                        .placeholder(R.drawable.jr)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT) //仅仅缓存最终的图片（压缩后、转换后等）
                        .into( (ImageView)holder.getView(R.id.qb) );
                holder.setText(R.id.qa,item.getContent());
                holder.setText(R.id.qc,""+item.getPointTotal());
                if (item.getFilesType()==2){
                    holder.getView(R.id.q9).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.q9).setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams layoutParams1=holder.getView(R.id.q_).getLayoutParams();
                layoutParams1.height=item.getH3();
                holder.getView(R.id.q_).setLayoutParams(layoutParams1);
                holder.getView(R.id.q_).setBackgroundResource(R.drawable.bt);
                String url="";
                if (item.getFilesType()==2){
                    holder.getView(R.id.q8).setVisibility(View.VISIBLE);
                    url=MyUrl.getHttpUrl(item.getPreviewImage());
                }else{
                    List<String> strings=item.getImages();
                    if (strings.size()>0){
                        holder.getView(R.id.q8).setVisibility(View.VISIBLE);
                        url=MyUrl.getHttpUrl(strings.get(0));
                    }else{
                        holder.getView(R.id.q8).setVisibility(View.GONE);
                    }
                }
                Glide.with( getActivity() ).load(url).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT) //仅仅缓存最终的图片（压缩后、转换后等）
                        .into( (ImageView)holder.getView(R.id.q8) );
            }
        };
        rightColumnAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                articleNavigator.onItemChosen( rightColumnItems.get(position).getType(),
                        rightColumnItems.get(position).getCataLogId(),rightColumnItems.get(position).getCataLogName(),rightColumnItems.get(position).getFromId( ) );
            }
        });
        mFhnRv2.setAdapter(rightColumnAdapter);

        // Start again from page 1 on each view creation, so cards kept from an earlier view are
        // cleared when the first response arrives.
        pageNo = 1;
        loadHomeFeed();
        loadAdverts();


        return rootView;
    }
    /**
     * Height that keeps the image's aspect ratio at containerWidth pixels wide: 600x800 shown
     * 513px wide gives a ratio of 0.75 and 513/0.75 = 684. A zero original height makes the result
     * 0.
     */
    private int scaledImageHeight(int originalHeight, int originalWidth, int containerWidth) {
        double aspectRatio = (double) originalWidth / originalHeight;
        return (int) (containerWidth / aspectRatio);
    }

    /**
     * Posts page pageNo with pageSize posts and an empty mutliWord, then splits the returned array
     * between the two columns.
     */
    private void loadHomeFeed(){
        Map<String, String> map=new HashMap<>();
        map.put( "mutliWord", "" );
        map.put( "pageno", "" + pageNo );
        map.put( "pagesize", ""+pageSize );
        MyHttpUtils.doPostToken(MyUrl.GetsHomePageInfo48.getUrl(), map, new DataBack( ) {
            @Override
            public void onSuccess(DataBase dataBase) {
                // Stops when the views were unbound while the request was in flight.
                if (mFhnText == null) return;
                // getData is turned into text and parsed as a JSON array; each element becomes a
                // HomeTab1Bean.
                JsonArray jsonArray= new JsonParser().parse(""+dataBase.getData()).getAsJsonArray();
                if (pageNo==1){
                    leftColumnItems.clear();
                    rightColumnItems.clear();
                }
                // Running column bottoms: each card's H holds its column's total height including
                // itself. The last card of each column therefore seeds the totals, and a new page
                // continues where the previous one stopped; after a page-1 clear both start at 0.
                int size1=0,size2=0;
                if (leftColumnItems.size()>0){
                    size1=leftColumnItems.get(leftColumnItems.size()-1).getH();
                }
                if (rightColumnItems.size()>0){
                    size2=rightColumnItems.get(rightColumnItems.size()-1).getH();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    final HomeTab1Bean text=new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i), HomeTab1Bean.class);
                    // Image height in pixels for a card itemWidthDp wide; stored as H2 for the
                    // adapters.
                    int height1=scaledImageHeight(text.getImageHeight(),text.getImageWidth(),DensityUtils.dp2px(getActivity(),itemWidthDp));
                    text.setH2(height1);
                    // Measures the text at the ruler's fixed width with unbounded height; one line
                    // gives a 70dp block, more lines give 84dp.
                    mFhnText.setText(text.getContent());
                    mFhnText.measure(View.MeasureSpec.makeMeasureSpec(mFhnText.getLayoutParams().width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                    int height2=0;
                    if (mFhnText.getLayout().getLineCount()>1){
                        height2=DensityUtils.dp2px(getActivity(),84);
                    }else{
                        height2=DensityUtils.dp2px(getActivity(),70);
                    }
                    text.setH3(height2);
                    // Each card goes to the shorter column, with ties going left. With a 684px
                    // image, 210px of text and 30px spacing, the first card makes the left total
                    // 924, so the second goes right because 924 > 0.
                    if (size1<=size2){
                        size1+=height2+height1+itemSpacing;
                        text.setH(size1);
                        leftColumnItems.add(text);
                    }else{
                        size2+=height2+height1+itemSpacing;
                        text.setH(size2);
                        rightColumnItems.add(text);
                    }
                }
                // An empty later page switches the layout to no-more-data; an empty first page
                // takes no extra step.
                if (pageNo==1&&jsonArray.size()==0){

                }else if (jsonArray.size()==0){
                    mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (leftColumnAdapter!=null){
                    leftColumnAdapter.notifyDataSetChanged();
                }
                if (rightColumnAdapter!=null){
                    rightColumnAdapter.notifyDataSetChanged();
                }
                // Both finish calls run because either gesture may have started this load.
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                showToast(""+dataBase.getErrormsg());
                // Undo the load-more increment so the next attempt asks for the same page; page 1
                // stays 1.
                if (pageNo>1){
                    pageNo--;
                }
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                showToast("网络异常");
                // Same rollback as in onFail, for a request that failed before any response.
                if (pageNo>1){
                    pageNo--;
                }
                if (mHomepageRefreshLayout!=null){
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

    /**
     * Builds one image URL per advert from its head figure, in list order so banner positions
     * match adverts indices. It then configures the banner and starts autoplay at 3.5 s per page.
     */
    private void setupBanner(List<AdvertBean> workColumns) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <workColumns.size() ; i++) {
            list.add(MyUrl.getHttpUrl(workColumns.get(i).getHeadFigure()));
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        banner.setImages(list);
        //设置轮播动画
        banner.setBannerAnimation(Transformer.DepthPage);
        //是否自动轮播
        banner.isAutoPlay(true);
        //设置延时时间
        banner.setDelayTime(3500);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //开始轮播
        banner.start();
    }

    /**
     * Requests adverts ordered by SortIndex and then newest CreateTime. The list is cleared before
     * the request, so banner clicks are ignored until it is refilled.
     */
    private void loadAdverts() {
        Map<String, String> map=new HashMap<>();
        map.put("orderBy","SortIndex asc,CreateTime desc");
        adverts.clear();
        MyHttpUtils.doPostToken(MyUrl.GetsAdvertisement56.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // Cleared again so each success leaves only this response's adverts.
                adverts.clear();
                JsonParser parser=new JsonParser();
                JsonArray jsonArray=parser.parse(""+dataBase.getData()).getAsJsonArray();
                for (int i = 0; i <jsonArray.size() ; i++) {
                    adverts.add(new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i),AdvertBean.class));
                }
                setupBanner(adverts);
            }

            @Override
            public void onFail(DataBase dataBase) {
                // The banner is still set up on failure, with whatever adverts holds.
                showToast(""+dataBase.getErrormsg());
                setupBanner(adverts);
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                showToast("网络异常");
                setupBanner(adverts);
            }

            @Override
            public boolean onCurrency() {
                return isAttached();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Only the bindings are released; rootView and the column lists stay for the next
        // onCreateView.
        super.onDestroyView();
        // 解除绑定
        unbinder.unbind();
    }
}
