// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which the registry
// doesn't serve: only the members this app calls (the app receives the message but reads nothing from it).
package com.google.firebase.inappmessaging.model;

/** A displayed in-app message. */
public class InAppMessage {
}
