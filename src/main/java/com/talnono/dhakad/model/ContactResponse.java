/*
 * Gson model for a paged list of contacts, with result holding the data array and next_page_url,
 * and status_code beside it. Each contact has a title, first and last name, mobile number, blood
 * group and city, all strings. There are getters only, so the values stay as Gson filled them.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactResponse {

    @SerializedName("result")
    @Expose
    private ContactPage result;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public ContactPage getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class ContactPage {

        @SerializedName("data")
        @Expose
        private List<Contact> data;
        /**
         * Typed Object, so Gson stores null, a String or another JSON value as it finds it;
         * callers compare or cast it instead of relying on one type.
         */
        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;

        public List<Contact> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public class Contact {

            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("first_name")
            @Expose
            private String firstName;
            @SerializedName("last_name")
            @Expose
            private String lastName;
            /**
             * Kept as text, which preserves leading zeros and plus signs that a numeric type would
             * drop.
             */
            @SerializedName("mobile_no")
            @Expose
            private String mobileNo;
            @SerializedName("blood_group")
            @Expose
            private String bloodGroup;
            @SerializedName("city")
            @Expose
            private String city;

            public String getTitle() {
                return title;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getBloodGroup() {
                return bloodGroup;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
