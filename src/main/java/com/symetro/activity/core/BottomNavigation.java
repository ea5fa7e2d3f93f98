/*
 * Lets a host report which bottom tab is selected and notify listeners that register for changes;
 * the int constants are the tab ids.
 */
package com.symetro.activity.core;

import androidx.annotation.IntDef;

import com.symetro.activity.comm.BottomNavigationSelectedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BottomNavigation {

    @IntDef({HOME, MY_LIBRARY}) @Retention(RetentionPolicy.SOURCE) @interface Id {}
    int HOME             = 0;
    int BROWSE           = 1;
    int MY_LIBRARY       = 2;
    int RADIO            = 3;
    int SEARCH           = 4;

    void registerForBottomNavigationSelectedUpdate(BottomNavigationSelectedListener updaterListener);
    void unregisterForBottomNavigationSelectedUpdate(BottomNavigationSelectedListener mBottomNavObservers);
    @Id int getSelectedBottomNavId();
}
