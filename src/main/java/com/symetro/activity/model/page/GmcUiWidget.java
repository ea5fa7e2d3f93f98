/*
 * Gson model of one page widget: a type string plus one slot for each widget kind, each slot
 * holding that kind's wrapper. getWidgetType converts the type string into a WidgetType value.
 * appFeedbackWidget is a separate slot that carries no Gson annotations.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.model.userfeedback.AppFeedbackWidget;

public class GmcUiWidget {

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("rowsCarouselWidget")
    @Expose
    public RowsCarouselWidget rowsCarouselWidget;

    @SerializedName("circlesCarouselWidget")
    @Expose
    public CirclesCarouselWidget circlesCarouselWidget;

    @SerializedName("tilesCarouselWidget")
    @Expose
    public TilesCarouselWidget tilesCarouselWidget;

    @SerializedName("featuresCarouselWidget")
    @Expose
    public FeaturesCarouselWidget featuresCarouselWidget;

    @SerializedName("tilesStackedWidget")
    @Expose
    public TilesStackedWidget tilesStackedWidget;

    @SerializedName("rowsStackedWidget")
    @Expose
    public RowsStackedWidget rowsStackedWidget;

    @SerializedName("labelWidget")
    @Expose
    public LabelWidget labelWidget;

    @SerializedName("imageWidget")
    @Expose
    public ImageWidget imageWidget;

    public AppFeedbackWidget appFeedbackWidget;

    public WidgetType getWidgetType() {
        // What comes back for a null or unrecognised type string is decided by
        // WidgetType.getWidgetByWidgetType.
        return WidgetType.getWidgetByWidgetType(type);
    }


}
