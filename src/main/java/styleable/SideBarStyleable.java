/*
 * Exposes the generated SideBarView attribute array so the view can obtain its styled attributes
 * from it. The private constructor keeps the class a holder for that one constant.
 */
package styleable;

import com.selmevo.contacts.dialer.R;

/**
 * SideBarView's attributes. SideBarView reads them by index: 0 bubbleColor, 1 bubbleRadius,
 * 2 selectedLetterColor, 3 bubbleTextSize, 4 bubbleSpacing, 5 letterColor, 6 letterSize, the order
 * of the SideBarView styleable in values/attrs.xml.
 */
public final class SideBarStyleable {
    public static final int[] attrs = R.styleable.SideBarView;

    private SideBarStyleable() {
    }
}
