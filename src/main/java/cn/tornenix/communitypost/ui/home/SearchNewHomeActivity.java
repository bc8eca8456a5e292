/*
 * Runs a keyword search screen: it posts the keyword, a column ID taken from the launching intent
 * and a page number to a token-authenticated endpoint, then lists the returned items in a
 * pull-to-refresh RecyclerView. The search button, the keyboard search action and pull-to-refresh
 * each set page to 1 and call loadSearchResults, while load-more increments page first. The
 * response callbacks replace or extend dataList, which the adapter reads directly. Each row passes
 * its content and the keyword's characters to addChild and shows the buffer as HTML. Tapping a row
 * opens a detail activity chosen by the item's type and files type.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Context;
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

public class SearchNewHomeActivity extends BaseActivity  {
    /**
     * Items requested per page, sent as "pagesize".
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.ko)
    View asTopView;
    @BindView(R.id.kp)
    LinearLayout asReturnLin;
    @BindView(R.id.fx)
    RecyclerView aplLv;
    @BindView(R.id.fw)
    SmartRefreshLayout mHomepageRefreshLayout;
    @BindView(R.id.kq)
    ClearEditText asEdit;
    @BindView(R.id.kr)
    ImageView asBtn;
    @BindView(R.id.g7)
    LinearLayout mNoneLin;
    /**
     * Built over the same dataList instance, so every change to dataList needs a
     * notifyDataSetChanged call to reach the screen.
     */
    private BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder> adapter;

    /**
     * Holds the trimmed text at the moment a search is triggered, not while typing. An empty value
     * makes loadSearchResults clear the list without a request, and every bound row reads it.
     */
    String keyword = "";
    /**
     * 1-based number of the page to request. New searches and refresh set it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    private String catalogId = "";//指定栏目ID
    /**
     * The result list shared by the adapter, the click handler (by position) and the response
     * callbacks.
     */
    private List<HomeTab1Bean> dataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf);
        ButterKnife.bind(this);
        // The column ID is sent unchanged with every search request.
        catalogId = getIntent().getExtras().getString("catalogId");
        //判断有没有状态栏
        if (StatusBarUtils.isSupportTranslucent(this, null)) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)asTopView.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = StatusBarUtils.getStatusBarHeight(this);// 控件的高设成状态栏高度
            StatusBarUtils.setTranslucentStatus(this);
            asTopView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }
        asReturnLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRvLayoutManager(aplLv);
        adapter = new BaseRecyclerAdapter<HomeTab1Bean, CommunityViewHolder>(R.layout.dv, dataList) {
            @Override
            protected void convert(CommunityViewHolder holder, HomeTab1Bean item, int position) {
                //将关键字拆分为单个字符
                List<String> keywordlist = new ArrayList<>();
                // For keyword "ab" the list becomes ["a", "b"]. An empty keyword gives an empty
                // list.
                for (int i = 0; i < keyword.length(); ++i) {
                    keywordlist.add(keyword.substring(i, i + 1));
                }
                // A fresh buffer on each bind keeps text from a previously bound row out of this
                // one.
                StringBuffer stringBuffer = new StringBuffer(
                        "");
                addChild(item.getContent(), keywordlist, stringBuffer);
                // The buffer's contents after addChild are parsed as HTML, so any markup in them
                // is rendered rather than shown as text.
                holder.setText(R.id.qj, Html.fromHtml(stringBuffer.toString()));
            }
        };
        aplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View itemView, int pos) {
                // pos indexes dataList directly, which matches the adapter because both share the
                // list. Types other than 1, 2 and 3 match no case, so the tap does nothing.
                switch (dataList.get(pos).getType()) {
                    case 1://搜索返回值，1、表示 文章 根据文章类型判断跳转
                        // Files type 1 opens the image-text page. Any other value opens the video
                        // page. Both receive fromId under "id".
                        if (dataList.get(pos).getFilesType() == 1) {//图文
                            Intent intent = new Intent(SearchNewHomeActivity.this, InformationMesActivity.class);
                            intent.putExtra("id", dataList.get(pos).getFromId());
                            startActivity(intent);
                        } else {//视频 ,传文章ID
                            Intent intent = new Intent(SearchNewHomeActivity.this, InformationVideoActivity.class);
                            intent.putExtra("id", dataList.get(pos).getFromId());
                            startActivity(intent);
                        }
                        break;
                    case 2://2、表示 社区消息
                        // The bean goes to the detail page as JSON under "data". serializeNulls
                        // writes unset fields as explicit nulls, and filesType becomes a string,
                        // e.g. 2 becomes "2".
                        CommunityBean communityBean = new CommunityBean();
                        communityBean.setId(dataList.get(pos).getFromId());
                        communityBean.setFilesType(dataList.get(pos).getFilesType() + "");
                        communityBean.setFileUrl(dataList.get(pos).getFileUrl());
                        if (dataList.get(pos).getFilesType() == 1) {//图片
                            Intent intent = new Intent(SearchNewHomeActivity.this, MessagesImagesActivity.class);
                            intent.putExtra("data",
                                    new GsonBuilder().serializeNulls().create().toJson(communityBean));
                            startActivity(intent);
                        } else {//视频
                            // Only the video branch copies the preview image into the bean.
                            communityBean.setPreviewImage(dataList.get(pos).getPreviewImage());
                            Intent intent = new Intent(SearchNewHomeActivity.this, MessagesVodeoActivity.class);
                            intent.putExtra("data",
                                    new GsonBuilder().serializeNulls().create().toJson(communityBean));
                            startActivity(intent);
                        }
                        break;
                    case 3://帮帮我详情
                        // Same flow as case 2, but with a HelpChildBean and the help package's
                        // activities. They share simple names with the imported community ones,
                        // hence the fully qualified names.
                        HelpChildBean helpChildBean = new HelpChildBean();
                        helpChildBean.setId(dataList.get(pos).getFromId());
                        helpChildBean.setFilesType(dataList.get(pos).getFilesType() + "");
                        helpChildBean.setFileUrl(dataList.get(pos).getFileUrl());
                        if (dataList.get(pos).getFilesType() == 1) {//图片
                            Intent intent = new Intent(SearchNewHomeActivity.this, cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
                            intent.putExtra("data",
                                    new GsonBuilder().serializeNulls().create().toJson(helpChildBean));
                            startActivity(intent);
                        } else {//视频
                            helpChildBean.setPreviewImage(dataList.get(pos).getPreviewImage());
                            Intent intent = new Intent(SearchNewHomeActivity.this, cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
                            intent.putExtra("data",
                                    new GsonBuilder().serializeNulls().create().toJson(helpChildBean));
                            startActivity(intent);
                        }
                        break;


                }
            }
        });

        // Adds nothing beyond SimpleTextWatcher's own behavior. A search starts from the button,
        // the keyboard action, refresh or load-more.
        asEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
        asBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means "  tea " searches "tea". Resetting page makes each press a fresh
                // first-page search.
                keyword = asEdit.getText().toString().trim();
                page = 1;
                loadSearchResults();
            }
        });
        asEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The keyboard is hidden before the
                // same steps the search button takes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = asEdit.getText().toString().trim();
                    page = 1;
                    loadSearchResults();
                }
                // Returning false leaves the action unconsumed, so the view's default
                // editor-action handling still runs.
                return false;
            }
        });

        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request. If that request fails, onFail or onErrors
                // lower it back.
                page++;
                loadSearchResults();

            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads page 1, and onSuccess then replaces the list instead of
                // appending.
                page = 1;
                loadSearchResults();
            }
        });

    }

    private void loadSearchResults() {
        // With an empty keyword no request is sent. The list is emptied and both refresh and
        // load-more animations are ended, so a pull started with no keyword still stops spinning.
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
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Keys are the names the endpoint reads. Page and size are sent as decimal strings, e.g.
        // page 3 becomes "3".
        params.put("mutliword", keyword + "");//搜索关键字
        params.put("catalogId", catalogId);//指定栏目
        params.put("pageno", page + "");//当前页码
        params.put("pagesize", PAGE_SIZE + "");//每页显示数量
        // Captures the page this request is for, so the failure callbacks can tell whether page
        // has changed since, e.g. because a refresh reset it.
        final int requestPage = page;
        MyHttpUtils.doPostToken(MyUrl.GetsArticle47.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // The payload is read as a JSON array with one search result per element.
                JsonArray jsonArray = new JsonParser().parse(data.getData() + "").getAsJsonArray();
                // On the first page, old results are dropped and either the empty view or the list
                // is shown, depending on whether this page came back empty.
                if (page == 1) {
                    dataList.clear();
                    if (jsonArray.size() == 0) {
                        mNoneLin.setVisibility(View.VISIBLE);
                        mHomepageRefreshLayout.setVisibility(View.GONE);
                    } else {
                        mNoneLin.setVisibility(View.GONE);
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Results are appended in server order, so for a later page they follow the rows
                // already loaded.
                for (int i = 0; i < jsonArray.size(); i++) {
                    dataList.add(new GsonBuilder().serializeNulls().create().
                            fromJson(jsonArray.get(i), HomeTab1Bean.class));
                }
                // After the loop, the list is empty on page 1 exactly when the response array was
                // empty, so the list stays hidden and a message is shown.
                if (page == 1 && dataList.size() == 0) {
                    if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE) {
                        mHomepageRefreshLayout.setVisibility(View.GONE);

                    }
                    show("为搜索到相关内容");
                } else {

                    if (mHomepageRefreshLayout.getVisibility() == View.GONE) {
                        mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Only an empty array ends paging; a short page does not. E.g. 20 items on
                    // page 1 and 5 on page 2, then page 3 returns 0, and only then does the footer
                    // switch to its no-more-data state.
                    if (jsonArray.size() == 0) {
                        mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both animations are ended because the request may have come from either a
                // refresh or a load-more.
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFail(DataBase data) {
                show(data.getErrormsg() + "");
                // Lowers page only for a later page that is still current. E.g. page went from 2
                // to 3 and the request for 3 failed, so page returns to 2 and the next load-more
                // asks for 3 again. If a refresh set page to 1 meanwhile, page is left alone.
                if (requestPage > 1 && page == requestPage) page--;
                if (mHomepageRefreshLayout != null) {
                    mHomepageRefreshLayout.finishLoadMore();
                    mHomepageRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                // A transport error is handled like onFail, but with a fixed message instead of
                // the server's error text.
                show("请求超时");
                if (requestPage > 1 && page == requestPage) page--;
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
