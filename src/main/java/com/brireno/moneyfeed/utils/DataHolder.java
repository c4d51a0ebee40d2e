package com.brireno.moneyfeed.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * To store the temporary data
 * 
 */
public class DataHolder {
	private static DataHolder holder = new DataHolder();

	// use weak reference for memory friendly
	private static Map<String, WeakReference<Object>> data = new HashMap<String, WeakReference<Object>>();

	public void save(String key, Object obj) {
		data.put(key, new WeakReference<Object>(obj));
	}

	public Object retrieve(String key) {
		// Returns null if the key was never saved, and once the object has been garbage-collected,
		// so callers must keep their own strong reference.
		WeakReference<Object> ref = data.get(key);
		return ref == null ? null : ref.get();
	}

	private DataHolder() {

	}

	public static DataHolder getInstance() {
		return holder;
	}
}
