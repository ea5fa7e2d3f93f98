/*
 * Robolectric tests of MainActivity's bottom navigation and view pager, and of sign-in deciding
 * whether the pager gets its tabs. The first test does not sign out, so it relies on the user that
 * TestSupport.setUp leaves signed in; the second signs out and answers the sign-in screen through
 * TestSupport.answerSignIn.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void signedInUserGetsFiveTabsAndSwitchesBetweenThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A wait whose condition is already true serves only as a settle step before the counts.
        TestSupport.waitFor(() -> true);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        assertEquals(5, navigation.getMenu().size());
        assertEquals(5, pager.getAdapter().getCount());
        navigation.setSelectedItemId(R.id.navigation_search);
        // Menu items map to pager pages by position: search goes to page 4 and radio to page 3.
        assertEquals(4, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.navigation_radio);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void signInGatesTheTabs() {
        Utils.signOut();
        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null answer cancels sign-in, and then the pager never gets an adapter, so no tabs are
        // built.
        TestSupport.answerSignIn(cancelled, null);
        assertNull(((ViewPager) cancelled.findViewById(R.id.mainViewPager)).getAdapter());

        // A second, new activity, since the cancelled one keeps its pager empty.
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.answerSignIn(signedIn, "new.user@example.com");
        // Answering with an account builds all five pages.
        assertEquals(5, ((ViewPager) signedIn.findViewById(R.id.mainViewPager)).getAdapter().getCount());
    }
}
