/*
 * Lists the user's own comments page by page and lets them delete a selection. loadComments fills
 * the shared comments list, which is also the adapter's backing list; page 1 replaces it and later
 * pages append. The bottom button toggles editMode. Entering edit mode turns rows into checkboxes.
 * Leaving it acts as "delete": the selected ids are sent through removeComments, which reloads
 * page 1. Outside edit mode, tapping a row opens the screen its source belongs to, chosen by the
 * comment's type and filesType.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.MyCommentBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.ui.activity.questionnaire.MesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;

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

public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.homepage_refresh_layout)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.apl_lv)
    RecyclerView mAplLv;
    @BindView(R.id.none_lin)
    LinearLayout mNoneLin;
    @BindView(R.id.amc_btn)
    TextView mAmcBtn;
    @BindView(R.id.amc_btn_top_view)
    View mAmcBtnTopView;
    /**
     * It is built in onCreate over the same comments list that the load callback mutates. Every
     * change to that list must be followed by a notify call.
     */
    private BaseRecyclerAdapter<MyCommentBean, CommunityViewHolder> adapter;
    /**
     * The page counter is 1-based. It is incremented before a load-more request and rolled back by
     * the failure handlers.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * While true, each row shows its checkbox instead of its normal content, and a tap toggles the
     * row's isGet flag instead of navigating.
     */
    private boolean editMode = false;
    /**
     * Tracks the state of the title-bar "select all / deselect all" toggle. It is reset whenever
     * edit mode is entered or left.
     */
    private boolean selectAll = false;
    List<MyCommentBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_my_comment);
        bind();
        setTitleName("我的评论");
        // The back arrow first leaves edit mode, without deleting anything; only a press outside
        // edit mode closes the screen.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    editMode = false;
                    setRightText("");
                    selectAll = false;
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        });

        setRvLayoutManager(mAplLv);
        adapter = new BaseRecyclerAdapter<MyCommentBean, CommunityViewHolder>(R.layout.item_my_comment, comments) {
            @Override
            protected void convert(CommunityViewHolder holder, MyCommentBean element, int position) {
                // convert reads the activity-level editMode, so flipping the mode only shows after
                // notifyDataSetChanged rebinds every row.
                if (editMode) {
                    holder.getView(R.id.item_comment_normal).setVisibility(View.GONE);
                    holder.getView(R.id.item_comment_check).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_comment_normal).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_comment_check).setVisibility(View.GONE);
                }

                // The check icon mirrors the bean's isGet flag, which is the only place the
                // selection is stored.
                if (element.isGet()) {
                    holder.setImageResource(R.id.item_comment_check, R.drawable.ic_check_on);
                } else {
                    holder.setImageResource(R.id.item_comment_check, R.drawable.ic_check_off);
                }
                // Only the first row shows the header block, so the list has a single header above
                // it.
                if (position == 0)
                    holder.getView(R.id.item_comment_header).setVisibility(View.VISIBLE);
                else
                    holder.getView(R.id.item_comment_header).setVisibility(View.GONE);
                holder.setText(R.id.item_comment_content, (CharSequence) element.getContent());
                // Formatted time, two em spaces (&#8195;), then the type text in #333333.
                holder.setText(R.id.item_comment_time, Html.fromHtml(TimeFormatter.format(element.getCreateTime()) + "&#8195;&#8195;<font color='#333333'>" + element.getTyoeStr() + "</font>"));
                // The source title follows a "来自：" prefix and is coloured #F08200 through an HTML
                // font tag.
                holder.setText(R.id.item_comment_from, Html.fromHtml("来自：<font color='#F08200'>" + element.getFromTitle() + "</font>"));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter t, View view, int i) {
                // The toggle writes into the bean itself and redraws just that row. The selection
                // survives scrolling because rows rebind from the flag.
                if (editMode) {
                    comments.get(i).setGet(!comments.get(i).isGet());
                    t.notifyItemChanged(i);
                } else {
                    // The type chooses the destination screen family. For types 1 to 4, filesType
                    // 1 picks the image/text screen and any other value picks the video screen.
                    // Example: type 3 with filesType 2 opens the help package's
                    // MessagesVodeoActivity. Every branch passes the comment's fromId as the "id"
                    // extra. Types 6, 7 and 8 use their activity's static start helper, and any
                    // other type does nothing on tap.
                    switch (comments.get(i).getType()) {
                        case 1:
                            if (comments.get(i).getFilesType() == 1) {
                                Intent intent = new Intent(MyCommentActivity.this, InformationMesActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyCommentActivity.this, InformationVideoActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            }
                            break;
                        case 3:
                            if (comments.get(i).getFilesType() == 1) {
                                Intent intent = new Intent(MyCommentActivity.this, cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyCommentActivity.this, cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            if (comments.get(i).getFilesType() == 1) {
                                Intent intent = new Intent(MyCommentActivity.this, cn.tornenix.communitypost.ui.activity.collect.MessagesImagesActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyCommentActivity.this, cn.tornenix.communitypost.ui.activity.collect.MessagesVodeoActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            if (comments.get(i).getFilesType() == 1) {
                                Intent intent = new Intent(MyCommentActivity.this, MessagesImagesActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyCommentActivity.this, MessagesVodeoActivity.class);
                                intent.putExtra("id", comments.get(i).getFromId());
                                startActivity(intent);
                            }
                            break;
                        case 8:
                            cn.tornenix.communitypost.ui.activity.appraise.MesActivity.start(MyCommentActivity.this, comments.get(i).getFromId());
                            break;
                        case 7:
                            cn.tornenix.communitypost.ui.activity.vote.MesActivity.start(MyCommentActivity.this, comments.get(i).getFromId());
                            break;
                        case 6:
                            MesActivity.start(MyCommentActivity.this, comments.get(i).getFromId());
                            break;
                    }
                }
            }
        });

        mAplLv.setAdapter(adapter);

        // The first load always requests page 1, so onSuccess clears the list before adding rows.
        pageNo = 1;
        loadComments();
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request. If that page fails, onFail or
                // onErrors steps it back, so the next load-more asks for the same page again.
                pageNo++;
                loadComments();
            }
        });

        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success callback clear the list, replacing it
                // rather than appending duplicates.
                pageNo = 1;
                loadComments();
            }
        });
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode this flips selectAll and copies it into every row. The label then
                // names the opposite action: after selecting all it reads "取消全选". Outside edit
                // mode the button only resets the flag and hides its text.
                if (editMode) {
                    selectAll = !selectAll;
                    for (int i = 0; i < comments.size(); i++) {
                        comments.get(i).setGet(selectAll);
                    }
                    if (selectAll) {
                        setRightText("取消全选");
                    } else {
                        setRightText("全选");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    selectAll = false;
                    setRightText("");
                }

            }
        });
        mAmcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button enters edit mode and, on the next press, leaves it by deleting.
                // Its label switches between "编辑" and "删除" to match.
                editMode = !editMode;
                if (editMode) {
                    setRightText("全选");
                    mAmcBtn.setText("删除");
                    selectAll = false;

                } else {
                    mAmcBtn.setText("编辑");
                    setRightText("");
                    //删除
                    String ids = "";
                    // The ids of all checked rows are joined with trailing commas. For example,
                    // checked ids 4 and 9 give "4,9,", which the substring below trims to "4,9".
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).isGet()) {
                            ids += comments.get(i).getId() + ",";
                        }
                    }
                    // If nothing was checked, the flags are cleared and no request is sent. The
                    // early return skips the trimming, which would fail on an empty string.
                    if (ids.length() == 0) {
                        for (int i = 0; i < comments.size(); i++) {
                            comments.get(i).setGet(false);
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    ids = ids.substring(0, ids.length() - 1);
                    removeComments(ids);
                }

                // This rebinds every row so they switch between checkbox and normal content for
                // the new mode.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the comma-separated ids under "ids". On success the list is reloaded from page 1, so
     * deleted rows disappear and paging restarts. On a server-side failure the error text is shown
     * and the local list is left unchanged.
     */
    private void removeComments(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", "" + ids);
        MyHttpUtils.doPostToken(MyUrl.RemoveComment55.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase result) {
                pageNo = 1;
                loadComments();
            }

            @Override
            public void onFail(DataBase result) {
                show("" + result.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {

            }

            @Override
            public boolean onCurrency() {
                return MyCommentActivity.this.getMyState();
            }
        });
    }

    /**
     * Requests one page using the current pageNo and pageSize. The payload string must be a JSON
     * array; each element is converted to a MyCommentBean and appended to comments. Both the
     * success and failure paths end the refresh and load-more indicators so the layout does not
     * stay spinning.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pageno", "" + pageNo);
        map.put("pagesize", "" + pageSize);
        MyHttpUtils.doPostToken(MyUrl.MyGetsComment37.getUrl(), map, new DataBack() {
            @Override
            public void onSuccess(DataBase result) {
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse("" + result.getData()).getAsJsonArray();
                // Only page 1 clears the list, which makes refresh and post-delete reloads replace
                // the content while load-more appends.
                if (pageNo == 1)
                    comments.clear();
                for (int i = 0; i < array.size(); i++) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    MyCommentBean res = gson.fromJson(array.get(i), MyCommentBean.class);
                    comments.add(res);
                }
                // An empty first page shows the empty view and hides the edit button. Otherwise
                // the list stays visible, and a later page with no elements tells the layout there
                // is no more data, which stops further load-more calls.
                if (pageNo == 1 && comments.size() == 0) {
                    mNoneLin.setVisibility(View.VISIBLE);
                    mAmcBtn.setVisibility(View.GONE);
                    mAmcBtnTopView.setVisibility(View.GONE);
                } else {
                    mNoneLin.setVisibility(View.GONE);
                    mAmcBtn.setVisibility(View.VISIBLE);
                    mAmcBtnTopView.setVisibility(View.GONE);
                    if (array.size()==0)
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                }


                // The null checks keep a late callback from touching members that were never set.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(DataBase result) {
                show("" + result.getErrormsg());
                // The page counter rolls back on failure but never below 1. Example: a failed
                // request for page 3 leaves pageNo at 2, so the next pull asks for page 3 again.
                if (pageNo > 1)
                    pageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("请求超时");
                if (pageNo > 1)
                    pageNo--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onCurrency() {
                return MyCommentActivity.this.getMyState();
            }
        });
    }
}
