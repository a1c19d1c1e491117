/*
 * Stand-in for Firebase's published event, which is not served here for this support-library app.
 * It carries its payload.
 */
package com.google.firebase.events;

public class Event {

    private final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
