/*
 * Maps a reply whose "result" object carries a "data" array of ContactMessage entries. Unlike the
 * other list replies, it reads no "next_page_url", so it exposes no paging link.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListResponse {
    @SerializedName("result")
    @Expose
    private MessageList result;

    public MessageList getResult() {
        return result;
    }

    public class MessageList {
        @SerializedName("data")
        @Expose
        private List<ContactMessage> data;

        public List<ContactMessage> getData() {
            return data;
        }
    }
}
