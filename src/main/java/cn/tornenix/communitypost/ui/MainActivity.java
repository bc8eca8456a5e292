package cn.tornenix.communitypost.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.did.you.see.my.swallow.ActivityCollector;
import android.support.v4.view.animation.did.you.see.my.swallow.AddMenuPopup;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.ConfirmDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.support.v4.view.animation.did.you.see.my.swallow.MessageDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.AppUpdataBean;
import cn.tornenix.communitypost.bean.HomeTab1Bean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.http.User;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.ui.login.PreferenceHelper;
import cn.tornenix.communitypost.other.NotificationPermissionHelper;
import cn.tornenix.communitypost.ui.comminity.AddComminityActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.fragment.BindingFragment;
import cn.tornenix.communitypost.ui.fragment.CommunityFragment;
import cn.tornenix.communitypost.ui.fragment.HelpFragment;
import cn.tornenix.communitypost.ui.fragment.HomeFragment;
import cn.tornenix.communitypost.ui.fragment.HomeTabListener;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.fragment.NewHomeFragment3;
import cn.tornenix.communitypost.ui.fragment.PositionListener;
import cn.tornenix.communitypost.ui.help.AddHelpActivity;
import cn.tornenix.communitypost.ui.home.SiteActivity;
import cn.tornenix.communitypost.ui.information.InformationMesActivity;
import cn.tornenix.communitypost.ui.information.InformationVideoActivity;
import cn.tornenix.communitypost.ui.mine.AppUpdateService;
import cn.tornenix.communitypost.widget.DraggableImageView;
import cn.tornenix.communitypost.widget.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.hq)
    CommonTabLayout mTl1;
    @BindView(R.id.ho)
    FrameLayout mMainContent;
    private DraggableImageView addButton;
    @BindView(R.id.hr)
    View mMainZhonView;

    private String pendingTitle;
    private String pendingContent = "";

    private NewHomeFragment3 newHomeFragment;
    private HomeFragment homeFragment;
    private HelpFragment helpFragment;
    private BindingFragment messageFragment;
    private CommunityFragment communityFragment;
    private MineFragment mineFragment;

    private int[] tabIconsUnselected = new int[]{R.drawable.i9, R.drawable.i7, R.drawable.hw, R.drawable.i2,
            R.drawable.ic};
    private int[] tabIconsSelected = new int[]{R.drawable.i_, R.drawable.i8, R.drawable.hx, R.drawable.i3,
            R.drawable.id};
    private String[] tabTitles = {"首页", "求助", "添加", "社区", "我的"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static final int REQUEST_CODE = 1000;
    public static boolean sFeatureEnabled = true;
    public static int currentTab = -1;
    public static boolean hasNotch = false;
    public static int statusBarHeight = 0;

    private String updateUrl = "";
    private String updateDescription = "";
    private long lastBackPressTime = 0;
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE};

    private int homeType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);
        ButterKnife.bind(this);
        addButton = (DraggableImageView) findViewById(R.id.hp);

        hasNotch = StatusBarUtils.isSupportTranslucent((Activity) this, (View) null);
        if (hasNotch) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight((Context) this);
            StatusBarUtils.setStatusBarDark(this);
        }

        homeType = (Integer) PreferenceHelper.get(this, "show_home_type", 1);

        initTabs();

        EventBus.getDefault().register(this);

        checkNotificationEnabled();
        if (getIntent().getBooleanExtra("is1101", false)) {
            Intent intent = new Intent(LocationHelper.getContext(), MainActivity.class);
            intent.putExtra("is1101", true);
            intent.putExtra("messages", getIntent().getStringExtra("messages"));
            LocationHelper.getContext().startActivity(intent);
        }
    }

    private void checkUpdate() {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.doPostToken(MyUrl.GetAppVersionInfo41.getUrl(), params, new DataBack() {

            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onSuccess(DataBase baseBack) {
                if (baseBack.getData() != null && !"null".equals(baseBack.getData()) &&
                        !"{}".equals(baseBack.getData()) && !"".equals(baseBack.getData()) &&
                        !"{}".equals(baseBack.getData())) {
                    try {
                        AppUpdataBean appUpdataBean = new GsonBuilder().serializeNulls().create().fromJson("" +
                                baseBack.getData(), AppUpdataBean.class);
                        int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                        JsonObject jsonObject = new JsonParser().parse(baseBack.getData().toString())
                                .getAsJsonObject();
                        if (Integer.parseInt(jsonObject.get("VersionCode").getAsString()) > versionCode) {
                            updateUrl = jsonObject.get("FileUrl").getAsString();
                            updateDescription = appUpdataBean.getUpdateDescription();

                            if (EasyPermissions.hasPermissions(MainActivity.this, storagePermissions)) {
                                showUpdateDialog();
                            } else {
                                EasyPermissions.requestPermissions(
                                        MainActivity.this,
                                        "请允许这些权限进行APP的升级操作",
                                        202, storagePermissions
                                );
                            }
                        } else {
                            updateUrl = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateUrl = "";
                    }
                }
            }

            @Override
            public void onFail(DataBase baseBack) {
            }

            @Override
            public void onErrors(okhttp3.Call call, Exception e, int id) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void showUpdateDialog() {
        if (updateUrl != null && updateUrl.length() > 0) {
            ConfirmDialog.getInstance().setActivity(MainActivity.this)
                    .setNegativeText("取消")
                    .setPositiveText("更新")
                    .setTitleAndHtmlMessage("发现更新", updateDescription, true)
                    .setListener(new ConfirmDialog.DialogListener() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(MainActivity.this, AppUpdateService.class);
                            intent.putExtra("url", updateUrl);
                            startService(intent);
                        }
                    }).show();
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        if (event.getType() != 14 && event.getType() == 1 && mTl1 != null) {
            mTl1.hideMsg(4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void checkNotificationEnabled() {
        NotificationPermissionHelper.checkEnabled(this, new NotificationPermissionHelper
                .Callback() {

            @Override
            public void onEnabled() {
                // 通知可用，执行正常逻辑（如网络请求）
                checkUpdate();
            }

            @Override
            public void onDisabled() {
                // 通知不可用，处理提示等
                ConfirmDialog.getInstance().setActivity(MainActivity.this)
                        .setTitleAndMessage("提示", "您的消息通知权限未开启，将无法收到推送信息，请手动开启")
                        .setNegativeText("取消")
                        .setPositiveText("确定")
                        .setListener(new ConfirmDialog.DialogListener() {

                            @Override
                            public void onCancel() {
                                MessageDialog.getInstance()
                                        .setContext(MainActivity.this)
                                        .setTitleAndMessage("小提示", "在-设置-应用管理中可手动开启/关闭该消息通知权限")
                                        .setButtonText("我知道了")
                                        .show();
                            }

                            @Override
                            public void onConfirm() {
                                NotificationPermissionHelper.openSettings(MainActivity.this);
                            }
                        }).show();
            }
        });
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }
        mTl1.setTabData(tabEntities);
        mTl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                switchTab(position);
            }
        });
        // 默认选中首页
        mTl1.setCurrentTab(0);
        switchTab(0);

        addButton.setOnClickListener(new DraggableImageView.OnDragListener() {
            @Override
            public void onClick() {
                if (!isTabSwitching) {
                    isTabSwitching = true;
                    // 防抖标志
                    if (homeType == 0) {
                        homeType = 1;
                    } else {
                        homeType = 0;
                    }
                    PreferenceHelper.put(MainActivity.this, "show_home_type", homeType);
                    switchTab(0);
                    isTabSwitching = false;  // 重置
                }
            }

            @Override
            public void onSnap(int edgeType, int height) {
                PreferenceHelper.put(MainActivity.this, "show_home_btn_h", height);
                PreferenceHelper.put(MainActivity.this, "show_home_btn_type", edgeType);
                LogUtil.log("移动：" + (edgeType == 1 ? "左" : "右") + " H:" + height);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mineFragment != null) {
            mineFragment.scrollToTop();
        }
        checkUnreadMessages(true);
    }

    private boolean isTabSwitching = false;  // 标记是否正在切换Tab

    public void switchTab(int position) {
        if (position == 0) {
            if (addButton.getVisibility() != View.VISIBLE) {
                addButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (addButton.getVisibility() != View.GONE) {
                addButton.setVisibility(View.GONE);
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position != 0) {
            if (newHomeFragment != null && newHomeFragment.isVisible()) {
                transaction.hide(newHomeFragment);
            }
            if (homeFragment != null && homeFragment.isVisible()) {
                transaction.hide(homeFragment);
            }
        }
        if (position != 1 && helpFragment != null && helpFragment.isVisible()) {
            transaction.hide(helpFragment);
        }
        if (position != 2 && messageFragment != null && messageFragment.isVisible()) {
            transaction.hide(messageFragment);
        }
        if (position != 3 && communityFragment != null && communityFragment.isVisible()) {
            transaction.hide(communityFragment);
        }
        if (position != 4 && mineFragment != null && mineFragment.isVisible()) {
            transaction.hide(mineFragment);
        }

        if (position == 0 || currentTab == 0) {
            if (homeType == 0) {
                if (newHomeFragment != null && newHomeFragment.isVisible()) {
                    transaction.hide(newHomeFragment);
                }
            } else {
                if (homeFragment != null && homeFragment.isVisible()) {
                    transaction.hide(homeFragment);
                }
            }
        }

        switch (position) {
            case 0:  // 首页
                if (homeType == 0) {
                    StatusBarUtils.setStatusBarDark(this);
                    if (homeFragment == null) {
                        homeFragment = HomeFragment.newInstance(new PositionListener() {
                            @Override
                            public void onPositionSelected(int index) {
                                homeType = index;
                                PreferenceHelper.put(MainActivity.this, "show_home_type", homeType);
                                switchTab(0);
                            }
                        });
                        if (!homeFragment.isAdded()) {
                            transaction.add(R.id.ho, homeFragment);
                        }
                    }
                    if (!homeFragment.isVisible()) {
                        transaction.show(homeFragment);
                    }

                } else {
                    StatusBarUtils.setStatusBarLight(this);
                    if (newHomeFragment == null) {
                        newHomeFragment = NewHomeFragment3.newInstance(new PositionListener() {
                            @Override
                            public void onPositionSelected(int index) {
                                homeType = index;
                                PreferenceHelper.put(MainActivity.this, "show_home_type", homeType);
                                switchTab(0);
                            }
                        }, new HomeTabListener() {
                            @Override
                            public void onHomeTabChosen(HomeTab1Bean homeTabBean) {
                                // 处理tab点击跳转
                                if (homeTabBean.getType() == 1) {
                                    if (homeTabBean.getLinkUrl().length() > 0) {
                                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", "" + homeTabBean.getLinkUrl());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        if (homeTabBean.getFilesType() == 1) {
                                            Intent intent = new Intent(MainActivity.this, InformationMesActivity
                                                    .class);
                                            intent.putExtra("id", homeTabBean.getFromId());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(MainActivity.this,
                                                    InformationVideoActivity.class);
                                            intent.putExtra("id", homeTabBean.getFromId());
                                            startActivity(intent);
                                        }
                                    }

                                } else if (homeTabBean.getType() == 2) {
                                    if (homeTabBean.getFilesType() == 1) {
                                        Intent intent = new Intent(MainActivity.this, MessagesImagesActivity.class);
                                        intent.putExtra("id", homeTabBean.getFromId());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MessagesVodeoActivity.class);
                                        intent.putExtra("id", homeTabBean.getFromId());
                                        startActivity(intent);
                                    }
                                } else if (homeTabBean.getType() == 3) {
                                    if (homeTabBean.getFilesType() == 1) {
                                        Intent intent = new Intent(MainActivity.this, cn.tornenix.communitypost.ui
                                                .help.MessagesImagesActivity.class);
                                        intent.putExtra("id", homeTabBean.getFromId());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, cn.tornenix.communitypost.ui
                                                .help.MessagesVodeoActivity.class);
                                        intent.putExtra("id", homeTabBean.getFromId());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        if (!newHomeFragment.isAdded()) {
                            transaction.add(R.id.ho, newHomeFragment);
                        }
                    }
                    if (!newHomeFragment.isVisible()) {
                        transaction.show(newHomeFragment);
                    }
                }
                break;
            case 1:  // 求助
                StatusBarUtils.setStatusBarDark(this);
                if (helpFragment == null) {
                    helpFragment = HelpFragment.newInstance();
                    if (!helpFragment.isAdded()) {
                        transaction.add(R.id.ho, helpFragment);
                    }
                }
                if (!helpFragment.isVisible()) {
                    // 如果有待处理的筛选，先应用
                    if (pendingTitle != null && pendingTitle.length() > 0) {
                        helpFragment.selectTab(pendingTitle, pendingContent);
                        pendingTitle = "";
                        pendingContent = "";
                    }
                    transaction.show(helpFragment);
                }
                break;
            case 2:
                StatusBarUtils.setStatusBarDark(this);
                if (messageFragment == null) {
                    messageFragment = BindingFragment.newInstance();
                    if (!messageFragment.isAdded()) {
                        transaction.add(R.id.ho, messageFragment);
                    }
                }
                if (!messageFragment.isVisible()) {
                    transaction.show(messageFragment);
                }
                break;
            case 3:
                StatusBarUtils.setStatusBarDark(this);
                if (communityFragment == null) {
                    communityFragment = CommunityFragment.newInstance();
                    if (!communityFragment.isAdded()) {
                        transaction.add(R.id.ho, communityFragment);
                    }
                }
                if (!communityFragment.isVisible()) {
                    // 如果有待处理的筛选，先应用
                    if (pendingTitle != null && pendingTitle.length() > 0) {
                        communityFragment.applyFilter(pendingTitle, pendingContent);
                        pendingTitle = "";
                        pendingContent = "";
                    }
                    transaction.show(communityFragment);
                }
                break;
            case 4:
                StatusBarUtils.setStatusBarLight(this);
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    if (!mineFragment.isAdded()) {
                        transaction.add(R.id.ho, mineFragment);
                    }
                }
                if (!mineFragment.isVisible()) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment.scrollToTop();
                }
                break;
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;

        checkUnreadMessages(false);
    }

    AddMenuPopup addMenu;

    @OnClick(R.id.hr)
    public void onViewClicked(View view) {
        if (addMenu == null) {
            addMenu = new AddMenuPopup();
            addMenu.init(this);
            addMenu.setListener(new AddMenuPopup.OnMenuClickListener() {
                @Override
                public void onAddCommunityClick() {
                    // 点击了添加社区信息
                    if (MineFragment.checkLogin(MainActivity.this, true)) {
                        startActivityForResult(new Intent(MainActivity.this, AddComminityActivity.class), -1);
                    }
                }

                @Override
                public void onSiteClick() {
                    startActivity(new Intent(MainActivity.this, SiteActivity.class));
                }

                @Override
                public void onAddHelpClick() {
                    // 点击了求助
                    if (MineFragment.checkLogin(MainActivity.this, true)) {
                        startActivity(new Intent(MainActivity.this, AddHelpActivity.class));
                    }
                }
            });
        }
        addMenu.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 202 && perms.size() == storagePermissions.length) {
            showUpdateDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @OnClick(R.id.hs)
    public void onViewClicked() {
    }

    private void checkUnreadMessages(boolean isResume) {
        if (User.getToken().length() == 0) {
            return;
        }
        HashMap<String, String> parmName = new HashMap<>();
        MyHttpUtils.doPostToken(MyUrl.GetExistUnReadMessage60.getUrl(), parmName, new DataBack() {

            @Override
            public boolean onCurrency() {
                return getMyState();
            }

            @Override
            public void onSuccess(DataBase baseBack) {
                if (baseBack.getData() != null && "true".equals(baseBack.getData())) {
                    mTl1.showDot(4);
                    if (isResume && currentTab == 4) {
                        EventBus.getDefault().post(new EventMessage(12, null, null));
                    }
                } else {
                    mTl1.hideMsg(4);
                }
            }

            @Override
            public void onFail(DataBase baseBack) {
            }

            @Override
            public void onErrors(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                show("再按一次退出快驿");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityCollector.getInstance().exitApp((Context) this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
