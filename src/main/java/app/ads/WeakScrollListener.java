/*
 * Forwards scroll change callbacks from a ViewTreeObserver to a listener held only weakly, so
 * registration does not keep that listener alive. Once the listener has been collected, the next
 * callback removes this object from the view's observer, if the view still exists and its observer
 * is alive. attach must be called for any callbacks to arrive.
 */
package app.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends ViewTreeListenerBase implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    public final void attach(ViewTreeObserver observer) {
        observer.addOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener)this.listenerRef.get();
        if (listener != null) {
            listener.onScrollChanged();
            return;
        }
        // The wrapped listener is gone, so unregister from a still-alive observer.
        View view = (View)((WeakReference)this.viewRef).get();
        // Stays null when the view is gone or its observer is no longer alive, because calling
        // remove on a dead observer throws IllegalStateException.
        ViewTreeObserver treeObserver = null;
        if (view != null) {
            treeObserver = view.getViewTreeObserver();
            if (treeObserver != null && !treeObserver.isAlive()) {
                treeObserver = null;
            }
        }
        if (treeObserver != null) {
            treeObserver.removeOnScrollChangedListener(this);
        }
    }
}
