/*
 * An implementer supplies a single string for each entry, with nothing else required of it.
 */
package cn.tornenix.communitypost.widget;

/**
 * An entry of PickerView; getShowConetnt is the text drawn for it.
 */
public interface PickerItem {
    String getShowConetnt();
}
