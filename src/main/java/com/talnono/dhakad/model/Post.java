/*
 * Gson model for one post: id, view count, title, description, city, author names, category title
 * and status. It also holds lists of comments and images and an optional embedded Business under
 * advertisements. Being Serializable, a whole post, including its Business, can go through Java
 * serialization. Getters cover the display fields, and advertisements is the only field with a
 * setter.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Post implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("view_count")
    private Integer viewCount;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("user_title")
    private String userTitle;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("category_title")
    private String categoryTitle;
    /**
     * The elements are typed Object, so Gson fills them with its generic forms: maps for JSON
     * objects, Strings, Doubles for numbers, and Booleans.
     */
    @Expose
    @SerializedName("comments")
    private List<Object> comments = null;
    @Expose
    @SerializedName("images")
    private List<Heading> images = null;

    /**
     * A single Business object, not a list, despite the plural key; it stays null when the post
     * carries no advertisement.
     */
    @Expose
    @SerializedName("advertisements")
    private Business advertisements = null;


    public Business getAdvertisements() {
        return advertisements;
    }

    /**
     * Lets code attach or replace the Business on a post after parsing.
     */
    public void setAdvertisements(Business advertisements) {
        this.advertisements = advertisements;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Heading> getImages() {
        return images;
    }

    public Integer getViewCount() {
        return viewCount;
    }


    @Override
    public String toString() {
        // Prints every field, with strings in single quotes and the lists and the Business
        // rendered by their own toString.
        return "DataDummy{" +
                "id=" + id +
                ", comments=" + comments +
                ", view_count=" + viewCount +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", city='" + city + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", status='" + status + '\'' +
                ", userTitle='" + userTitle + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", categoryTitle='" + categoryTitle + '\'' +
                ", images=" + images +
                ", advertisements=" + advertisements +
                '}';
    }
}
