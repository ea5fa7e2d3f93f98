/*
 * Launches the main activity and checks that start-up registers for push messages. Once the
 * sign-in library holds a device token, its stored hardware id and token must match the push SDK's
 * own. The in-app events posted during the launch must be exactly the two expected ones, in order.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;

import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.PushwooshInApp;
import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAtStartTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void startRegistersPushAndPostsInAppEvents() {
        // Counted before the launch so that only the events this launch posts are compared.
        int posted = PushwooshInApp.getInstance().getPostedEvents().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> Utils.pushwooshDeviceToken != null);
        assertEquals(Pushwoosh.getInstance().getHwid(), Utils.pushwooshHWID);
        assertEquals(Pushwoosh.getInstance().getPushToken(), Utils.pushwooshDeviceToken);
        List<String> events = PushwooshInApp.getInstance().getPostedEvents();
        assertEquals(Arrays.asList("MessageDisplay", "AppLaunch"), events.subList(posted, events.size()));
    }
}
