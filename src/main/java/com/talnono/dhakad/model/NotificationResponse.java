/*
 * Maps a paged notification reply: a boxed "status_code" beside a "result" object. That object
 * holds a "data" array of notifications, each with a name, creation time, message text and image
 * string, plus "next_page_url". Nothing here checks the status; callers read it and then walk
 * getResult().getData().
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    /**
     * Null when the key is missing, so compare it as an Integer or null-check it before unboxing.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("result")
    @Expose
    private NotificationResult result;

    public NotificationResult getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public class NotificationResult {
        @SerializedName("data")
        @Expose
        private List<Notification> data;

        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;

        public List<Notification> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public class Notification {
            @SerializedName("name")
            @Expose
            private String name;

            /**
             * Raw timestamp string from JSON; no date parsing or time zone handling happens here.
             */
            @SerializedName("created_at")
            @Expose
            private String createdAt;

            @SerializedName("message")
            @Expose
            private String message;

            @SerializedName("image")
            @Expose
            private String image;

            public String getName() {
                return name;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getMessage() {
                return message;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
