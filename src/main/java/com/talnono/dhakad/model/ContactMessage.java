/*
 * Holds one contact message that Gson fills from JSON: a sender name, a contact number and the
 * message text, each read from the key in its @SerializedName. Those three have only getters, so
 * deserialization is the only way they are set. The optional Business under "advertisements" can
 * also be set after parsing.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactMessage {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("contact_no")
    @Expose
    private String contactNo;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("advertisements")
    @Expose
    private Business advertisements = null;

    public Business getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(Business advertisements) {
        this.advertisements = advertisements;
    }

    public String getName() {
        return name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getMessage() {
        return message;
    }
}
