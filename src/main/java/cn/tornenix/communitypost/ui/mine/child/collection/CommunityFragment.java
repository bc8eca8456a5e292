/*
 * Shows the user's collected community posts as a paged, pull-to-refresh list, with an edit mode
 * in which taps select entries instead of opening them. loadData posts the page number to a
 * collection endpoint, parses the returned JSON array into CommunityBean objects and either
 * replaces or extends communityList. The same list instance is handed to CommunityAdapter, which
 * binds each bean into one of three layouts chosen by view type. isEditMode and each bean's isGet
 * flag are the state shared by the adapter, the click handlers and getSelectedIds. Reloads come
 * from pull-to-refresh, load-more, refreshData and an EventBus message, and EventBus registration
 * in onCreateView is paired with unregistration in onDestroyView.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CommunityBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.user.UserActivity;

import com.google.gson.Gson;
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

/**
 * 收藏的社区
 */
public class CommunityFragment extends BaseCollectionFragment {

    Unbinder unbinder;
    @BindView(R.id.fx)
    RecyclerView mAplLv;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;

    /**
     * Read at bind time by convert and at tap time by every click handler: true means a tap flips
     * the row's selection, false means it navigates.
     */
    private boolean isEditMode = false;//编辑模式
    /**
     * Holds the last value passed to setAllSelected; it is copied only into beans present in
     * communityList at the time of that call.
     */
    private boolean allSelected = false;
    /**
     * 1-based page index; load-more increments it before requesting, and onFail/onErrors step it
     * back so the same page is requested again next time.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Created in the constructor and never reassigned, so it is non-null for the fragment's whole
     * life; the adapter wraps this same instance, so every add or clear here is what the list
     * displays after a notify.
     */
    private List<CommunityBean> communityList;

    private CommunityAdapter adapter;
    /**
     * Kept across onCreateView calls so the inflated hierarchy is reused rather than inflated
     * again.
     */
    private View rootView;

