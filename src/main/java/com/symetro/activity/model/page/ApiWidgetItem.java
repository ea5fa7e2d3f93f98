/*
 * Gson model of one list item with an image, titles and an action, plus radio fields that have no
 * JSON names. createDomainWidgetItem turns the item into a WidgetItem that plays the action's
 * resource.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.PageType;

public class ApiWidgetItem {


    @SerializedName("image")
    @Expose
    public Image image;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("rightTitle")
    @Expose
    public String rightTitle;
    @SerializedName("action")
    @Expose
    public Action action;

    /**
     * The four radio fields carry no Gson annotations, unlike the fields above them.
     */
    public boolean isRadioChannel;
    public boolean isSikhnetRadioChannel;
    public int radioChannelId;
    public String radioSubtitle;

    public ApiWidgetItem() {

    }

    /**
     * Copies only the five JSON fields, sharing the image and action objects. The radio fields
     * keep false, false, 0 and null.
     */
    public ApiWidgetItem(ApiWidgetItem item) {
        this.image = item.image;
        this.title = item.title;
        this.subtitle = item.subtitle;
        this.rightTitle = item.rightTitle;
        this.action = item.action;
    }

    public WidgetItem createDomainWidgetItem(){

        // Throws NullPointerException if image, image.gmcUiImage, action or action.gmcUiAction is
        // null. The page type is always standard.
        return WidgetItem.create(title, subtitle, null, rightTitle,image.gmcUiImage.url, ActionType.ActionTypePlayTrack, action.gmcUiAction.resource, PageType.PageTypeStandardPage, isRadioChannel, isSikhnetRadioChannel, -1, null);
    }
}
