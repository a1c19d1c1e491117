/*
 * Gson model for a response whose result object holds a data array of articles, each with title,
 * description, url and created_at strings. The types nest as response, list, then article, so
 * callers walk getResult().getData(). Each level is null when its JSON key is missing.
 */
package com.talnono.dhakad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleResponse {

    @SerializedName("result")
    @Expose
    private ArticleList result;

    public ArticleList getResult() {
        return result;
    }

    public class ArticleList {

        @SerializedName("data")
        @Expose
        private List<Article> data;

        public List<Article> getData() {
            return data;
        }

        public class Article {

            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("description")
            @Expose
            private String description;
            @SerializedName("url")
            @Expose
            private String url;
            /**
             * created_at stays the raw string from the JSON, and nothing here parses it as a date.
             */
            @SerializedName("created_at")
            @Expose
            private String createdAt;

            public String getDescription() {
                return description;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getCreatedAt() {
                return createdAt;
            }
        }
    }
}
