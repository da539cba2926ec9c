/*
 * Holds four plain View fields that the caller fills after construction; until they are assigned
 * they are null, because the constructor sets nothing.
 */
package app.ui.common;

import android.view.View;

public final class CallHistoryRowBinding {
    public View root;
    public View icon;
    public View row;
    public View title;

    /**
     * The fields are set one by one after construction. The argument is not used.
     */
    public CallHistoryRowBinding(int kind) {
    }
}
