package com.symetro.activity.customtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import com.symetro.activity.R;

/**
 * Opens links in a Custom Tab when a browser that supports Custom Tabs is installed, and keeps
 * that browser's service bound (and warmed up) while an activity is started.
 */
public class CustomTabActivityHelper {

    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;

    /**
     * Opens the Uri in a Custom Tab of the first browser that offers the Custom Tabs service. With
     * no such browser the Uri goes to the fallback, if one is given.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
            CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);

        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * The app's Custom Tab: toolbar in the primary colour, page title shown.
     */
    public static CustomTabsIntent getCustomTabsIntent(Context context) {
        return new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setShowTitle(true)
                .build();
    }

    /**
     * Binds to the Custom Tabs service of the browser that would open the tab. Does nothing when
     * already bound or when no browser offers the service.
     */
    public void bindCustomTabsService(Activity activity) {
        if (client != null) return;

        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) return;

        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient customTabsClient) {
                client = customTabsClient;
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) return;
        activity.unbindService(connection);
        client = null;
        connection = null;
    }

    /**
     * Opens the Uri when no Custom Tabs browser is installed.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
