/*
 * Holds the suspended state of CallBlockerPagingSource.load between resumptions: the source, the
 * label bits, the resumed result and the load parameters. When resumed, invokeSuspend stores the
 * incoming value in result, sets the top bit of labelBits and calls load again with this object as
 * its continuation.
 */
package app.contacts.adapter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import androidx.paging.PagingSource;

@DebugMetadata(c = "com.selmevo.contacts.dialer.paging.callblocker.CallBlockerPagingSource", f = "CallBlockerPagingSource.kt", l = 19, m = "load")
public final class LoadContinuation extends ContinuationImpl {
    public final CallBlockerPagingSource source;

    public int labelBits;

    public Object result;
    public int resultIndex;

    public PagingSource.LoadParams params;

    public LoadContinuation(CallBlockerPagingSource source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        labelBits |= 0x80000000;

        return source.load(null, this);
    }

}
