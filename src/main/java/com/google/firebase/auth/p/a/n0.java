/*
 * Gives access to the s0 service; a() may throw DeadObjectException.
 */
package com.google.firebase.auth.p.a;

import android.os.DeadObjectException;

public interface n0 extends com.google.android.gms.common.api.a.f_2 {

    s0 a() throws DeadObjectException;
}
