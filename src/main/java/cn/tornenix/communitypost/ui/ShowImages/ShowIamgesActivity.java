/*
 * onCreate reads the extras and builds, in code without a layout file, a black FrameLayout holding
 * a ViewPager and, when a title is given, a TextView laid over its top edge. The adapter reads
 * images, which keeps its empty default when data is missing, empty or the JSON null, so the pager
 * then shows nothing. Each page is a fresh ImageView whose picture GlideImageLoader loads, and
 * pages the pager drops are removed from the container.
 */
package cn.tornenix.communitypost.ui.ShowImages;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.GlideImageLoader;

/**
 * 全屏查看图片，左右滑动切换。
 * Extras: "data" the image paths as a JSON array, "num" the index shown first, "title" a caption
 * (shown only when not empty). Tapping an image closes the screen.
 */
public class ShowIamgesActivity extends AppCompatActivity {

    private List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Missing extras act like empty values, so a bare launch shows an empty black screen.
        String data = extras == null ? "" : extras.getString("data", "");
        String title = extras == null ? "" : extras.getString("title", "");
        int num = extras == null ? 0 : extras.getInt("num", 0);
        if (data.length() > 0) {
            List<String> list = new Gson().fromJson(data, new TypeToken<List<String>>() {
            }.getType());
            // Gson returns null for the JSON text null; the default list is kept then.
            if (list != null) {
                images = list;
            }
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (title.length() > 0) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            titleView.setPadding(0, 40, 0, 40);
            root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowIamgesActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Paths from the extra are turned into full urls by MyUrl.getHttpUrl before
                // loading.
                GlideImageLoader.displayImageCrossFade(ShowIamgesActivity.this, MyUrl.getHttpUrl(images.get(position)), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page ViewPager no longer keeps, so only the pages near the current one
                // stay in the container.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, since ViewPager ignores it without an adapter; an index past
        // the list is clamped, e.g. num 5 with 3 images shows the last.
        pager.setCurrentItem(num);
    }
}
