/*
 * Stand-in for Firebase's event subscriber, which is not served here for this support-library app.
 * The program that starts a component hands one in.
 */
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface d_2 {

    /** Subscribes the handler to events of the type, run on the executor. */
    void a(Class<?> type, Executor executor, EventHandler handler);
}
