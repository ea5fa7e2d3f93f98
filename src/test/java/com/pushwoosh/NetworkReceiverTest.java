/*
 * Robolectric test of what a connectivity broadcast does to the store from com.pushwoosh.a.y.d().
 * Three entries are added, keyed "sent", "unreachable" and "refused"; the last two are built with
 * a b and with an IllegalStateException. With no active network all three must stay, and once the
 * original network is back only "unreachable" must remain.
 */
package com.pushwoosh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.annimon.stream.Stream;
import com.pushwoosh.internal.network.a;
import com.pushwoosh.internal.network.b;
import com.pushwoosh.internal.network.h;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void connectedNetworkResendsQueuedRequestsAndDropsTheAnsweredOnes() {
        h store = com.pushwoosh.a.y.d();
        store.add(new a("sent"));
        store.add(new a("unreachable", new b("no route to server")));
        store.add(new a("refused", new IllegalStateException("bad request")));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the second broadcast can restore the network that Robolectric reports by
        // default.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcastConnectivityChange();
        assertEquals(Arrays.asList("sent", "unreachable", "refused"), keys(store));

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        broadcastConnectivityChange();
        // A request that could not reach the server stays queued for the next change.
        assertEquals(Arrays.asList("unreachable"), keys(store));
        store.a("unreachable");
    }

    private static void broadcastConnectivityChange() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast receivers run on the main looper, so it is idled to deliver the broadcast
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> keys(h store) {
        // Keys are read with a::a and compared as a list, so the order returned matters too.
        return Stream.of(store.a()).map(a::a).toList();
    }
}
