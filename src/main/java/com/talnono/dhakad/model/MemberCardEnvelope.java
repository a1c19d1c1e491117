/*
 * Wraps the "result" object of a member card reply, which Gson maps onto MemberCardList.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberCardEnvelope {
    @SerializedName("result")
    @Expose
    private MemberCardList result;

    public MemberCardList getResult() {
        return result;
    }
}
