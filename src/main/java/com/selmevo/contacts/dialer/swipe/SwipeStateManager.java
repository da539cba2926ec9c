/*
 * Keeps the open or closed state of swipeable list rows by string key, so that a reused
 * SwipeRevealLayout shows the right state when it is bound to a new key. bindLayout moves the
 * layout to its new key and installs a listener that records drag states into itemStates. It then
 * restores the stored state and the drag lock for that key. closeItem resets a key and animates
 * its bound layout shut. Both the listener's exclusive-mode check and closeItem synchronize on
 * stateLock.
 */
package com.selmevo.contacts.dialer.swipe;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SwipeStateManager {
    /**
     * States stay here after a layout is rebound elsewhere, so a row scrolled back into view gets
     * its last state back.
     */
    public final Map<String, Integer> itemStates = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());
    public final Set<String> lockedItems = Collections.synchronizedSet(new HashSet<>());
    public volatile boolean exclusiveMode = false;
    public final Object stateLock = new Object();

    public final void bindLayout(final SwipeRevealLayout layout, final String key) {
        if (layout.layoutCount < 2) {
            layout.requestLayout();
        }

        // A reused layout may still be mapped under its old key, and removing it first keeps each
        // layout under one key, so later closes reach only the row it now shows.
        layouts.values().remove(layout);
        layouts.put(key, layout);
        // Stops any drag left over from the previous binding before the stored state is applied.
        layout.aborted = true;
        layout.dragHelper.abort();

        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public final void onDragStateChanged(int state) {
                itemStates.put(key, state);
                if (!exclusiveMode) return;

                synchronized (stateLock) {
                    // In exclusive mode, once more than one item is in state 2 or 3, all other items are closed
                    int openCount = 0;
                    for (Integer val : itemStates.values()) {
                        if (val == 2 || val == 3) {
                            openCount++;
                        }
                    }

                    if (openCount > 1) {
                        for (Map.Entry<String, Integer> entry : itemStates.entrySet()) {
                            if (!entry.getKey().equals(key)) {
                                entry.setValue(0);
                            }
                        }
                        for (SwipeRevealLayout other : layouts.values()) {
                            if (other != layout) {
                                other.close(true);
                            }
                        }
                    }
                }
            }
        });

        // A key seen for the first time starts at state 0 and is closed without animation; a known
        // key in state 0, 1 or 4 is closed, and any other state opens it.
        if (!itemStates.containsKey(key)) {
            itemStates.put(key, 0);
            layout.close(false);
        } else {
            int state = itemStates.get(key);
            if (state == 0 || state == 1 || state == 4) {
                layout.close(false);
            } else {
                layout.open(false);
            }
        }

        layout.setLockDrag(lockedItems.contains(key));
    }

    public final void closeItem(String key) {
        synchronized (stateLock) {
            itemStates.put(key, 0);
            if (layouts.containsKey(key)) {
                layouts.get(key).close(true);
            }
        }
    }
}
