/*
 * Maps a single profile reply: a boxed "status_code", a "message" string and a "result" object of
 * profile details. The details are all plain strings read from snake_case keys. They cover
 * identity, family, address, professional and political text, phone numbers, social account ids
 * and business details. Gson fills every field, and there are no setters, so other code can only
 * read a parsed instance through its getters.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
    /**
     * Boxed Integer: null when "status_code" is absent, so comparing it directly with an int
     * unboxes it and throws a NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    /**
     * Top-level text of the reply, separate from the profile's own fields.
     */
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no "result" object, so check it before calling its getters.
     */
    @SerializedName("result")
    @Expose
    private ProfileDetails result;

    public ProfileDetails getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Inner class holding the profile fields, which Gson builds from the "result" object. Any key
     * missing from that object leaves its field null rather than an empty string.
     */
    public class ProfileDetails {
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("profile_image")
        @Expose
        private String profileImage;

        @SerializedName("social_designation")
        @Expose
        private String socialDesignation;

        @SerializedName("father_name")
        @Expose
        private String fatherName;

        @SerializedName("family_info")
        @Expose
        private String familyInfo;

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("professional_designation")
        @Expose
        private String professionalDesignation;

        @SerializedName("description")
        @Expose
        private String description;

        /**
         * Both phone numbers stay strings, so leading zeros or a plus sign survive as sent.
         */
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;

        @SerializedName("whatsapp_no")
        @Expose
        private String whatsappNo;

        @SerializedName("political_profile")
        @Expose
        private String politicalProfile;

        /**
         * Social account ids are kept as given; nothing here turns them into links.
         */
        @SerializedName("facebook_id")
        @Expose
        private String facebookId;

        @SerializedName("twitter_id")
        @Expose
        private String twitterId;

        @SerializedName("youtube_channel")
        @Expose
        private String youtubeChannel;

        @SerializedName("instagram_id")
        @Expose
        private String instagramId;

        /**
         * Business text and its contact number come as two separate keys, and either one may be
         * null on its own.
         */
        @SerializedName("business_details")
        @Expose
        private String businessDetails;

        @SerializedName("business_contact_no")
        @Expose
        private String businessContactNo;

        public String getName() {
            return name;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getSocialDesignation() {
            return socialDesignation;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getFamilyInfo() {
            return familyInfo;
        }

        public String getAddress() {
            return address;
        }

        public String getProfessionalDesignation() {
            return professionalDesignation;
        }

        public String getDescription() {
            return description;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getWhatsappNo() {
            return whatsappNo;
        }

        public String getPoliticalProfile() {
            return politicalProfile;
        }

        public String getFacebookId() {
            return facebookId;
        }

        public String getTwitterId() {
            return twitterId;
        }

        public String getYoutubeChannel() {
            return youtubeChannel;
        }

        public String getInstagramId() {
            return instagramId;
        }

        public String getBusinessDetails() {
            return businessDetails;
        }

        public String getBusinessContactNo() {
            return businessContactNo;
        }
    }
}
