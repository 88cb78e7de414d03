/*
 * Declares the eighteen calls on the service that t0 reaches through an IBinder, each taking r0
 * callbacks last and throwing RemoteException. Nine are @Deprecated and take raw values such as
 * strings or credentials, while the other nine each take a single request object.
 */
package com.google.firebase.auth.p.a;

import android.os.IInterface;
import android.os.RemoteException;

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

public interface s0 extends IInterface {

    void C1(zzcr request, r0 callbacks) throws RemoteException;

    @Deprecated
    void E(PhoneAuthCredential phoneAuthCredential, r0 callbacks) throws RemoteException;

    void L(zzct request, r0 callbacks) throws RemoteException;

    @Deprecated
    void N0(String email, r0 callbacks) throws RemoteException;

    @Deprecated
    void O0(EmailAuthCredential emailCredential, r0 callbacks) throws RemoteException;

    @Deprecated
    void P0(zzfr request, r0 callbacks) throws RemoteException;

    /**
     * Of the deprecated calls, only P1 and i0 take a tenantId.
     */
    @Deprecated
    void P1(String tenantId, PhoneAuthCredential credential, r0 callbacks) throws RemoteException;

    @Deprecated
    void Q(String code, String newPassword, r0 callbacks) throws RemoteException;

    void a0(zzdp request, r0 callbacks) throws RemoteException;

    void b1(zzdn request, r0 callbacks) throws RemoteException;

    void d0(zzcn request, r0 callbacks) throws RemoteException;

    void e2(zzcv request, r0 callbacks) throws RemoteException;

    @Deprecated
    void i0(String tenantId, zzfy credential, r0 callbacks) throws RemoteException;

    void i1(zzdd request, r0 callbacks) throws RemoteException;

    /**
     * t0 writes code, newEmailAddress and string in that order before the callbacks.
     */
    @Deprecated
    void m0(String code, String newEmailAddress, String string, r0 callbacks) throws RemoteException;

    void n2(zzdr request, r0 callbacks) throws RemoteException;

    @Deprecated
    void o2(zzfy credential, r0 callbacks) throws RemoteException;

    void t2(zzdj request, r0 callbacks) throws RemoteException;
}
