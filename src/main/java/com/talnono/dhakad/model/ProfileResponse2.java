/*
 * Gson maps a JSON envelope holding a nested profile object onto these classes, reading each key
 * named in @SerializedName into the field below it. The outer class keeps the envelope's result,
 * message and status_code, and the inner ProfileDetails keeps the profile keys, each typed as
 * String. Neither class has a setter or a constructor that assigns fields, so values arrive only
 * through reflective deserialization and are read back through the getters. Both toString methods
 * print the JSON key names rather than the Java field names, and the outer one embeds the inner
 * one's text.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read-only once parsed: nothing here writes a field, so an instance holds exactly what Gson
 * parsed, and any key missing from the JSON leaves its field null.
 */
public class ProfileResponse2 {

    /**
     * Nested object under the "result" key. It is null when the key is absent or set to JSON null,
     * so callers must check it before calling any ProfileDetails getter.
     */
    @Expose
    @SerializedName("result")
    private ProfileDetails result;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A boxed Integer, so an absent status_code reads as null. Comparing it with an int literal
     * unboxes it and throws NullPointerException in that case, so test for null first.
     */
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    public ProfileDetails getResult() {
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
        // String concatenation prints null fields as the text "null". The result field is rendered
        // through ProfileDetails.toString, so a response without a result ends in "result =
        // null]".
        return "ClassPojo [status_code = " + statusCode + ", message = " + message + ", result = " + result + "]";
    }


    /**
     * Every value here, including counts, flags and dates, is held as String. Gson's String
     * adapter also reads JSON numbers and booleans into such fields as their text, and nothing in
     * this class parses them further.
     */
    public class ProfileDetails {
        @Expose
        @SerializedName("mother_gotra")
        private String motherGotra;

        @Expose
        @SerializedName("marital_status")
        private String maritalStatus;

        @Expose
        @SerializedName("physical_disability")
        private String physicalDisability;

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
         * status and profile_status are two separate keys stored in separate fields. getStatus
         * returns only the first and getProfileStatus only the second.
         */
        @Expose
        @SerializedName("status")
        private String status;

        /**
         * A count kept as text. For example, JSON 2 arrives as "2", so arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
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
        @SerializedName("family_type")
        private String familyType;

        @Expose
        @SerializedName("profile_status")
        private String profileStatus;

        @Expose
        @SerializedName("title")
        private String title;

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
         * The date of birth is stored exactly as the server sent it. No date parsing or format
         * check happens, so any conversion must handle whatever layout arrives, as well as null.
         */
        @Expose
        @SerializedName("dob")
        private String dob;

        /**
         * A flag kept as text. A JSON true arrives as "true" and a JSON 1 as "1", so code testing
         * it must match the exact text the server uses rather than expect a boolean.
         */
        @Expose
        @SerializedName("hide_mobile_no")
        private String hideMobileNo;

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
         * Each getter returns the stored reference as is, null included. None trims, parses or
         * substitutes a default.
         */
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

        /**
         * Returns the raw text of no_of_brothers. As with the field, callers convert it to a
         * number themselves.
         */
        public String getNoOfBrothers() {
            return noOfBrothers;
        }

        public String getNoOfSisters() {
            return noOfSisters;
        }

        public String getStatus() {
            return status;
        }

        public String getAffluenceLevel() {
            return affluenceLevel;
        }

        public String getFamilyType() {
            return familyType;
        }

        public String getProfileStatus() {
            return profileStatus;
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

        public String getUserType() {
            return userType;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getDob() {
            return dob;
        }

        public String getHideMobileNo() {
            return hideMobileNo;
        }

        /**
         * Returns the blood-donor flag as text, not a boolean. It is null when the key was absent.
         */
        public String getIsBloodDonor() {
            return isBloodDonor;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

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

        @Override
        public String toString() {
            // Lists every field, including created_at and user_id, in an order unrelated to
            // declaration order. Nulls print as "null", and the label "ClassPojo" is the same as
            // the outer class's label.
            return "ClassPojo [own_a_house = " + ownAHouse + ", occupation = " + occupation + ", mother_gotra = " + motherGotra + ", mother_name = " + motherName + ", highest_education = " + highestEducation + ", no_of_brothers = " + noOfBrothers + ", affluence_level = " + affluenceLevel + ", work_location = " + workLocation + ", profile_image = " + profileImage + ", user_type = " + userType + ", body_type = " + bodyType + ", own_a_car = " + ownACar + ", is_blood_donor = " + isBloodDonor + ", state = " + state + ", working_with = " + workingWith + ", height = " + height + ", annual_income = " + annualIncome + ", whatsapp_number = " + whatsappNumber + ", pincode = " + pincode + ", caste = " + caste + ", drink_habbit = " + drinkHabbit + ", preference = " + preference + ", no_of_sisters = " + noOfSisters + ", about_my_self = " + aboutMySelf + ", hide_mobile_no = " + hideMobileNo + ", user_id = " + userId + ", father_name = " + fatherName + ", dob = " + dob + ", blood_group = " + bloodGroup + ", status = " + status + ", interest_in_sport = " + interestInSport + ", gender = " + gender + ", city = " + city + ", nature_disability = " + natureDisability + ", mobile_no = " + mobileNo + ", skin = " + skin + ", created_at = " + createdAt + ", mother_occupation = " + motherOccupation + ", family_type = " + familyType + ", title = " + title + ", dietary_habbit = " + dietaryHabbit + ", profile_status = " + profileStatus + ", smoke_habbit = " + smokeHabbit + ", first_name = " + firstName + ", email = " + email + ", member_id = " + memberId + ", address = " + address + ", father_occupation = " + fatherOccupation + ", gotra = " + gotra + ", education_field = " + educationField + ", alternate_contact_no = " + alternateContactNo + ", last_name = " + lastName + ", manglik = " + manglik + ", marital_status = " + maritalStatus + ", physical_disability = " + physicalDisability + ", father_contact_no = " + fatherContactNo + "]";
        }
    }
}
