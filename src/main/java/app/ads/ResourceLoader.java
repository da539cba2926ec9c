/*
 * Two untyped fields, owner and pool, take their meaning from the constructor used, and each
 * method casts them to the types it needs. These pairs are a buffer pool with pooled byte streams
 * for the stream loaders, a p70 with a per-key SparseArray for isEnabled, an FF callback with an
 * ls source for c and j, and other pairs for f, k and a. Calling a method on an instance built for
 * a different pair fails with ClassCastException. c joins a list of futures into one chain and
 * signals the callback when it ends.
 */
package app.ads;

import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import K3.*;

public final class ResourceLoader implements fT, to, Ov, yL {

	public final Object owner;
	public final Object pool;

	public ResourceLoader(ls source, FF callback) {
		this.owner = callback;
		this.pool = source;
	}

	public ResourceLoader(Object owner, Object pool) {
		this.owner = owner;
		this.pool = pool;
	}

	/**
	 * Copies the C40 stored under each p70 key, in index order, into a new SparseArray sized to
	 * the key count. getClass() throws NullPointerException when sparseArray has no entry for a
	 * key, so every key must be present.
	 */
	public ResourceLoader(p70 sparseBooleanArray, SparseArray sparseArray) {
		this.owner = sparseBooleanArray;
		int size = sparseBooleanArray.a.size();
		SparseArray sparseArray2 = new SparseArray(size);
		for (int i = 0; i < sparseBooleanArray.a.size(); i++) {
			int a = sparseBooleanArray.a(i);
			C40 c40 = (C40) sparseArray.get(a);
			c40.getClass();
			sparseArray2.append(a, c40);
		}

		this.pool = sparseArray2;
	}

	public ResourceLoader(y2.w_2 bufferPool, d2_2 pooledByteStreams) {
		// Only pooledByteStreams goes through this check; bufferPool is stored as given.
		O7.j_2.e(pooledByteStreams, "pooledByteStreams");
		owner = bufferPool;
		this.pool = pooledByteStreams;
	}

	@Override
	public nK a_7() {
		return (nK) this.pool;
	}

	public y2.x_2 loadStream(InputStream inputStream) throws IOException {
		O7.j_2.e(inputStream, "inputStream");
		y2.w_2 bufferPool = (y2.w_2) this.owner;
		// The first entry of bufferPool.F gives the starting size of the output buffer.
		y2.y_2 output = new y2.y_2(bufferPool, bufferPool.F[0]);
		try {
			d2_2 streams = (d2_2) this.pool;
			streams.a(inputStream, output);
			return output.i();
		} finally {
			output.close();
		}
	}

	@Override
	public void c(Object object) {
		gs result = (gs) object;
		List futures = result.a;
		FF callback = (FF) this.owner;
		ls source = (ls) this.pool;
		Executor executor = source.a;
		// A null or empty list skips the chaining and only queues tm on the source's executor.
		if (futures == null || futures.isEmpty()) {
			executor.execute(new tm(3, callback));
			return;
		}
		// Each future extends the chain. A failure from the earlier links goes to hs with the
		// callback, then is runs for this step, so steps are joined in list order. For futures [A,
		// B] the chain is jT.x, then A's link, then B's link, each behind a Throwable handler.
		b5.b_2 chain = jT.x;
		Iterator iterator = futures.iterator();
		while (iterator.hasNext()) {
			b5.b_2 step = (b5.b_2) iterator.next();
			chain = hT.l(hT.g(chain, Throwable.class, new hs(callback), executor), new is(source, callback, step), executor);
		}
		ks finisher = new ks(source, callback);
		// ks runs through gT once the last link has completed, on the same executor.
		chain.a(new gT(chain, 0, finisher), executor);
	}

	/**
	 * Works like loadStream, but the caller picks the starting size i in place of F[0].
	 */
	public y2.x_2 loadStreamSized(InputStream inputStream, int i) throws IOException {
		O7.j_2.e(inputStream, "inputStream");
		y2.w_2 bufferPool = (y2.w_2) this.owner;
		y2.y_2 output = new y2.y_2(bufferPool, i);
		try {
			d2_2 streams = (d2_2) this.pool;
			streams.a(inputStream, output);
			return output.i();
		} finally {
			output.close();
		}
	}

	@Override
	public void f(boolean z, Context context, Ht ht) throws Nv {
		// Any Throwable from T1 is wrapped in CK, and any CK is then rethrown as Nv carrying the
		// CK's cause. Callers therefore see Nv around the first error.
		try {
			PK b = (PK) ((YC) this.owner).b;
			b.b(z);
			try {
				b.a.T1(new I3.b_2<>(context));
				return;
			} catch (Throwable e) {
				throw new CK(e);
			}
		} catch (CK error) {
			throw new Nv(error.getCause());
		}
	}

	/**
	 * The output is returned open; closing it is left to the caller.
	 */
	public y2.y_2 openStream() {
		y2.w_2 bufferPool = (y2.w_2) this.owner;
		y2.y_2 output = new y2.y_2(bufferPool, bufferPool.F[0]);
		return output;
	}

	/**
	 * Only works on an instance made with the p70 constructor.
	 */
	public boolean isEnabled(int index) {
		return ((p70) this.owner).a.get(index);
	}

	/**
	 * The error reaches the callback first; the I7_2 task for the source is then queued on Nl.f.
	 */
	@Override
	public void j(Throwable error) {
		((FF) this.owner).j(error);
		ls source = (ls) this.pool;
		Nl.f.execute(new I7_2(2, source));
	}

	@Override
	public void k(String url, int code, String body, boolean flag) {
		// All four arguments are ignored. Only the id from the stored message map is sent back,
		// tagged with messageType validatorHtmlLoaded.
		ix target = (ix) this.owner;
		Map message = (Map) this.pool;
		HashMap map = new HashMap();
		map.put("messageType", "validatorHtmlLoaded");
		String str = (String) message.get("id");
		map.put("id", str);
		target.b.b(map);
	}

	@Override
	public void a() {
		cF cF = (cF) this.owner;
		Hc h = (Hc) this.pool;
		cF.a.H1(h);
	}
}
