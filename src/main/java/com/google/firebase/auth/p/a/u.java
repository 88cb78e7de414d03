/*
 * Builds a zzdj around the credential and tenant once and sends it through t2, or, when t is set,
 * extracts the zzfy with z.J1() for the @Deprecated o2; p() then accepts the zzn only when its
 * M1() matches d.M1().
 */
package com.google.firebase.auth.p.a;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.firebase_auth.o1;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

final class u extends z0<AuthResult, com.google.firebase.auth.internal.c_2> {

	private final zzdj z;

	public u(AuthCredential credential, String tenantId) {
		super(2);
		v.l(credential, "credential cannot be null");

		// Unlike o, the tenantId goes into w.a, and the zzfy is passed through J1(false) before
		// being wrapped.
		zzfy authCredential = com.google.firebase.auth.internal.w.a(credential, tenantId).J1(false);
		this.z = new zzdj(authCredential);
	}

	@Override
	public final r<n0, AuthResult> b() {
		return r.a().c(false).d(!t && !u ? new Feature[]{o1.b} : null)
				.b((client, taskSource) -> {
					g = new i1<>(this, taskSource);

					if (t) {
						client.a().o2(z.J1(), b);

					} else {
						client.a().t2(z, b);
					}

				}).a();
	}

	@Override
	public final void p() {
		// The result is only accepted when it matches the current user.
		zzn user = i_2.m(c, k);
		// The match ignores case, so "A" and "a" agree; a null user.M1() fails it, while a null
		// d.M1() would throw NullPointerException.
		if (d.M1().equalsIgnoreCase(user.M1())) {
			e.a(j, user);
			o(new zzh(user));

		} else {
			j(new Status(17024));
		}
	}

	@Override
	public final String a() {
		return "reauthenticateWithCredentialWithData";
	}
}
