package com.symetro.activity.comm;

import com.symetro.activity.adapter.WidgetItem;

import java.util.List;

/**
 * Supplies the items a new play queue is built from.
 */
public interface PlayableWidgetItemsGetter {
    List<WidgetItem> getPlayableItems();
}
