package bottombar.anim;

import shape.EdgeShape;

/**
 * Implements Cloneable so Object.clone copies it instead of throwing CloneNotSupportedException.
 */
public final class BottomBarState extends EdgeShape implements Cloneable {
    public float leftInset;
    public float rightInset;
    public float topInset;
    public float bottomInset;
    public float fabTranslationX;
}
