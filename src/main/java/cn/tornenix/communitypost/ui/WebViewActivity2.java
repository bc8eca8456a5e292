package cn.tornenix.communitypost.ui;

import android.os.Bundle;

/**
 * WebViewActivity whose title bar starts with the "title" extra; a "url" extra is loaded as there.
 */
public class WebViewActivity2 extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitleName(title);
        }
    }
}
