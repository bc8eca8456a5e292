/*
 * Searches the help entries of one catalog by keyword and shows the results in a paged list with
 * pull-to-refresh and load-more. The catalog id comes from the launching intent. The search
 * button, the keyboard search action, refresh and load-more each set pageNo and then call
 * loadData, which posts the keyword, page and catalog to the server. Replies fill the beans list,
 * which the adapter renders through addChild. Tapping a row opens an image or a video detail
 * screen with the entry as JSON. keyword and pageNo are shared by every handler and the network
 * callback, so a search must set keyword before loadData reads it.
 */
package cn.tornenix.communitypost.ui.help;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.HelpChildBean;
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

public class SearchActivity extends BaseActivity
{
    @BindView(value = R.id.ko)
    View                                        asTopView;
    @BindView(value = R.id.kp)
    LinearLayout                                asReturnLin;
    @BindView(value = R.id.fx)
    RecyclerView                                aplLv;
    @BindView(value = R.id.fw)
    SmartRefreshLayout                          mHomepageRefreshLayout;
    @BindView(value = R.id.kq)
    ClearEditText                               asEdit;
    @BindView(value = R.id.kr)
    ImageView                                   asBtn;
    @BindView(value = R.id.g7)
    LinearLayout                                mNoneLin;
    private BaseRecyclerAdapter<HelpChildBean, CommunityViewHolder> adapter;
    /**
     * Trimmed text of the last submitted search. loadData reads it for the request, and convert
     * reads it each time a row is bound, so rows redrawn after a new search use the new keyword.
     */
    String                                      keyword  = "";
    /**
     * Page to request, counting from 1. It is reset to 1 on a new search or refresh, raised before
     * a load-more, and stepped back when that load-more fails.
     */
    private int                                 pageNo   = 1;
    private static final int                    PAGE_SIZE= 20;
    /**
     * Catalog the search is limited to, read from the intent's "id" extra; it is empty when the
     * extras hold no id.
     */
    private String                              catalogId="";
    /**
     * Result rows, handed to the adapter when it is built. The code here changes this list in
     * place and then calls notifyDataSetChanged.
     */
    private List<HelpChildBean>                 beans    = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf);
        ButterKnife.bind(this);
        LinearLayout.LayoutParams layoutParams;
        // The placeholder is resized only when translucency is supported; otherwise it keeps its
        // layout height.
        if (StatusBarUtils.isSupportTranslucent(this, null))
        {
            //沉浸式状态栏：顶部占位高度设为状态栏高度
            layoutParams = (LinearLayout.LayoutParams) asTopView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
            StatusBarUtils.setTranslucentStatus(this);
            asTopView.setLayoutParams(layoutParams);
        }
        catalogId=getIntent().getExtras().getString("id","");
        asReturnLin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        setRvLayoutManager(aplLv);
        adapter = new BaseRecyclerAdapter<HelpChildBean, CommunityViewHolder>(R.layout.dv, beans)
        {
            @Override
            protected void convert(CommunityViewHolder holder, HelpChildBean bean, int position)
            {
                //将关键字拆成单个字符
                List<String> tstrings=new ArrayList<>();
                // For the keyword "help" this loop builds ["h","e","l","p"]; an empty keyword
                // gives an empty list.
                for (int i=0;i<keyword.length();i++)
                {
                    tstrings.add(keyword.substring(i,i+1));
                }
                // addChild fills this empty buffer from the entry's content and the character
                // list. The result is parsed as HTML before it is set on the row's text view.
                StringBuffer buffer=new StringBuffer("");
                addChild(bean.getContent(),tstrings,buffer);
                holder.setText(R.id.qj, Html.fromHtml(buffer.toString()));
            }
        };
        aplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View v, int p)
            {
                //"1"：图片，其他：视频
                if (beans.get(p).getFilesType().equals("1"))
                {
                    // Both screens get the tapped entry as a JSON string in the "data" extra.
                    // serializeNulls writes null fields out as explicit nulls.
                    Intent intent=new Intent(SearchActivity.this,MessagesImagesActivity.class);
                    intent.putExtra("data",new GsonBuilder().serializeNulls().create().toJson(beans.get(p)));
                    startActivity(intent);
                }else
                {
                    Intent intent=new Intent(SearchActivity.this,MessagesVodeoActivity.class);
                    intent.putExtra("data",new GsonBuilder().serializeNulls().create().toJson(beans.get(p)));
                    startActivity(intent);
                }
            }
        });
        asEdit.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                super.onTextChanged(s, start, before, count);
            }
        });
        // A new search always starts again at page 1, and the trimmed text becomes the keyword
        // that both the request and convert use.
        asBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                keyword=asEdit.getText().toString().trim();
                pageNo=1;
                loadData();
            }
        });
        asEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH. For that action the keyboard is
                // hidden and the search runs just as the button's does. Returning false leaves
                // every action, including this one, unmarked as handled.
                if (actionId == 3) {
                    ((InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword=asEdit.getText().toString().trim();
                    pageNo=1;
                    loadData();
                }
                return false;
            }
        });
        mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // The page is raised before loadData so that the next page is requested. onFail
                // and onErrors undo this step.
                pageNo++;
                loadData();
            }
        });
        mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Refresh asks for page 1 again with the current keyword, so the success handler
                // replaces the list instead of appending to it.
                pageNo=1;
                loadData();
            }
        });
    }
    /**
     * An empty keyword sends no request, empties the list and stops any refresh or load-more
     * indicator. Otherwise this fetches pageNo:
     * page 1 replaces the results and later pages append.
     */
    private void loadData()
    {
        if(keyword.length()==0)
        {
            // The no-results view is left untouched here, so it keeps whatever state the last
            // reply gave it.
            if(beans != null)beans.clear();
            if (adapter!=null)adapter.notifyDataSetChanged();
            if (mHomepageRefreshLayout!=null)
            {
                mHomepageRefreshLayout.finishLoadMore();
                mHomepageRefreshLayout.finishRefresh();
            }
        }else{
            // For a second page of the search "abc" the body is mutliword=abc, pageno=2,
            // helpcatalogId set to the intent's id, and pagesize=20.
            Map<String,String>maps=new HashMap<>();
            maps.put("mutliword",""+keyword);
            maps.put("pageno",""+pageNo);
            maps.put("helpcatalogId",catalogId);
            maps.put("pagesize",""+PAGE_SIZE);
            MyHttpUtils.doPostToken(MyUrl.GetsHelp30.getUrl(), maps, new DataBack()
            {
                @Override
                public void onSuccess(DataBase data)
                {
                    // The reply's data is turned into text and parsed as a JSON array; Gson's
                    // getAsJsonArray throws if the data is not an array.
                    JsonArray array=new JsonParser().parse(""+data.getData()).getAsJsonArray();
                    // Old results are cleared only when page 1 arrives, so they stay on screen
                    // until then. An empty first page shows the no-results view in place of the
                    // list.
                    if (pageNo == 1)
                    {
                        beans.clear();
                        if (array.size() == 0)
                        {
                            mNoneLin.setVisibility(View.VISIBLE);
                            mHomepageRefreshLayout.setVisibility(View.GONE);
                        }else
                        {
                            mNoneLin.setVisibility(View.GONE);
                            mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    for (int i=0;i<array.size();i++)
                    {
                        beans.add(new GsonBuilder().serializeNulls().create().fromJson(array.get(i),HelpChildBean.class));
                    }
                    // An empty first page keeps the list hidden. Otherwise the list is shown, and
                    // an empty later page tells the layout there is no more data. With 25 hits,
                    // page 1 brings 20, page 2 brings 5, and the empty page 3 ends load-more.
                    if (pageNo == 1 && beans.size()==0)
                    {
                        if (mHomepageRefreshLayout.getVisibility() == View.VISIBLE)
                            mHomepageRefreshLayout.setVisibility(View.GONE);
                    }else {
                        if (mHomepageRefreshLayout.getVisibility() == View.GONE)
                            mHomepageRefreshLayout.setVisibility(View.VISIBLE);
                        if (array.size() == 0) {
                            mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    if (adapter!=null)adapter.notifyDataSetChanged();
                    // Both indicators are finished, whichever gesture started the request.
                    if (mHomepageRefreshLayout!=null)
                    {
                        mHomepageRefreshLayout.finishLoadMore();
                        mHomepageRefreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFail(DataBase data)
                {
                    show(""+data.getErrormsg());
                    // The page steps back so the next load-more asks for the same page again. For
                    // example, a failed page 3 leaves pageNo at 2, and load-more then requests 3
                    // again. Page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    if (mHomepageRefreshLayout!=null)
                    {
                        mHomepageRefreshLayout.finishLoadMore();
                        mHomepageRefreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onErrors(Call call, Exception e, int id)
                {
                    // Any exception is reported with the same fixed timeout message, and it undoes
                    // the page step just as onFail does.
                    show("请求超时");
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    if (mHomepageRefreshLayout!=null)
                    {
                        mHomepageRefreshLayout.finishLoadMore();
                        mHomepageRefreshLayout.finishRefresh();
                    }
                }

                @Override
                public boolean onCurrency()
                {
                    // Passes the base activity's getMyState result back to the request callback.
                    return getMyState();
                }
            });
        }
    }
}
