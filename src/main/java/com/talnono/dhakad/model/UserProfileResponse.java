/*
 * Maps a user profile reply: a boxed "status_code", a "message" and a "result" UserProfile. That
 * UserProfile holds account fields plus a nested UserOtherInfo read from "other_info". Gson fills
 * all three levels from snake_case keys, and none of them has setters, so callers read values
 * through getResult() and then getOtherInfo(). Nearly every value, including counts and flag-like
 * fields such as "is_blood_donor", is a String as sent, so callers must parse any numeric or
 * boolean meaning themselves. Two toString methods build debug strings from these fields.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {
    /**
     * Boxed Integer, so it is null when the key is missing; unboxing it for an int comparison
     * would then throw.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    /**
     * Reply-level text, distinct from UserProfile.status.
     */
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no "result" object; getResult() then returns null, and any chained
     * call on it throws.
     */
    @SerializedName("result")
    @Expose
    private UserProfile result;

    public UserProfile getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Builds a debug line labelled with the JSON key names, taking the result part from
     * UserProfile.toString; a null field prints as "null". For example, code 200, message "ok" and
     * no result give "ClassPojo [status_code = 200, message = ok, result = null]".
     */
    @Override
    public String toString() {
        return "ClassPojo [status_code = " + statusCode + ", message = " + message + ", result = " + result + "]";
    }

    /**
     * Inner class for the account itself; Gson builds it from the "result" object, and any key
     * missing there leaves its field null.
     */
    public class UserProfile {
        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("first_name")
        @Expose
        private String firstName;

        @SerializedName("last_name")
        @Expose
        private String lastName;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;

        @SerializedName("gender")
        @Expose
        private String gender;

        @SerializedName("city")
        @Expose
        private String city;

        /**
         * Date of birth stays the raw JSON string; nothing here parses or validates it.
         */
        @SerializedName("dob")
        @Expose
        private String dob;

        /**
         * User type is kept as an opaque string; this class compares it with nothing.
         */
        @SerializedName("user_type")
        @Expose
        private String userType;

        /**
         * Read as a String, not a Boolean, so callers compare against the exact text that arrives.
         */
        @SerializedName("is_blood_donor")
        @Expose
        private String isBloodDonor;

        @SerializedName("blood_group")
        @Expose
        private String bloodGroup;

        @SerializedName("profile_image")
        @Expose
        private String profileImage;

        /**
         * Has no getter; only toString reads it, so through this class it appears only in the
         * debug line.
         */
        @SerializedName("device_id")
        @Expose
        private String deviceId;

        /**
         * Like deviceId, this is reachable only through toString.
         */
        @SerializedName("app_version")
        @Expose
        private String appVersion;

        /**
         * Profile status string, separate from the account status below; both are read as given.
         */
        @SerializedName("profile_status")
        @Expose
        private String profileStatus;

        /**
         * A String rather than a Boolean; code that reads this value decides what to do with it.
         */
        @SerializedName("hide_mobile_no")
        @Expose
        private String hideMobileNo;

        /**
         * Read by getStatus but left out of toString.
         */
        @SerializedName("status")
        @Expose
        private String status;

        /**
         * Nested object under "other_info"; null when the key is absent, so guard getOtherInfo()
         * before reading its fields.
         */
        @SerializedName("other_info")
        @Expose
        private UserOtherInfo otherInfo;

        /**
         * Token string delivered with the profile; it is one of the fields toString prints.
         */
        @SerializedName("token")
        @Expose
        private String token;

        public String getStatus() {
            return status;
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

        public String getEmail() {
            return email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getGender() {
            return gender;
        }

        public String getCity() {
            return city;
        }

        public String getDob() {
            return dob;
        }

        public String getUserType() {
            return userType;
        }

        public String getIsBloodDonor() {
            return isBloodDonor;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getProfileStatus() {
            return profileStatus;
        }

        public String getHideMobileNo() {
            return hideMobileNo;
        }

        public UserOtherInfo getOtherInfo() {
            return otherInfo;
        }

        public String getToken() {
            return token;
        }

        /**
         * Prints the account fields labelled with their JSON key names, in an order different from
         * the declarations. Status, profile_status, hide_mobile_no and other_info are not printed.
         * A missing field prints as "null"; for example, a profile with only city "abc" set gives
         * "... city = abc, first_name = null ...".
         */
        @Override
        public String toString() {
            return "ClassPojo [user_type = " + userType + ", profile_image = " + profileImage + ", app_version = " + appVersion + ", device_id = " + deviceId + ", city = " + city + ", first_name = " + firstName + ", title = " + title + ", blood_group = " + bloodGroup + ", token = " + token + ", email = " + email + ", dob = " + dob + ", last_name = " + lastName + ", gender = " + gender + ", is_blood_donor = " + isBloodDonor + ", mobile_no = " + mobileNo + "]";
        }

        /**
         * Inner class for the extended details under "other_info": contact numbers, family
         * background, personal attributes such as height and caste, habits, assets, education and
         * work. Every field is a String taken as sent, with a getter but no setter. A key missing
         * from the JSON leaves its field null.
         */
        public class UserOtherInfo {
            /**
             * This WhatsApp number is read from its own key, separate from the profile's
             * "mobile_no".
             */
            @SerializedName("whatsapp_number")
            @Expose
            private String whatsappNumber;

            @SerializedName("state")
            @Expose
            private String state;

            /**
             * Pincode stays a String, so leading zeros are kept.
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
             * Sibling counts arrive as strings; a caller that needs a number must parse them and
             * handle null or non-numeric text.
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
             * Member id lives here under other_info, not on UserProfile itself.
             */
            @SerializedName("member_id")
            @Expose
            private String memberId;

            @SerializedName("about_my_self")
            @Expose
            private String aboutMySelf;

            @SerializedName("preference")
            @Expose
            private String preference;

            /**
             * Height is free text as sent, with no unit conversion here.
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

            /**
             * Marital status is read as text; MemberCard reads the same "marital_status" key
             * separately.
             */
            @SerializedName("marital_status")
            @Expose
            private String maritalStatus;

            @SerializedName("physical_disability")
            @Expose
            private String physicalDisability;

            @SerializedName("nature_disability")
            @Expose
            private String natureDisability;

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
             * House and car ownership come as strings, not booleans.
             */
            @SerializedName("own_a_house")
            @Expose
            private String ownAHouse;

            @SerializedName("own_a_car")
            @Expose
            private String ownACar;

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
             * Income is text as sent; no numeric parsing or currency handling happens here.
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
             * This address is the only one on the user profile; UserProfile itself has no address
             * field.
             */
            @SerializedName("address")
            @Expose
            private String address;

            /*
                Getters
             */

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
}
