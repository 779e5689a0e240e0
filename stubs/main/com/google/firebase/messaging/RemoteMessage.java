/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, a Google cloud service not reachable
 * here: a message is a Bundle, and it has a notification payload when the Bundle holds
 * "notification.title" or "notification.body".
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        if (!data.containsKey("notification.title") && !data.containsKey("notification.body")) {
            return null;
        }
        return new Notification(data.getString("notification.title"), data.getString("notification.body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
