package app.scheduling;

import N2.t_2;

/**
 * Receives events with a count. enqueueWithFlag also passes a boolean through to the
 * implementation.
 */
public interface EventSink {
   void enqueue(t_2 event, int count);

   void enqueueWithFlag(t_2 event, int count, boolean flag);
}
