package com.symetro.activity.comm;

/**
 * Told which bottom navigation tab (core.BottomNavigation ids) was selected.
 */
public interface BottomNavigationSelectedListener {
    void onBottomNavigationSelected(int itemId);
}
