/*
 * Searches sites by keyword near coordinates passed in by the launching screen, and opens a map
 * app for a tapped result. The search button and the keyboard's search action both trim the input,
 * reset page and call search(). An empty keyword only clears the list. Otherwise the keyword and
 * coordinates are posted to the same endpoint SiteActivity uses, and results is refilled in place
 * for the adapter. Tapping a row goes through SiteActivity.openMap.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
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
import cn.tornenix.communitypost.bean.SiteBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.SimpleTextWatcher;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.widget.ClearEditText;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 寻址地址搜索界面
 */

public class SiteSearchActivity extends BaseActivity {
    @BindView(R.id.fx)
    RecyclerView aplLv;
    @BindView(R.id.ko)
    View asTopView;
    @BindView(R.id.kp)
    LinearLayout asReturnLin;
    @BindView(R.id.kq)
    ClearEditText asEdit;
    @BindView(R.id.kr)
    ImageView asBtn;

    /**
     * Trimmed text of the last search that was triggered. When it is empty, search() clears the
     * list instead of sending a request.
     */
    String keyword="";

    private static final int PAGE_SIZE = 20;//列表分页大小
    private int page = 1;//列表分页ID
    private BaseRecyclerAdapter<SiteBean, CommunityViewHolder> adapter;
    /**
     * Rows shown by adapter and read by index in the click listener; always cleared and refilled,
     * never reassigned.
     */
    private List<SiteBean> results = new ArrayList<>();
    private double longitude;//地址信息
    private double latitude;//地址信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf);
        ButterKnife.bind(this);

        this.asEdit.setHint("请输入地理位置信息");
        // When the status bar can be made translucent, the top spacer is given the status bar's
        // height so the header sits below it.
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
        adapter=new BaseRecyclerAdapter<SiteBean, CommunityViewHolder>(R.layout.dv,results) {
            @Override
            protected void convert(CommunityViewHolder holder, SiteBean item, int position) {
                holder.setText(R.id.qj, item.getName());
            }
        };
        aplLv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position indexes results, which the adapter was built over. Navigation works
                // the same way as on the site list.
                SiteActivity.openMap(SiteSearchActivity.this, results.get(position).getAddress(),results.get(position).getLatitude(),results.get(position).getLongitude());
            }
        });
        asEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });

        asBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is read only when a search is triggered. Typing on its own sends nothing.
                keyword = asEdit.getText().toString().trim();
                page = 1;
                search();
            }
        });
        asEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before searching so the results are not covered.
                    imm.hideSoftInputFromWindow(SiteSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = asEdit.getText().toString().trim();
                    page = 1;
                    search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        // The launching Intent must carry an extras bundle. A missing "Longitude" or "Latitude"
        // key gives 0, which is then sent as "0.0".
        longitude=getIntent().getExtras().getDouble("Longitude",0);
        latitude=getIntent().getExtras().getDouble("Latitude",0);

    }

    private void search() {
        // For example, input of only spaces trims to "", so the list is emptied locally and no
        // request is made.
        if (keyword.length()==0){
            if (results!=null){
                results.clear();
            }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }else{
            Map<String, String> values = new HashMap<>();
            // Same endpoint as SiteActivity.loadSites, with the keyword added; every value is sent
            // as a string.
            values.put("mutliword", keyword+"");
            values.put("longitude", longitude+"");
            values.put("latitude", latitude+"");
            MyHttpUtils.doPostToken(MyUrl.GetsSite24.getUrl(), values, new DataBack() {
                @Override
                public void onSuccess(DataBase data) {
                    //数据
                    Object result = data.getData();
                    // Parsing happens before the list is cleared, so a result that is not a JSON
                    // array throws while the previous results are still in place.
                    JsonArray arry = new JsonParser().parse(result + "").getAsJsonArray();
                    results.clear();
                    for (int i = 0; i < arry.size(); i++) {
                        SiteBean o = new GsonBuilder().serializeNulls().create().fromJson(arry.get(i), SiteBean.class);
                        results.add(o);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(DataBase data) {
                    show(data.getErrormsg()+"");
                }

                @Override
                public void onErrors(Call call, Exception e, int id) {
                    // Any transport exception shows this same fixed message; the list is left
                    // unchanged.
                    show("请求超时");
                }

                @Override
                public boolean onCurrency() {
                    return getMyState();
                }
            });
        }
    }
}
