package com.symetro.activity.model.mylibrary;

/**
 * One row of the My Library menu: its title and the library collection it opens, e.g.
 * "tracks" or "playlists".
 */
public class MenuItem {
    public String title;
    public String collPath;
}
