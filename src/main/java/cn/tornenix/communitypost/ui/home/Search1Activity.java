/*
 * Implements a keyword search screen over home-page posts: the search icon or the keyboard search
 * action stores the trimmed text in keyword, resets page to 1 and calls loadData. loadData posts
 * keyword, page and page size and fills dataList, the same list the adapter renders, then stops
 * the refresh layout's indicators. Pull-to-refresh reloads page 1, while load-more raises page
 * first and the failure callbacks lower it again. Tapping a row opens one of six detail screens,
 * picked by the row's type and filesType, and passes either a bare id or a bean serialized to
 * JSON.
 */
package cn.tornenix.communitypost.ui.home;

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
import cn.tornenix.communitypost.bean.HelpChildBean;
import cn.tornenix.communitypost.bean.HomeTab1Bean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.other.SimpleTextWatcher;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;
import cn.tornenix.communitypost.widget.ClearEditText;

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

/**
 * 搜一搜
 */

public class Search1Activity extends BaseActivity {
    @BindView(R.id.ko)
    View asTopView;//状态栏占位图
    @BindView(R.id.kp)
    LinearLayout asReturnLin;//返回键
    @BindView(R.id.fx)
    RecyclerView aplLv;//数据列表
    /**
     * Used both as the request's search text and by convert for the row text; it changes only when
     * a search is triggered, so typing alone leaves both the list and its row text unchanged.
     */
    String keyword = "";//搜索关键字

    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;//刷新页面
    @BindView(R.id.kq)
    ClearEditText asEdit;//搜索框
    @BindView(R.id.kr)
    ImageView asBtn;//搜索按钮

    /**
     * Renders dataList, so every change to that list must be followed by notifyDataSetChanged for
     * the rows to update.
     */
    private BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder> adapter;
    /**
     * One-based page number sent as pageno; a value of 1 makes a successful response replace the
     * list instead of appending to it.
     */
    private int page = 1;//页码
    /**
     * Sent as pagesize on every request, for the first page and for each load-more alike.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The same instance is handed to the adapter and is never reassigned, only cleared and
     * appended to, so the adapter always sees the current results.
     */
    private List<HomeTab1Bean> dataList = new ArrayList<HomeTab1Bean>();

    @BindView(R.id.g7)
    LinearLayout mNoneLin;//无数据页面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf);
        ButterKnife.bind(this);

