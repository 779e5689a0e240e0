/*
 * Stand-in for Firebase Analytics, a Google cloud service not reachable here: the app only takes
 * the instance, so nothing is collected or sent.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
