/*
 * Stand-in for the push service's message (RemoteMessage), which is not served here. It carries
 * the data and the notification part that its maker hands it.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class d_2 {

    private final Map<String, String> data;
    private final Notification notification;

    public d_2(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /** getData(). */
    public Map<String, String> a() {
        return data;
    }

    /** getNotification(): null for a data-only message. */
    public Notification b() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** getTitle(). */
        public String a() {
            return title;
        }

        /** getBody(). */
        public String b() {
            return body;
        }
    }
}
