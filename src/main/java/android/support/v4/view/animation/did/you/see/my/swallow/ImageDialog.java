/*
 * Builds a fresh full-width image dialog on each call to show. Glide loads the address that
 * MyUrl.getHttpUrl completes into an ImageView. A tap on the image, a tap outside the dialog or
 * Back closes it.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.MyUrl;

/**
 * Shows one image (a relative address is completed by MyUrl.getHttpUrl) in a dialog; a tap on the
 * image closes it.
 */
public class ImageDialog {

    public void show(Activity activity, String url) {
        final Dialog dialog = new Dialog(activity, R.style.cz);
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the dialog may show before the image fills in;
        // with(activity) ties the load to that activity's lifecycle.
        Glide.with(activity).load(MyUrl.getHttpUrl(url)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Applied after show() so these values replace the window attributes the dialog was shown
        // with: centered, full width and as tall as the image.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
}
