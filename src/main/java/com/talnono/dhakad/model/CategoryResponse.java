/*
 * Gson model for a response that pairs a list of categories, each an id and a title, with a block
 * of ten URL and image-path strings under result.url. Callers reach both through getResult(),
 * which is null if the JSON has no result. The toString methods chain: the outer one embeds
 * CategoryData's text, which in turn embeds the URL block and the category list.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("result")
    @Expose
    private CategoryData result;

    /**
     * status_code has no getter and shows up only in toString; as an Integer it stays null when
     * the key is absent.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public CategoryData getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ClassPojo [status_code = " + statusCode + ", result = " + result + "]";
    }

    public class CategoryData {

        /**
         * A nested object under result.url, not a single URL string; its fields are the individual
         * links and paths.
         */
        @SerializedName("url")
        @Expose
        private CategoryUrls url;

        @SerializedName("categories")
        @Expose
        private List<Category> categories;

        public CategoryUrls getUrl() {
            return url;
        }

        public List<Category> getCategories() {
            return categories;
        }

        @Override
        public String toString() {
            // Category has no toString of its own, so each list element prints as its class name
            // and hash code.
            return "ClassPojo [categories = " + categories + ", url = " + url + "]";
        }

        public class CategoryUrls {

            /**
             * Each string is kept exactly as sent, and nothing in this class adds slashes or joins
             * it with file names.
             */
            @SerializedName("api_url")
            @Expose
            private String apiUrl;
            @SerializedName("profile_images_path")
            @Expose
            private String profileImagesPath;
            @SerializedName("category_images_path")
            @Expose
            private String categoryImagesPath;
            @SerializedName("content_images_path")
            @Expose
            private String contentImagesPath;
            @SerializedName("donate_money_images_path")
            @Expose
            private String donateMoneyImagesPath;
            @SerializedName("ad_images_path")
            @Expose
            private String adImagesPath;
            @SerializedName("gallery_images_path")
            @Expose
            private String galleryImagesPath;
            @SerializedName("terms_conditions")
            @Expose
            private String termsConditions;
            /**
             * These two keys have no _path suffix, unlike the ones above; the JSON names must stay
             * exactly as written for Gson to fill the fields.
             */
            @SerializedName("business_category_images")
            @Expose
            private String businessCategoryImages;
            @SerializedName("business_detail_images")
            @Expose
            private String businessDetailImages;

            public String getTermsConditions() {
                return termsConditions;
            }

            public String getGalleryImagesPath() {
                return galleryImagesPath;
            }

            public String getApiUrl() {
                return apiUrl;
            }

            public String getProfileImagesPath() {
                return profileImagesPath;
            }

            public String getCategoryImagesPath() {
                return categoryImagesPath;
            }

            public String getDonateMoneyImagesPath() {
                return donateMoneyImagesPath;
            }

            public String getContentImagesPath() {
                return contentImagesPath;
            }

            public String getAdImagesPath() {
                return adImagesPath;
            }

            public String getBusinessCategoryImages() {
                return businessCategoryImages;
            }

            public String getBusinessDetailImages() {
                return businessDetailImages;
            }

            @Override
            public String toString() {
                // Includes only six of the ten fields: the api, profile, content, category, ad and
                // gallery entries.
                return "ClassPojo [api_url = " + apiUrl + ", profile_images_path = " + profileImagesPath + ", content_images_path = " + contentImagesPath + ", category_images_path = " + categoryImagesPath + "ad_images_path = " + adImagesPath + " gallery_images = " + galleryImagesPath + "]";
            }
        }

        public class Category {

            /**
             * Integer, not int, so a missing or null id reads as null, and unboxing it throws
             * NullPointerException.
             */
            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("title")
            @Expose
            private String title;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
