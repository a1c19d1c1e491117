/*
 * Carries one title string read from the JSON key "title"; Serializable, so it can pass through
 * Java serialization.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Heading implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
