/*
 * Gson maps a JSON envelope of result, message and status_code onto SearchResponse, expanding
 * result into the inner SearchProfile. SearchProfile declares the same profile keys as
 * ProfileResponse2.ProfileDetails except status and profile_status, all typed as String. Nothing
 * here assigns a field, so values come only from reflective deserialization and are read through
 * getters. toString on both levels prints JSON key names, and the outer text embeds the inner one.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries one parsed search reply. Any key missing from the JSON leaves its field null, and JSON
 * keys with no matching field are dropped by Gson's default settings.
 */
public class SearchResponse {

    /**
     * A single object, not a list. If the server sends a JSON array under "result", Gson throws
     * instead of filling this field, and a missing key leaves it null.
     */
    @Expose
    @SerializedName("result")
    private SearchProfile result;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A boxed Integer, so it is null when status_code is absent. Unboxing it for a comparison with
     * an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    public SearchProfile getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // A null result prints as "result = null]". Otherwise the text comes from
        // SearchProfile.toString, with nulls inside it shown as "null".
        return "ClassPojo [status_code = " + statusCode + ", message = " + message + ", result = " + result + "]";
    }

    /**
     * Holds every value as String. JSON numbers and booleans arrive as their text, for example 3
     * as "3", so callers parse counts, flags and dates themselves. Keys such as status or
     * profile_status, present in ProfileDetails, have no field here and are ignored during
     * parsing.
     */
    public class SearchProfile {

        @Expose
        @SerializedName("nature_disability")
        private String natureDisability;

        @Expose
        @SerializedName("dietary_habbit")
        private String dietaryHabbit;

        @Expose
        @SerializedName("drink_habbit")
        private String drinkHabbit;

        @Expose
        @SerializedName("smoke_habbit")
        private String smokeHabbit;

        @Expose
        @SerializedName("interest_in_sport")
        private String interestInSport;

        /**
         * Ownership answers are stored as the raw text received. No mapping to a boolean happens
         * here.
         */
        @Expose
        @SerializedName("own_a_house")
        private String ownAHouse;

        @Expose
        @SerializedName("own_a_car")
        private String ownACar;

        @Expose
        @SerializedName("highest_education")
        private String highestEducation;

        @Expose
        @SerializedName("education_field")
        private String educationField;

        @Expose
        @SerializedName("occupation")
        private String occupation;

        @Expose
        @SerializedName("annual_income")
        private String annualIncome;

        @Expose
        @SerializedName("work_location")
        private String workLocation;

        @Expose
        @SerializedName("working_with")
        private String workingWith;

        @Expose
        @SerializedName("address")
        private String address;

        /**
         * Contact numbers are kept as strings, so leading zeros or a plus sign in the JSON text
         * survive unchanged.
         */
        @Expose
        @SerializedName("whatsapp_number")
        private String whatsappNumber;

        @Expose
        @SerializedName("state")
        private String state;

        @Expose
        @SerializedName("pincode")
        private String pincode;


        @Expose
        @SerializedName("father_contact_no")
        private String fatherContactNo;

        @Expose
        @SerializedName("alternate_contact_no")
        private String alternateContactNo;

        @Expose
        @SerializedName("father_name")
        private String fatherName;

        @Expose
        @SerializedName("father_occupation")
        private String fatherOccupation;

        @Expose
        @SerializedName("mother_name")
        private String motherName;

        @Expose
        @SerializedName("mother_occupation")
        private String motherOccupation;

        /**
         * A count carried as text. Integer.parseInt is needed for arithmetic and throws on null or
         * non-numeric values.
         */
        @Expose
        @SerializedName("no_of_brothers")
        private String noOfBrothers;

        @Expose
        @SerializedName("no_of_sisters")
        private String noOfSisters;

        @Expose
        @SerializedName("affluence_level")
        private String affluenceLevel;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("family_type")
        private String familyType;

        /**
         * A visibility flag kept as text. A JSON true arrives as "true" and a JSON 1 as "1", so
         * checks must compare against the exact text the server sends.
         */
        @Expose
        @SerializedName("hide_mobile_no")
        private String hideMobileNo;

        @Expose
        @SerializedName("first_name")
        private String firstName;

        @Expose
        @SerializedName("last_name")
        private String lastName;

        @Expose
        @SerializedName("mobile_no")
        private String mobileNo;

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("gender")
        private String gender;

        @Expose
        @SerializedName("user_type")
        private String userType;

        @Expose
        @SerializedName("profile_image")
        private String profileImage;

        /**
         * The date of birth is stored exactly as received, with no date parsing or format
         * validation.
         */
        @Expose
        @SerializedName("dob")
        private String dob;

        @Expose
        @SerializedName("is_blood_donor")
        private String isBloodDonor;

        @Expose
        @SerializedName("blood_group")
        private String bloodGroup;

        @Expose
        @SerializedName("city")
        private String city;

        @Expose
        @SerializedName("created_at")
        private String createdAt;

        @Expose
        @SerializedName("member_id")
        private String memberId;

        @Expose
        @SerializedName("user_id")
        private String userId;

        @Expose
        @SerializedName("about_my_self")
        private String aboutMySelf;

        @Expose
        @SerializedName("preference")
        private String preference;

        @Expose
        @SerializedName("height")
        private String height;

        @Expose
        @SerializedName("skin")
        private String skin;

        @Expose
        @SerializedName("body_type")
        private String bodyType;

        @Expose
        @SerializedName("manglik")
        private String manglik;

        @Expose
        @SerializedName("caste")
        private String caste;

        @Expose
        @SerializedName("gotra")
        private String gotra;

        /**
         * The declaration order here differs from ProfileDetails. Gson matches JSON keys by name,
         * so the order of fields has no effect on parsing.
         */
        @Expose
        @SerializedName("mother_gotra")
        private String motherGotra;

        @Expose
        @SerializedName("marital_status")
        private String maritalStatus;

        @Expose
        @SerializedName("physical_disability")
        private String physicalDisability;

        /**
         * Each getter returns the stored reference unchanged, null included. None trims, converts
         * or defaults a value.
         */
        public String getHighestEducation() {
            return highestEducation;
        }

        public String getEducationField() {
            return educationField;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getAnnualIncome() {
            return annualIncome;
        }

        public String getWorkLocation() {
            return workLocation;
        }

        public String getWorkingWith() {
            return workingWith;
        }

        public String getWhatsappNumber() {
            return whatsappNumber;
        }

        public String getFatherContactNo() {
            return fatherContactNo;
        }

        public String getAlternateContactNo() {
            return alternateContactNo;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getFatherOccupation() {
            return fatherOccupation;
        }

        public String getMotherName() {
            return motherName;
        }

        public String getMotherOccupation() {
            return motherOccupation;
        }

        public String getNoOfBrothers() {
            return noOfBrothers;
        }

        public String getNoOfSisters() {
            return noOfSisters;
        }

        public String getAffluenceLevel() {
            return affluenceLevel;
        }

        public String getFamilyType() {
            return familyType;
        }

        /**
         * Returns the hide_mobile_no text as received, not a boolean, and null when the key was
         * absent.
         */
        public String getHideMobileNo() {
            return hideMobileNo;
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

        public String getMobileNo() {
            return mobileNo;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getDob() {
            return dob;
        }

        /**
         * Returns the city as raw text. No lookup or normalization is applied.
         */
        public String getCity() {
            return city;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getAboutMySelf() {
            return aboutMySelf;
        }

        public String getPreference() {
            return preference;
        }

        public String getHeight() {
            return height;
        }

        public String getSkin() {
            return skin;
        }

        public String getBodyType() {
            return bodyType;
        }

        public String getManglik() {
            return manglik;
        }

        public String getCaste() {
            return caste;
        }

        public String getGotra() {
            return gotra;
        }

        public String getMotherGotra() {
            return motherGotra;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        /**
         * Returns physical_disability as text. The related nature_disability is a separate key
         * read through getNatureDisability.
         */
        public String getPhysicalDisability() {
            return physicalDisability;
        }

        public String getNatureDisability() {
            return natureDisability;
        }

        public String getInterestInSport() {
            return interestInSport;
        }

        public String getOwnAHouse() {
            return ownAHouse;
        }

        public String getOwnACar() {
            return ownACar;
        }

        @Override
        public String toString() {
            // Prints every field, including ones without a getter such as created_at and user_id.
            // The order is unrelated to declaration, nulls show as "null", and the "ClassPojo"
            // label matches the outer class's label.
            return "ClassPojo [work_location = " + workLocation + ", affluence_level = " + affluenceLevel + ", father_name = " + fatherName + ", skin = " + skin + ", city = " + city + ", gotra = " + gotra + ", first_name = " + firstName + ", height = " + height + ", no_of_sisters = " + noOfSisters + ", gender = " + gender + ", is_blood_donor = " + isBloodDonor + ", marital_status = " + maritalStatus + ", mobile_no = " + mobileNo + ", about_my_self = " + aboutMySelf + ", occupation = " + occupation + ", user_type = " + userType + ", own_a_house = " + ownAHouse + ", no_of_brothers = " + noOfBrothers + ", father_contact_no = " + fatherContactNo + ", manglik = " + manglik + ", alternate_contact_no = " + alternateContactNo + ", pincode = " + pincode + ", drink_habbit = " + drinkHabbit + ", blood_group = " + bloodGroup + ", email = " + email + ", working_with = " + workingWith + ", last_name = " + lastName + ", education_field = " + educationField + ", physical_disability = " + physicalDisability + ", state = " + state + ", caste = " + caste + ", interest_in_sport = " + interestInSport + ", dietary_habbit = " + dietaryHabbit + ", own_a_car = " + ownACar + ", title = " + title + ", mother_gotra = " + motherGotra + ", created_at = " + createdAt + ", user_id = " + userId + ", nature_disability = " + natureDisability + ", family_type = " + familyType + ", smoke_habbit = " + smokeHabbit + ", whatsapp_number = " + whatsappNumber + ", body_type = " + bodyType + ", annual_income = " + annualIncome + ", father_occupation = " + fatherOccupation + ", mother_occupation = " + motherOccupation + ", member_id = " + memberId + ", preference = " + preference + ", highest_education = " + highestEducation + ", address = " + address + ", mother_name = " + motherName + "]";
        }
    }
}
