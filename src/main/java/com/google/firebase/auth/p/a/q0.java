/*
 * Receives calls for the r0 callbacks: m reads the arguments from the incoming parcel and forwards
 * them to the matching r0 method, which subclasses must implement. Each of the fifteen r0 methods
 * has exactly one code, 1 through 15.
 */
package com.google.firebase.auth.p.a;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzeh;
import com.google.android.gms.internal.firebase_auth.zzej;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfm;
import com.google.firebase.auth.PhoneAuthCredential;

public abstract class q0 extends com.google.android.gms.internal.firebase_auth.a implements r0 {

    public q0() {
        // Passes the callbacks interface name to the base class, as t0 does with the service
        // interface name.
        super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    @Override
    protected final boolean m(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Objects are read with a1.a and the type's CREATOR and strings with readString, in
        // parameter order, because parcel data is read positionally; for code 2, a zzff is read
        // first and then a zzew, matching O(user, additionalUserInfo).
        switch (code) {
            case 1:
                Z1(com.google.android.gms.internal.firebase_auth.a1.a(in, zzff.CREATOR));
                break;
            case 2:
                O(com.google.android.gms.internal.firebase_auth.a1.a(in, zzff.CREATOR),
                        com.google.android.gms.internal.firebase_auth.a1.a(in, zzew.CREATOR));
                break;
            case 3:
                V(com.google.android.gms.internal.firebase_auth.a1.a(in, zzem.CREATOR));
                break;
            case 4:
                N1(com.google.android.gms.internal.firebase_auth.a1.a(in, zzfm.CREATOR));
                break;
            case 5:
                A(com.google.android.gms.internal.firebase_auth.a1.a(in, Status.CREATOR));
                break;
            // Codes 6, 7 and 13 read nothing and invoke callbacks that take no arguments.
            case 6:
                T1();
                break;
            case 7:
                b();
                break;
            // Codes 8, 9 and 11 each read a single string, for g, r and H respectively.
            case 8:
                g(in.readString());
                break;
            case 9:
                r(in.readString());
                break;
            case 10:
                n1(com.google.android.gms.internal.firebase_auth.a1.a(in, PhoneAuthCredential.CREATOR));
                break;
            case 11:
                H(in.readString());
                break;
            case 12:
                F(com.google.android.gms.internal.firebase_auth.a1.a(in, Status.CREATOR),
                        com.google.android.gms.internal.firebase_auth.a1.a(in, PhoneAuthCredential.CREATOR));
                break;
            case 13:
                c();
                break;
            case 14:
                V0(com.google.android.gms.internal.firebase_auth.a1.a(in, zzeh.CREATOR));
                break;
            case 15:
                I1(com.google.android.gms.internal.firebase_auth.a1.a(in, zzej.CREATOR));
                break;
            // An unknown code returns false; every handled code returns true after its callback.
            default:
                return false;
        }
        return true;
    }
}
