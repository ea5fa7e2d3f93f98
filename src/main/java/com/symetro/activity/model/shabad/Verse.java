package com.symetro.activity.model.shabad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One verse of a shabad in each language the verses screen can show; a missing language is
 * null.
 */
public class Verse {
    @SerializedName("gurmukhi")
    @Expose
    public String gurmukhi;

    @SerializedName("transliteration")
    @Expose
    public String transliteration;

    @SerializedName("english")
    @Expose
    public String english;

    @SerializedName("spanish")
    @Expose
    public String spanish;
}