    @Override
    void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    void setAllSelected(boolean selected) {
        allSelected = selected;
        if (communityList != null) {
            for (int m = 0; m < communityList.size(); m++) {
                communityList.get(m).setGet(allSelected);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    String getSelectedIds() {
        String ids = "";
        if (communityList != null) {
            for (int i = 0; i < communityList.size(); i++) {
                if (communityList.get(i).isGet()) {
                    ids = ids + communityList.get(i).getId() + ",";
                }
            }
        }
        return ids;
    }

    @Override
    void refreshData() {
        page = 1;
        if (communityList != null) {
            loadData();
        }
    }

    /**
     * Creating the list here, before any view exists, lets the adapter and every loadData call
     * share one instance across view recreations.
     */
    public CommunityFragment() {
        communityList = new ArrayList<>();
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent; the detach step below handles a cached view that a
            // previous container still holds.
            rootView = inflater.inflate(R.layout.ca, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound on every call because the bound fields must point into rootView again after the
        // previous binding was released.
        unbinder = ButterKnife.bind(this, rootView);
        setVerticalLayout(mAplLv);

        // A fresh adapter each time, but wrapping the same communityList, so items loaded earlier
        // stay visible until the first-page reload clears them.
        adapter = new CommunityAdapter(communityList);
        mAplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int i) {
                // In edit mode only the tapped row is redrawn to show its new selection icon;
                // otherwise the post detail screen opens.
                if (isEditMode) {
                    communityList.get(i).setGet(!communityList.get(i).isGet());
                    adapter.notifyItemChanged(i);
                } else {
                    openMessage(i);
                }
            }
        });
        // Resets paging so a recreated view reloads from the first page instead of continuing from
        // whatever page load-more last reached.
        page = 1;
        loadData();

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if it fails, the callbacks in loadData decrement
                // it again.
                page++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // EventBus rejects registering the same subscriber twice, so this must stay matched by the
        // unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Only an event of type 10 whose value is the Integer 2 triggers a first-page reload;
        // every other event is ignored.
        if (message.getType() == 10) {
            // The instanceof check guards the cast below against payloads of other types.
            if (message.getValue() instanceof Integer) {
                if ((int) message.getValue() == 2) {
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
     * Registers three layouts keyed by view type 0, 1 and 2; the switch in convert relies on the
     * same numbers to decide which image views exist in the row.
     */
    private class CommunityAdapter extends BaseMultiItemAdapter<CommunityBean, CommunityViewHolder> {
        public CommunityAdapter(List<CommunityBean> data) {
            super(data);
            addItemType(0, R.layout.d2);
            addItemType(1, R.layout.d3);
            addItemType(2, R.layout.d4);
        }

        @Override
        protected void convert(final CommunityViewHolder holder, final CommunityBean item, final int position) {

            // ns is the selection icon shown only in edit mode; nt is shown in its place
            // otherwise.
            if (isEditMode) {
                holder.getView(R.id.nt).setVisibility(View.GONE);
                holder.getView(R.id.ns).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.nt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ns).setVisibility(View.GONE);
            }

            // nr is visible on the first row only.
            if (position == 0) {
                holder.getView(R.id.nr).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.nr).setVisibility(View.GONE);
            }
            // The selection icon mirrors the bean's isGet flag, which setAllSelected and the click
            // handlers change before asking for a redraw.
            if (item.isGet()) {
                holder.setImageResource(R.id.ns, R.drawable.k6);
            } else {
                holder.setImageResource(R.id.ns, R.drawable.k5);
            }


            // ol shows the collection date taken from createTime, while om and nv are hidden for
            // every row.
            holder.getView(R.id.ol).setVisibility(View.VISIBLE);
            holder.setText(R.id.ol, "收藏日期：" + TimeFormatter.format(item.getCreateTime()));
            holder.getView(R.id.om).setVisibility(View.GONE);
            holder.getView(R.id.nv).setVisibility(View.GONE);

            //头像
            GlideImageLoader.displayImage(getActivity(), R.drawable.jr, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) holder.getView(R.id.ip));
            // Tapping the avatar toggles selection in edit mode; otherwise it opens UserActivity
            // with the creator's id and nickname.
            holder.getView(R.id.ip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        communityList.get(position).setGet(!communityList.get(position).isGet());
                        adapter.notifyItemChanged(position);
                    } else {
                        UserActivity.start(getActivity(), item.getCreateUserId(), item.getCreateUserNickName());
                    }
                }
            });
            //用户名
            holder.setText(R.id.iq, item.getCreateUserNickName());
            //时间
            holder.setText(R.id.ir, TimeFormatter.format(item.getPublishTime()));
            //显示位置
            holder.setText(R.id.it, item.getLocation());
            //显示文字
            if (item.getTopicName().length() > 0) {
                // The topic is wrapped in # marks and placed before the content, and only that
                // prefix is linkified: topic "Run" with content "hi" gives "#Run#hi", with the
                // span covering characters 0 to 5.
                String title = "#" + item.getTopicName() + "#";
                holder.setText(R.id.iv, TopicLinkUtils.linkifyRange(title + item.getContent(), 0, title.length(), (TextView) holder.getView(R.id.iv), new ColorClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (isEditMode) {
                            communityList.get(position).setGet(!communityList.get(position).isGet());
                            adapter.notifyItemChanged(position);
                        } else {
                            // Opens the topic list with the topic's name and id, using request
                            // code 101.
                            Intent intent = new Intent(getActivity(), TopicListActivity.class);
                            intent.putExtra("title", item.getTopicName());
                            intent.putExtra("id", item.getTopicId());
                            startActivityForResult(intent, 101);
                        }
                    }
                }));
            } else {
                holder.setText(R.id.iv, item.getContent());
            }
            // Tapping the text goes straight to openMessage for this row.
            holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMessage(position);
                }
            });
            //按条目类型显示图片     0 多图   1 单图   2 预览图
            final List<String> stringList = item.getImages();
            // The view type picks which image slots are filled: 0 for several images, 1 for a
            // single image, 2 for a preview image, as the comment above says.
            switch (holder.getItemViewType()) {
                case 0:
                    // With exactly two images the third slot is made INVISIBLE, which keeps its
                    // space in the layout; with more than two, only the first three are shown as
                    // thumbnails.
                    if (stringList.size() == 2) {
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(stringList.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(stringList.get(1)), (ImageView) holder.getView(R.id.ix));
                        holder.getView(R.id.iy).setVisibility(View.INVISIBLE);
                    } else if (stringList.size() > 2) {
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(stringList.get(0)), (ImageView) holder.getView(R.id.iw));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(stringList.get(1)), (ImageView) holder.getView(R.id.ix));
                        GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(stringList.get(2)), (ImageView) holder.getView(R.id.iy));
                        holder.getView(R.id.iy).setVisibility(View.VISIBLE);
                    }
                    // Each thumbnail opens the viewer with the whole image list serialized by
                    // toJson2 and the tapped index in "num", so the viewer can start at that
                    // image.
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEditMode) {
                                communityList.get(position).setGet(!communityList.get(position).isGet());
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
                    holder.getView(R.id.ix).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEditMode) {
                                communityList.get(position).setGet(!communityList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putInt("num", 1);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    holder.getView(R.id.iy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEditMode) {
                                communityList.get(position).setGet(!communityList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putInt("num", 2);
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 1:
                    // A type 1 row reads the first image directly, so its images list must hold at
                    // least one entry.
                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(stringList.get(0)), (ImageView) holder.getView(R.id.iw));
                    holder.getView(R.id.iw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEditMode) {
                                communityList.get(position).setGet(!communityList.get(position).isGet());
                                adapter.notifyItemChanged(position);
                            } else {
                                Intent intent = new Intent(getActivity(), ShowIamgesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("num", 0);
                                bundle.putString("data", toJson2(item.getImages()));
                                bundle.putString("title", "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 2:
                    // Preview rows load previewImage and set no listener on iw here.
                    GlideImageLoader.displayImageNoCache(getActivity(), MyUrl.getHttpUrl(item.getPreviewImage()), (ImageView) holder.getView(R.id.iw));
                    break;
                default:
                    break;
            }
            //点赞状态
            if (item.isPoint()) {
                Drawable drawable = getResources().getDrawable(R.drawable.ib);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#fc0000"));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.o1).setCompoundDrawables(drawable, null, null, null);
                holder.getTextView(R.id.o1).setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Sends the current page to the collection endpoint and merges the result into communityList;
     * the outcome depends on page at the time the callback runs.
     */
    private void loadData() {
        Map map = new HashMap();
        // The literal "10" matches the page size the list expects from the server.
        map.put("type", "2");
        map.put("pageno", page + "");
        map.put("pagesize", "10");
        MyHttpUtils.doPostToken(MyUrl.GetsCollect28.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase dataBase) {
                // Data is turned into a string and parsed as a JSON array, so a non-array payload
                // would fail here before the list is touched.
                JsonArray jsonArray = new JsonParser().parse(dataBase.getData() + "").getAsJsonArray();
                // On the first page the old items are cleared before appending, so a refresh
                // replaces the list and later pages extend it.
                if (page == 1) {
                    communityList.clear();
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CommunityBean bean = gson.fromJson(jsonArray.get(i), CommunityBean.class);
                    communityList.add(bean);
                }
                // Data is still stored when the view is gone; only the UI updates are skipped, and
                // a recreated view shows the stored items through its new adapter.
                if (mNoneLin == null || mHomepageRefreshLayout == null) {
                    return;
                }
                // The empty view appears only when the first page comes back with nothing; a later
                // empty page instead tells the refresh layout that no more data exists.
                if (page == 1 && communityList.size() == 0) {
                    if (mNoneLin.getVisibility() == View.GONE) {
                        mNoneLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNoneLin.getVisibility() == View.VISIBLE) {
                        mNoneLin.setVisibility(View.GONE);
                    }
                    // An empty later page means the end of the list has been reached, so further
                    // load-more is disabled until the next refresh.
                    if (jsonArray.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are finished because the same callback serves pull-to-refresh
                // and load-more, and either one may be running.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase dataBase) {
                // Steps back the page that load-more advanced: a failed request for page 3 leaves
                // page at 2, so the next load-more asks for page 3 again. Page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int i) {
                // Network errors roll back paging the same way as onFail, so either failure path
                // leaves the next request on the page that failed.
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
                // Returns isAttached() to the HTTP helper with each callback.
                return isAttached();
            }
        });
    }

    /**
     * filesType "1" opens the image post screen and any other value opens the video screen; both
     * receive the bean's fromId, not the id that getSelectedIds collects.
     */
    private void openMessage(int position) {
        if (communityList.get(position).getFilesType().equals("1")) {
            Intent intent = new Intent(getActivity(), MessagesImagesActivity.class);
            intent.putExtra("id", communityList.get(position).getFromId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MessagesVodeoActivity.class);
            intent.putExtra("id", communityList.get(position).getFromId());
            startActivity(intent);
        }
    }
}
