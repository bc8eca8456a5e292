/*
 * Static helpers that start Glide requests from a context and a URL and send the result to a view.
 * The first three methods load straight into an ImageView, differing in error image, cross-fade
 * and caching. The rest decode to a Bitmap and deliver it through an anonymous SimpleTarget: one
 * toggles the ImageView's visibility, and three set the loaded image as the background of a
 * RelativeLayout, LinearLayout or FrameLayout, using the same resource as placeholder and error
 * image.
 */
package cn.tornenix.communitypost.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide图片加载工具类
 */

public class GlideImageLoader {
    /**
     * 给ImageView加载图片(默认渐变动画)
     */
    public static void displayImage(Context context, int resouceId, String url, ImageView imageView) {
        // RESULT caches the decoded, transformed image on disk rather than the source data; on
        // failure the resouceId drawable is shown, and crossFade animates the image in.
        Glide.with(context)
                .load(url)
                .error(resouceId)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * 取消磁盘读取缓存和内存的缓存
     */
    public static void displayImageNoCache(Context context, String url, ImageView imageView) {
        // Both caches are skipped, so every call fetches the URL again, and no error image is set.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * 显示渐变加载图片
     */
    public static void displayImageCrossFade(Context context, String url, ImageView imageView) {
        // Same as displayImage but without an error image.
        Glide.with(context)
                .load(url)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * 显示为bitmap
     */
    public static void displayBitmap(Context context, final ImageView imageView, String url) {
        // asBitmap makes Glide hand a Bitmap to the target instead of setting a drawable on the
        // view itself.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<Bitmap>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The view is made visible on success because onLoadFailed below sets it
                        // to GONE, and the same view may be used for a later load.
                        imageView.setVisibility(View.VISIBLE);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        imageView.setImageDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load hides the view entirely rather than showing an error
                        // image.
                        imageView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 给RelativeLayout加载网络图片背景
     */
    public static void displayBackgroundRelative(Context context, final int resouceId, String url, final RelativeLayout relativeLayout) {
        // The same resource serves as placeholder and as error image, so the layout shows it while
        // the request runs and again if it fails.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(resouceId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(resouceId)
                .into(new SimpleTarget<Bitmap>() {
                    // NewApi is suppressed because View.setBackground needs API 16.
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Forwards to the helper below, which wraps the bitmap and sets it as the
                        // background.
                        setBackgroundBitmap(bitmap, glideAnimation);
                    }

                    @SuppressLint("NewApi")
                    public void setBackgroundBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        relativeLayout.setBackground(bitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // errorDrawable is the drawable Glide resolved from error(resouceId);
                        // setBackgroundDrawable is the pre-API-16 form of setBackground.
                        relativeLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * 给LinearLayout加载网络图片背景
     */
    public static void displayBackgroundLinear(Context context, final int resouceId, String url, final LinearLayout linearLayout) {
        // Identical to displayBackgroundRelative except that the target is a LinearLayout.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(resouceId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(resouceId)
                .into(new SimpleTarget<Bitmap>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // As in the RelativeLayout variant, the loaded bitmap replaces the
                        // placeholder background.
                        setBackgroundBitmap(bitmap, glideAnimation);
                    }

                    @SuppressLint("NewApi")
                    public void setBackgroundBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        linearLayout.setBackground(bitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Shows the error drawable from error(resouceId) as the background on
                        // failure.
                        linearLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * 给FrameLayout加载网络图片背景
     */
    public static void displayBackgroundFrame(Context context, final int resouceId, String url, final FrameLayout frameLayout) {
        // Identical to the other background loaders, targeting a FrameLayout.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(resouceId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(resouceId)
                .into(new SimpleTarget<Bitmap>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        setBackgroundBitmap(bitmap, glideAnimation);
                    }

                    @SuppressLint("NewApi")
                    public void setBackgroundBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        // Replaces the placeholder background with the loaded bitmap.
                        frameLayout.setBackground(bitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Sets the error drawable as the background on failure.
                        frameLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

}
