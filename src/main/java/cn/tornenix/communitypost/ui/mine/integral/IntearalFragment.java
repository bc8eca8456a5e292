/*
 * Lists the user's points records for one status value as a paged, pull-to-refresh list.
 * newInstance stores the status in the arguments. onCreateView reuses one root view, binds it,
 * attaches an adapter over integralList and loads the first page if the list is empty. Refresh
 * resets pageNo to 1 and load-more increments it, and both call loadIntegrals. Its callback
 * appends or replaces rows, toggles the empty-state layout and ends the refresh layout's spinner,
 * while failures roll pageNo back so the same page is requested again.
 */
package cn.tornenix.communitypost.ui.mine.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.IntearalFBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.TimeFormatter;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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

public class IntearalFragment extends RecyclerFragment {

    @BindView(R.id.apl_lv)
    RecyclerView mAplLv;
    @BindView(R.id.homepage_refresh_layout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;

    private View rootView;

    /**
     * Rebuilt on each onCreateView but always over the same integralList, so rows survive view
     * recreation.
     */
    private BaseRecyclerAdapter<IntearalFBean, CommunityViewHolder> adapter;

    /**
     * Sent as the status request parameter; set both directly and through the arguments bundle.
     */
    private int status;

    /**
     * 1-based number of the last requested page; only the two listeners and loadIntegrals'
     * callbacks change it.
     */
    private int pageNo = 1;
    private final int pageSize = 20;

    /**
     * Holds every row loaded so far across pages; cleared only when a page 1 reply arrives.
     */
    private List<IntearalFBean> integralList = new ArrayList<IntearalFBean>();

    Unbinder unbinder;

    public static IntearalFragment newInstance(int status) {
        IntearalFragment fragment = new IntearalFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        // The direct assignment covers first creation. onCreateView re-reads the bundle, which is
        // what remains if the system recreates the fragment.
        fragment.status = status;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null)
            status = getArguments().getInt("status", status);
        // The root view is inflated once and kept across view destruction. Detaching it from any
        // old parent lets it be returned again without the error a view with a parent raises when
        // added.
        if (rootView==null)
            rootView = inflater.inflate(R.layout.fragment_intearal, null);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        setVerticalLayout(mAplLv);
        adapter = new BaseRecyclerAdapter<IntearalFBean, CommunityViewHolder>(R.layout.item_intearal, integralList) {
            @Override
            protected void convert(CommunityViewHolder holder,
                                   IntearalFBean bean, int position) {
                holder.setText(R.id.item_intearal_title, bean.getTitle());
                holder.setText(R.id.item_intearal_time, TimeFormatter.format(bean.getCreateTime()));
                // Status 1 rows show the number in green, and any other status shows it in red.
                if ( bean.getStatus()==1){
                    holder.setTextColor(R.id.item_intearal_number,"#24CA36");
                }else{
                    holder.setTextColor(R.id.item_intearal_number,"#ff4343");
                }
                holder.setText(R.id.item_intearal_number, bean.getNumber() + "");
            }

        };
        mAplLv.setAdapter(adapter);
        // Skips the request when rows are already held, such as after the view is recreated.
        if (integralList.isEmpty())
            loadIntegrals();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2, load-more asks for page 3; if that request fails,
                // the callbacks move pageNo back to 2.
                pageNo++;
                loadIntegrals();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows stay on screen until page 1 returns, since the clear happens in
                // onSuccess.
                pageNo = 1;
                loadIntegrals();
            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadIntegrals() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("status", status + "");
        param.put("pageno", pageNo + "");
        param.put("pagesize", pageSize + "");
        MyHttpUtils.doPostToken(MyUrl.GetsIntegral80.getUrl(), param, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // The data field must be a JSON array; each element becomes one IntearalFBean,
                // appended in order.
                JsonArray jsonArray = new JsonParser().parse("" + data.getData()).getAsJsonArray();
                if (pageNo == 1) {
                    integralList.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    IntearalFBean bean = new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i), IntearalFBean.class);
                    integralList.add(bean);
                }
                // The list is updated even when the view is already unbound; with the fields
                // nulled, the UI steps are skipped.
                if (mNoneLin == null)
                    return;
                // An empty first page shows the empty-state layout. Any other reply hides it, and
                // a page with zero items marks the list as having no more data.
                if (pageNo == 1 && integralList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE)
                        mNoneLin.setVisibility(View.VISIBLE);
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE)
                        mNoneLin.setVisibility(View.GONE);
                    if (jsonArray.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase data) {
                // Undoes the increment from load-more so the next attempt requests the same page;
                // page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                if (pageNo > 1) {
                    pageNo--;
                }
                if (mHomepageRefreshLayout!=null){
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                // Reports whether the fragment is still attached as the callback's onCurrency
                // answer.
                return isAttached();
            }
        });
    }
}
