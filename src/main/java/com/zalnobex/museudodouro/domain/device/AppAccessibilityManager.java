/*
 * Contract for watching whether accessibility is on: callers register listeners under string keys,
 * read the current state, and unregister by the same key.
 */
package com.zalnobex.museudodouro.domain.device;

public interface AppAccessibilityManager {

    void addOnAccessibilityStateListener(String key, OnAccessibilityStateListener listener);
    void removeOnAccessibilityStateListener(String key);
    boolean isAccessibilityEnabled();


    // --- Callbacks ---
    interface OnAccessibilityStateListener {
        void onAccessibilityStateChanged (boolean isEnabled);
    }
}
