/*
 * Gson model for one page of businesses, holding the data list and next_page_url under result.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessResponse {

    @SerializedName("result")
    @Expose
    private BusinessPage result;

    public BusinessPage getResult() {
        return result;
    }

    public class BusinessPage {

        @SerializedName("data")
        @Expose
        private List<Business> data;
        /**
         * Typed Object, so Gson stores whatever the JSON holds, such as null or a String, and
         * callers test it instead of relying on one type.
         */
        @SerializedName("next_page_url")
        @Expose
        private Object nextPageUrl;

        public List<Business> getData() {
            return data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }
    }
}
