/*
 * One page of MemberCard entries from the "data" array, with "next_page_url" typed String here
 * rather than Object; null when absent.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberCardList {
    @SerializedName("data")
    @Expose
    private List<MemberCard> data;

    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    public List<MemberCard> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
