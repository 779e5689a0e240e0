/*
 * Stand-in for Firebase Cloud Messaging, a Google cloud service not reachable here: no token is
 * registered; messages reach the app only as intents started on its FirebaseMessagingService.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
