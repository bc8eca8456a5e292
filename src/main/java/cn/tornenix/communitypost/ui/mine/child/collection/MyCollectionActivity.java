/*
 * Shows the user's saved items in seven tabs, one fragment per tab, and lets them select items and
 * cancel those collections. The fragment list, the edit flag and the select-all flag are shared by
 * both click handlers. The bottom button toggles edit mode on every fragment, and the right title
 * button toggles select-all while editing. Leaving edit mode posts the current tab's selected ids
 * with a collection type derived from the tab position. A successful post refreshes only the
 * fragment that owns that type.
 */
package cn.tornenix.communitypost.ui.mine.child.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.he)
    SlidingTabLayout mHomeTablayout;
    @BindView(R.id.hf)
    ViewPager mHomeVp;
    @BindView(R.id.jl)
    TextView mAmcBtn;

    private List<BaseCollectionFragment> fragments;
    /**
     * Titles pair by position with the fragments added in onCreate, so both need the same order
     * and the same count of seven.
     */
    String[] tabTitles = {"资讯", "社区", "求助", "征集作品", "问卷调查", "活动投票","活动评选"};
    private CollectionPagerAdapter pagerAdapter;
    private boolean editMode = false;//编辑模式标识
    private boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.b0);
        bind();
        setLeftListener();
        setTitleName("我的收藏");
        fragments = new ArrayList<>();
        fragments.add(InformationFragment.newInstance());
        fragments.add(CommunityFragment.newInstance());
        fragments.add(HelpFragment.newInstance());
        // These numbers equal the collection types that the tab positions map to when cancelling;
        // for example, position 3 maps to type 4.
        fragments.add(CollectMesFragment.newInstance(4));
        fragments.add(ActivityFragment.newInstance(6));
        fragments.add(ActivityFragment.newInstance(7));
        fragments.add(ActivityFragment.newInstance(8));

        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), fragments);
        mHomeVp.setAdapter(pagerAdapter);
        mHomeTablayout.setViewPager(mHomeVp, tabTitles);
        mHomeVp.setCurrentItem(0);//从0开始
        // Outside edit mode this button only clears its text and the select-all flag. Inside edit
        // mode it flips select-all on every fragment and swaps the label and colour.
        setRightListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(editMode){
                    allSelected = !allSelected;
                    for(int i=0;i<fragments.size();i++){
                        BaseCollectionFragment fragment = fragments.get(i);
                        fragment.setAllSelected(allSelected);
                    }
                    if(allSelected){
                        setRightText("取消全选","#333333");
                    }else {
                        setRightText("全选","#F08200");
                    }
                    pagerAdapter.notifyDataSetChanged();
                }else {
                    allSelected = false;
                    setRightText("");
                }
            }
        });

        mAmcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                if(editMode) {
                    setRightText("全选","#F08200");
                    mAmcBtn.setText("取消收藏");
                    allSelected = false;
                    for (int i=0;i<fragments.size();i++){
                        BaseCollectionFragment fragment = fragments.get(i);
                        fragment.setEditMode(editMode);
                    }
                }else{
                    mAmcBtn.setText("编辑");
                    setRightText("");

                    // Only the current tab's selection is sent. The ids are read before edit mode
                    // is switched off on the fragments.
                    int currentTab = mHomeTablayout.getCurrentTab();
                    BaseCollectionFragment fragment = fragments.get(currentTab);
                    String ids = fragment.getSelectedIds();

                    for(int i=0;i<fragments.size();i++){
                        fragment = fragments.get(i);
                        fragment.setEditMode(editMode);
                    }

                    // With nothing selected no request is made. This check also stops the
                    // substring below from getting an end index of -1, which would throw.
                    if(ids.length() == 0){
                        return;
                    }

                    // Keeps every character but the last; for example, a 6-character string keeps
                    // its first 5 characters.
                    ids = ids.substring(0,ids.length()-1);

                    //标签位置转换为收藏类型
                    int type = 0;
                    // Type 5 is never produced: tab 2 gives type 3, and tab 5 gives type 7.
                    switch (currentTab){
                        case 0:
                        case 1:
                        case 2:
                        case 3: type = currentTab+1;
                            break;
                        case 4:
                        case 5:
                        case 6: type = currentTab+2;
                            break;
                    }

                    cancelCollect(type,ids);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On success the type is mapped back to a tab position, the inverse of the click handler's
     * switch, so type 7 refreshes fragments.get(5). On failure the server's error message is
     * shown.
     */
    private void cancelCollect(final int type, String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", "" + ids);
        params.put("type", "" + type);

        MyHttpUtils.doPostToken(MyUrl.CancelCollect35.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase db) {
                switch (type){
                    case 1:
                    case 2:
                    case 3:
                    case 4: fragments.get(type-1).refreshData();
                        break;
                    case 6:
                    case 7:
                    case 8: fragments.get(type-2).refreshData();
                        break;
                }
            }

            @Override
            public void onFail(DataBase db) {
                MyCollectionActivity.this.show("" + db.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });

    }

    /**
     * Returns the same fragment instances the activity holds, so the activity's calls reach the
     * fragments the pager shows.
     */
    public static class CollectionPagerAdapter extends FragmentPagerAdapter {

        private List<BaseCollectionFragment> fragments;

        public CollectionPagerAdapter(FragmentManager fm, List<BaseCollectionFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
