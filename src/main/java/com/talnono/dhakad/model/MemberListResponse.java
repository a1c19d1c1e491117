/*
 * Maps a paged member list reply in three nested layers: the response holds "result", which holds
 * the "data" array and "next_page_url". Each array element is a MemberSummary with an id, name,
 * image and social designation. Callers reach the entries through getResult().getData(), and any
 * layer can be null if its key is missing.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberListResponse {
    @SerializedName("result")
    @Expose
    private MemberListResult result;

    public MemberListResult getResult() {
        return result;
    }

    public class MemberListResult {
        @SerializedName("data")
        @Expose
        private List<MemberSummary> data;

        /**
         * Typed Object, so a JSON string arrives as a String, and JSON null or a missing key
         * arrives as null.
         */
        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;

        public List<MemberSummary> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public class MemberSummary {

            /**
             * Boxed Integer, so it is null when "id" is absent; unboxing it then throws.
             */
            @SerializedName("id")
            @Expose
            private Integer id;

            @SerializedName("name")
            @Expose
            private String name;

            @SerializedName("profile_image")
            @Expose
            private String profileImage;

            @SerializedName("social_designation")
            @Expose
            private String socialDesignation;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProfileImage() {
                return profileImage;
            }

            public String getSocialDesignation() {
                return socialDesignation;
            }
        }
    }
}
