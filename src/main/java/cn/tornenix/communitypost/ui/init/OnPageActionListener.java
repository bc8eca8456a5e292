/*
 * Receives the page type of the intro page whose button was tapped.
 */
package cn.tornenix.communitypost.ui.init;

public interface OnPageActionListener {
    void onPageAction(int p);
}
