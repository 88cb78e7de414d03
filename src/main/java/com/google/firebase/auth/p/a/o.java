/*
 * Converts an AuthCredential into a zzfy once, sends it to the s0 service whenever the call from
 * b() runs, and p() turns the resulting zzn into a zzh for o.
 */
package com.google.firebase.auth.p.a;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.firebase_auth.o1;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

final class o extends z0<AuthResult, com.google.firebase.auth.internal.c_2> {

	private final zzfy z;

	public o(AuthCredential credential) {
		super(2);
		this.z = com.google.firebase.auth.internal.w.a(v.l(credential, "credential cannot be null"), null);
	}

	@Override
	public final r<n0, AuthResult> b() {
		// d receives a one-element array holding o1.b only when t and u are both false, otherwise
		// null.
		return r.a().c(false).d(!t && !u ? new Feature[]{o1.b} : null)
				.b((client, taskSource) -> {
					g = new i1<>(this, taskSource);

					// With t set, the @Deprecated i0 gets d.Y1() as its tenantId; otherwise d.Y1()
					// and z travel together in one zzct for L.
					if (t) {
						client.a().i0(d.Y1(), z, b);

					} else {
						client.a().L(new zzct(d.Y1(), z), b);
					}

				}).a();
	}

	@Override
	public final void p() {
		zzn user = i_2.m(c, k);
		e.a(j, user);
		o(new zzh(user));
	}

	@Override
	public final String a() {
		return "linkFederatedCredential";
	}
}
