/*
 * Builds an Xj request object from three sources: two bundles in the kt read from store, many
 * fields of the lt request, and the extras Bundle given at construction. call waits twice, first
 * on store.y and then on the future from lt.g. InterruptedException or ExecutionException from
 * either wait leaves call unchanged.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import K3.*;

public final class ExtrasBundleTask implements Callable {

	public final lt request;
	public final zL store;
	public final Bundle extras;

	public ExtrasBundleTask(lt request, zL store, Bundle extras) {
		this.request = request;
		this.store = store;
		this.extras = extras;
	}

	@Override
	public final Object call() throws InterruptedException, ExecutionException {
		kt kt = (kt) this.store.y.get();
		Bundle bundle = kt.a;
		lt lt = this.request;
		b5.b_2 future = (b5.b_2) lt.g.b();
		String searchTerma = (String) future.get();
		// Because of the &&, lt.j.H() is not called while the sc.L6 setting is off.
		boolean result = (Boolean) f3.r_2.d.c.a(sc.L6) && lt.j.H();
		String data = lt.h;
		PackageInfo packageInfo = lt.f;
		ArrayList entity = lt.e;
		String search = lt.d;
		ApplicationInfo applicationInfo = lt.c;
		j3.a_2 info = lt.b;
		boolean ad = lt.k.a();
		Bundle extra = kt.b;
		int i = lt.l;
		Bundle bundleExtra = this.extras;
		// The two nulls fill fixed slots in Xj; the last argument is the lt's int l.
		return new Xj(bundle, info, applicationInfo, search, entity, packageInfo, searchTerma, data, null, null, result, ad, bundleExtra, extra, i);
	}
}
