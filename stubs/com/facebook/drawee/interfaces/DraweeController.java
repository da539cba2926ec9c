// Stand-in for Fresco's DraweeController (Fresco's pipeline does not run under Robolectric): the
// type SimpleDraweeView's controller is passed around as.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
