/*
 * Wraps ObjectAnimator.ofObject so that an object's property follows a Path, with no type
 * converter supplied.
 */
package U0;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public final class d_2 {
    public static <T, V> ObjectAnimator a(T animatingObject, Property<T, V> accessor, Path path) {
        return ObjectAnimator.ofObject(animatingObject, accessor, null, path);
    }
}
