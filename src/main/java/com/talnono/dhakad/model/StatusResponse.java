/*
 * Pairs a boxed "status_code" with a "result" object that Gson parses as PagedResponse; each stays
 * null when its key is absent.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("result")
    @Expose
    private PagedResponse result;

    public PagedResponse getResult() {
        return result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
