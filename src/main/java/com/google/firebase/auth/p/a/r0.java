/*
 * Declares the fifteen callbacks that each s0 method receives as its last argument; q0 decodes
 * incoming codes 1 to 15 into these methods.
 */
package com.google.firebase.auth.p.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzeh;
import com.google.android.gms.internal.firebase_auth.zzej;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfm;
import com.google.firebase.auth.PhoneAuthCredential;

public interface r0 extends IInterface {

    /**
     * Code 5 in q0; carries only a Status.
     */
    void A(Status status) throws RemoteException;

    /**
     * Code 12 in q0, the only callback taking both a Status and a PhoneAuthCredential.
     */
    void F(Status status, PhoneAuthCredential phoneCredential) throws RemoteException;

    void H(String sessionInfo) throws RemoteException;

    void I1(zzej response) throws RemoteException;

    void N1(zzfm response) throws RemoteException;

    /**
     * Code 2 in q0; the zzff is read before the zzew.
     */
    void O(zzff user, zzew additionalUserInfo) throws RemoteException;

    /**
     * T1, b and c take no arguments; q0 maps them to codes 6, 7 and 13.
     */
    void T1() throws RemoteException;

    void V(zzem credential) throws RemoteException;

    void V0(zzeh accessTokenResponse) throws RemoteException;

    void Z1(zzff response) throws RemoteException;

    void b() throws RemoteException;

    void c() throws RemoteException;

    void g(String email) throws RemoteException;

    void n1(PhoneAuthCredential phoneCredential) throws RemoteException;

    void r(String providerIdsJson) throws RemoteException;

}
