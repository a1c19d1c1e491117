/*
 * Maps a paged gallery reply: a top-level "result" object holds a "data" array of items, each with
 * an image string and a description, plus "next_page_url". Every level implements Serializable, so
 * a whole parsed reply can go through Java serialization.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GalleryResponse implements Serializable {

    @SerializedName("result")
    @Expose
    private GalleryResult result;

    public GalleryResult getResult() {
        return result;
    }

    public class GalleryResult implements Serializable {
        @SerializedName("data")
        @Expose
        private List<GalleryItem> data;

        /**
         * Typed Object, so Gson stores a JSON string as a String and leaves null for JSON null or
         * a missing key; callers must check and cast.
         */
        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;

        public List<GalleryItem> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public class GalleryItem implements Serializable {
            @SerializedName("image")
            @Expose
            private String image;

            @SerializedName("description")
            @Expose
            private String description;


            public String getImage() {
                return image;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
