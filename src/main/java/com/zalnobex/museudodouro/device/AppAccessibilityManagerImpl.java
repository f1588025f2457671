package com.zalnobex.museudodouro.device;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implementation of the interface representing the accessibility state of the device. Accessibility
 * counts as enabled while a screen reader (e.g. TalkBack) is on, that is while touch exploration is
 * enabled.
 */
public class AppAccessibilityManagerImpl
		implements AppAccessibilityManager {

	private AccessibilityManager mAccessibilityManager;
	private Map<String, OnAccessibilityStateListener> mListeners;
	private AccessibilityManager.TouchExplorationStateChangeListener mTouchExplorationStateChangeListener;

	private AppAccessibilityManagerImpl(AccessibilityManager accessibilityManager) {
		mAccessibilityManager = accessibilityManager;
		mListeners = new LinkedHashMap<>();
		mTouchExplorationStateChangeListener =
				new AccessibilityManager.TouchExplorationStateChangeListener() {
					@Override
					public void onTouchExplorationStateChanged(boolean enabled) {
						// A copy, so a listener may remove itself while being called.
						for (OnAccessibilityStateListener listener : new ArrayList<>(mListeners.values())) {
							listener.onAccessibilityStateChanged(enabled);
						}
					}
				};
	}

	public static AppAccessibilityManager newInstance(Context context) {
		AccessibilityManager accessibilityManager =
				(AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

		return new AppAccessibilityManagerImpl(accessibilityManager);
	}

	/**
	 * A listener added under a key already in use replaces the earlier one. The system listener is
	 * registered with the first key and unregistered with the last, so a manager without listeners
	 * is not held by the system service.
	 */
	@Override
	public void addOnAccessibilityStateListener(String key,
	                                            OnAccessibilityStateListener listener) {
		if (mListeners.isEmpty()) {
			mAccessibilityManager.addTouchExplorationStateChangeListener(
					mTouchExplorationStateChangeListener);
		}
		mListeners.put(key,
				listener);
	}

	@Override
	public void removeOnAccessibilityStateListener(String key) {
		if (mListeners.remove(key) != null && mListeners.isEmpty()) {
			mAccessibilityManager.removeTouchExplorationStateChangeListener(
					mTouchExplorationStateChangeListener);
		}
	}

	@Override
	public boolean isAccessibilityEnabled() {
		return mAccessibilityManager.isTouchExplorationEnabled();
	}
}
