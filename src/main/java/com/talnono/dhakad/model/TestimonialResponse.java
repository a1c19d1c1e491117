/*
 * Gson model for the testimonial list from getTestimonials and fetchTestimonialsByUrl. statusCode
 * holds the JSON status_code. result holds a page whose data list carries each testimonial's name,
 * comment, image and creation time.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestimonialResponse {

    @SerializedName("result")
    @Expose
    private TestimonialPage result;

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public TestimonialPage getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class TestimonialPage {
        /**
         * Object rather than String: a JSON string arrives as a String and null as null, and a
         * non-null value can be passed to fetchTestimonialsByUrl for the next page.
         */
        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;
        @SerializedName("data")
        @Expose
        private List<Testimonial> data;

        public List<Testimonial> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public class Testimonial {
            @SerializedName("first_name")
            @Expose
            private String firstName;

            @SerializedName("last_name")
            @Expose
            private String lastName;

            @SerializedName("comment")
            @Expose
            private String comment;

            @SerializedName("profile_image")
            @Expose
            private String profileImage;

            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            @SerializedName("created_at")
            @Expose
            private String createdAt;

            public String getComment() {
                return comment;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getProfileImage() {
                return profileImage;
            }

            public String getCreatedAt() {
                return createdAt;
            }
        }
    }
}
