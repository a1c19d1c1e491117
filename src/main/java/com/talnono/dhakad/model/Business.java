/*
 * Gson model of one business entry, with name, two contact numbers, email, website, url, image and
 * status, each keyed by its snake_case JSON name. It implements Serializable, so whole objects can
 * go through Java serialization, and Post embeds it as its advertisements value. Getters and
 * setters cover the display fields, while id, status and the two timestamps are visible only
 * through toString.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Business implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("contact_first")
    private String contactFirst;
    @Expose
    @SerializedName("contact_second")
    private String contactSecond;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactFirst() {
        return contactFirst;
    }

    public void setContactFirst(String contactFirst) {
        this.contactFirst = contactFirst;
    }

    public String getContactSecond() {
        return contactSecond;
    }

    public void setContactSecond(String contactSecond) {
        this.contactSecond = contactSecond;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        // Prints all eleven fields on one line under a ClassPojo label, with null values shown as
        // the word null.
        return "ClassPojo [id = " + id + ", contact_second = " + contactSecond + ", updated_at = " + updatedAt + ", status = " + status + ", website = " + website + ", email = " + email + ", name = " + name + ", created_at = " + createdAt + ", image = " + image + ", contact_first = " + contactFirst + ", url = " + url + "]";
    }
}
