/*
 * Follows the same flow as o for a PhoneAuthCredential, which is kept as given rather than
 * converted; p() likewise wraps the zzn from i_2.m in a zzh without comparing it against d.M1() as
 * u does.
 */
package com.google.firebase.auth.p.a;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.firebase_auth.o1;
import com.google.android.gms.internal.firebase_auth.zzcv;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

final class q extends z0<AuthResult, com.google.firebase.auth.internal.c_2> {

	private final PhoneAuthCredential z;

	public q(PhoneAuthCredential credential) {
		super(2);
		this.z = v.l(credential, "credential cannot be null");
	}

	@Override
	public final r<n0, AuthResult> b() {
		return r.a().c(false).d(!t && !u ? new Feature[]{o1.b} : null)
				.b((client, taskSource) -> {
					g = new i1<>(this, taskSource);

					// With t set, the @Deprecated P1 takes d.Y1() as its tenantId and the
					// credential separately; otherwise both are wrapped in a zzcv for e2.
					if (t) {
						client.a().P1(d.Y1(), z, b);
					} else {
						client.a().e2(new zzcv(d.Y1(), z), b);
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
		return "linkPhoneAuthCredential";
	}
}
