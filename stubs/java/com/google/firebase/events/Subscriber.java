/*
 * Stand-in for Firebase's event subscriber, which is not served here for this support-library app.
 * The program that starts a component hands one in.
 */
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {

    /** Subscribes the handler to events of the type, run on the executor. */
    void subscribe(Class<?> type, Executor executor, EventHandler handler);
}
