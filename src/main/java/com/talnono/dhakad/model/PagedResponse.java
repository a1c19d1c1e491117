/*
 * Gson model for one page of Post items plus the next page's link; data starts null and stays null
 * when the JSON lacks a data key, and getNextPageUrl returns null when next_page_url is absent or
 * null.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse {

    @SerializedName("data")
    @Expose
    private List<Post> data = null;

    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<Post> getData() {
        return data;
    }

    public void setData(List<Post> data) {
        this.data = data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
