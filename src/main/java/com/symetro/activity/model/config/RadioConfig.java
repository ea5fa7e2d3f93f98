package com.symetro.activity.model.config;

/**
 * App-wide radio settings kept in Firestore.
 */
public class RadioConfig {
    public String radioChannelsUrl;
}
