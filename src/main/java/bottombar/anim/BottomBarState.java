/*
 * Material edge treatment subclass that only carries four public inset floats and a horizontal FAB
 * offset.
 */
package bottombar.anim;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomBarState extends EdgeTreatment implements Cloneable {
    public float leftInset;
    public float rightInset;
    public float topInset;
    public float bottomInset;
    public float fabTranslationX;
}
