/*
 * Stand-in for Firebase Analytics, an analytics service that is not rebuilt here: one shared
 * instance that keeps the names of the events logged and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    public final ArrayList<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * The params bundle is dropped, while Firebase Analytics logs the event's parameters along
     * with its name.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
