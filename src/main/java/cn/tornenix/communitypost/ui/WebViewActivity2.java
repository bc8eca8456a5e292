/*
 * Puts the default url into the launching intent before super.onCreate, so the extra is already
 * there when the parent's onCreate runs. The title is set only after super.onCreate, and a missing
 * one leaves the parent's as it is.
 */
package cn.tornenix.communitypost.ui;

import android.os.Bundle;

import cn.tornenix.communitypost.http.MyUrl;

/**
 * WebViewActivity whose title bar starts with the "title" extra; a "url" extra is loaded as there,
 * and without one the repair-records page (维修记录) of the server.
 */
public class WebViewActivity2 extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("url")) {
            getIntent().putExtra("url", MyUrl.RepairRecords);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitleName(title);
        }
    }
}
