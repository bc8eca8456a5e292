/*
 * Shows help posts split into category tabs. The view is inflated once and cached, and each
 * onCreateView asks the server for the category list. The reply builds one HelpChildFragment per
 * category behind a ViewPager and sliding tab strip, with a fixed first tab whose id is empty.
 * selectTab jumps to a category from outside; if the categories have not arrived yet, it parks the
 * request in pendingKeyword and pendingTabId, which the reply uses and then clears. The search
 * box, type picker and add button share the same tab state: the current tab id, the child list and
 * the three picked type indices.
 */
package cn.tornenix.communitypost.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.RecyclerFragment;
import android.support.v4.view.animation.did.you.see.my.swallow.ToastUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.HelpTypeBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.help.AddHelpActivity;
import cn.tornenix.communitypost.ui.help.HelpChildFragment;
import cn.tornenix.communitypost.ui.help.SearchActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.myokhttp.utils.L;

public class HelpFragment extends RecyclerFragment {

    @BindView(R.id.ff)
    View mHoneTop;
    @BindView(R.id.mf)
    TextView mTextView;
    @BindView(R.id.hf)
    ViewPager mHomeVp;
    @BindView(R.id.he)
    SlidingTabLayout mHomeTablayout;
    @BindView(R.id.mi)
    ImageView mOpenGettype;
    @BindView(R.id.mh)
    TextView mAddHelp;
    Unbinder unbinder;
    private View rootView;
    private HelpPagerAdapter pagerAdapter;
    private List<HelpChildFragment> childFragments;
    @BindView(R.id.mg)
    RelativeLayout fhSearchLin;
    private String pendingKeyword="";
    private String pendingTabId="";
    private String selectedTabId = "";

    /**
     * Finds the tab whose id equals fromTabId, moves the pager there and passes fromId to that
     * child. For example, with tab ids "", "5" and "7" and fromTabId "7", page 2 is selected. If
     * tabs are loaded but no id matches, nothing changes. tabBeans and childFragments are rebuilt
     * together in the reply, so an index into one fits the other.
     */
    public void selectTab(String fromId,String fromTabId){
        L.e("快驿-发送的参数: │ {  showTab");
        if(tabBeans.size()>0){
            for(int i=0;i<tabBeans.size();i++){
                if(fromTabId.equals(tabBeans.get(i).getId())){
                    mHomeVp.setCurrentItem(i);
                    childFragments.get(i).setFromId(fromId);
                    L.e("快驿-发送的参数: │ {  showTab "+fromId);
                    break;
                }
            }
        }else{
            // Tabs not loaded yet: remember the request until the categories arrive
            L.e("快驿-发送的参数: │ {  showTab 0");
            // Only the last request is kept, and loadCategories applies the tab choice only when
            // pendingKeyword is non-empty.
            pendingKeyword= fromId;
            pendingTabId= fromTabId;
        }
    }

