// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which the registry
// doesn't serve: only the members this app calls (Action.getActionUrl).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.Nullable;

/** A tappable action of an in-app message; the URL it opens, if any. */
public class Action {

    @Nullable
    private final String actionUrl;

    public Action(@Nullable String actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }
}
