package com.symetro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Qualifiers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives MY_PACKAGE_REPLACED after an app update and starts the feedback trigger count again,
 * so the feedback card counts plays of the new version only.
 */
public class OnUpgradeReceiver extends BroadcastReceiver {

    @Qualifiers.AppFeedbackTriggerCount
    @Inject
    Preference<Integer> appFeedbackTriggerCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        App.get(context).getCommonAppComponent().inject(this);
        Timber.d("App upgraded, resetting the feedback trigger count");
        appFeedbackTriggerCount.delete();
    }
}
