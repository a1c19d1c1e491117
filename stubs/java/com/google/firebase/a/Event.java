/*
 * Stand-in for Firebase's published event, which is not served here for this support-library app.
 * It carries its payload.
 */
package com.google.firebase.a;

public class Event {

    private final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }

    /** The payload. */
    public Object b() {
        return payload;
    }
}
