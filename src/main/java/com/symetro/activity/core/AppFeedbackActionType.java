package com.symetro.activity.core;

/**
 * Buttons of the app feedback card: open the store review page, or dismiss the card.
 */
public enum AppFeedbackActionType {
    OpenPlayStoreReview,
    Dismiss
}
