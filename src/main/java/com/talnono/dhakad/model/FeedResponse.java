/*
 * Gson model for a feed whose result is a top-level array of items. Each item has a title, a
 * created_at string and a nested users object holding the poster's first name, last name and
 * profile image.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    /**
     * The null initializer only sets the starting value; with no result key, getResult() returns
     * null rather than an empty list, so test for null before iterating.
     */
    @SerializedName("result")
    @Expose
    private List<FeedItem> result = null;

    public List<FeedItem> getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class FeedItem {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("created_at")
        @Expose
        private String createdAt;

        /**
         * Despite the plural key, this is a single object, not an array; a JSON array at this key
         * fails to parse.
         */
        @SerializedName("users")
        @Expose
        private FeedUser users;

        public String getTitle() {
            return title;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public FeedUser getUsers() {
            return users;
        }

        public class FeedUser {

            @SerializedName("first_name")
            @Expose
            private String firstName;

            @SerializedName("last_name")
            @Expose
            private String lastName;

            @SerializedName("profile_image")
            @Expose
            private String profileImage;

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getProfileImage() {
                return profileImage;
            }
        }
    }

}
