// Stand-in for permissionhelper (com.firetrap.permissionhelper), which the registry doesn't serve:
// only the members this app calls.
package com.firetrap.permissionhelper.action;

/** Called when every requested permission is granted. */
public interface OnGrantAction {
    void call(int requestCode);
}
