/*
 * Gson model for a list of organizations with a status code. Each organization carries a name,
 * details, contact person, email, address, city, website, two phone numbers, an image and four
 * social-link strings, all with getters only. Because result is a top-level array, getResult()
 * returns the list directly, or null when the key is absent.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * The null initializer is only a starting value; Gson replaces it when result is present, and
     * otherwise it stays null.
     */
    @SerializedName("result")
    @Expose
    private List<Organization> result = null;

    public List<Organization> getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class Organization {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Free text copied as sent; nothing here trims or formats it.
         */
        @SerializedName("details")
        @Expose
        private String details;
        @SerializedName("contact_person")
        @Expose
        private String contactPerson;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("website")
        @Expose
        private String website;
        /**
         * mobile_no and phone_no are separate keys, and either may be null on its own.
         */
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("phone_no")
        @Expose
        private String phoneNo;
        /**
         * Kept as the raw string sent, with no prefix or path joined to it here.
         */
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * This field and the three after it are separate optional strings, and each getter returns
         * null for a missing key.
         */
        @SerializedName("twitter")
        @Expose
        private String twitter;
        @SerializedName("instagram")
        @Expose
        private String instagram;
        @SerializedName("link")
        @Expose
        private String link;
        @SerializedName("youtube")
        @Expose
        private String youtube;

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getWebsite() {
            return website;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getImage() {
            return image;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getYoutube() {
            return youtube;
        }

        public String getLink() {
            return link;
        }
    }

}