    public HelpFragment() {
    }

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is re-created. It is detached
        // from any earlier parent because a view that already has a parent cannot be added to
        // another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cc, null);
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        // Binding is done anew each time, since onDestroyView unbinds and nulls the bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        // On notched screens the spacer is stretched to the status bar height; the cast requires
        // the spacer's parent to be a LinearLayout.
        if (MainActivity.hasNotch) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHoneTop.getLayoutParams();
            layoutParams.height = MainActivity.statusBarHeight;
            mHoneTop.setLayoutParams(layoutParams);
        }

        // Runs on every view creation, so each return to this fragment fetches the categories
        // again and rebuilds the pages.
        loadCategories();

        fhSearchLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Sends the id of the tab last reported by the page listener. Until a page change
                // is reported it stays empty, which is the fixed first tab's id.
                intent.putExtra("id",selectedTabId);
                startActivity(intent);
            }
        });
        mOpenGettype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once and reused. Its listener stores the three picked
                // indices and pushes them, with an empty keyword, to every current child page.
                if (typePicker == null) {
                    typePicker = new ToastUtils();
                    typePicker.setActivity(getActivity());
                    typePicker.setListener(new ToastUtils.OnSelectedListener() {
                        @Override
                        public void onSelected(int first, int second, int third) {
                            pickedFirst = first;
                            pickedSecond = second;
                            pickedThird = third;
                            if (childFragments != null && childFragments.size() > 0) {
                                for (int i = 0; i < childFragments.size(); i++) {
                                    childFragments.get(i).setSearchFilter("", pickedFirst, pickedSecond, pickedThird);
                                }
                            }
                        }
                    });
                }
                // Opens with the last picked indices, which are -1 before any choice.
                typePicker.show(pickedFirst, pickedSecond, pickedThird);
            }
        });
        mAddHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddHelpActivity opens only when MineFragment.checkLogin returns true.
                if (MineFragment.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), AddHelpActivity.class));
                }
            }
        });

        mHomeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectedTabId in step with the visible page for the search box; positions
                // follow tabBeans order because the pages were built from it.
                selectedTabId=tabBeans.get(position).getId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        return rootView;
    }
    ToastUtils typePicker;

    /**
     * Tab data in page order. After any reply, index 0 is the fixed entry with an empty id.
     */
    List<HelpTypeBean> tabBeans = new ArrayList<>();

    private void loadCategories() {
        MyHttpUtils.doPostToken(MyUrl.GetsHelpCataLog21.getUrl(), new HashMap(), new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                // Clearing first makes each reply replace the tabs rather than append to them. The
                // fixed entry is added before the server's list.
                tabBeans.clear();
                HelpTypeBean bean = new HelpTypeBean();
                bean.setName("最新");
                bean.setId("");
                tabBeans.add(bean);
                // The reply data is turned into text and parsed as a JSON array. Each element
                // becomes a HelpTypeBean and is kept only if both its id and name are non-empty.
                JsonArray array = new JsonParser().parse("" + data.getData()).getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    HelpTypeBean item = new GsonBuilder().serializeNulls().create().fromJson(array.get(i), HelpTypeBean.class);
                    if(item.getId().length()>0&&item.getName().length()>0){
                        tabBeans.add(item);
                    }
                }

                String[] titles = new String[tabBeans.size()];
                childFragments = new ArrayList<>();
                // cur stays 0 unless a keyword is pending. Otherwise it ends at the index whose id
                // equals pendingTabId, for example 2 for "7" among "", "5" and "7", and stays 0 if
                // none matches.
                int cur=0;
                for (int i = 0; i < tabBeans.size(); i++) {
                    titles[i] = tabBeans.get(i).getName();
                    childFragments.add(HelpChildFragment.newInstance(tabBeans.get(i).getId()));

                    if(pendingKeyword!=null&&pendingKeyword.length()>0)
                        cur=pendingTabId.equals(tabBeans.get(i).getId())?i:cur;
                }
                // The view may have been destroyed and unbound while the request ran; then no
                // pages are built, although tabBeans and childFragments already hold the new data.
                if (mHomeVp == null) return;
                // Old child fragments go first, because FragmentPagerAdapter looks up existing
                // fragments by pager id and position and would otherwise show the previous pages
                // instead of the new children.
                removeOldPages();
                pagerAdapter = new HelpPagerAdapter(getChildFragmentManager(), childFragments);
                mHomeVp.setAdapter(pagerAdapter);
                mHomeTablayout.setViewPager(mHomeVp,titles);
                mHomeVp.setCurrentItem(cur);

                // Hands over the pending keyword, which is empty when none was pending, then
                // clears both pending values so the request is used once.
                childFragments.get(cur).setFromId(pendingKeyword);
                pendingKeyword="";
                pendingTabId="";
            }

            @Override
            public void onFail(DataBase data) {
                HelpFragment.this.showToast(data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                HelpFragment.this.showToast("网络异常");
            }

            @Override
            public boolean onCurrency() {
                // Returns whether this fragment is still attached.
                return HelpFragment.this.isAttached();
            }
        });

    }

    /**
     * Serves pages in list order. It keeps the caller's list itself, so the count and items follow
     * that list.
     */
    public static class HelpPagerAdapter extends FragmentPagerAdapter {

        private List<HelpChildFragment> pageFragments;

        public HelpPagerAdapter(FragmentManager fm, List<HelpChildFragment> pageFragments) {
            super(fm);
            this.pageFragments = pageFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }
    }

    /**
     * Each level is -1 until the picker reports a choice.
     */
    private int pickedFirst = -1, pickedSecond = -1, pickedThird = -1;

    /**
     * Removes every non-null fragment held by the child manager in one transaction.
     * commitAllowingStateLoss lets this run even after state was saved, and
     * executePendingTransactions finishes the removal before the new adapter adds pages.
     */
    private void removeOldPages() {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> old = fm.getFragments();
        if (old == null || old.isEmpty()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : old) {
            if (f != null) {
                ft.remove(f);
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so later callbacks must check them, as the category reply does
        // with mHomeVp.
        unbinder.unbind();
    }
}
