/*
 * Gson model for the keyboard configuration: a list of image entries and a list of tags, filled
 * from JSON keys "images" and "tags", with a debug string that lists both.
 */
package com.elterel.imagekeyboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ConfigItem {

    @Expose
    @SerializedName("images")
    private List<ImagesItem> images;

    @Expose
    @SerializedName("tags")
    private List<TagsItem> tags;

    public ConfigItem() {
    }

    public ConfigItem(List<ImagesItem> images, List<TagsItem> tags) {
        this.images = images;
        this.tags = tags;
    }

    public List<ImagesItem> getImages() {
        return images;
    }

    public List<TagsItem> getTags() {
        return tags;
    }

    /**
     * Builds a fresh Date on every call, so the value is the moment of the call, not anything read
     * from the JSON.
     */
    public String getTimestamp() {
        return (new Date()).toString();
    }

    @Override
    public String toString() {
        return "ConfigItem{images = '" + images + '\'' +
                ",tags = '" + tags + '\'' +
                "}";
    }
}
