/*
 * Callback contract passing a chosen item's position with its imageUrl, title and paramid strings.
 */
package cn.tornenix.communitypost.ui.fragment;

public interface TabInfoListener {
    void onItemChosen(int position, String imageUrl, String title, String paramid);
}
