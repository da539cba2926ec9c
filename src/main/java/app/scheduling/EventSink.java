/*
 * Accepts a TransportContext with a count, and optionally an extra boolean flag.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventSink {
   void enqueue(TransportContext event, int count);

   void enqueueWithFlag(TransportContext event, int count, boolean flag);
}
