/*
 * Shows a grid of head images fetched page by page from the server and lets the user pick one as
 * their head image. onCreate wires the refresh layout and adapter to the shared imgList and page
 * fields, then calls loadImgs for the first page. Pull-to-refresh resets page to 1 and load-more
 * advances it, and each response either replaces or extends imgList before the adapter is
 * notified. Tapping an image calls submitHeadImage, which on success returns the chosen image's
 * resolved URL to the caller in the "url" extra with RESULT_OK and closes the screen.
 */
package cn.tornenix.communitypost.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.LoadingDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.UserImgBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ModifyUserImgActivity extends BaseActivity {
    @BindView(R.id.apl_lv)
    RecyclerView mAplLv;
    @BindView(R.id.homepage_refresh_layout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;
    @BindView(R.id.apl_sv)
    NestedScrollView mAplSv;

    private BaseRecyclerAdapter<UserImgBean, CommunityViewHolder> adapter;
    private List<UserImgBean> imgList = new ArrayList<>();
    LoadingDialog loadingDialog;
    /**
     * page is the next page to request, starting at 1; pageSize is sent unchanged with every
     * request.
     */
    private int page = 1,pageSize=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_modify_user_img);
        ButterKnife.bind(this);
        setLeftListener();//显示左侧返回按钮
        setTitleName("头像修改");//设置标题

        setRvGVLayoutManager(mAplLv, 4);
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the failure callbacks in loadImgs step
                // it back if this load fails.
                page++;
                loadImgs();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadImgs();
            }
        });

        // The adapter holds imgList itself, so loadImgs changes that list in place and only needs
        // notifyDataSetChanged to redraw.
        adapter = new BaseRecyclerAdapter<UserImgBean, CommunityViewHolder>(R.layout.item_user_img, imgList) {
            @Override
            protected void convert(CommunityViewHolder holder, final UserImgBean item, int position) {
                // The stored path is turned into a full address by MyUrl.getHttpUrl, and both disk
                // and memory caching are turned off, so the image is fetched again on every bind.
                Glide.with(ModifyUserImgActivity.this)
                        .load(MyUrl.getHttpUrl(item.getUrl())).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into((ImageView) holder.getView(R.id.item_img));
                holder.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The raw path from the bean is submitted, not the full address built for
                        // display.
                        submitHeadImage(item.getUrl());
                    }
                });

            }
        };
        mAplLv.setAdapter(adapter);

        loadImgs();
    }

    /**
     * Sends the chosen path with the token request; success hands back the full address, while a
     * failure or network error only dismisses the dialog and shows a message, leaving the screen
     * open.
     */
    private void submitHeadImage(final String url) {
        loadingDialog = new LoadingDialog(this, "请稍后...");
        Map<String, String> param = new HashMap<>();
        param.put("url", "" + url);
        MyHttpUtils.doPostToken(MyUrl.ModifyHeadImageAccount59.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Intent intent = new Intent();
                // The caller receives the address built by MyUrl.getHttpUrl, the same form used to
                // display the image here.
                intent.putExtra("url", MyUrl.getHttpUrl(url));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(DataBase dataBase) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                show("" + dataBase.getErrormsg());
            }

            @Override
            public void onErrors(Call e, Exception call, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });

    }


    private void loadImgs() {

        Map<String, String> param = new HashMap<>();
        param.put("pageno", "" + page);
        // The page this request was built for is kept so that a failure undoes only its own
        // increment; for example, if loading page 3 fails while page is still 3 it drops back to
        // 2, but if a refresh has already set page to 1 it is left alone.
        final int requestedPage = page;
        param.put("pagesize", "" + pageSize);

        MyHttpUtils.doPostToken(MyUrl.GetsHeadImage58.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // The response data is expected to be a JSON array; each element is converted to a
                // UserImgBean with a Gson that serializes nulls.
                JsonElement jse = new JsonParser().parse(dataBase.getData() + "");
                JsonArray jsonArray = jse.getAsJsonArray();
                // A first-page response replaces the list, and any later page is appended to it.
                if (page == 1 && imgList != null) {//下拉刷新时清空
                    imgList.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (imgList != null) {
                        imgList.add(new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i), UserImgBean.class));
                    }
                }
                // An empty first page shows the empty view in place of the list, while an empty
                // later page keeps the loaded list visible; either way load-more is marked as
                // having no more data.
                if (jsonArray.size() == 0) {//无数据
                    if (page == 1) {
                        mNoneLin.setVisibility(View.VISIBLE);
                        mAplSv.setVisibility(View.GONE);
                    } else {
                        mNoneLin.setVisibility(View.GONE);
                        mAplSv.setVisibility(View.VISIBLE);
                    }
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mNoneLin.setVisibility(View.GONE);
                    mAplSv.setVisibility(View.VISIBLE);
                    if (mHomepageRefreshLayout != null) {
                        // A non-empty page clears the no-more-data flag, so load-more works again
                        // after a refresh.
                        mHomepageRefreshLayout.setNoMoreData(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both load-more and refresh are finished because this callback does not know
                // which gesture started the request.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                show("" + dataBase.getErrormsg());
                // Page 1 is never stepped back, so a failed refresh or first load leaves page at
                // 1.
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call e, Exception call, int id) {
                show("网络异常");
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });


    }
}
