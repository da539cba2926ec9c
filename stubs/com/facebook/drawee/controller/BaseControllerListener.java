// Stand-in for Fresco's BaseControllerListener (Fresco's pipeline does not run under Robolectric):
// the callbacks subclasses override, doing nothing here.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {
    public void onSubmit(String id, Object callerContext) {
    }

    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }
}
