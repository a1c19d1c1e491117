/*
 * Wraps two SharedPreferences files. "login" holds the token, base URLs, login flag and every
 * profile section; "DevicePref" holds only the device id. Each saver opens an editor, writes its
 * keys and calls apply, which updates the in-memory values at once and writes to disk in the
 * background. Readers either call the getters here or read keys straight from getLoginPreferences,
 * so key strings must match exactly across savers, readers and clearLoginData.
 */
package com.talnono.dhakad.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {

    /**
     * Every file here is opened with MODE_PRIVATE.
     */
    private static int privateMode = Context.MODE_PRIVATE;

    // Method to store access token preference
    public static void saveToken(Context context, String accessToken) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwrites any earlier token; clearLoginData sets this key back to "NA".
        editor.putString("token", accessToken);
        editor.apply();
    }

    // Method to retrieve token
    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
        // Returns "NA" when no token was ever saved, the same value clearLoginData writes, so
        // callers cannot tell the two cases apart.
        return sharedPreferences.getString("token", "NA");
    }


    // Method to store device id preference
    public static void saveDeviceId(Context context, String deviceId) {
        // Kept in its own file, so clearLoginData, which edits only "login", leaves the device id
        // in place.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DevicePref", privateMode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DEVICE_ID", deviceId);
        editor.apply();
    }

    // Method to retrieve device id
    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DevicePref", privateMode);
        // Defaults to "" unlike getToken's "NA"; BasicDetailsFragment checks for both before using
        // the value.
        return sharedPreferences.getString("DEVICE_ID", "");
    }

    /**
     * Stores each URL with a trailing slash appended, so "host/api" becomes "host/api/". A value
     * already ending in "/" gets a second one. All ten keys are written in one editor and applied
     * together.
     */
    public static void saveBaseUrls(Context context, String apiUrl, String imageBaseUrl,String profileBaseUrl,
                                    String categoryBaseUrl,String bannerBaseUrl,String galleryBaseUrl,
                                    String businessCateBaseUrl,String businessBaseUrl,String termsUrl, String moneyDonorsBaseUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
        SharedPreferences.Editor editorPreferences = sharedPreferences.edit();

        editorPreferences.putString("base_url", apiUrl + "/");
        editorPreferences.putString("BASE_URL_IMAGE", imageBaseUrl + "/");
        editorPreferences.putString("BASE_URL_PROFILE", profileBaseUrl + "/");
        editorPreferences.putString("BASE_URL_CATEGORY",  categoryBaseUrl  + "/");
        editorPreferences.putString("BASE_URL_ADS",  bannerBaseUrl + "/");
        editorPreferences.putString("BASE_URL_GALLERY", galleryBaseUrl + "/");
        editorPreferences.putString("BASE_URL_MONEY_DONORS",  moneyDonorsBaseUrl + "/");

        editorPreferences.putString("BASE_URL_BUSINESS_CATEGORIES", businessCateBaseUrl + "/");
        editorPreferences.putString("BASE_URL_BUSINESS_DETAILS", businessBaseUrl + "/");

        // The terms URL also gets the trailing slash, like the base URLs above.
        editorPreferences.putString("terms_conditions", termsUrl + "/");

        editorPreferences.apply();

    }

    // Method to retrieve SharedPreferences
    public static SharedPreferences getLoginPreferences(Context context) {
        // Exposes the whole "login" file for callers that read keys directly, such as the profile
        // form.
        return context.getSharedPreferences("login", privateMode);
    }

    // Method to save user profile information
    public static boolean saveProfile(Context context, String title, String firstName, String lastName, String email, String mobileNo,
                                      String city, String profileImage, String dob, String gender, String isBloodDonor, String bloodGroup,
                                      String usertype, String profileStatus,String hideMobileNumber) {
        // Becomes true only once apply has been called. Any exception from the writes is swallowed
        // and leaves it false; the other boolean savers below follow the same pattern.
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Retrieve base profile image URL
            String baseProfileUrl = getLoginPreferences(context).getString("BASE_URL_PROFILE", "");


            // Store user profile information
            editor.putString("isLoggedIn", "LoggedIn");
            // All profile keys, together with the "LoggedIn" flag, go through one editor and are
            // applied together.
            editor.putString("FirstName", firstName);
            editor.putString("Title", title);
            editor.putString("LastName", lastName);
            editor.putString("Email", email);
            editor.putString("Mobile", mobileNo);
            editor.putString("City", city);
            // The image is stored as a full address built from BASE_URL_PROFILE, so "img/" plus
            // "a.jpg" gives "img/a.jpg". If saveBaseUrls never ran, the prefix is "" and only the
            // name is stored.
            editor.putString("ProfileImage", baseProfileUrl + profileImage);
            editor.putString("DOB", dob);
            editor.putString("Gender", gender);
            editor.putString("isBloodDonor", isBloodDonor);
            editor.putString("BloodGroup", bloodGroup);
            editor.putString("UserType", usertype);
            editor.putString("ProfileStatus", profileStatus);
            // ProfileStatus and HideMobileNumber are also written by saveUserType, so whichever of
            // the two runs last wins.
            editor.putString("HideMobileNumber", hideMobileNumber);
            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }


    /**
     * Updates only four status keys and leaves the rest of the saved profile as it was.
     */
    public static boolean saveUserType(Context context, String userType, String userActiveStatus, String profileStatus,String hideMobileNumber) {
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Store user profile information
            editor.putString("UserType", userType);
            editor.putString("UserActiveStatus", userActiveStatus);
            editor.putString("ProfileStatus", profileStatus);
            editor.putString("HideMobileNumber", hideMobileNumber);
            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }




    /**
     * Writes the contact section; clearLoginData resets these same six keys to empty strings.
     */
    public static boolean saveContactDetails(Context context, String fatherContactNo,String whatsappNo,String address,
                                             String pincode, String state,String alternate_no) {
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("FatherContactNo", fatherContactNo);
            editor.putString("WhatsAppNo", whatsappNo);
            editor.putString("AlternateNo", alternate_no);

            editor.putString("Address", address);
            editor.putString("PinCode", pincode);
            editor.putString("State", state);

            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }


    /**
     * currentCompanyName is stored under "WorkingWith". Readers and clearLoginData go by the key
     * names, not the parameter names.
     */
    public static boolean saveEducation(Context context, String highestEducation,String educationField,String occupation,
                                             String workLocation, String currentCompanyName,String annualIncome) {
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("HighestEduction", highestEducation);
            editor.putString("EducationField", educationField);
            editor.putString("Occupation", occupation);

            editor.putString("WorkLocation", workLocation);
            editor.putString("WorkingWith", currentCompanyName);
            editor.putString("AnnualIncome", annualIncome);

            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }


    /**
     * Stores the eight family fields as strings exactly as passed, including the brother and
     * sister counts.
     */
    public static boolean saveFamilyDetails(Context context, String fathername,String mothername,String fatherOccupation,
                                        String motherOccupation, String brothers,String sisters,String familyType, String affluenceLevel) {
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("FatherName", fathername);
            editor.putString("MotherName", mothername);
            editor.putString("FatherOccupation", fatherOccupation);

            editor.putString("MotherOccupation", motherOccupation);
            editor.putString("Brothers", brothers);

            editor.putString("Sisters",sisters);
            editor.putString("FamilyType",familyType);
            editor.putString("AffluenceLevel", affluenceLevel);

            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }



    /**
     * car and house are stored under "OwnCar" and "OwnHouse"; all six values are kept as strings.
     */
    public static boolean saveLifestyle(Context context, String dietaryHabit,String drinkingHabit,String smokingHabit,
                                            String car, String house,String intrestInSports) {
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("DietaryHabit", dietaryHabit);
            editor.putString("DrinkingHabit", drinkingHabit);
            editor.putString("SmokingHabit", smokingHabit);

            editor.putString("OwnCar", car);
            editor.putString("OwnHouse", house);

            editor.putString("InterestInSports",intrestInSports);

            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }


    /**
     * Stores MemberId along with the member profile fields. clearLoginData resets those fields but
     * not MemberId, so getMemberId still returns the old id afterwards.
     */
    public static boolean saveMemberDetails(Context context, String memberID,String aboutMe,String preferences,
                                                String maritalStatus, String height,String skin,String bodyType,


                                            String isManglik,String isPhysicalDisability,String typeOfDisablity,
                                            String caste, String gotra,String mothergotra) {
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("MemberId", memberID);
            editor.putString("AboutMe", aboutMe);
            editor.putString("Preferences", preferences);

            editor.putString("MaritalStatus", maritalStatus);
            editor.putString("Height", height);

            editor.putString("Skin",skin);
            editor.putString("BodyType",bodyType);

            editor.putString("Manglik",isManglik);
            editor.putString("PhysicalDisability",isPhysicalDisability);
            editor.putString("NatureDisabilty",typeOfDisablity);

            editor.putString("Caste",caste);
            editor.putString("Gotra",gotra);
            editor.putString("MotherGotra",mothergotra);

            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }

    // Method to clear stored profile data
    public static boolean clearLoginData(Context context) {
        // Writes defaults instead of removing keys, and they match what readers fall back to: "NA"
        // for isLoggedIn and token, "0" for isBloodDonor and HideMobileNumber, "" elsewhere.
        // MemberId, ProfileStatus, the base URL keys and the separate DevicePref file are left
        // untouched.
        boolean operationResult = false;

        try {
            // Access SharedPreferences
            SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("isLoggedIn", "NA");
            editor.putString("token", "NA");
            editor.putString("Title", "");
            editor.putString("FirstName", "");
            editor.putString("LastName", "");
            editor.putString("Mobile", "");
            editor.putString("Email", "");
            editor.putString("ProfileImage", "");
            editor.putString("City", "");
            editor.putString("DOB", "");
            editor.putString("Gender", "");
            editor.putString("isBloodDonor", "0");
            editor.putString("BloodGroup", "");

            editor.putString("UserType", "");
            editor.putString("HideMobileNumber", "0");

            editor.putString("FatherContactNo", "");
            editor.putString("WhatsAppNo", "");
            editor.putString("AlternateNo", "");
            editor.putString("Address", "");
            editor.putString("PinCode", "");
            editor.putString("State", "");

            editor.putString("HighestEduction", "");
            editor.putString("EducationField", "");
            editor.putString("Occupation", "");
            editor.putString("WorkLocation", "");
            editor.putString("WorkingWith", "");
            editor.putString("AnnualIncome", "");

            editor.putString("FatherName", "");
            editor.putString("MotherName", "");
            editor.putString("FatherOccupation","");
            editor.putString("MotherOccupation", "");
            editor.putString("Brothers", "");
            editor.putString("Sisters", "");
            editor.putString("FamilyType", "");
            editor.putString("AffluenceLevel", "");

            editor.putString("DietaryHabit","");
            editor.putString("DrinkingHabit","");
            editor.putString("SmokingHabit","");
            editor.putString("OwnCar","");
            editor.putString("OwnHouse","");
            editor.putString("InterestInSports","");

            editor.putString("AboutMe","");
            editor.putString("Preferences","");

            editor.putString("MaritalStatus","");
            editor.putString("Height","");

            editor.putString("Skin", "");
            editor.putString("BodyType", "");

            editor.putString("Manglik","");
            editor.putString("PhysicalDisability","");
            editor.putString("NatureDisabilty","");

            editor.putString("Caste","");
            editor.putString("Gotra","");
            editor.putString("MotherGotra","");

            editor.putString("UserActiveStatus","");

            editor.apply();

            // Update operation result
            operationResult = true;
        } catch (Exception ignored) {
        }

        // Return operation result
        return operationResult;
    }

    /**
     * Returns "LoggedIn" after saveProfile, and "NA" both before any login and after
     * clearLoginData.
     */
    public static String getLoginStatus(Context context) {
        // Access SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);

        // Retrieve login status (default to "NA" if not found)
        return sharedPreferences.getString("isLoggedIn", "NA");

    }

    /**
     * Written only by saveMemberDetails and left in place by clearLoginData.
     */
    public static String getMemberId(Context context) {
        // Access SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", privateMode);

        // Retrieve member id (default to empty if not found)
        return sharedPreferences.getString("MemberId", "");

    }





}
