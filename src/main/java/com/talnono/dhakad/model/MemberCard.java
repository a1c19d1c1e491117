/*
 * Describes one member entry for a card-style list, filled by Gson from snake_case JSON keys such
 * as "first_name" and "profile_image". Every field is a String kept as read, with no parsing of
 * the date of birth or marital status. Only the attached Business has a setter.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberCard {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    @SerializedName("member_id")
    @Expose
    private String memberId;

    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;

    /**
     * Kept as the raw JSON string.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Stays null when the entry has no "advertisements" key; the setter lets code attach one after
     * parsing.
     */
    @SerializedName("advertisements")
    @Expose
    private Business advertisements = null;

    public Business getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(Business advertisements) {
        this.advertisements = advertisements;
    }

    public String getTitle() {
        return title;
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

    public String getMemberId() {
        return memberId;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getDob() {
        return dob;
    }

    public String getCity() {
        return city;
    }
}
