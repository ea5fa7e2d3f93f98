package com.symetro.activity.model.radio;

import java.util.List;

/**
 * The radio now-playing document; parsed by RadioResponseTypeAdapter.
 */
public class Radio {
    public List<Channel> channels;
}
