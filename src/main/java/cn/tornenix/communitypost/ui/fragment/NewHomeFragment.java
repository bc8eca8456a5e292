/*
 * Shows a two-column staggered feed of posts under a banner strip, paging the feed from one
 * endpoint and the banner from another. Pull-to-refresh resets mPageNo to 1 and reloads both,
 * load-more bumps mPageNo and appends, and a failed page load rolls the counter back. Columns are
 * balanced by hand: each bind caches the item's image height (H2) and bottom height (H) on the
 * bean. An item without a column goes under the side whose cached total is smaller, recorded in
 * its mtype. The root view is kept across view recreation and rebound each time, with ButterKnife
 * unbinding in onDestroyView.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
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
import cn.tornenix.communitypost.ui.home.Search1Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
 * 瀑布流
 * 可以使用加载更多
 */

public class NewHomeFragment extends RecyclerFragment {
    /**
     * Inflated once and reused across onCreateView calls, so it lives as long as the fragment
     * instance.
     */
    private View mRootView;

    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;//刷新布局
    @BindView(R.id.mn)
    Banner banner;//广告条
    @BindView(R.id.mg)
    LinearLayout mFhSearchLin;//搜索按钮
    /**
     * Used for measuring: convert puts an item's content into it and measures at its layout-params
     * width to count wrapped lines.
     */
    @BindView(R.id.mm)
    TextView mFhnText;//内容文本(用来自适应高度用)
    @BindView(R.id.mq)
    RecyclerView mFhnRv;//内容列表
    @BindView(R.id.ml)
    ImageView mFhnBtnShow;//顶部底部按钮

    /**
     * Built over the mHomeItems list object itself; loadHomeList changes that same list in place
     * and then notifies this adapter.
     */
    private BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder> mAdapter;//瀑布流适配器
    StaggeredGridLayoutManager mLayoutManager;//布局

    PositionListener mNavigator;//顶部底部监听
    TabInfoListener mItemListener;//条目点击监听
    /**
     * 1-based; reset to 1 on refresh and on view creation, raised before each load-more and
     * lowered again when that load fails.
     */
    private int mPageNo = 1;//当前页数
    private final int mPageSize = 10;//每页数量
    /**
     * Set in onCreateView from the screen width, then converted to px to scale each image height.
     */
    private int mColumnWidthDp = 0;// 每列的宽度
    /**
     * 10dp in px; added to each cached bottom height so the column totals include the gap between
     * cards.
     */
    private int mItemMarginPx = 0;//左右间距

    private View mAdvertLayout;
    private View mTopLayout;

    /**
     * Each bean also caches layout data written during binding: H2 (image height px), H (bottom
     * height plus margin px) and mtype (1 left column, 2 right).
     */
    private List<HomeTab1Bean> mHomeItems = new ArrayList<>();
    /**
     * Cleared when an advert load starts, so taps during a reload fall to the bounds check in the
     * banner listener.
     */
    List<AdvertBean> mAdverts = new ArrayList<>();//广告条数据

    Unbinder mUnbinder;

    //创建实例并设置回调监听
    public static NewHomeFragment newInstance(PositionListener l, TabInfoListener itemListener) {
        // Listeners are assigned straight to fields; the click handlers call them without null
        // checks, so both are expected to be non-null.
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.mNavigator = l;
        fragment.mItemListener = itemListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse mRootView and detach it from its old
        // parent, because a view can have one parent and the container's addView throws if it is
        // still attached.
        if (null == mRootView) mRootView = inflater.inflate(R.layout.ce, null);
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) parent.removeView(mRootView);
        // Bound again on every call because onDestroyView unbinds, which nulls the bound fields.
        mUnbinder = ButterKnife.bind(this, mRootView);

