package com.symetro.activity.model.userfeedback;

/**
 * Marks the in-app feedback card among the home screen widgets.
 */
public class AppFeedbackWidget {
}
