/*
 * Shows the user's saved information items as a paged, pull-to-refresh list and lets them pick
 * items for bulk actions. Each page is fetched with a token-authenticated POST. The rows are
 * parsed into the shared dataList, which the adapter renders directly. Swipe-refresh, refreshData
 * and an EventBus message each reset page to 1 before calling loadData. Load-more increments page
 * first, and a failed request rolls it back. In edit mode a tap flips the item's isGet flag, and
 * getSelectedIds collects those flags; otherwise a tap opens a detail or image-viewer screen.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseMultiItemAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.HomeTab1Bean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.DensityUtils;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseCollectionFragment {
    /**
     * Kept across onCreateView calls so the same inflated layout is reused when the fragment's
     * view is recreated.
     */
    private View rootView;
    Unbinder unbinder;
    private InformationAdapter adapter;

    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling notify is
     * enough to update the screen.
     */
    private List<HomeTab1Bean> dataList = new ArrayList<>();
    /**
     * Decides whether rows show the selection image and whether taps toggle selection instead of
     * opening a screen.
     */
    private boolean editMode = false;
    private boolean allSelected = false;
    /**
     * One-based page index sent as pageno; it is raised before a load-more and lowered again if
     * that request fails.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * Only redraws the rows; the items' selection flags are left as they are.
     */
    @Override
    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the flag into every item loaded so far; items added by a later load-more keep
     * whatever value they were parsed with.
     */
    @Override
    void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setGet(this.allSelected);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each selected id is followed by a comma, so selected ids 5 and 9 give "5,9," and no
     * selection gives an empty string.
     */
    @Override
    String getSelectedIds() {
        String s = "";
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isGet()) {
                    s = s + dataList.get(i).getId() + ",";
                }
            }
        }
        return s;
    }

    @Override
    void refreshData() {
        page = 1;
        if (dataList != null) {
            loadData();
        }
    }

    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent and caching the result means the layout is built only once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ca, null);
        }

        // A View can have only one parent, so a cached view still attached to an old container
        // must be detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every view creation because onDestroyView unbinds, which clears the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);


        setVerticalLayout(mAplLv);
        adapter = new InformationAdapter(dataList);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // In edit mode the tap flips that item's selection flag and redraws just that row.
                if (editMode) {
                    dataList.get(position).setGet(!dataList.get(position).isGet());
                    InformationFragment.this.adapter.notifyItemChanged(position);
                } else {
                    openDetail(position);
                }

            }

        });
        // Loads the first page as soon as the view is built.
        page = 1;
        loadData();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before requesting it; if the request fails, loadData's
                // failure callbacks undo this increment.
                page++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }

        });
        // Registration here is matched by unregister in onDestroyView; EventBus rejects a second
        // register of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Only type 10 with an Integer value of 1 reloads page 1. The instanceof check keeps the
        // cast from throwing on other value types.
        if (message.getType() == 10) {
            if (message.getValue() instanceof Integer) {
                if ((int) message.getValue() == 1) {
                    page = 1;
                    loadData();
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends type "1" with the current page and the fixed page size, so page 3 is requested as
     * pageno "3", pagesize "10".
     */
    private void loadData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "1");
        maps.put("pageno", page + "");
        maps.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.GetsCollect28.getUrl(), maps, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // The payload is turned into a string and parsed as a JSON array; anything that is
                // not an array makes getAsJsonArray throw.
                JsonArray all = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                // Page 1 replaces the list, and any later page is appended to it.
                if (page == 1) {
                    dataList.clear();
                }
                for (int i = 0; i < all.size(); i++) {
                    // The Gson instance is built with serializeNulls, and each array element
                    // becomes one HomeTab1Bean.
                    dataList.add(new GsonBuilder().serializeNulls().create().fromJson(all.get(i), HomeTab1Bean.class));
                }
                // The response can arrive after onDestroyView, when unbinding has set the bound
                // views to null, so the UI updates stop here.
                if (mNoneLin == null) return;
                // The empty-state panel appears only when the first page comes back with nothing.
                if (page == 1 && dataList.size() == 0) {//没有收藏的内容
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    // A later page that returns no rows tells the refresh layout that there is no
                    // more data to load.
                    if (all.size() == 0) {//没有更多内容了
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();

                }
                // Both finish calls are made because the same callback serves pull-to-refresh and
                // load-more, and either gesture may be pending.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase data) {
                // Rolls back a failed load-more so the next one requests the same page again; page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                if (page > 1) {
                    page--;
                }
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

    private void openDetail(int position) {
        // The detail screen receives the item's fromId, not its id. A filesType of 1 opens the
        // text/image page, and any other value opens the video page.
        if (dataList.get(position).getFilesType() == 1) {//文字或图片新闻
            Intent intent = new Intent(getActivity(), InformationMesActivity.class);
            intent.putExtra("id", dataList.get(position).getFromId());
            startActivity(intent);
        } else {
            Intent it2 = new Intent(getActivity(), InformationVideoActivity.class);
            it2.putExtra("id", dataList.get(position).getFromId());
            startActivity(it2);
        }
    }

    /**
     * Each view type is registered with its own layout, and convert switches on the same values to
     * fill that layout.
     */
    private class InformationAdapter extends BaseMultiItemAdapter<HomeTab1Bean, CommunityViewHolder> {

        public InformationAdapter(List<HomeTab1Bean> data) {
            super(data);
            addItemType(0, R.layout.dd);//多张
            addItemType(1, R.layout.de);//一张
            addItemType(2, R.layout.df);//视频
        }

        @Override
        protected void convert(final CommunityViewHolder helper, final HomeTab1Bean item, final int position) {
            // The view nr is visible only in the first row.
            if (position == 0) {
                helper.getView(R.id.nr).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.nr).setVisibility(View.GONE);
            }
            // Edit mode swaps nt for ns, which shows the selection state.
            if (editMode) {
                helper.getView(R.id.nt).setVisibility(View.GONE);
                helper.getView(R.id.ns).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.nt).setVisibility(View.VISIBLE);
                helper.getView(R.id.ns).setVisibility(View.GONE);
            }

            // ns shows drawable k6 for a selected item and k5 otherwise, so it must be reset on
            // every bind because holders are recycled.
            if (item.isGet()) {
                helper.setImageResource(R.id.ns, R.drawable.k6);
            } else {
                helper.setImageResource(R.id.ns, R.drawable.k5);
            }
            helper.getTextView(R.id.p6).setBackgroundColor(Color.parseColor("#00000000"));
            helper.getTextView(R.id.p6).setTextColor(Color.parseColor("#999999"));
            // The 2dp top and bottom padding is converted to pixels for the current screen
            // density.
            helper.getTextView(R.id.p6).setPadding(0, DensityUtils.dp2px(getActivity(), 2.0F), 0, DensityUtils.dp2px(getActivity(), 2.0F));
            helper.getView(R.id.p7).setVisibility(View.GONE);
            helper.getView(R.id.o2).setVisibility(View.VISIBLE);
            helper.setText(R.id.iv, (CharSequence) item.getContent());
            helper.getView(R.id.p3).setVisibility(View.GONE);
            helper.getView(R.id.p2).setVisibility(View.VISIBLE);
            // The collection date is the item's createTime, formatted by TimeFormatter and
            // prefixed with a fixed label.
            helper.setText(R.id.p6, (CharSequence) ("收藏日期：" + TimeFormatter.format(item.getCreateTime())));
            final List<String> images = item.getImages();
            switch (helper.getItemViewType()) {
                case 0:
                    // With exactly two images the third slot is hidden but keeps its space. With
                    // more than two, the first three are shown. With fewer than two, this branch
                    // loads no images.
                    if (images.size() == 2) {
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) helper.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) helper.getView(R.id.ix));
                        helper.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (images.size() > 2) {
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) helper.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(1)), (ImageView) helper.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(2)), (ImageView) helper.getView(R.id.iy));
                        helper.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    // Each listener captures the position from bind time. In edit mode it toggles
                    // that item's selection. Otherwise it opens the viewer with the item's full
                    // image list as JSON and num set to the tapped slot (0, 1 or 2).
                    helper.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                dataList.get(position).setGet(!dataList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    helper.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                dataList.get(position).setGet(!dataList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    helper.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                dataList.get(position).setGet(!dataList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 1:
                    // A single-image row shows only the first entry of the image list.
                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(images.get(0)), (ImageView) helper.getView(R.id.iw));
                    // Same behaviour as the multi-image slots, with num always 0.
                    helper.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                dataList.get(position).setGet(!dataList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                bundle.putInt("num", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    });
                    break;
                case 2:
                    // A video row shows only its preview image; no click listener is set on it
                    // here, so taps reach the adapter's item click handler.
                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) helper.getView(R.id.iw));

                    break;
                default:
                    break;
            }

        }
    }
}
