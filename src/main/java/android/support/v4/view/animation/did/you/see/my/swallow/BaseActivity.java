/*
 * Base screen that supplies a shared title bar and a content area for other activities. onCreate
 * installs a fixed layout, looks up the title-bar views and the content container, and hands the
 * activity to the ActivityCollector singleton, so every setter here depends on onCreate having run
 * first. Subclasses place their own layout into the container through setContent and then
 * configure the left, centre and right parts of the bar. The right-side text and icon share one
 * slot and switch each other's visibility, and setRightListener reads that visibility. Helpers
 * cover RecyclerView layout managers, toasts, a message dialog, date comparison and keyword
 * highlighting.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.other.StatusBarUtils;
import cn.tornenix.communitypost.other.ToastUtil;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BaseActivity extends BaseActivity2 {
    /**
     * Title-bar views stay null until onCreate looks them up, and the setters below use them
     * without null checks.
     */
    TextView title, tv_left, tv_right;
    LinearLayout title_left;
    ImageView img_left, img_right;

    LinearLayout base_content;
    RelativeLayout base_title_bg;

    View mTopView;

    public void setFlags() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Set to this activity in onCreate for subclasses that need a Context.
     */
    protected Context context;




    //设置状态栏颜色
    public void setSystemTitleColor() {

        // API 23 and later switch the status bar to the light style; older versions set a colour
        // through StatusBarUtils instead.
        if(Build.VERSION.SDK_INT >= 23){
            StatusBarUtils.setLightStatusBar(this,0);
        }else {
            StatusBarUtils.setStatusBarColor(this, 112);
        }
    }

    public void setColor(){
        setSystemTitleColor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because Android throws if
        // the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.bu);
        context = BaseActivity.this;


        // Hands this instance to the ActivityCollector singleton as soon as the activity is
        // created.
        ActivityCollector.getInstance().addActivity(this);

        title = (TextView) findViewById(R.id.lo);
        tv_right = (TextView) findViewById(R.id.fj);
        tv_left = (TextView) findViewById(R.id.ln);
        img_right = (ImageView) findViewById(R.id.lp);
        img_left = (ImageView) findViewById(R.id.lm);
        title_left = (LinearLayout) findViewById(R.id.fh);
        base_content = (LinearLayout) findViewById(R.id.lq);
        base_title_bg = (RelativeLayout) findViewById(R.id.fg);
        mTopView= findViewById(R.id.ll);


    }



    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet; in that case there is no
        // window token and nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    public void setLeftName(String name) {
        tv_left.setText(name);
    }

    public void setLeftNameAndColor(String name, int color) {
        tv_left.setText(name);
        tv_left.setTextColor(color);
    }

    /**
     * Unlike setLeftNameAndColor, color here is a colour resource ID resolved through
     * getResources, not a packed colour value.
     */
    public void setTitleNameAndTextColor(String name, int color) {
        title.setText(name);
        title.setTextColor(getResources().getColor(color));
    }

    public void setTitleName(String name) {
        title.setText(name);
    }

    public void bind() {
        ButterKnife.bind(this);
    }

    public void setTitleSize(float size) {
        title.setTextSize(size);
    }

    public void setRvLayoutManagerH(RecyclerView view) {
        mRvLayoutManager mRvLayoutManager = new mRvLayoutManager(this);
        mRvLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(mRvLayoutManager);
    }

    /**
     * resID is a colour resource ID, not a colour value.
     */
    public void setTitleBG(int resID) {
        base_title_bg.setBackgroundColor(getResources().getColor(resID));
    }

    public void setTitleVisiable(int visibility) {
        base_title_bg.setVisibility(visibility);

    }

    public void setRightText(String text) {
        tv_right.setText(text);
        // Text and icon share the right slot, so showing the text hides the icon. INVISIBLE keeps
        // the icon's space in the layout, while setRightIcon uses GONE for the text.
        img_right.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
    }


    /**
     * A null or empty colour string falls back to a fixed default hex colour. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse.
     */
    public void setRightText(String text,String color) {
        if (color==null||color.length()==0){
            color="#F08200";
        }
        tv_right.setText(text);
        tv_right.setTextColor(Color.parseColor(color));
        img_right.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
    }
    public void setRightText(String text,int color) {
        tv_right.setText(text);
        tv_right.setTextColor(color);
        img_right.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int icon) {
        img_right.setImageResource(icon);
        img_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
    }
    public void setLeftIcon(int icon) {
        img_left.setImageDrawable( getResources().getDrawable(icon));
    }

    /**
     * The listener goes only to whichever right-side view is visible at this moment, so call this
     * after setRightText or setRightIcon. A later switch between them leaves the newly shown view
     * without this listener.
     */
    public void setRightListener(OnClickListener listener) {
        if (img_right.getVisibility() == View.VISIBLE) {
            img_right.setOnClickListener(listener);
        }
        if (tv_right.getVisibility() == View.VISIBLE) {
            tv_right.setOnClickListener(listener);
        }
    }

    public void setLeftVisiable(int visibility) {
        img_left.setVisibility(visibility);
    }

    public void setLeftListener(OnClickListener listener) {
        title_left.setOnClickListener(listener);

    }
    /**
     * Default left action: clicking the left area finishes the activity.
     */
    public void setLeftListener() {
        title_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BaseActivity.this.finish();
            }
        });

    }

    /**
     * Inflating with a null parent drops the layout root's own layout params, so the MATCH_PARENT
     * params given here apply instead. Inflation errors are printed and swallowed, which leaves
     * the content area unchanged. The status-bar colour is then applied again.
     */
    public void setContent(int id) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        try {
            base_content.addView(inflater.inflate(id, null),
                    params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setSystemTitleColor();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 使用RecycleView中，设置线性布局
     * @param rv
     */
    public void setRvLayoutManager(RecyclerView rv) {
        mRvLayoutManager mRvLayoutManager = new mRvLayoutManager(this);
        mRvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mRvLayoutManager);
    }
    /**
     * 使用RecycleView中，设置网格布局
     * @param rv
     */
    public void setRvGVLayoutManager(RecyclerView rv,int count) {
        // count is the number of columns; items run vertically and are not laid out in reverse.
        GridLayoutManager mRvLayoutManager = new GridLayoutManager(this, count,GridLayoutManager.VERTICAL,false);
        rv.setLayoutManager(mRvLayoutManager);
    }

    public void setScAddRv(RecyclerView rv) {
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change. Turning nested scrolling off lets an enclosing scroll container move the list as
        // one piece.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

    }


    public void show(String msg) {
        ToastUtil.showShortToast(this,msg);
    }

    public void showlong(String msg) {
        ToastUtil.showLongToast(this,msg);
    }

    /**
     * A null or empty button label falls back to a default confirm label before the MessageDialog
     * singleton is configured and shown.
     */
    public void show(String msg,String right) {
        if (right==null||right.length()==0){
            right="确定";
        }
        MessageDialog.getInstance().setContext(this)
                .setButtonText(right)
                .setMessage(msg)
                .show();
    }

    public boolean BeforeTime(String time1, String time2) {
        // Both strings are parsed with a pattern that separates year, month and day with Chinese
        // characters and then gives HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date1 = null;
        try {
            date1 = sdf.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;
        try {
            date2 = sdf.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is true only when time1 is strictly earlier than time2, so equal times give
        // false.
        if (date1.before(date2)) {// 若time1在time2之前则返回true
            return true;
        } else {
            return false;
        }
    }


    // 将文本中最先出现的关键字用红色标出，其余部分递归处理
    public StringBuffer addChild(String text, List<String> keywords, StringBuffer buffer) {
        // Scans the keywords from last to first for the earliest occurrence in text. It removes
        // from the caller's list each keyword it does not find, so later recursive calls search
        // fewer terms. On a tie, the keyword met first in this backward scan, which is the later
        // one in the list, is kept.
        int index = 0;
        int start = text.length();
        String keyword = "";
        for (int i = keywords.size() - 1; i >= 0; i--) {
            String item = keywords.get(i);
            index = text.indexOf(item);
            if (index == -1) {
                keywords.remove(i);
                continue;
            } else if (index < start) {
                start = index;
                keyword = item;
            }
        }
        // If start still equals text.length(), no keyword occurs; the rest of the text is appended
        // as it is and the recursion ends.
        if (start == text.length()) {
            buffer.append(text);
        } else {
            buffer.append(text.substring(0, start));

            String field_name_title = text.substring(start, start + keyword.length());
            buffer.append("<font color='#FF0000'>" + field_name_title + "</font>");
            String field_name_title_w = text.substring(start + keyword.length(), text.length());

            // Recurses on the text after the match with the same buffer and the pruned list.
            // Example: for "abcab" with [b, ca], b at index 1 beats ca at index 2, so "a" and a
            // red "b" are appended. Then on "cab", ca at index 0 wins and is marked red. Then on
            // "b", b is marked red, and the empty remainder ends the recursion.
            addChild(field_name_title_w, keywords, buffer);
        }
        return buffer;

    }

}
