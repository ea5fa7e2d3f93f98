package com.symetro.activity.core;

/**
 * Action of a widget item. Each constant's name is the API's action type string, so toString()
 * gives the wire value and valueOf(String) reads it back.
 */
public enum ActionType {
    ActionTypeOpenPage,
    ActionTypeOpenURL,
    ActionTypePlayRadioChannel,
    ActionTypePlayTrack
}
