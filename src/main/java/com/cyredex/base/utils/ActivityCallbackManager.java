/*
 * Keeps IActivityCallback entries as weak references in registration order, plus a map from each
 * identifier to its reference that detects re-registration. The list order sets notification order
 * and makes the last entry current. Each method that touches the collections locks mLock, except
 * removeFromList, whose callers hold it.
 */
package com.cyredex.base.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCallbackManager {
	public byte[] mLock = new byte[1];
	public final Map<String, WeakReference<IActivityCallback>> mActivitiesMap = new HashMap<String, WeakReference<IActivityCallback>>();
	public final List<WeakReference<IActivityCallback>> mActivities = new ArrayList<WeakReference<IActivityCallback>>();

	public final String getKey(IActivityCallback activity) {
		return activity.getIdentifier();
	}

	/**
	 * Re-adding the same instance moves it to the end: with A then B added, adding A again leaves
	 * B, A, so A becomes current.
	 */
	public void addActivity(IActivityCallback activity) {
		synchronized (mLock) {
			WeakReference<IActivityCallback> wcf = new WeakReference<IActivityCallback>(activity);
			String key = getKey(activity);
			if (mActivitiesMap.containsKey(key)) {
				removeFromList(activity);
			}
			mActivities.add(wcf);
			mActivitiesMap.put(key, wcf);
		}
	}

	/**
	 * Callers must hold mLock. This matches by identity, skips cleared references, removes only
	 * the first match and then drops the map entry by key.
	 */
	public final void removeFromList(IActivityCallback activity) {
		int size = mActivities.size();
		for (int i = 0; i < size; i++) {
			WeakReference<IActivityCallback> reference = mActivities.get(i);
			if (reference.get() != null && reference.get() == activity) {
				mActivities.remove(i);
				break;
			}
		}
		String key = getKey(activity);
		mActivitiesMap.remove(key);
	}

	public void notifyCallbacks() {
		synchronized (mLock) {
			for (WeakReference<IActivityCallback> localWeakReference : mActivities) {
				if (localWeakReference.get() != null) {
					IActivityCallback activity = localWeakReference.get();
					activity.onActivityCallback(activity, null);
				}
			}
		}
	}

	/**
	 * A call with no arguments binds to the overload above, so an empty array arrives here only
	 * when passed explicitly. A single argument is skipped by identity, and more arguments throw.
	 */
	public void notifyCallbacks(IActivityCallback... activities) {
		synchronized (mLock) {
			IActivityCallback ignoreActivity = null;
			if (activities.length == 0) {
				ignoreActivity = null;
			} else if (activities.length == 1) {
				ignoreActivity = activities[0];
			} else {
				throw new IllegalArgumentException("callbacks only can support one arguments");
			}
			for (WeakReference<IActivityCallback> localWeakReference : mActivities) {
				if (localWeakReference.get() != null) {
					IActivityCallback activity = localWeakReference.get();
					if (ignoreActivity != null) {
						if (ignoreActivity == activity) {
							continue;
						}
						activity.onActivityCallback(activity, null);
					} else {
						activity.onActivityCallback(activity, null);
					}
				}
			}
		}
	}

	/**
	 * Returns null when the list is empty, and also when the last entry's referent has been
	 * collected, even if earlier entries are still live.
	 */
	public IActivityCallback getCurrentActivityCallback() {
		synchronized (mLock) {
			int i = mActivities.size() - 1;
			if (i < 0) {
				return null;
			}
			WeakReference<IActivityCallback> wcf = mActivities.get(i);
			return wcf.get();
		}
	}

	public void removeActivity(IActivityCallback activity) {
		synchronized (mLock) {
			removeFromList(activity);
		}
	}
}
