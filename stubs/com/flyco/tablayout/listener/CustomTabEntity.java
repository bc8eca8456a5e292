// Stand-in for FlycoTabLayout's CustomTabEntity, written from this app's calls.
package com.flyco.tablayout.listener;

/** One CommonTabLayout tab: its title and its icons (drawable ids) when selected and not. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
