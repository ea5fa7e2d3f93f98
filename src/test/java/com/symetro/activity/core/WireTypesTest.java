/*
 * Checks, without Android, that API widget strings map to WidgetType values and that ActionType
 * names round-trip through valueOf and toString.
 */
package com.symetro.activity.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WireTypesTest {

    @Test
    public void widgetAndActionTypesComeFromTheApiStrings() {
        assertEquals(WidgetType.ROWS_STACKED, WidgetType.getWidgetByWidgetType(".rowsStackedWidget"));
        assertEquals(WidgetType.TILES_CAROUSEL, WidgetType.getWidgetByWidgetType(".tilesCarouselWidget"));
        // Unknown strings and null both give NULL instead of failing.
        assertEquals(WidgetType.NULL, WidgetType.getWidgetByWidgetType(".unknownWidget"));
        assertEquals(WidgetType.NULL, WidgetType.getWidgetByWidgetType(null));
        assertEquals(ActionType.ActionTypeOpenPage, ActionType.valueOf("ActionTypeOpenPage"));
        assertEquals("ActionTypePlayRadioChannel", ActionType.ActionTypePlayRadioChannel.toString());
    }
}
