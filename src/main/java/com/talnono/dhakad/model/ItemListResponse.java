/*
 * Gson model for a top-level list of items, each with an id, title and image, plus a status code;
 * the class is Serializable so whole responses can go through Java serialization.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemListResponse implements Serializable {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("result")
    @Expose
    private List<Item> result = null;

    public List<Item> getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Serializing an Item also writes its hidden reference to the enclosing ItemListResponse, and
     * both types implement Serializable.
     */
    public class Item implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("image")
        @Expose
        private String image;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }

}
