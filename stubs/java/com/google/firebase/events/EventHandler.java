/*
 * Stand-in for Firebase's event handler, which is not served here for this support-library app.
 */
package com.google.firebase.events;

public interface EventHandler {

    void handle(Event event);
}
