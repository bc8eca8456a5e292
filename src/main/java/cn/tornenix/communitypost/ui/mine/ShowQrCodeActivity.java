/*
 * Loads one image into the bound ImageView with Glide, from the URL that MyUrl.getHttpUrl builds
 * out of the intent's "mes" extra.
 */
package cn.tornenix.communitypost.ui.mine;

import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.MyUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShowQrCodeActivity extends BaseActivity {

    @BindView(R.id.l1)
    ImageView mCodeImg;

    private String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bj);
        bind();
        setLeftListener();
        // The launching intent must carry extras; if the "mes" key is missing, the result is an
        // empty string.
        message = getIntent().getExtras().getString("mes", "");

        // Glide's disk cache is skipped, so a later opening cannot reuse a copy stored on disk.
        Glide.with(this).load(MyUrl.getHttpUrl(message)).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into(mCodeImg);
        setTitleName("邀请好友");
    }
}
