/*
 * Plays one video with the Jzvd player. The video path and thumbnail path come from the intent's
 * "video" and "img" extras, and both are resolved through MyUrl.getHttpUrl. The back key goes to
 * the player first, and pausing the activity releases every player so playback stops.
 */
package cn.tornenix.communitypost.ui.help;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;
import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.ui.MainActivity;

import com.bumptech.glide.Glide;

import okhttp3.myokhttp.utils.L;

public class VideoActivity extends BaseActivity
{
    @BindView(value = R.id.h9)
    JzvdStd    mJzVideo;
    @BindView(value = R.id.kz)
    LinearLayout        mAsiReturn;
    @BindView(value = R.id.ky)
    View                mTopView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bn);
        ButterKnife.bind(this);
        mAsiReturn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        LinearLayout.LayoutParams layoutParams;
        if (StatusBarUtils.isSupportTranslucent(this, null))
        {
            //沉浸式状态栏：顶部占位高度设为状态栏高度
            layoutParams = (LinearLayout.LayoutParams) mTopView.getLayoutParams();
            // Uses the height stored in MainActivity.statusBarHeight instead of measuring it here,
            // and sets a light status bar instead of the translucent one SearchActivity sets.
            layoutParams.height = MainActivity.statusBarHeight;
            mTopView.setLayoutParams(layoutParams);
            StatusBarUtils.setLightStatusBar(this);
        }
        String url= MyUrl.getHttpUrl(getIntent().getExtras().getString("video",""));
        // Sets up the player with an empty title in normal, non-fullscreen window mode; the
        // resolved URL is also logged.
        mJzVideo.setUp(url, "", Jzvd.SCREEN_WINDOW_NORMAL);
        L.e("视频地址："+url);
        // Glide loads the resolved thumbnail into the player's own thumbImageView.
        Glide
                .with(this)
                .load(MyUrl.getHttpUrl(getIntent().getExtras().getString("img","")))
                .into(mJzVideo.thumbImageView);
    }

    /**
     * 先交给播放器处理返回键
     */
    @Override
    public void onBackPressed()
    {
        // Jzvd.backPress returns true when the player used the key, for example to leave
        // fullscreen. Only when it returns false does the activity handle back.
        if (!Jzvd.backPress())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Releasing through this static call stops all players, so nothing keeps playing after the
        // screen is left.
        Jzvd.releaseAllVideos();
    }
}
