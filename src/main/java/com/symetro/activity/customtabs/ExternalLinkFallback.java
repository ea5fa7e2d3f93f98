package com.symetro.activity.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the Uri to whatever app handles ACTION_VIEW for it, usually a browser.
 */
public class ExternalLinkFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
