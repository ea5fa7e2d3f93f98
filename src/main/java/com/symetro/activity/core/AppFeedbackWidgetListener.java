package com.symetro.activity.core;

/**
 * Receives taps on the buttons of the app feedback card.
 */
public interface AppFeedbackWidgetListener {
    void onButtonTapped(AppFeedbackActionType appFeedbackActionType);
}
