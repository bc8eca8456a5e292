/*
 * Keyword search screen for community posts. The user submits a term with the search button or the
 * keyboard's search action, and results are fetched page by page into a list whose rows render
 * text built from the post content and the term's characters. The shared fields keyword, page and
 * dataList drive everything. Each entry point sets page (1 for a new search or pull-to-refresh,
 * incremented for load more) and then calls loadData. loadData either empties the list for a blank
 * keyword or posts a request, then on success replaces or appends to dataList and refreshes the
 * adapter. Failed requests step page back. Tapping a result opens an image or video detail screen
 * and passes the post along as JSON.
 */
package cn.tornenix.communitypost.ui.comminity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.CommunityBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.other.SimpleTextWatcher;
import cn.tornenix.communitypost.widget.ClearEditText;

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

public class SearchActivity extends BaseActivity {

    @BindView(R.id.kq)
    ClearEditText asEdit;
    @BindView(R.id.kr)
    ImageView asBtn;
    @BindView(R.id.kp)
    LinearLayout asReturnLin;
    @BindView(R.id.ko)
    View asTopView;
    @BindView(R.id.fx)
    RecyclerView aplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;


    /**
     * Sent with every request as pagesize.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Trimmed search text as of the last submit, not the live field contents, so paging and
     * refresh reuse the last submitted term.
     */
    String keyword = "";
    /**
     * 1-based page number, sent as pageno.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the same list.
     */
    private List<CommunityBean> dataList = new ArrayList<>();
    private BaseRecyclerAdapter<CommunityBean, CommunityViewHolder> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf);
        ButterKnife.bind(this);
        // When the status bar can be made translucent, the spacer view at the top is resized to
        // the status bar height so the content starts below it.
        if (StatusBarUtils.isSupportTranslucent(this, null)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) asTopView.getLayoutParams();
            params.height = StatusBarUtils.getStatusBarHeight(this);
            StatusBarUtils.setTranslucentStatus(this);
            asTopView.setLayoutParams(params);
        }
        asReturnLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRvLayoutManager(aplLv);
        // Reads dataList directly; convert runs for each row that gets bound.
        adapter = new BaseRecyclerAdapter<CommunityBean, CommunityViewHolder>(R.layout.dv, dataList) {
            @Override
            protected void convert(CommunityViewHolder holder, CommunityBean item, int position) {
                // Splits the current keyword into one-character strings, e.g. "ab c" gives "a",
                // "b", " ", "c". These and the post content go to addChild, which writes into
                // buff, and the buffer text is then rendered as HTML.
                List<String> arr = new ArrayList<>();
                for (int i = 0; i < keyword.length(); i++) {
                    String ss = keyword.substring(i, i+1);
                    arr.add(ss);
                }
                StringBuffer buff = new StringBuffer("");
                addChild(item.getContent(),arr,buff);
                holder.setText(R.id.qj, Html.fromHtml(buff.toString()));
            }
        };
        aplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // A files type of "1" opens the image detail screen; any other value opens the
                // video screen. serializeNulls keeps null-valued fields as keys in the JSON handed
                // over.
                if (dataList.get(position).getFilesType().equals("1")) {
                    Intent it = new Intent(SearchActivity.this, MessagesImagesActivity.class);
                    String json2 = new GsonBuilder()
                            .serializeNulls()
                            .create().toJson(dataList.get(position));
                    it.putExtra("data", json2);
                    startActivity(it);
                }else{
                    Intent it = new Intent(SearchActivity.this, MessagesVodeoActivity.class);
                    String json2 = new GsonBuilder()
                            .serializeNulls()
                            .create().toJson(dataList.get(position));
                    it.putExtra("data", json2);
                    startActivity(it);
                }

            }
        });
        // The watcher only delegates to its base class, so typing alone never starts a search.
        asEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }
        });
        asBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search restarts at page 1 so the success handler clears the old results.
                keyword = asEdit.getText().toString().trim();
                page = 1;
                loadData();
            }
        });
        asEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query, and the keyboard is hidden before it
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = asEdit.getText().toString().trim();
                    page = 1;
                    loadData();
                }
                // Returning false leaves the action to default handling as well.
                return false;
            }
        });

        //加载更多
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; onFail and onErrors undo the step if it fails.
                page++;
                loadData();
            }
        });
        //刷新
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the first page of the same keyword.
                page = 1;
                loadData();
            }
        });
    }

    /**
     * Callers set page before calling this. The callbacks read page when they run to decide
     * between replacing and appending.
     */
    private void loadData() {
        // A blank keyword sends no request. The list is emptied and any running refresh or
        // load-more animation is stopped so it does not keep spinning.
        if (keyword.length() == 0) {
            if (dataList != null) {
                dataList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (mHomepageRefreshLayout != null) {
                mHomepageRefreshLayout.finishLoadMore();
                mHomepageRefreshLayout.finishRefresh();
            }
        }else{
            // Numbers are sent as strings, e.g. page 2 gives pageno "2" and pagesize "20".
            Map<String, String> params = new HashMap<>();
            params.put("mutliword", keyword + "");
            params.put("pageno", page + "");
            params.put("pagesize", PAGE_SIZE + "");

            MyHttpUtils.doPostToken(MyUrl.GetsWorks29.getUrl(), params, new DataBack() {
                @Override
                public void onSuccess(DataBase response) {

                    // The data payload is converted to a string and parsed as a JSON array, with
                    // each element being one post.
                    JsonArray arr = new JsonParser().parse(response.getData() + "").getAsJsonArray();

                    // The first page replaces the list instead of appending to it, and chooses
                    // between the empty-result panel and the list.
                    if (page == 1) {
                        dataList.clear();
                        if (arr.size() == 0) {
                            mNoneLin.setVisibility(View.VISIBLE);
                            mHomepageRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mNoneLin.setVisibility(View.GONE);
                            mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Appends in server order, so for page 2 and later this extends the rows
                    // already shown.
                    for (int i = 0; i < arr.size(); i++) {
                        dataList.add(new GsonBuilder().serializeNulls().create().fromJson(arr.get(i), CommunityBean.class));
                    }
                    // Trace: page 1 with no rows keeps the list hidden. Page 3 returning an empty
                    // array takes the else branch, keeps the list visible and marks that no more
                    // data exists, so load more stops being offered.
                    if (page == 1 && dataList.size() == 0) {
                        if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                            mHomepageRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                            mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (arr.size() == 0) {
                            mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // Both finish calls run no matter which gesture started the request, ending
                    // whichever animation is active.
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.finishLoadMore();
                        mHomepageRefreshLayout.finishRefresh();
                    }
                }

                // Server-reported failure: the error message is shown and the list is left
                // unchanged.
                @Override
                public void onFail(DataBase response) {
                    show(response.getErrormsg() + "");
                    // Only pages after the first are stepped back, e.g. a failed load of page 3
                    // leaves page at 2, so the next load more asks for 3 again.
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
                    // Network errors get the same page rollback and animation stop as onFail, with
                    // a fixed message.
                    show("请求超时");
                    if (page > 1) {
                        page--;
                    }
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.finishLoadMore();
                        mHomepageRefreshLayout.finishRefresh();
                    }
                }

                // Hands the result of getMyState() back to the request helper.
                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }
}
