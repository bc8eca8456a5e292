/*
 * Callback contract that reports a selected position as a single int.
 */
package cn.tornenix.communitypost.ui.fragment;

public interface PositionListener {
    void onPositionSelected(int position);
}
