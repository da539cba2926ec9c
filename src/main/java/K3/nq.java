/*
 * Builds, on each b() call, one object chosen by the kind fixed at construction, taking the value
 * read from the wrapped provider as input.
 */
package K3;

import android.content.Context;

/**
 * Provider that builds the instance selected by the kind given at construction.
 */
public final class nq implements R20 {
  public final int a;
  public final W20 b;

  public nq(Q20 provider, int kind) {
    a = kind;
    b = provider;
  }

  @Override public final Object b() {
    // Kinds 1 and 2 pair the value with Nl.a after handing it to id.c, and kind 3 uses Nl.g. Any
    // kind outside 0 to 3 falls to default, and a value of the wrong type throws
    // ClassCastException.
    switch (a) {
      case 0: {
        Context context = (Context) b.b();
        return new mq(context);
      }
      case 1: {
        Yr source = (Yr) b.b();
        Ml executor = Nl.a;
        id.c(executor);
        return new kv(source, executor);
      }
      case 2: {
        Gq source = (Gq) b.b();
        Ml executor = Nl.a;
        id.c(executor);
        return new kv(source, executor);
      }
      case 3: {
        Rs source = (Rs) b.b();
        return new kv(source, Nl.g);
      }
      default: {
        Iz handler = (Iz) b.b();
        return new p3.T_2(handler);
      }
    }
  }
}
