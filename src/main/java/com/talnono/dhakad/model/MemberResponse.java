/*
 * Gson model for one member's profile, with result holding the profile and message and status_code
 * beside it. Every profile field is a String, including counts, height, income and ownership
 * entries, so callers must parse or compare text themselves and allow for null when a key is
 * absent. The profile has getters only, so its values stay as Gson set them. The @SerializedName
 * keys must match the JSON exactly: renaming a Java field is harmless, but editing a key leaves
 * that field null without any error.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberResponse {

    /**
     * Null when the JSON has no result object, so check it before calling any profile getter.
     */
    @SerializedName("result")
    @Expose
    private MemberProfile result;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Integer rather than int, so a missing status_code leaves null, and comparing it with ==
     * against an int unboxes it and throws NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public MemberProfile getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Flat holder of 39 string fields, one per JSON key, each with a matching getter and no
     * setter.
     */
    public class MemberProfile {

        /**
         * This number and the contact numbers below are strings, which keeps leading zeros and
         * plus signs.
         */
        @SerializedName("whatsapp_number")
        @Expose
        private String whatsappNumber;
        @SerializedName("state")
        @Expose
        private String state;
        /**
         * Pincode is text, so leading zeros survive; parsing it into a number would drop them.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;
        @SerializedName("father_contact_no")
        @Expose
        private String fatherContactNo;
        @SerializedName("alternate_contact_no")
        @Expose
        private String alternateContactNo;
        @SerializedName("father_name")
        @Expose
        private String fatherName;
        @SerializedName("father_occupation")
        @Expose
        private String fatherOccupation;
        @SerializedName("mother_name")
        @Expose
        private String motherName;
        @SerializedName("mother_occupation")
        @Expose
        private String motherOccupation;
        /**
         * Counts arrive as strings: Integer.parseInt turns "2" into 2, while null or a non-numeric
         * value throws, so guard the parse.
         */
        @SerializedName("no_of_brothers")
        @Expose
        private String noOfBrothers;
        @SerializedName("no_of_sisters")
        @Expose
        private String noOfSisters;
        @SerializedName("affluence_level")
        @Expose
        private String affluenceLevel;
        @SerializedName("family_type")
        @Expose
        private String familyType;
        /**
         * memberId is also a String, so equality checks need equals(), not ==.
         */
        @SerializedName("member_id")
        @Expose
        private String memberId;
        /**
         * Free text of any length; nothing here trims or limits it.
         */
        @SerializedName("about_my_self")
        @Expose
        private String aboutMySelf;
        @SerializedName("preference")
        @Expose
        private String preference;
        /**
         * Height stays the raw string from the server, and no unit conversion happens here.
         */
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("skin")
        @Expose
        private String skin;
        @SerializedName("body_type")
        @Expose
        private String bodyType;
        /**
         * Stored as a string, not a boolean, so any check compares the exact text the server
         * sends.
         */
        @SerializedName("manglik")
        @Expose
        private String manglik;
        @SerializedName("caste")
        @Expose
        private String caste;
        @SerializedName("gotra")
        @Expose
        private String gotra;
        @SerializedName("mother_gotra")
        @Expose
        private String motherGotra;
        @SerializedName("marital_status")
        @Expose
        private String maritalStatus;
        /**
         * physical_disability and nature_disability are separate keys, read independently; this
         * class does not link them.
         */
        @SerializedName("physical_disability")
        @Expose
        private String physicalDisability;
        @SerializedName("nature_disability")
        @Expose
        private String natureDisability;
        /**
         * The keys dietary_habbit, drink_habbit and smoke_habbit are spelled as the JSON has them,
         * and changing the spelling here stops Gson from filling these fields.
         */
        @SerializedName("dietary_habbit")
        @Expose
        private String dietaryHabbit;
        @SerializedName("drink_habbit")
        @Expose
        private String drinkHabbit;
        @SerializedName("smoke_habbit")
        @Expose
        private String smokeHabbit;
        @SerializedName("interest_in_sport")
        @Expose
        private String interestInSport;
        /**
         * The ownership entries are strings as sent, not booleans.
         */
        @SerializedName("own_a_house")
        @Expose
        private String ownAHouse;
        @SerializedName("own_a_car")
        @Expose
        private String ownACar;
        /**
         * The education fields come from separate keys, and neither is derived from the other.
         */
        @SerializedName("highest_education")
        @Expose
        private String highestEducation;
        @SerializedName("education_field")
        @Expose
        private String educationField;
        @SerializedName("occupation")
        @Expose
        private String occupation;
        /**
         * Income is kept as text, so any range or currency formatting in it passes through
         * untouched.
         */
        @SerializedName("annual_income")
        @Expose
        private String annualIncome;
        @SerializedName("work_location")
        @Expose
        private String workLocation;
        @SerializedName("working_with")
        @Expose
        private String workingWith;
        /**
         * Address is one free-text string; state and pincode come from their own keys above.
         */
        @SerializedName("address")
        @Expose
        private String address;

        public String getWhatsappNumber() {
            return whatsappNumber;
        }

        public String getState() {
            return state;
        }

        public String getPincode() {
            return pincode;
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

        public String getPhysicalDisability() {
            return physicalDisability;
        }

        public String getNatureDisability() {
            return natureDisability;
        }

        public String getDietaryHabbit() {
            return dietaryHabbit;
        }

        public String getDrinkHabbit() {
            return drinkHabbit;
        }

        public String getSmokeHabbit() {
            return smokeHabbit;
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

        public String getAddress() {
            return address;
        }
    }
}
