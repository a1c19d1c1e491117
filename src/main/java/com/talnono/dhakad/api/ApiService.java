/*
 * Declares the HTTP endpoints as a Retrofit interface, implemented by the Retrofit from
 * ApiClient.getClient, whose interceptor adds the Accept and bearer Authorization headers, so none
 * are declared here. Relative paths resolve against the stored base URL. Paged lists pair a
 * first-page method with an @Url method that takes a full link, such as a next_page_url from the
 * previous response. Several paths are shared: users, add_business_detail, upgrade_default_user
 * and update_user_detail each have form and multipart methods, and edit_matrimonial_info has five
 * methods that each send one group of fields.
 */
package com.talnono.dhakad.api;

import com.google.gson.JsonObject;
import com.talnono.dhakad.model.ArticleResponse;
import com.talnono.dhakad.model.BusinessResponse;
import com.talnono.dhakad.model.CategoryResponse;
import com.talnono.dhakad.model.ContactResponse;
import com.talnono.dhakad.model.FeedResponse;
import com.talnono.dhakad.model.GalleryResponse;
import com.talnono.dhakad.model.ItemListResponse;
import com.talnono.dhakad.model.MemberCardEnvelope;
import com.talnono.dhakad.model.MemberListResponse;
import com.talnono.dhakad.model.MemberListResponse2;
import com.talnono.dhakad.model.MemberResponse;
import com.talnono.dhakad.model.MessageListResponse;
import com.talnono.dhakad.model.NotificationResponse;
import com.talnono.dhakad.model.OrganizationResponse;
import com.talnono.dhakad.model.ProfileResponse;
import com.talnono.dhakad.model.ProfileResponse2;
import com.talnono.dhakad.model.SearchResponse;
import com.talnono.dhakad.model.StatusResponse;
import com.talnono.dhakad.model.TestimonialResponse;
import com.talnono.dhakad.model.UserProfileResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST("login")
    Call<UserProfileResponse> login(@Field("email") String email, @Field("password") String password, @Field("app_version") String appVersion, @Field("device_id") String deviceId, @Field("user_active_status") Integer onlineStatus);
    @FormUrlEncoded
    @POST("logout")
    Call<JsonObject> logout(@Field("app_version") String appVersion, @Field("user_active_status") Integer onlineStatus);

    /**
     * A GET, so the device id travels in the query string; a deviceId of abc requests
     * device_id_store?device_id=abc.
     */
    @GET("device_id_store")
    Call<JsonObject> storeDeviceId(@Query("device_id") String deviceId);

    /**
     * Form variant: image is sent as a plain text field and category as an int, while
     * addBusinessDetailMultipart sends the image as a file part.
     */
    @FormUrlEncoded
    @POST("add_business_detail")
    Call<UserProfileResponse> addBusinessDetail(@Field("name") String name, @Field("details") String description, @Field("city") String city, @Field("email") String email, @Field("mobile_no") String mobileNo, @Field("phone_no") String phoneNo, @Field("address") String address, @Field("contact_person") String contactPerson, @Field("website") String website, @Field("link") String link, @Field("category") int categoryId, @Field("twitter") String twitter, @Field("instagram") String instagram, @Field("youtube") String youtube, @Field("image") String image);

    /**
     * Returns the first page only; later pages are fetched with fetchGuardianMembersByUrl.
     */
    @GET("guardian_member_list")
    Call<MemberListResponse> getGuardianMembers();

    /**
     * All five edit_matrimonial_info methods send member_id, device_id and app_version plus one
     * group of fields. Wire names come from the annotations, not the parameters: raasi goes out as
     * preference and nanaGotra as mother_gotra. Renaming a parameter changes nothing on the wire,
     * but renaming an annotation value does.
     */
    @FormUrlEncoded
    @POST("edit_matrimonial_info")
    Call<MemberResponse> editMatrimonialPersonal(@Field("member_id") String memberId, @Field("about_my_self") String aboutMe, @Field("gotra") String gotra, @Field("mother_gotra") String nanaGotra, @Field("preference") String raasi, @Field("marital_status") String maritalStatus, @Field("height") String height, @Field("body_type") String bodyType, @Field("skin") String skin, @Field("caste") String caste, @Field("physical_disability") String physicalDisability, @Field("nature_disability") String natureDisability, @Field("manglik") String manglik, @Field("device_id") String deviceId, @Field("app_version") String appVersion);

    @FormUrlEncoded
    @POST("edit_matrimonial_info")
    Call<MemberResponse> editMatrimonialContact(@Field("member_id") String memberId, @Field("father_contact_no") String fatherContactNo, @Field("address") String address, @Field("whatsapp_number") String whatsappNumber, @Field("state") String state, @Field("pincode") String pincode, @Field("alternate_contact_no") String alternateContactNo, @Field("device_id") String deviceId, @Field("app_version") String appVersion);

    /**
     * familyStatus is sent as affluence_level, and the brother and sister counts travel as
     * strings.
     */
    @FormUrlEncoded
    @POST("edit_matrimonial_info")
    Call<MemberResponse> editMatrimonialFamily(@Field("member_id") String memberId, @Field("father_name") String fatherName, @Field("father_occupation") String fatherOccupation, @Field("mother_name") String motherName, @Field("mother_occupation") String motherOccupation, @Field("no_of_brothers") String brothers, @Field("no_of_sisters") String sisters, @Field("family_type") String familyType, @Field("affluence_level") String familyStatus, @Field("device_id") String deviceId, @Field("app_version") String appVersion);

    @FormUrlEncoded
    @POST("edit_matrimonial_info")
    Call<MemberResponse> editMatrimonialEducation(@Field("member_id") String memberId, @Field("highest_education") String qualification, @Field("education_field") String educationField, @Field("occupation") String occupation, @Field("annual_income") String income, @Field("work_location") String location, @Field("working_with") String employer, @Field("device_id") String deviceId, @Field("app_version") String appVersion);

    /**
     * diet, alcohol and smoke go out under the *_habbit keys, spelled exactly as written in the
     * annotations.
     */
    @FormUrlEncoded
    @POST("edit_matrimonial_info")
    Call<MemberResponse> editMatrimonialHabits(@Field("member_id") String memberId, @Field("dietary_habbit") String diet, @Field("drink_habbit") String alcohol, @Field("smoke_habbit") String smoke, @Field("own_a_car") String ownCar, @Field("own_a_house") String ownHouse, @Field("interest_in_sport") String interest, @Field("device_id") String deviceId, @Field("app_version") String appVersion);

    /**
     * The comment text goes out under the title key, next to the content id.
     */
    @FormUrlEncoded
    @POST("add_comment")
    Call<JsonObject> addComment(@Field("title") String comment, @Field("content_id") int contentId);

    @FormUrlEncoded
    @POST("feedbacks")
    Call<JsonObject> submitFeedback(@Field("title") String title, @Field("description") String description);

    @FormUrlEncoded
    @POST("forgot_password")
    Call<JsonObject> forgotPassword(@Field("email") String email);

    /**
     * All three passwords are sent as given; nothing in this interface compares the new and
     * confirmed values.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<JsonObject> changePassword(@Field("old_password") String currentPassword, @Field("new_password") String newPassword, @Field("confirm_password") String confirmedPassword);

    @GET("blood_donor_list")
    Call<ContactResponse> getBloodDonorList();

    @GET
    Call<ContactResponse> fetchBloodDonorsByUrl(@Url String url);

    /**
     * Form counterpart of createUserMultipart; createUserWithDetails adds caste, marital_status
     * and father_contact_no.
     */
    @FormUrlEncoded
    @POST("users")
    Call<UserProfileResponse> createUser(@Field("title") String title, @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("email") String email, @Field("mobile_no") String mobileNo, @Field("gender") String gender, @Field("dob") String dob, @Field("city") String city, @Field("password") String password, @Field("user_type") String userTypeField, @Field("device_id") String deviceId, @Field("app_version") String appVersion, @Field("is_blood_donor") Integer isBloodDonor, @Field("blood_group") String bloodGroup, @Field("profile_status") String profileStatus, @Field("user_active_status") Integer userActiveStatus, @Field("hide_mobile_no") Integer hideMobileNo, @Field("terms_and_conditions") Integer termAndConditions);

    /**
     * The annotation gives no part name, so the MultipartBody.Part passed in must carry its own
     * form-data name and file name.
     */
    @Multipart
    @POST("single_image_upload")
    Call<JsonObject> uploadSingleImage(@Part MultipartBody.Part filePart);

    /**
     * The image to delete is identified by the URL string sent in the query.
     */
    @GET("single_image_delete")
    Call<JsonObject> deleteSingleImage(@Query("image") String imageUrl);

    @FormUrlEncoded
    @POST("contents")
    Call<JsonObject> addContent(@Field("image") String imageUrl, @Field("title") String title, @Field("description") String description, @Field("city") String city, @Field("category_id") int categoryId);

    @GET("my_gallery_list")
    Call<GalleryResponse> getMyGallery();

    @GET
    Call<GalleryResponse> fetchGalleryByUrl(@Url String url);

    /**
     * The int is placed in the path, e.g. 5 requests contents/5; getContents uses the same path
     * without a category.
     */
    @GET("contents/{category_id}")
    Call<StatusResponse> getContentsByCategory(@Path("category_id") int categoryId);

    @GET("contents")
    Call<StatusResponse> getContents();

    @GET
    Call<StatusResponse> fetchContentsByUrl(@Url String url);

    @GET("guardian_member_detail/{id}")
    Call<ProfileResponse> getGuardianMemberDetail(@Path("id") int memberId);

    @GET("video_news_list")
    Call<ArticleResponse> getVideoNews();

    @GET("reporter_list")
    Call<MemberListResponse2> getReporters();

    @GET
    Call<MemberListResponse2> fetchMemberListByUrl(@Url String url);

    @GET("free_classified_list")
    Call<MessageListResponse> getFreeClassifieds();

    /**
     * Unlike createUser, hide_mobile_no is a String here, so it is sent exactly as the caller
     * formats it.
     */
    @FormUrlEncoded
    @POST("update_user_detail")
    Call<UserProfileResponse> updateUserDetail(@Field("title") String title, @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("email") String email, @Field("mobile_no") String mobileNo, @Field("dob") String dob, @Field("city") String city, @Field("device_id") String deviceId, @Field("app_version") String appVersion, @Field("is_blood_donor") Integer isBloodDonor, @Field("blood_group") String bloodGroup, @Field("hide_mobile_no") String hideMobileNo);

    @FormUrlEncoded
    @POST("upgrade_default_user")
    Call<UserProfileResponse> upgradeDefaultUser(@Field("father_contact_no") String fatherPhone, @Field("caste") String caste, @Field("marital_status") String maritalStatus, @Field("profile_status") String profileStatus);

    /**
     * Sends only the image part; none of the text fields of updateUserDetail travel with it.
     */
    @Multipart
    @POST("update_user_detail")
    Call<UserProfileResponse> updateUserDetailMultipart(@Part MultipartBody.Part imageFile);

    /**
     * Text values go out as RequestBody parts named in the annotations; the caller chooses each
     * body's media type.
     */
    @Multipart
    @POST("upgrade_default_user")
    Call<UserProfileResponse> upgradeDefaultUserMultipart(@Part MultipartBody.Part imageFile, @Part("father_contact_no") RequestBody fatherPhone, @Part("caste") RequestBody caste, @Part("marital_status") RequestBody maritalStatus, @Part("profile_status") RequestBody profileStatus);

    @Multipart
    @POST("add_business_detail")
    Call<UserProfileResponse> addBusinessDetailMultipart(@Part MultipartBody.Part imageFile, @Part("name") RequestBody businessName, @Part("details") RequestBody description, @Part("city") RequestBody city, @Part("email") RequestBody businessEmail, @Part("mobile_no") RequestBody mobileNo, @Part("phone_no") RequestBody phoneNo, @Part("address") RequestBody address, @Part("contact_person") RequestBody ownerName, @Part("website") RequestBody website, @Part("link") RequestBody link, @Part("category") RequestBody category, @Part("twitter") RequestBody twitter, @Part("instagram") RequestBody instagram, @Part("youtube") RequestBody youtube);

    /**
     * Multipart counterpart of createUser, with the same part names plus the image file.
     */
    @Multipart
    @POST("users")
    Call<UserProfileResponse> createUserMultipart(@Part MultipartBody.Part imageFile, @Part("title") RequestBody title, @Part("first_name") RequestBody firstName, @Part("last_name") RequestBody lastName, @Part("email") RequestBody email, @Part("mobile_no") RequestBody mobileNo, @Part("gender") RequestBody gender, @Part("dob") RequestBody dob, @Part("city") RequestBody city, @Part("password") RequestBody password, @Part("user_type") RequestBody userType, @Part("device_id") RequestBody deviceId, @Part("app_version") RequestBody appVersion, @Part("is_blood_donor") RequestBody isBloodDonor, @Part("blood_group") RequestBody bloodGroup, @Part("profile_status") RequestBody profileStatus, @Part("user_active_status") RequestBody userActiveStatus, @Part("hide_mobile_no") RequestBody hideMobileNo, @Part("terms_and_conditions") RequestBody termsAndConditions);

    @GET("get_testimonial_comment")
    Call<TestimonialResponse> getTestimonials();

    /**
     * Takes a full link, such as TestimonialPage.getNextPageUrl from the previous response.
     */
    @GET
    Call<TestimonialResponse> fetchTestimonialsByUrl(@Url String url);

    @FormUrlEncoded
    @POST("add_testimonial_comment")
    Call<JsonObject> addTestimonial(@Field("comment") String feedback);

    @GET("get_profile_status")
    Call<ProfileResponse2> getProfileStatus();

    @GET("get_comments")
    Call<FeedResponse> getComments(@Query("content_id") int contentId);

    @GET("view_count")
    Call<JsonObject> getViewCount(@Query("content_id") int contentId);

    /**
     * Relative like the other paths, so it is requested from the base URL the cached Retrofit was
     * built with.
     */
    @GET("base_url")
    Call<CategoryResponse> getBaseUrl();

    /**
     * Same as createUserMultipart plus caste, marital_status and father_contact_no;
     * createUserWithDetails is its form counterpart.
     */
    @Multipart
    @POST("users")
    Call<UserProfileResponse> createUserWithDetailsMultipart(@Part MultipartBody.Part imageFile, @Part("title") RequestBody titleField, @Part("first_name") RequestBody firstNameField, @Part("last_name") RequestBody lastNameField, @Part("email") RequestBody emailField, @Part("mobile_no") RequestBody mobileNoField, @Part("gender") RequestBody genderField, @Part("dob") RequestBody dobField, @Part("city") RequestBody cityField, @Part("password") RequestBody passwordField, @Part("user_type") RequestBody userTypeField, @Part("device_id") RequestBody deviceIdField, @Part("app_version") RequestBody appVersionField, @Part("is_blood_donor") RequestBody isBloodDonorField, @Part("blood_group") RequestBody bloodGroupField, @Part("profile_status") RequestBody profileStatusField, @Part("caste") RequestBody casteField, @Part("marital_status") RequestBody maritalStatusField, @Part("father_contact_no") RequestBody fatherContactNoField, @Part("user_active_status") RequestBody userActiveStatusField, @Part("hide_mobile_no") RequestBody hideMobileNoField, @Part("terms_and_conditions") RequestBody termsAndConditionsField);

    @GET("donate_money_users")
    Call<NotificationResponse> getDonateMoneyUsers();

    @GET
    Call<NotificationResponse> fetchDonateMoneyUsersByUrl(@Url String url);

    @GET("advertisements")
    Call<BusinessResponse> getAdvertisements();

    @GET
    Call<BusinessResponse> fetchAdvertisementsByUrl(@Url String url);

    @GET("business_categories")
    Call<ItemListResponse> getBusinessCategories();

    @GET("get_business_details/{id}")
    Call<OrganizationResponse> getBusinessDetails(@Path("id") int businessId);

    /**
     * memberId is a String here while getGuardianMemberDetail takes an int; either way Retrofit
     * URL-encodes the value into the path.
     */
    @GET("users/{member_id}")
    Call<SearchResponse> getUserDetail(@Path("member_id") String memberId);

    /**
     * searchUsers and getUsers use the same path; a null query value is dropped, so
     * searchUsers(null) sends the same request as getUsers().
     */
    @GET("users")
    Call<MemberCardEnvelope> searchUsers(@Query("search") String enteredText);

    /**
     * Same path as getBloodDonorList with optional filters; a null city leaves only blood_group,
     * matching getBloodDonorsByGroup.
     */
    @GET("blood_donor_list")
    Call<ContactResponse> getBloodDonors(@Query("city") String city, @Query("blood_group") String bloodGroup);

    @GET("blood_donor_list")
    Call<ContactResponse> getBloodDonorsByGroup(@Query("blood_group") String bloodGroup);

    @GET("users")
    Call<MemberCardEnvelope> getUsers();

    @GET
    Call<MemberCardEnvelope> fetchUsersByUrl(@Url String url);

    /**
     * Next-page fetch for getGuardianMembers.
     */
    @GET
    Call<MemberListResponse> fetchGuardianMembersByUrl(@Url String url);

    /**
     * Form counterpart of createUserWithDetailsMultipart, sending the same fields without an
     * image.
     */
    @FormUrlEncoded
    @POST("users")
    Call<UserProfileResponse> createUserWithDetails(@Field("title") String title, @Field("first_name") String firstName, @Field("last_name") String lastName, @Field("email") String email, @Field("mobile_no") String mobileNo, @Field("gender") String gender, @Field("dob") String dob, @Field("city") String city, @Field("password") String password, @Field("user_type") String userTypeField, @Field("device_id") String deviceId, @Field("app_version") String appVersion, @Field("is_blood_donor") Integer isBloodDonor, @Field("blood_group") String bloodGroup, @Field("profile_status") String profileStatus, @Field("caste") String casteField, @Field("marital_status") String maritalStatusField, @Field("father_contact_no") String fatherContactNo, @Field("user_active_status") Integer userActiveStatus, @Field("hide_mobile_no") Integer hideMobileNo, @Field("terms_and_conditions") Integer termAndConditions);
}
