/*
 * Shows a paged list of the user's exchange records, fetched by token-authenticated POST, with
 * pull-to-refresh and load-more. onCreate builds an adapter over the shared records list and wires
 * item clicks to a dialog showing that record's code URL. It then loads page 1. The refresh
 * listener resets page and the load-more listener advances it, then each calls loadRecords.
 * loadRecords replaces or appends records, toggles the empty placeholder and ends both refresh
 * animations, rolling page back when the request fails.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.ImageDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.RecodeLiseBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecordListActivity extends BaseActivity {


    /**
     * These views are assigned by RecordListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;

    /**
     * One-based page number sent as pageno; load-more raises it before the request, and a failed
     * request lowers it again.
     */
    private int page = 1;
    private final int pageSize = 20;
    private BaseRecyclerAdapter<RecodeLiseBean, CommunityViewHolder> adapter;
    /**
     * The one list the adapter displays; it is changed in place so notifyDataSetChanged shows new
     * contents.
     */
    private List<RecodeLiseBean> records;

    public RecordListActivity() {
        records = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bc);

        bind();
        setLeftListener();
        setTitleName("兑换记录");

        setRvLayoutManager(mAplLv);
        adapter = new BaseRecyclerAdapter<RecodeLiseBean, CommunityViewHolder>(R.layout.dj,records) {
            @Override
            protected void convert(CommunityViewHolder holder, RecodeLiseBean bean, int position) {
                GlideImageLoader.displayImageCrossFade(RecordListActivity.this,
                        MyUrl.getHttpUrl(bean.getImage()), holder.getView(R.id.p_));
                holder.setText(R.id.pa,bean.getName());
                holder.setText(R.id.pb,bean.getNumber() + "积分");
                // Hides the divider only on the last row; with 3 records, position 2 hides it and
                // positions 0 and 1 show it.
                if (position == records.size()-1){
                    holder.getView(R.id.pc).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.pc).setVisibility(View.VISIBLE);
                }

                // An unused record is usable while now is at or before its end time, e.g. end
                // "2030-01-01 00:00:00" gives green; an end time that fails to parse leaves date
                // null and shows expired.
                if (bean.isIsUse()) {
                    holder.setTextColor(R.id.pf,"#ff4343");
                    holder.setText(R.id.pf,"已使用");
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = new Date(simpleDateFormat.parse(bean.getValideEndTime()).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date date1 = new Date();
                    if (date != null && date1.getTime() <= date.getTime()) {
                        holder.setTextColor(R.id.pf,"#24CA36");
                        holder.setText(R.id.pf,"可使用");
                    } else {
                        holder.setTextColor(R.id.pf,"#666666");
                        holder.setText(R.id.pf,"已过期");
                    }
                }
            }
        };

        // The clicked position indexes the same records list the adapter draws, so the dialog gets
        // that row's code URL.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                ImageDialog imageDialog = new ImageDialog();
                imageDialog.show(RecordListActivity.this,records.get(position).getCodeUrl());
            }
        });

        mAplLv.setAdapter(adapter);

        // Requests page 1 before the listeners are attached.
        loadRecords();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing page before the request means a failure must undo it, which the
                // callbacks below do.
                page++;
                loadRecords();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success path clear the list before adding the
                // results.
                page = 1;
                loadRecords();
            }
        });
    }

    private void loadRecords(){
        Map<String, String> map = new HashMap<>();
        map.put("pageno", page + "");
        map.put("pagesize",pageSize + "");

        MyHttpUtils.doPostToken(MyUrl.GetsExchangeRecords84.getUrl(),map, new DataBack() {
            @Override
            public void onSuccess(DataBase db) {
                // The response data is turned into a string and parsed as a JSON array of record
                // objects.
                JsonArray asJsonArray = new JsonParser().parse("" + db.getData()).getAsJsonArray();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) records.clear();
                for (int i = 0; i < asJsonArray.size(); i++) {
                    records.add(new GsonBuilder().serializeNulls().create().fromJson(asJsonArray.get(i), RecodeLiseBean.class));
                }
                // The placeholder shows only when page 1 comes back empty. On later pages the list
                // was not cleared, so an empty result instead marks there is no more data; e.g.
                // page 3 with 0 items keeps the rows and stops load-more.
                if (page == 1 && records.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (mNoneLin.getVisibility() == View.VISIBLE) mNoneLin.setVisibility(View.GONE);
                    if (asJsonArray.size() == 0) mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                // Both animations are finished whichever gesture started the request.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase db) {
                // Rolling back lets the next load-more ask for the same page again; a failed page
                // 3 returns page to 2, so the retry requests 3.
                if (page > 1) page--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int error) {
                // Network errors undo the page advance the same way as a failed response.
                if (page > 1) page--;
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