        mItemMarginPx = DensityUtils.dp2px(getActivity(), 10);
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // px to dp, e.g. 1080 px at density 3.0 gives 360 dp.
        final int screenWidthDp = (int) (outMetrics.widthPixels / outMetrics.density);
        // Integer math: a 360 dp screen gives (360 - 5 - 7) / 2 = 174 dp per column.
        mColumnWidthDp = (screenWidthDp - 5 - 7) / 2;


        mAdvertLayout = mRootView.findViewById(R.id.mp);
        mTopLayout = mRootView.findViewById(R.id.mo);
        // On a notched screen the mp view takes the status bar height and is shown, and mo shrinks
        // from 286dp by the same amount, so the two heights together stay 286dp.
        if (MainActivity.hasNotch) {//如果是刘海屏,显示上边距
            ViewGroup.LayoutParams layoutParams = mTopLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getActivity(), 286) - MainActivity.statusBarHeight;
            mTopLayout.setLayoutParams(layoutParams);

            layoutParams = mAdvertLayout.getLayoutParams();
            layoutParams.height = MainActivity.statusBarHeight;
            mAdvertLayout.setLayoutParams(layoutParams);
            mAdvertLayout.setVisibility(View.VISIBLE);
        } else {
            mAdvertLayout.setVisibility(View.GONE);
        }


        //点击头部搜索按钮
        mFhSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Search1Activity.class));
            }
        });
        //点击底部按钮
        mFhnBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports position 0 to mNavigator.
                mNavigator.onPositionSelected(0);
            }
        });

        //广告条点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The size check skips a position past the list, e.g. while loadAdverts has
                // cleared it. The + "" turns a null link into the string "null".
                if (mAdverts != null && mAdverts.size() > position) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mAdverts.get(position).getLinkUrl() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //设置上拉加载监听
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; loadHomeList's failure callbacks undo it.
                mPageNo = mPageNo + 1;//下一页
                loadHomeList();//加载列表数据
            }
        });
        //设置下拉刷新监听
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset first so that, when page 1 returns, loadHomeList clears mHomeItems and
                // redraws the whole list.
                mPageNo = 1;//当前页面为第一页码
                loadAdverts();//加载广告条数据
                loadHomeList();//加载列表数据
            }
        });

        // Two vertical spans, matching the two columns whose heights are balanced by hand in
        // convert.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//瀑布流列数 2
        mFhnRv.setLayoutManager(mLayoutManager);//列表设置瀑布流布局

        mAdapter = new BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder>(R.layout.ds, mHomeItems) {

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }

            // The work per bind grows with position because the column sums loop over every
            // earlier item.
            @Override
            protected void convert(CommunityViewHolder viewHolder, HomeTab1Bean item, int position) {
                // q5 is shown only for positions 0 and 1, the first two items, which the placement
                // below puts one in each column when their heights are positive.
                if (position == 0 || position == 1) {
                    viewHolder.getView(R.id.q5).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.q5).setVisibility(View.GONE);
                }

                ViewGroup.LayoutParams layoutParam1 = viewHolder.getView(R.id.q8).getLayoutParams();
                ViewGroup.LayoutParams layoutParam2 = viewHolder.getView(R.id.q7).getLayoutParams();//设置图片高度
                int magicIndex = 0;
                // H2 caches the scaled image height in px, so it is computed once per bean; both
                // q8 and q7 get it, and the column sums below read it.
                if (item.getH2() > 0) {//已经计算过高度了
                    magicIndex = item.getH2();
                    layoutParam1.height = magicIndex;
                    layoutParam2.height = magicIndex;
                } else {//没有计算过
                    // Scales the source image to the column width: an 800x600 (w x h) image with
                    // the column taken as 522 px gives 522 / (800 / 600) = 391 px.
                    magicIndex = computeImageHeight(item.getImageHeight(), item.getImageWidth(), DensityUtils.dp2px(getActivity(), mColumnWidthDp));
                    layoutParam1.height = magicIndex;
                    layoutParam2.height = magicIndex;
                    item.setH2(magicIndex);//放到缓存
                }
                viewHolder.getView(R.id.q8).setLayoutParams(layoutParam1);
                viewHolder.getView(R.id.q7).setLayoutParams(layoutParam2);

                //设置图片
                Glide.with(getActivity())
                        .load(MyUrl.getHttpUrl(item.getPreviewImage()))
                        .error(R.drawable.jr)//错误图
                        .crossFade()//交叉动画
                        .thumbnail(0.1f)//缩略图
                        .placeholder(R.drawable.jr)//占位图
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)//磁盘缓存策略
                        .into((ImageView) viewHolder.getView(R.id.qb));

                //显示标题
                viewHolder.setText(R.id.qa, item.getContent());
                //显示赞
                viewHolder.setText(R.id.qc, "" + item.getPointTotal());

                //显示动图
                if (item.getFilesType() == 2) {//图片类型动图
                    viewHolder.getView(R.id.q9).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.q9).setVisibility(View.GONE);
                }

                // Bottom height: on first bind the content is measured to pick 85dp for wrapped
                // text or 70dp for one line, and the cached H adds mItemMarginPx so the column
                // totals count the gap.
                int H = 0;
                if (item.getH() > 0) {
                    H = item.getH();//已经计算过底部高度了
                    ViewGroup.LayoutParams layoutParam3 = viewHolder.getView(R.id.q_).getLayoutParams();
                    layoutParam3.height = H;
                    viewHolder.getView(R.id.q_).setLayoutParams(layoutParam3);
                } else {
                    mFhnText.setText(item.getContent());//设置文本计算高度
                    // Measuring at the exact layout width with unspecified height builds the text
                    // Layout read just below; before any measure or layout, getLayout can return
                    // null.
                    mFhnText.measure(View.MeasureSpec.makeMeasureSpec(mFhnText.getLayoutParams().width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                    if (mFhnText.getLayout().getLineCount() > 1) {//行数大于1
                        H = DensityUtils.dp2px(getActivity(), 85);
                    } else {
                        H = DensityUtils.dp2px(getActivity(), 70);
                    }

                    ViewGroup.LayoutParams layoutParam3 = viewHolder.getView(R.id.q_).getLayoutParams();
                    layoutParam3.height = H;
                    viewHolder.getView(R.id.q_).setLayoutParams(layoutParam3);
                    item.setH(H + mItemMarginPx);//最终底部高度是背景的高度加margin
                }

                // An item that already has a column (mtype 1 or 2) keeps it, so rebinding after
                // scrolling does not move the card.
                if (mHomeItems.get(position).getMtype() == 1 || mHomeItems.get(position).getMtype() == 2) {
                    if (mHomeItems.get(position).getMtype() == 1) {
                        viewHolder.getView(R.id.q_).setBackgroundResource(R.drawable.bs);
                    } else {
                        viewHolder.getView(R.id.q_).setBackgroundResource(R.drawable.bt);
                    }
                } else {
                    // Otherwise the cached H2 + H of every earlier item is summed per side, and
                    // any mtype other than 1 counts toward the right. The new item goes to the
                    // shorter side, left on a tie: lh 900 and rh 850 puts it right with mtype 2.
                    int lh = 0, rh = 0;
                    for (int i = 0; i < position; i++) {
                        if (mHomeItems.get(i).getMtype() == 1) {//统计左边
                            int t2 = mHomeItems.get(i).getH2();//图片高度
                            int t = mHomeItems.get(i).getH();//底部高度
                            lh = lh + t + t2;
                        } else {//统计右边
                            int t2 = mHomeItems.get(i).getH2();//图片高度
                            int t = mHomeItems.get(i).getH();//底部高度
                            rh = rh + t + t2;
                        }
                    }
                    //判断放左边还是右边
                    if (lh <= rh) {
                        mHomeItems.get(position).setMtype(1);//标记放到左边
                        viewHolder.getView(R.id.q_).setBackgroundResource(R.drawable.bs);//使用底色背景
                    } else {
                        mHomeItems.get(position).setMtype(2);//标记放到右边
                        viewHolder.getView(R.id.q_).setBackgroundResource(R.drawable.bt);//使用底色背景
                    }
                }

                // Logs position, cached heights and chosen side; the title is appended only for
                // right-column items.
                L.e("NewHome: num:" + position + " 图片高度：" + item.getH2() + " 底部高：" + item.getH() + " 在" + (mHomeItems.get(position).getMtype() == 1 ? "左边" : "右边 title:" + item.getContent()));

                String img = "";//需要加载的图片地址
                // For filesType 2, q8 loads the preview image, matching the q9 marker above.
                // Otherwise it loads the first entry of getImages, and q8 is hidden when that list
                // is empty.
                if (item.getFilesType() == 2) {
                    viewHolder.getView(R.id.q8).setVisibility(View.VISIBLE);
                    img = MyUrl.getHttpUrl(item.getPreviewImage());//gif类型
                } else {
                    //拿到小图列表
                    List<String> minis = item.getImages();
                    if (minis.size() > 0) {
                        viewHolder.getView(R.id.q8).setVisibility(View.VISIBLE);
                        img = MyUrl.getHttpUrl(minis.get(0));//非gif类型
                    } else {
                        viewHolder.getView(R.id.q8).setVisibility(View.GONE);//空图
                    }
                }

                Glide.with(getActivity())
                        .load(img)
                        .crossFade()//交叉动画
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)//磁盘缓存策略
                        .into((ImageView) viewHolder.getView(R.id.q8));
            }
        };

        //条目点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Forwards the tapped item's getType, getCataLogId, getCataLogName and getFromId
                // values; position indexes mHomeItems directly.
                mItemListener.onItemChosen(mHomeItems.get(position).getType(), mHomeItems.get(position).getCataLogId(), mHomeItems.get(position).getCataLogName(), mHomeItems.get(position).getFromId());
            }
        });
        mFhnRv.setAdapter(mAdapter);

        //先加载列表 后加载广告条
        mPageNo = 1;//从第一页重新加载
        loadHomeList();
        loadAdverts();
        return mRootView;
    }

    //根据缩放 原始宽高 计算缩放后的高度
    private int computeImageHeight(int ogHeight, int ogWidth, int scaleWidth) {
        // Width-to-height ratio. A zero height makes it infinite and the result 0, and a zero
        // width makes the quotient infinite, which the int cast turns into Integer.MAX_VALUE.
        double x = (double) ogWidth / (double) ogHeight;//宽度是高度的多少倍
        return (int) ((double) scaleWidth / x);
    }


    /**
     * 加载首页列表
     */
    private void loadHomeList() {
        // Request fields: an empty mutliWord plus the page number and the fixed page size 10, all
        // sent as strings.
        Map<String, String> params = new HashMap<>();
        params.put("mutliWord", "");//搜索关键词
        params.put("pageno", "" + mPageNo);
        params.put("pagesize", "" + mPageSize);
        MyHttpUtils.doPostToken(MyUrl.GetsHomePageInfo48.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase bean) {
                JsonParser parser = new JsonParser();
                // The data payload is stringified and reparsed as JSON; getAsJsonArray throws if
                // it is not an array.
                JsonArray Jsonarry = parser.parse(bean.getData() + "").getAsJsonArray();
                // Page 1 clears only once a reply arrives, so the old items stay visible while a
                // refresh is running.
                if (mPageNo == 1) {//如果是第一页 清空数据
                    mHomeItems.clear();
                }
                for (int i = 0; i < Jsonarry.size(); i++) {
                    mHomeItems.add(new GsonBuilder().serializeNulls().create().fromJson(Jsonarry.get(i), HomeTab1Bean.class));
                }

                // The view may have been destroyed while the request ran, and unbinding nulls this
                // field. The rest is then skipped, but mHomeItems already holds the new items.
                if (mHomepageRefreshLayout == null) return;
                // An empty first page hides the whole refresh layout; an empty later page instead
                // marks load-more finished with no more data.
                if (mPageNo == 1 && mHomeItems.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE)
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                } else {
                    if (mHomepageRefreshLayout.getVisibility() == View.GONE)
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    if (Jsonarry.size() == 0)
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();//数据为空 禁用加载更多
                }

                if (mPageNo == 1) {
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    // Appends notify only the new tail: with 20 items before and 10 received,
                    // mHomeItems has 30 and the range starts at 30 - 10 = 20.
                    if (mAdapter != null)
                        mAdapter.notifyItemRangeInserted(mHomeItems.size() - Jsonarry.size(), Jsonarry.size());//局部更新
                }

                // Both finish calls run, so whichever gesture started the load is ended.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();//结束加载更多
                    mHomepageRefreshLayout.finishRefresh();//结束刷新
                }
            }

            @Override
            public void onFail(DataBase bean) {
                showToast(bean.getErrormsg() + "");
                // Rolling back lets the next load-more request the same page again; page 1 is
                // never lowered.
                if (mPageNo > 1) mPageNo = mPageNo - 1;//回退页码
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();//结束加载更多
                    mHomepageRefreshLayout.finishRefresh();//结束刷新
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
                if (mPageNo > 1) mPageNo = mPageNo - 1;//回退页码
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();//结束加载更多
                    mHomepageRefreshLayout.finishRefresh();//结束刷新
                }
            }

            @Override
            public boolean onCurrency() {
                // Answers the HTTP helper's onCurrency with whether the fragment is still
                // attached.
                return isAttached();
            }
        });
    }


    /**
     * 更新广告条
     * @param advertBeanList 广告条实体bean
     */
    private void showBanner(List<AdvertBean> advertBeanList) {
        // URLs follow mAdverts order, so banner positions match the indices the click listener
        // reads.
        List<String> showImgs = new ArrayList<>();
        for (int i = 0; i < advertBeanList.size(); i++) {
            showImgs.add(MyUrl.getHttpUrl(advertBeanList.get(i).getHeadFigure()));
        }
        //广告条
        banner.setBannerStyle(1);
        // 使用自定义的ImageLoader
        banner.setImageLoader(new GlideImageLoader2());
        //设置图片集合
        banner.setImages(showImgs);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间 3500ms轮播一次
        banner.isAutoPlay(true).setDelayTime(3500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 加载广告条
     */
    private void loadAdverts() {
        Map<String, String> params = new HashMap<>();
        params.put("orderBy", "SortIndex asc,CreateTime desc");
        // Cleared before sending, so until the reply arrives the click listener sees an empty list
        // and ignores taps.
        mAdverts.clear();
        MyHttpUtils.doPostToken(MyUrl.GetsAdvertisement56.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase bean) {
                // Cleared again so that two overlapping loads, both started before either reply,
                // do not stack their entries.
                mAdverts.clear();
                JsonParser parser = new JsonParser();
                JsonArray Jsonarry = parser.parse(bean.getData() + "").getAsJsonArray();
                for (JsonElement ele : Jsonarry) {
                    mAdverts.add(new GsonBuilder().serializeNulls().create().fromJson(ele, AdvertBean.class));
                }
                showBanner(mAdverts);
            }

            @Override
            public void onFail(DataBase bean) {
                showToast(bean.getErrormsg() + "");
                // On failure the banner is restarted with mAdverts as it stands, which was cleared
                // when this load began.
                showBanner(mAdverts);
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                showToast("网络异常");
                showBanner(mAdverts);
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
        // Releases the view bindings and nulls the bound fields; mRootView is kept for the next
        // onCreateView.
        mUnbinder.unbind();
    }

}
