/*
 * Fills OnUpgradeReceiver's appFeedbackTriggerCount field from a Provider, fetching a fresh value
 * on every injectMembers call.
 */
package com.symetro.activity;

import com.f2prateek.rx.preferences2.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnUpgradeReceiver_MembersInjector implements MembersInjector<OnUpgradeReceiver> {
  private final Provider<Preference<Integer>> appFeedbackTriggerCountProvider;

  public OnUpgradeReceiver_MembersInjector(
      Provider<Preference<Integer>> appFeedbackTriggerCountProvider) {
    this.appFeedbackTriggerCountProvider = appFeedbackTriggerCountProvider;
  }

  public static MembersInjector<OnUpgradeReceiver> create(
      Provider<Preference<Integer>> appFeedbackTriggerCountProvider) {
    return new OnUpgradeReceiver_MembersInjector(appFeedbackTriggerCountProvider);
  }

  @Override
  public void injectMembers(OnUpgradeReceiver instance) {
    injectAppFeedbackTriggerCount(instance, appFeedbackTriggerCountProvider.get());
  }

  /**
   * Static setter that assigns the package-visible field directly, also usable by other code in
   * this package.
   */
  public static void injectAppFeedbackTriggerCount(
      OnUpgradeReceiver instance, Preference<Integer> appFeedbackTriggerCount) {
    instance.appFeedbackTriggerCount = appFeedbackTriggerCount;
  }
}
