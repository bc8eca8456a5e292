/*
 * Tests the home page and the screens reached from it: the main feed and banner, the tab home's
 * 推荐, 活动 and 关注 tabs, search, nearby sites with the hand-off to a map app, catalog pages and the
 * two web wrappers. Each test starts a screen, waits until server data fills a RecyclerView or
 * ViewPager, acts through tap, which scrolls a row into place and clicks it or a view inside it,
 * and then checks the next started Intent or the screen that follows. next reads a started Intent
 * without launching it, while follow from the base class launches it; installApp registers a
 * package with the shadow package manager so the app's lookup for a map app finds one. nearbySites
 * sets and clears the communitypost.location system property around most of its run.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tornenix.communitypost.ui.HtmlActivity;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.WebViewActivity;
import cn.tornenix.communitypost.ui.home.HomeTabLayout1Fragment;
import cn.tornenix.communitypost.ui.home.HomeTabLayout2Fragment;
import cn.tornenix.communitypost.ui.home.HomeTabLayout3Fragment;
import cn.tornenix.communitypost.ui.home.NewHomeActivity;
import cn.tornenix.communitypost.ui.home.Search1Activity;
import cn.tornenix.communitypost.ui.home.SiteActivity;
import cn.tornenix.communitypost.ui.home.SiteSearchActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;

public class HomeJobsTest extends JobTestBase {

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /**
     * Scrolling binds the row only after layout, so the holder for the adapter position is polled;
     * a viewId of 0 clicks the row itself, any other id a view inside it, and settle lets the
     * click's work run.
     */
    private static void tap(RecyclerView rv, int position, int viewId) throws Exception {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        settle();
    }

    /**
     * Removes and returns the next started Intent without launching it, for tests that check only
     * its target class, package or extras.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A PackageInfo with only its name is enough for package-manager lookups of that app to
     * succeed for the rest of the test.
     */
    private static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.application.getPackageManager()).installPackage(app);
    }

    /**
     * Depth-first search returning the first ViewPager at or below the view, or null; the banner's
     * pager is nested inside the banner view.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    private static InformationMesActivity openFirstArticle() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = list(main.getWindow().getDecorView(), R.id.fhn_rv);
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        // Row 2 of the five-row feed is tapped; homeFeedOpensArticleWithRecommendations shows its
        // article carries id 31.
        tap(feed, 2, 0);
        return (InformationMesActivity) follow(main);
    }

    // the waterfall feed from the server; an article in it opens its detail with the recommended list
    @Test
    public void homeFeedOpensArticleWithRecommendations() throws Exception {
        InformationMesActivity article = openFirstArticle();
        assertEquals("31", article.getIntent().getStringExtra("id"));
        waitFor(() -> shows(article, "社区春季活动回顾"));
        assertTrue(shows(article, "垃圾分类小课堂"));
    }

    // the banner's first advert (article 31) opens the article screen
    @Test
    public void homeBannerOpensArticle() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ViewPager pages = pager(main.findViewById(R.id.banner));
        // Both the two advert pages and an attached page view are needed before page 0 can be
        // clicked; the click only fires an Intent, which next reads.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent intent = next(main);
        assertEquals(InformationMesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("31", intent.getStringExtra("id"));
    }

    // the recommended video article plays the server's file
    @Test
    public void videoArticleGetsServerFile() throws Exception {
        InformationMesActivity article = openFirstArticle();
        waitFor(() -> shows(article, "垃圾分类小课堂"));
        RecyclerView more = list(article.getWindow().getDecorView(), R.id.aim_tuijian_rv);
        tap(more, 0, 0);
        InformationVideoActivity video = (InformationVideoActivity) follow(article);
        waitFor(() -> shows(video, "垃圾分类小课堂"));
        // The player's data source holds the URL built from the server's article, checked by its
        // file path.
        cn.jzvd.JzvdStd player = (cn.jzvd.JzvdStd) video.findViewById(R.id.h9);
        assertTrue(String.valueOf(player.jzDataSource.getCurrentUrl()).contains("seed/v1.mp4"));
    }

    // the 推荐 tab of the style-0 home lists the feed
    @Test
    public void recommendTabListsFeed() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        HomeTabLayout1Fragment tab = homeTab(main, HomeTabLayout1Fragment.class);
        RecyclerView rv = list(tab.getView(), R.id.fx);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        waitFor(() -> shows(tab.getView(), "请问附近哪里可以修自行车"));
    }

    // blocking an article of the 推荐 tab with a reason drops it from the list (and from the server's feed)
    @Test
    public void recommendTabBlocksArticle() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        HomeTabLayout1Fragment tab = homeTab(main, HomeTabLayout1Fragment.class);
        RecyclerView rv = list(tab.getView(), R.id.fx);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // p5 on row 2 opens the block dialog; tk and then to are clicked in it, after which the
        // row leaves the list and the count drops from 5 to 4.
        tap(rv, 2, R.id.p5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tk).performClick();
        dialog.findViewById(R.id.to).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(!dialog.isShowing() && !shows(tab.getView(), "社区春季活动回顾"));
    }

    // follow an author from the 推荐 tab (avatar -> profile -> +关注); the 关注 tab lists that person's posts
    @Test
    public void followTabListsFollowedPeoplesPosts() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        HomeTabLayout1Fragment feed = homeTab(main, HomeTabLayout1Fragment.class);
        RecyclerView rv = list(feed.getView(), R.id.fx);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // ip in row 1 opens that author's profile, where the follow button must first read +关注.
        tap(rv, 1, R.id.ip);
        Activity user = follow(main);
        TextView state = (TextView) user.findViewById(R.id.user_state_btn);
        waitFor(() -> "+关注".equals(state.getText().toString()));
        state.performClick();
        waitFor(() -> "已关注".equals(state.getText().toString()));

        // homeTab selects page 2 for HomeTabLayout3Fragment, so the 关注 tab loads after the follow
        // and lists the author's two posts.
        HomeTabLayout3Fragment tab = homeTab(main, HomeTabLayout3Fragment.class);
        RecyclerView posts = list(tab.getView(), R.id.fx);
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        waitFor(() -> shows(tab.getView(), "请问附近哪里可以修自行车"));
    }

    // the 活动 tab fills banner, recommended strip and entries
    @Test
    public void activityTabLoads() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        HomeTabLayout2Fragment tab = homeTab(main, HomeTabLayout2Fragment.class);
        RecyclerView strip = list(tab.getView(), R.id.mv);
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0);
        // The tab's mn banner must hold two pages once the strip has loaded.
        assertTrue(pager(tab.getView().findViewById(R.id.mn)).getAdapter().getCount() == 2);
    }

    // 关注 with nobody followed shows the empty placeholder
    @Test
    public void followTabEmptyWhenFollowingNobody() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        HomeTabLayout3Fragment tab = homeTab(main, HomeTabLayout3Fragment.class);
        // The g7 placeholder becomes visible when the followed list comes back empty, and the
        // adapter then holds no rows.
        waitFor(() -> tab.getView().findViewById(R.id.g7).getVisibility() == View.VISIBLE);
        assertEquals(0, list(tab.getView(), R.id.fx).getAdapter().getItemCount());
    }

    // search from the home search bar; a result opens its detail; an empty keyword clears the list
    @Test
    public void searchEverything() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.fh_search_lin).performClick();
        Search1Activity search = (Search1Activity) follow(main);
        ((EditText) search.findViewById(R.id.kq)).setText("垃圾");
        search.findViewById(R.id.kr).performClick();
        RecyclerView rv = list(search.getWindow().getDecorView(), R.id.fx);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        tap(rv, 0, 0);
        // The one result for 垃圾 is a video article, so its tap targets InformationVideoActivity.
        assertEquals(InformationVideoActivity.class.getName(), next(search).getComponent().getClassName());
        ((EditText) search.findViewById(R.id.kq)).setText("");
        search.findViewById(R.id.kr).performClick();
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        // a pull with the empty keyword stops again, so a second pull starts
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = search.findViewById(R.id.fw);
        assertTrue(pull.autoRefresh() && pull.autoRefresh());
    }

    // nearby sites from the set location; no map app -> the code's toast, Baidu Maps installed ->
    // its navigation to the site; no location -> 未知
    @Test
    public void nearbySites() throws Exception {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app reads this property as its location; the finally block clears it, so the code
        // after it, and later tests, run with no location set.
        System.setProperty("communitypost.location", "31.2304,121.4737,中心路1号");
        try {
            MainActivity main = start(MainActivity.class, null);
            homeTab(main, HomeTabLayout1Fragment.class);
            // mk opens SiteActivity from the home that homeTab switched to.
            main.findViewById(R.id.mk).performClick();
            SiteActivity site = (SiteActivity) follow(main);
            RecyclerView rv = list(site.getWindow().getDecorView(), R.id.l4);
            waitFor(() -> rv.getAdapter().getItemCount() == 2);
            assertTrue(shows(site, "社区服务中心"));
            tap(rv, 0, 0);
            // With no map package installed the tap only shows this toast; after installApp the
            // same tap sends an Intent bound to that package, whose data ends with the site's
            // coordinates and address.
            assertEquals("您没有安装地图客户端", ShadowToast.getTextOfLatestToast());
            installApp("com.baidu.BaiduMap");
            tap(rv, 0, 0);
            Intent map = next(site);
            assertEquals("com.baidu.BaiduMap", map.getPackage());
            assertTrue(map.getDataString().endsWith("&destination=latlng:31.2304,121.4737|name:中心路1号"));
        } finally {
            System.clearProperty("communitypost.location");
        }
        // Started again with the property cleared, SiteActivity has no location, so it shows 未知
        // and loads no sites.
        SiteActivity site = start(SiteActivity.class, null);
        waitFor(() -> shows(site, "未知"));
        assertEquals(0, list(site.getWindow().getDecorView(), R.id.l4).getAdapter().getItemCount());
    }

    // the web wrapper loads the link it is given
    @Test
    public void webLinkLoads() throws Exception {
        // Any server file URL will do, since the test checks only that the WebView was given the
        // same URL.
        String url = SERVER.fileBaseUrl() + "seed/a1.png";
        Intent intent = new Intent(RuntimeEnvironment.application, WebViewActivity.class).putExtra("url", url);
        WebViewActivity web = start(WebViewActivity.class, intent);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.ld)).getLastLoadedUrl());
    }

    // a catalog's articles; block one; search within the catalog
    @Test
    public void catalogArticlesBlockAndSearch() throws Exception {
        logIn("13800000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.application, NewHomeActivity.class)
                .putExtra("FromId", "").putExtra("catalogId", "301");
        NewHomeActivity home = start(NewHomeActivity.class, intent);
        RecyclerView rv = list(home.getWindow().getDecorView(), R.id.fx);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        tap(rv, 0, R.id.p5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tk).performClick();
        dialog.findViewById(R.id.to).performClick();
        // The 屏蔽成功 toast marks the server's answer; by then the list holds one of its two rows.
        waitFor(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rv.getAdapter().getItemCount());

        // lp opens a search within the catalog; its one result for 垃圾 is article 32, which opens
        // as a video article.
        home.findViewById(R.id.lp).performClick();
        Activity search = follow(home);
        ((EditText) search.findViewById(R.id.kq)).setText("垃圾");
        search.findViewById(R.id.kr).performClick();
        RecyclerView found = list(search.getWindow().getDecorView(), R.id.fx);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tap(found, 0, 0);
        InformationVideoActivity video = (InformationVideoActivity) follow(search);
        assertEquals("32", video.getIntent().getStringExtra("id"));
        waitFor(() -> shows(video, "垃圾分类小课堂"));
        // The video screen must stay open after loading article 32.
        assertFalse(video.isFinishing());
    }

    // sites by keyword; an empty keyword sends nothing and leaves the list empty; a found site
    // opens the installed map app
    @Test
    public void siteSearchByKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, SiteSearchActivity.class)
                .putExtra("Longitude", 121.47).putExtra("Latitude", 31.23);
        SiteSearchActivity search = start(SiteSearchActivity.class, intent);
        RecyclerView rv = list(search.getWindow().getDecorView(), R.id.fx);
        // Searching with the empty keyword leaves the adapter at zero rows.
        search.findViewById(R.id.kr).performClick();
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.kq)).setText("便民");
        search.findViewById(R.id.kr).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(shows(search, "便民服务站"));
        installApp("com.autonavi.minimap");
        tap(rv, 0, 0);
        Intent map = next(search);
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The destination comes from the found site, 31.2404 and 121.4837, not from the search
        // origin of 31.23 and 121.47.
        assertTrue(map.getDataString().contains("&dlat=31.2404&dlon=121.4837&dname=河滨路88号"));
    }

    // the AgentWeb wrapper opens the page it is given
    @Test
    public void htmlPageOpens() throws Exception {
        String url = SERVER.fileBaseUrl() + "seed/a1.png";
        // This wrapper takes its address under the key utl; success is judged only by the gq
        // holder having at least one child view.
        Intent intent = new Intent(RuntimeEnvironment.application, HtmlActivity.class).putExtra("utl", url);
        HtmlActivity html = start(HtmlActivity.class, intent);
        ViewGroup holder = (ViewGroup) html.findViewById(R.id.gq);
        assertTrue(holder.getChildCount() > 0);
    }
}
