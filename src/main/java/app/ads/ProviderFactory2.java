/*
 * Builds one object on each call to b, choosing the recipe by kind and taking its input from the
 * single source. Kinds 0 to 3 and 6 call source.b() and wrap the result. Kinds 4, 5 and every
 * other value cast the source to Ho and read a Context from it. The constructor that takes tr
 * fixes kind 1 and does not keep the module.
 */
package app.ads;

import android.content.Context;

import K3.*;

public final class ProviderFactory2 implements R20 {

	public final int kind;
	public final W20 source;

	public ProviderFactory2(tr module, Q20 source) {
		this.kind = 1;
		this.source = source;
	}

	public ProviderFactory2(W20 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object b() {
		int kind = this.kind;
		Z20 supplier = this.source;
		switch (kind) {
		case 0: {
			mK value = (mK) supplier.b();
			return new iq(value);
		}
		case 1: {
			// Kind 1 pairs the value with executor Nl.f, while kinds 2 and 3 use Nl.g.
			Rr value = (Rr) supplier.b();
			return new kv(value, Nl.f);
		}
		case 2: {
			Ms value = (Ms) supplier.b();
			kv listener = new kv(value, Nl.g);
			int ignored = iR.y;
			return new RR(listener);
		}
		case 3: {
			gt value = (gt) supplier.b();
			return new kv(value, Nl.g);
		}
		case 4: {
			Context context = ((Ho) supplier).a();
			Ml executor = Nl.a;
			id.c(executor);
			return new lH(executor, context);
		}
		case 5: {
			Ml executor = Nl.a;
			id.c(executor);
			Context context = ((Ho) supplier).a();
			return new rI(executor, context);
		}
		case 6: {
			P7_2 value = (P7_2) supplier.b();
			return new BK(value);
		}
		// Any kind outside 0 to 6, negatives included, lands here and needs the source to be an
		// Ho.
		default: {
			Context context = ((Ho) supplier).a();
			return new UI(context);
		}
		}
	}
}
