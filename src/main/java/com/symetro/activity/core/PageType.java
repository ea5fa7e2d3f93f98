/*
 * Three page kinds, where NULL is a named constant and not a Java null.
 */
package com.symetro.activity.core;

public enum PageType {
    NULL,
    PageTypeStandardPage,
    PageTypeAlbumPage
}
