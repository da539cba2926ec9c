/*
 * Adapts one held object to several callback interfaces. Each constructor stores a kind tag and a
 * delegate, and each interface method casts the delegate to the type it expects, so a method works
 * only on an instance built with a matching delegate. Only get branches on kind; the other methods
 * depend on the caller pairing the right constructor with the right interface. h and a lock the
 * same lK object while they set and clear its session field.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.regex.Matcher;

import K3.*;

public final class Adapter implements Zr, Ov, DF, dA, P0.d_2, y7.a_2, q6.b_2, a4.h_2 {

	public final int kind;
	public final Object delegate;

	public Adapter(int i, Object object) {
		this.kind = i;
		this.delegate = object;
	}

	/**
	 * Only target is kept; source and options are not stored. Kind 7 pairs with d_4, which hands
	 * this target to a receiver.
	 */
	public Adapter(C40 source, X80 target, o30 options) {
		this.kind = 7;
		this.delegate = target;
	}

	public Adapter() {
		this.kind = 1;
		this.delegate = new D6.b_2();
	}

	/**
	 * The name argument is dropped; the reporter becomes the delegate that e reads.
	 */
	public Adapter(r5.n_2 reporter, String name) {
		this.kind = 11;
		this.delegate = reporter;
	}

	@Override
	public nK a_7() {
		return (nK) this.delegate;
	}

	public boolean matchesPattern(CharSequence sequence, B6.i desc) {
		String pattern = desc.x;
		// An empty pattern returns false without any matching. Otherwise the result is true only
		// when the whole sequence matches, so a match on a prefix alone still gives false.
		if (pattern.length() != 0) {
			// The delegate must be the D6.b_2 made by the no-argument constructor; it supplies the
			// object whose matcher is used.
			Matcher matcher = ((D6.b_2) this.delegate).a(pattern).matcher(sequence);
			if (matcher.lookingAt()) {
				if (matcher.matches()) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public void d_4(Object object) {
		D40 receiver = (D40) object;
		X80 value = (X80) this.delegate;
		receiver.c(value);
	}

	@Override
	public a4.i e(Object object) {
		z5.b_2 settings = (z5.b_2) object;
		r5.n_2 owner = (r5.n_2) this.delegate;
		r5.p_2 reporter = owner.e;
		// With no settings, a warning is logged and a4.l_2.e(null) is returned in place of the
		// combined result below.
		if (settings == null) {
			Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
			return a4.l_2.e(null);
		} else {
			// Two items are combined: one from r5.p_2.a on the reporter and one from reporter.m
			// using reporter.e.a. They go to a4.l_2.f as a list in that order.
			a4.i[] items = new a4.i[] { r5.p_2.a(reporter), reporter.m.f(reporter.e.a, null) };
			a4.i result = a4.l_2.f(Arrays.asList(items));
			return result;
		}
	}

	@Override
	public void f(boolean z, Context context, Ht ht) {

	}

	@Override
	public Object get() {
		switch (this.kind) {
		// Kind 9 comes only from the (int, Object) constructor; its value is passed to K1.d_2.e
		// and then returned unchanged. Every other kind takes the q6.c_2 path and returns a new
		// wrapper on each call.
		case 9: {
			R3.s1_2 holder = (R3.s1_2) this.delegate;
			K5.b_2 value = (K5.b_2) holder.d;
			K1.d_2.e(value);
			return value;
		}
		default: {
			q6.c_2 holder = (q6.c_2) this.delegate;
			K5.b_2 value = (K5.b_2) holder.w;
			return new n6.l_2(value);
		}
		}
	}

	@Override
	public void h(bs session) {
		lK target = (lK) this.delegate;
		Dy dy = (Dy) session;
		// The lock pairs with a(), so storing and clearing the session field do not interleave.
		// With the sc.D3 flag on, the target's y is copied into the session before a() runs on it.
		synchronized (target) {
			target.z = dy;
			ic flag = sc.D3;
			if ((Boolean) f3.r_2.d.c.a(flag)) {
				dy.s.a = target.y;
			}
			target.z.a();
		}
	}

	@Override
	public void i(P0.c_2 c) {
	}

	@Override
	public String q() {
		String str = (String) this.delegate;
		return str;
	}

	@Override
	public f3.F0_2 a_6() throws CK {
		YC yc = (YC) this.delegate;
		try {
			// Lets the catch below accept RemoteException from the call.
			if (false) {
				throw (RemoteException) null;
			}
			return ((ui) yc.b).c();
		} catch (RemoteException error) {
			throw new CK(error);
		}
	}

	@Override
	public void a() {
		lK target = (lK) this.delegate;
		synchronized (target) {
			target.z = null;
			return;
		}
	}
}
