/*
 * Gson model for the paged member list returned by getReporters and fetchMemberListByUrl. The
 * outer envelope holds status_code, message and result. result is a Page whose data list holds
 * Member entries, and its next_page_url can be passed to fetchMemberListByUrl to load the
 * following page. Only the shown getters are exposed; the other pagination and member fields are
 * read from JSON but appear only in toString. ApiClient's Gson does not exclude fields without
 * @Expose, so every field is filled whether or not it carries the annotation.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberListResponse2 {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the JSON has no result key, so callers of getResult need a null check before
     * reaching the list.
     */
    @SerializedName("result")
    @Expose
    private Page result;

    public Page getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ClassPojo [status_code = " + statusCode + ", message = " + message + ", result = " + result + "]";
    }

    public class Page {
        @SerializedName("total")
        @Expose
        private Integer total;

        @SerializedName("data")
        @Expose
        private List<Member> data;

        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;

        @SerializedName("per_page")
        @Expose
        private Integer perPage;

        @SerializedName("path")
        @Expose
        private String path;

        /**
         * Read the same way as nextPageUrl, but no getter returns it.
         */
        @SerializedName("prev_page_url")
        @Expose
        private Object prevPageUrl;

        @SerializedName("from")
        @Expose
        private Integer from;

        @SerializedName("last_page_url")
        @Expose
        private String lastPageUrl;

        @SerializedName("first_page_url")
        @Expose
        private String firstPageUrl;

        @SerializedName("to")
        @Expose
        private Integer to;

        @SerializedName("last_page")
        @Expose
        private Integer lastPage;

        @SerializedName("current_page")
        @Expose
        private Integer currentPage;

        /**
         * Returns the list Gson built; it is null if data was absent and empty for an empty JSON
         * array.
         */
        public List<Member> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        @Override
        public String toString() {
            return "ClassPojo [total = " + total + ", to = " + to + ", next_page_url = " + nextPageUrl + ", last_page = " + lastPage + ", per_page = " + perPage + ", path = " + path + ", data = " + data + ", from = " + from + ", last_page_url = " + lastPageUrl + ", prev_page_url = " + prevPageUrl + ", first_page_url = " + firstPageUrl + ", current_page = " + currentPage + "]";
        }

        /**
         * One member row; only the name, contact, village, city, designation and image getters are
         * exposed.
         */
        public class Member{
            @SerializedName("id")
            @Expose
            private Integer id;

            @SerializedName("first_name")
            @Expose
            private String firstName;

            @SerializedName("last_name")
            @Expose
            private String lastName;

            @SerializedName("email")
            @Expose
            private String email;

            @SerializedName("contact_first")
            @Expose
            private String contactFirst;

            @SerializedName("contact_second")
            @Expose
            private String contactSecond;

            @SerializedName("village")
            @Expose
            private String village;

            @SerializedName("city")
            @Expose
            private String city;

            @SerializedName("designation")
            @Expose
            private String designation;

            @SerializedName("profile_image")
            @Expose
            private String profileImage;

            @SerializedName("device_type")
            @Expose
            private String deviceType;

            @SerializedName("app_version")
            @Expose
            private String appVersion;

            @SerializedName("device_id")
            @Expose
            private String deviceId;

            @SerializedName("status")
            @Expose
            private String status;

            @SerializedName("created_at")
            @Expose
            private String createdAt;

            @SerializedName("updated_at")
            @Expose
            private String updatedAt;

            public String getDesignation() {
                return designation;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getContactFirst() {
                return contactFirst;
            }

            public String getContactSecond() {
                return contactSecond;
            }

            public String getVillage() {
                return village;
            }

            public String getCity() {
                return city;
            }

            public String getProfileImage() {
                return profileImage;
            }

            @Override
            public String toString() {
                // The user_type entry is literal text; this class has no user_type field to print.
                return "ClassPojo [contact_second = " + contactSecond + ", status = " + status + ", user_type = 2131296948, profile_image = " + profileImage + ", device_type = " + deviceType + ", app_version = " + appVersion + ", device_id = " + deviceId + ", contact_first = " + contactFirst + ", city = " + city + ", id = " + id + ", first_name = " + firstName + ", updated_at = " + updatedAt + ", village = " + village + ", email = " + email + ", last_name = " + lastName + ", created_at = " + createdAt + "]";
            }
        }
    }
}
