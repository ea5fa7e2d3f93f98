/*
 * Carries one track's details, filled by Gson from snake_case JSON keys or set by hand, and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle all
 * fifteen fields in one shared order, because a Parcel stores values without names. CREATOR is the
 * entry point Android uses to rebuild instances and arrays from a Parcel.
 */
package com.symetro.activity.model.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GmcUiTrack implements Parcelable  {

    /**
     * id, artistId, albumId and playlistId are primitive ints, so they read as 0 when the JSON
     * omits them.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("resource")
    @Expose
    public String resource;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("track_photo_url")
    @Expose
    public String trackPhotoUrl;
    @SerializedName("artist_id")
    @Expose
    public int artistId;
    @SerializedName("artist_name")
    @Expose
    public String artistName;
    @SerializedName("artist_photo_url")
    @Expose
    public String artistPhotoUrl;
    @SerializedName("album_id")
    @Expose
    public int albumId;
    @SerializedName("album_name")
    @Expose
    public String albumName;
    @SerializedName("album_artwork_url")
    @Expose
    public String albumArtworkUrl;
    @SerializedName("playlist_id")
    @Expose
    public int playlistId;
    @SerializedName("playlist_name")
    @Expose
    public String playlistName;
    @SerializedName("playlist_artwork_url")
    @Expose
    public String playlistArtworkUrl;
    @SerializedName("playback_time")
    @Expose
    public String playbackTime;


    /**
     * Ints go through writeInt and Strings through writeString, which accepts null, so an unset
     * String comes back as null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.resource);
        dest.writeString(this.name);
        dest.writeString(this.trackPhotoUrl);
        dest.writeInt(this.artistId);
        dest.writeString(this.artistName);
        dest.writeString(this.artistPhotoUrl);
        dest.writeInt(this.albumId);
        dest.writeString(this.albumName);
        dest.writeString(this.albumArtworkUrl);
        dest.writeInt(this.playlistId);
        dest.writeString(this.playlistName);
        dest.writeString(this.playlistArtworkUrl);
        dest.writeString(this.playbackTime);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The no-arg constructor lets Gson and MyLibraryEntity.createTrackInfo build an empty track
     * and fill its fields.
     */
    public GmcUiTrack() {
    }

    /**
     * Protected, so outside code rebuilds a track through CREATOR. A new field must be read at the
     * same position where writeToParcel writes it, or every later value shifts.
     */
    protected GmcUiTrack(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.resource = in.readString();
        this.name = in.readString();
        this.trackPhotoUrl = in.readString();
        this.artistId = in.readInt();
        this.artistName = in.readString();
        this.artistPhotoUrl = in.readString();
        this.albumId = in.readInt();
        this.albumName = in.readString();
        this.albumArtworkUrl = in.readString();
        this.playlistId = in.readInt();
        this.playlistName = in.readString();
        this.playlistArtworkUrl = in.readString();
        this.playbackTime = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, and Android looks it up by that name.
     */
    public static final Parcelable.Creator<GmcUiTrack> CREATOR = new Parcelable.Creator<GmcUiTrack>() {
        @Override
        public GmcUiTrack createFromParcel(Parcel source) {
            return new GmcUiTrack(source);
        }

        @Override
        public GmcUiTrack[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new GmcUiTrack[size];
        }
    };
}