        // The placeholder view is resized to the status bar height only when translucency is
        // supported; otherwise it keeps its layout height.
        if (StatusBarUtils.isSupportTranslucent(this, null)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) asTopView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
            StatusBarUtils.setTranslucentStatus(this);
            asTopView.setLayoutParams(layoutParams);
        }
        asReturnLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRvLayoutManager(aplLv);

        // convert runs for each bound row and rebuilds the row text from the current keyword, so
        // the rows follow keyword at the moment they are bound.
        adapter = new BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder>(R.layout.dv, dataList) {
            @Override
            protected void convert(CommunityViewHolder helper, HomeTab1Bean item, int position) {
                // split the keyword into single characters for highlighting
                List<String> list = new ArrayList<>();
                // One entry per char of the trimmed keyword, inner spaces included: "ab c" gives
                // "a", "b", " ", "c"; an empty keyword gives an empty list.
                for (int i = 0; i < keyword.length(); i++) {
                    list.add(keyword.substring(i, i + 1));
                }
                // A new buffer per row keeps the text of one row from carrying over into the next;
                // its contents are parsed as HTML before being set on the row.
                StringBuffer data = new StringBuffer("");
                addChild(item.getContent(), list, data);
                helper.setText(R.id.qj, Html.fromHtml(data.toString()));

            }
        };

        aplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Type 1 opens information screens, 2 community screens and 3 help screens; any
                // other type does nothing. Within each, filesType 1 picks the image screen and any
                // other value picks the video screen.
                switch (dataList.get(position).getType()) {
                    case 1:
                        //跳转
                        if (dataList.get(position).getFilesType() == 1) {
                            //跳转详情（图片）
                            Intent intent = new Intent(Search1Activity.this, InformationMesActivity.class);
                            // Information screens get only the fromId, under the "id" extra.
                            intent.putExtra("id", dataList.get(position).getFromId());
                            startActivity(intent);
                        } else {
                            //跳转详情（视频）
                            Intent intent = new Intent(Search1Activity.this, InformationVideoActivity.class);
                            intent.putExtra("id", dataList.get(position).getFromId());
                            startActivity(intent);
                        }
                        break;
                    //2 社区
                    case 2:
                        //跳转
                        Gson gson1 = new GsonBuilder()
                                .serializeNulls()
                                .create();
                        CommunityBean communityBean = new CommunityBean();
                        communityBean.setId(dataList.get(position).getFromId());
                        // filesType is passed as a string, so an int 1 becomes "1" in the bean.
                        communityBean.setFilesType(dataList.get(position).getFilesType() + "");
                        communityBean.setFileUrl(dataList.get(position).getFileUrl());
                        if (dataList.get(position).getFilesType() == 1) {
                            //跳转详情（图片）
                            Intent intent = new Intent(Search1Activity.this, MessagesImagesActivity.class);
                            intent.putExtra("data", gson1.toJson(communityBean));
                            startActivity(intent);
                        } else {
                            //跳转详情（视频）
                            communityBean.setPreviewImage(dataList.get(position).getPreviewImage());
                            Intent intent = new Intent(Search1Activity.this, MessagesVodeoActivity.class);
                            intent.putExtra("data", gson1.toJson(communityBean));
                            startActivity(intent);
                        }
                        break;
                    //3 互助
                    case 3:
                        //跳转
                        Gson gson2 = new GsonBuilder()
                                .serializeNulls()
                                .create();
                        // Builds the same fields as the community case, but into a HelpChildBean,
                        // and opens the help package's screens.
                        HelpChildBean helpChildBean = new HelpChildBean();
                        helpChildBean.setId(dataList.get(position).getFromId());
                        helpChildBean.setFilesType(dataList.get(position).getFilesType() + "");
                        helpChildBean.setFileUrl(dataList.get(position).getFileUrl());
                        if (dataList.get(position).getFilesType() == 1) {
                            //跳转详情（图片）
                            Intent intent = new Intent(Search1Activity.this, cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
                            intent.putExtra("data", gson2.toJson(helpChildBean));
                            startActivity(intent);
                        } else {
                            //跳转详情（视频）
                            helpChildBean.setPreviewImage(dataList.get(position).getPreviewImage());
                            Intent intent = new Intent(Search1Activity.this, cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
                            intent.putExtra("data", gson2.toJson(helpChildBean));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        // The watcher adds nothing beyond the superclass call, so editing the text starts no
        // request.
        asEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }
        });
        asBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces leaves keyword empty, and loadData then
                // clears the list without a request.
                keyword = asEdit.getText().toString().trim();
                page = 1;
                loadData();
            }
        });
        asEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search; the keyboard is hidden through the
                // currently focused view's window token. Returning false leaves the action
                // unconsumed in every case.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = asEdit.getText().toString().trim();
                    page = 1;
                    loadData();
                }
                return false;
            }
        });
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request; if the request fails, the failure callbacks
                // lower it again, so page 2 becomes 3 and then 2, and the next load-more asks for
                // page 3 again.
                page++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes a successful response clear the list before adding rows.
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // An empty keyword, for example only spaces after trim, clears the list without a request.
        // The empty view is left unchanged and any refresh or load-more indicator is stopped.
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
        } else {
            // Request parameters: the search text, the page number and the fixed page size, all
            // sent as strings.
            Map<String, String> map = new HashMap<String, String>();
            map.put("mutliWord", keyword + "");
            map.put("pageno", page + "");
            map.put("pagesize", PAGE_SIZE + "");
            MyHttpUtils.doPostToken(MyUrl.GetsHomePageInfo48.getUrl(), map, new DataBack() {
                @Override
                public void onSuccess(DataBase dataBase) {
                    JsonParser parser = new JsonParser();
                    // The response data is turned into text and parsed as a JSON array of row
                    // objects.
                    JsonArray Jarray = parser.parse(dataBase.getData() + "").getAsJsonArray();
                    // For the first page the old rows are dropped, and the empty view or the list
                    // is shown depending on whether the array has any entries.
                    if (page == 1) {

                        dataList.clear();
                        if (Jarray.size() == 0) {
                            mNoneLin.setVisibility(View.VISIBLE);
                            mHomepageRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mNoneLin.setVisibility(View.GONE);
                            mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Rows are appended in response order, so a later page extends the list below
                    // the rows already loaded.
                    for (int i = 0; i < Jarray.size(); i++) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        dataList.add(gson.fromJson(Jarray.get(i), HomeTab1Bean.class));
                    }
                    // An empty first page keeps the list hidden. In every other case the list is
                    // shown, and a later page with no entries, such as page 3 returning [], marks
                    // load-more as having no more data.
                    if (page == 1 && dataList.size() == 0) {
                        if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                            mHomepageRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                            mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (Jarray.size() == 0) {
                            mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // The adapter is refreshed only after all parsed rows are in the list, so the
                    // view updates once per response.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (mHomepageRefreshLayout != null) {
                        mHomepageRefreshLayout.finishLoadMore();
                        mHomepageRefreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFail(DataBase dataBase) {
                    show(dataBase.getErrormsg() + "");
                    // The page rollback stops at 1, so a failed first-page load or refresh keeps
                    // page at 1.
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
                    // Network errors show a fixed timeout message instead of a server message,
                    // then undo the page increment the same way as onFail.
                    show("请求超时");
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
                    return getMyState();
                }
            });
        }

    }
}
