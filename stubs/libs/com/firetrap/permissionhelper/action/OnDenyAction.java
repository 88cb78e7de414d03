// Stand-in for permissionhelper (com.firetrap.permissionhelper), which the registry doesn't serve:
// only the members this app calls.
package com.firetrap.permissionhelper.action;

/**
 * Called when a requested permission is denied; {@code shouldShowRational} is true when the system
 * says a rationale should be shown before asking again (i.e. it was not denied for good).
 */
public interface OnDenyAction {
    void call(int requestCode, boolean shouldShowRational);
}
