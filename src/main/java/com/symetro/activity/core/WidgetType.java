package com.symetro.activity.core;

/**
 * Widget kinds of a page. The wire value is the API's widget type string (it starts with a dot);
 * FEEDBACK is the app's own feedback card and never comes from the API. NULL stands for a missing
 * or unknown type.
 */
public enum WidgetType {
    NULL(null),
    ROWS_CAROUSEL(".rowsCarouselWidget"),
    CIRCLES_CAROUSEL(".circlesCarouselWidget"),
    TILES_CAROUSEL(".tilesCarouselWidget"),
    FEATURES_CAROUSEL(".featuresCarouselWidget"),
    TILES_STACKED(".tilesStackedWidget"),
    ROWS_STACKED(".rowsStackedWidget"),
    LABEL(".labelWidget"),
    IMAGE(".imageWidget"),
    FEEDBACK(".appFeedbackWidget");

    private final String widgetType;

    WidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getWidgetType() {
        return widgetType;
    }

    /**
     * A null or unknown type string gives NULL.
     */
    public static WidgetType getWidgetByWidgetType(String widgetType) {
        if (widgetType != null) {
            for (WidgetType type : values()) {
                if (widgetType.equals(type.widgetType))
                    return type;
            }
        }
        return NULL;
    }
}
