/*
 * Shows a startup screen that either jumps straight to MainActivity or, on first run, presents a
 * three-page guide with dot indicators. onCreate binds the views, hides the pager and dots,
 * registers an update notification channel on Android 8.0 and later, and reads the saved guide
 * flag. It then waits 700 ms on a Handler before choosing a path. The guide path builds the
 * fragments and pager adapter, draws the dots and keeps them in step with page selection. Any page
 * action saves the flag so later launches skip the guide; onDestroy cancels a pending delay and
 * empties the fragment list.
 */
package cn.tornenix.communitypost.ui.init;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.SkipHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.other.DensityUtils;
import cn.tornenix.communitypost.ui.MainActivity;
import cn.tornenix.communitypost.ui.login.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class InitActivity extends BaseActivity {

  /**
   * Id under which the update channel is registered; notifications meant for that channel must use
   * this same string.
   */
  public static final String UPDATE_CHANNEL_ID = "community_post_update_app";
  /**
   * Preference key for the saved boolean; true means the guide has been completed and is skipped.
   */
  public static final String SHOW_PAGE_KEY = "init_show_page";
  /**
   * Created in initPages and shared by all three guide fragments.
   */
  OnPageActionListener pageListener;
  @BindView(R.id.hd)
  LinearLayout mInitLin;
  @BindView(R.id.hb)
  ImageView mInitLogo;
  @BindView(R.id.hc)
  ViewPager mInitViewpager;
  /**
   * 是否禁止返回键
   */
  private boolean backHandled = false;
  /**
   * 是否已显示过引导页
   */
  private boolean showInitPage = false;
  private SkipHelper skipHelper;
  private Handler handler;

  /**
   * Filled only by initPages; on the skip path it stays empty.
   */
  List<InitFragment> fragments = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFlags();
    setContentView(R.layout.ae);
    ButterKnife.bind(this);
    //隐藏引导页和viewpager 指示灯
    setContentVisibility(View.GONE);

    // 版本升级消息通知
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26是8.0
      String channelName = "更新推送";
      int importance = NotificationManager.IMPORTANCE_MIN;
      // Runs on every launch; creating a channel whose id already exists does not add a second
      // channel.
      createChannel(UPDATE_CHANNEL_ID, channelName, importance);
    }
    //获取是否已显示过引导页
    showInitPage = (boolean) PreferenceHelper.get(this, SHOW_PAGE_KEY, false);

    // onCreate runs on the main thread, so this Handler posts to the main looper and the delayed
    // Runnable can touch views. It is kept in a field so onDestroy can cancel it if the activity
    // goes away within 700 ms.
    handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Example: on first launch the flag is still the default false, so after 700 ms the guide
        // is built. Once a page action stores true, the next launch goes to MainActivity after the
        // same delay.
        if (showInitPage) {
          //如果配置不显示引导页
          goToMain();
        } else {
          //初始化引导页
          initPages();
          //隐藏logo
          mInitLogo.setVisibility(View.GONE);

          // Draws the dots for page 0 before the pager is shown, because the listener below fires
          // only when a later page is selected.
          updateDots(fragments.size(), 0);
          //显示指示灯和引导页
          setContentVisibility(View.VISIBLE);

          mInitViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
              // Rebuilds the whole dot row on each selection, so the dot count follows the
              // fragment list size.
              updateDots(fragments.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
          });
        }
      }
    }, 700);
  }

  @TargetApi(26)
  private void createChannel(String id, String name, int importance) {
    NotificationChannel oChannel = new NotificationChannel(id, name, importance);
    NotificationManager oNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    oNotificationManager.createNotificationChannel(oChannel);
  }

  /**
   * 动态创建viewpager的指示灯
   *
   * @param size        总页数
   * @param selectIndex 当前页索引
   */
  private void updateDots(int size, int selectIndex) {
    // All dots are removed and re-created on each call, so repeated calls do not pile up views.
    // Example: size 3 and selectIndex 1 give three 6dp squares with 7dp margins on every side
    // (20dp of row per dot); the middle one uses R.drawable.be and the others R.drawable.bc.
    mInitLin.removeAllViews();
    // With no pages the row is hidden rather than left empty.
    if (size == 0) {
      mInitLin.setVisibility(View.GONE);
      return;
    }
    mInitLin.setVisibility(View.VISIBLE);
    for (int i = 0; i < size; i++) {
      View imageView = new View(this);
      LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      mLayoutParams.height = DensityUtils.dp2px(this, 6.0F);
      mLayoutParams.width = DensityUtils.dp2px(this, 6.0F);
      int mg = DensityUtils.dp2px(this, 7.0F);
      mLayoutParams.setMargins(mg, mg, mg, mg);
      imageView.setLayoutParams(mLayoutParams);
      if (selectIndex == i) {
        imageView.setBackgroundResource(R.drawable.be);
      } else {
        imageView.setBackgroundResource(R.drawable.bc);
      }
      mInitLin.addView(imageView);
    }
  }

  /**
   * 设置引导页viewpager和指示灯的可见性
   */
  private void setContentVisibility(int v) {
    mInitViewpager.setVisibility(v);
    mInitLin.setVisibility(v);
  }

  private void goToMain() {
    // finish() removes this screen, so Back from MainActivity does not return to the splash or the
    // guide.
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private void initPages() {
    // The status argument is ignored: any action reported by any page stores the flag and leaves
    // for MainActivity.
    pageListener = new OnPageActionListener() {
      @Override
      public void onPageAction(int status) {
        PreferenceHelper.put(InitActivity.this, InitActivity.SHOW_PAGE_KEY, true);
        goToMain();
      }
    };

    // Pages are created in display order with indices 0 to 2; only the last one passes true as the
    // third argument.
    fragments.add(InitFragment.newInstance(0, false, false, R.drawable.kr, pageListener));
    fragments.add(InitFragment.newInstance(1, false, false, R.drawable.ks, pageListener));
    fragments.add(InitFragment.newInstance(2, false, true, R.drawable.kt, pageListener));

    mInitViewpager.setAdapter(new InitPagerAdapter(getSupportFragmentManager(), fragments));

    skipHelper = new SkipHelper();
    // The click listener only dismisses the helper; it neither goes to MainActivity nor stores the
    // flag.
    skipHelper.show(this, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        skipHelper.dismiss();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the delayed Runnable if it has not run yet, so it cannot build pages or start
    // MainActivity after the activity is destroyed.
    if (handler != null)
      /**
       * remove所有的回调和消息，以免在activity销毁的时候发送解决内存泄漏
       */
      handler.removeCallbacksAndMessages(null);

    // The list is cleared and dropped only when it is non-empty, that is, only after the guide
    // path has run.
    if (fragments != null && fragments.size() > 0) {
      fragments.clear();
      fragments = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A back key-down returns backHandled, currently false, without passing the event to
    // super.onKeyDown. Every other key, and back events other than ACTION_DOWN, go to super.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      /**
       * 是否禁止返回键
       */
      return backHandled;
    } else
      return super.onKeyDown(keyCode, event);
  }
}
