/*
 * Walks the points screens as a user would: each test logs in, opens the Mine page and taps its
 * points counter, then moves on by clicking and following into the screen each click opens. Screen
 * content arrives from the server after the screen starts, so every step first waits for a known
 * text before it reads or taps anything. The number in view k2 is the running total that the
 * redeem test compares before and after. Account 13800000001 is used where redemption must
 * succeed, and 13800000002 where the goods cost more than the account holds.
 */
package cn.tornenix.communitypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.mine.integral.GoodsMesActivity;
import cn.tornenix.communitypost.ui.mine.integral.IntegralGoodsActivity;
import cn.tornenix.communitypost.ui.mine.integral.IntegralMesActivity;
import cn.tornenix.communitypost.ui.mine.integral.MyIntegralActivity;
import cn.tornenix.communitypost.ui.mine.integral.RecordListActivity;

public class PointsJobsTest extends JobTestBase {

    /** Logs in, opens 我的 and taps its 积分 counter. */
    private static MyIntegralActivity points(String phone) throws Exception {
        MainActivity main = openMine(phone);
        main.findViewById(R.id.main_lin3).performClick();
        // The cast fails the test if tapping main_lin3 opened any other screen.
        return (MyIntegralActivity) follow(main);
    }

    private static int total(Activity integral) {
        // Throws NumberFormatException while k2 is still empty or not a number, so callers wait
        // for the loaded rules text before reading it.
        return Integer.parseInt(((TextView) integral.findViewById(R.id.k2)).getText().toString());
    }

    @Test
    public void seePointsAndRules() throws Exception {
        MyIntegralActivity integral = points("13800000001");
        waitFor(() -> shows(integral, "发布作品"));
        assertTrue(shows(integral, "每日任务"));
        // A positive total shows that the balance arrived together with the rules.
        assertTrue(total(integral) > 0);
    }

    @Test
    public void seePointsHistoryByTab() throws Exception {
        MyIntegralActivity integral = points("13800000001");
        integral.findViewById(R.id.k4).performClick();
        IntegralMesActivity history = (IntegralMesActivity) follow(integral);
        waitFor(() -> shows(history, "初始积分"));
        ((ViewPager) history.findViewById(R.id.hf)).setCurrentItem(2);
        settle();
        List<Fragment> tabs = history.getSupportFragmentManager().getFragments();
        // All three tab fragments are attached, so indexes 1 and 2 below are the second and third
        // tabs.
        assertEquals(3, tabs.size());
        // The starting-points entry is listed under the second tab and filtered out of the third.
        assertTrue(shows(tabs.get(1).getView(), "初始积分"));
        assertFalse(shows(tabs.get(2).getView(), "初始积分"));
    }

    @Test
    public void redeemGoodsThenSeeRecord() throws Exception {
        MyIntegralActivity integral = points("13800000001");
        waitFor(() -> shows(integral, "发布作品"));
        // Read only after the rules text shows, since k2 is filled by the same load.
        int before = total(integral);
        integral.findViewById(R.id.k1).performClick();
        IntegralGoodsActivity shop = (IntegralGoodsActivity) follow(integral);
        waitFor(() -> shows(shop, "环保购物袋"));
        tapShown(shop.getWindow().getDecorView(), "环保购物袋");
        GoodsMesActivity goods = (GoodsMesActivity) follow(shop);
        waitFor(() -> shows(goods, "剩余"));
        goods.findViewById(R.id.agm_btn).performClick();
        // A successful redemption closes the detail screen, so waiting on isFinishing is how the
        // test knows the request returned.
        waitFor(goods::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // A new instance loads the total again; the old screen would still show the number from
        // before the redemption.
        MyIntegralActivity again = start(MyIntegralActivity.class, null);
        waitFor(() -> shows(again, "发布作品"));
        // The bag costs 50 points, so a balance of 300 must read 250 here.
        assertEquals(before - 50, total(again));

        // The shop screen stays open under the closed detail screen, so its records entry can
        // still be tapped.
        tapShown(shop.getWindow().getDecorView(), "兑换记录");
        RecordListActivity records = (RecordListActivity) follow(shop);
        waitFor(() -> shows(records, "环保购物袋"));
        assertTrue(shows(records, "可使用"));
        tapShown(records.getWindow().getDecorView(), "环保购物袋");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's content holds the redemption code image as its first child.
        ImageView code = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Waits both for the image to be set and for the dialog to lay it out with a height.
        waitFor(() -> code.getDrawable() != null && code.getHeight() > 0);
    }

    @Test
    public void redeemCoupon() throws Exception {
        MyIntegralActivity integral = points("13800000001");
        integral.findViewById(R.id.k1).performClick();
        IntegralGoodsActivity shop = (IntegralGoodsActivity) follow(integral);
        ((ViewPager) shop.findViewById(R.id.hf)).setCurrentItem(1);
        waitFor(() -> shows(shop, "超市10元优惠券"));
        assertTrue(shows(shop, "有效期至：2099.12.31"));
        // ov redeems the coupon straight from the list; no detail screen opens, only the toast.
        shop.findViewById(R.id.ov).performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redeemWithTooFewPointsShowsRefusal() throws Exception {
        MyIntegralActivity integral = points("13800000002");
        integral.findViewById(R.id.k1).performClick();
        IntegralGoodsActivity shop = (IntegralGoodsActivity) follow(integral);
        waitFor(() -> shows(shop, "保温杯"));
        tapShown(shop.getWindow().getDecorView(), "保温杯");
        GoodsMesActivity goods = (GoodsMesActivity) follow(shop);
        waitFor(() -> shows(goods, "剩余"));
        goods.findViewById(R.id.agm_btn).performClick();
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike a success, a refusal leaves the detail screen open.
        assertTrue(!goods.isFinishing());
    }
}
