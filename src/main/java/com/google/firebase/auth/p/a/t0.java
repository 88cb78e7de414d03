/*
 * Implements s0 over an IBinder: each method fills the parcel from m() in parameter order, passing
 * request objects and credentials to a1.c and strings to writeString, then passes the r0 callbacks
 * to a1.b last and hands the parcel to o with a number fixed per method. The numbers differ across
 * all eighteen methods; the @Deprecated ones use numbers below 30 and the request-object ones 101
 * and above.
 */
package com.google.firebase.auth.p.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth.p;
import com.google.android.gms.internal.firebase_auth.zzcn;
import com.google.android.gms.internal.firebase_auth.zzcr;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcv;
import com.google.android.gms.internal.firebase_auth.zzdd;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zzdn;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.android.gms.internal.firebase_auth.zzfr;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

public final class t0 extends p implements s0 {

    /**
     * Package-private; the binder and the service interface name go to p, whose m and o every
     * method here uses.
     */
    t0(IBinder binder) {
        super(binder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override
    public final void C1(zzcr request, r0 callbacks) throws RemoteException {
        // The object is written before the callbacks; a reader of this parcel must take them in
        // the same order, since parcel data is positional.
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(111, parcel);
    }

    @Override
    public final void E(PhoneAuthCredential phoneAuthCredential, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, phoneAuthCredential);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(23, parcel);
    }

    @Override
    public final void L(zzct request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(112, parcel);
    }

    @Override
    public final void N0(String email, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        parcel.writeString(email);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(1, parcel);
    }

    @Override
    public final void O0(EmailAuthCredential emailCredential, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, emailCredential);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(29, parcel);
    }

    @Override
    public final void P0(zzfr request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(22, parcel);
    }

    @Override
    public final void P1(String tenantId, PhoneAuthCredential phoneAuthcredential, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        parcel.writeString(tenantId);
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, phoneAuthcredential);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(24, parcel);
    }

    @Override
    public final void Q(String code, String newPassword, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        parcel.writeString(code);
        parcel.writeString(newPassword);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(8, parcel);
    }

    @Override
    public final void a0(zzdp request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(129, parcel);
    }

    @Override
    public final void b1(zzdn request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(108, parcel);
    }

    @Override
    public final void d0(zzcn request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(101, parcel);
    }

    @Override
    public final void e2(zzcv request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(124, parcel);
    }

    @Override
    public final void i0(String tenantId, zzfy credential, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        parcel.writeString(tenantId);
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, credential);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(12, parcel);
    }

    @Override
    public final void i1(zzdd request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(122, parcel);
    }

    @Override
    public final void m0(String code, String newEmail, String string, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        parcel.writeString(code);
        parcel.writeString(newEmail);
        parcel.writeString(string);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(11, parcel);
    }

    @Override
    public final void n2(zzdr request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(123, parcel);
    }

    @Override
    public final void o2(zzfy credential, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, credential);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(3, parcel);
    }

    @Override
    public final void t2(zzdj request, r0 callbacks) throws RemoteException {
        Parcel parcel = m();
        com.google.android.gms.internal.firebase_auth.a1.c(parcel, request);
        com.google.android.gms.internal.firebase_auth.a1.b(parcel, callbacks);
        o(103, parcel);
    }

}
