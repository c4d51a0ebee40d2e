/*
 * Keeps one history string in a private preferences file named BreedingHistoryInformation under
 * the key history, and caches it in a field that the constructor fills by calling load.
 */
package com.brireno.moneyfeed.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BreedingHistoryInformation {
	private static final String CODE_HISTORY = "history";
	
	private String history;	
	
	private Context context;
	private SharedPreferences cookiePrefs;
	
	public BreedingHistoryInformation(Context context){		
		this.context = context;
		load();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public SharedPreferences getCookiePrefs() {
		return cookiePrefs;
	}

	public void setCookiePrefs(SharedPreferences cookiePrefs) {
		this.cookiePrefs = cookiePrefs;
	}

	public void load() {		
		cookiePrefs = context
				.getSharedPreferences("BreedingHistoryInformation", 
				Context.MODE_PRIVATE);
		if (cookiePrefs != null) {
			history = cookiePrefs.getString(CODE_HISTORY,
					null);
			
		}
	}
	
	/**
	 * Empties the whole preferences file, not only the history key; the cached history field keeps
	 * its old value until load runs again.
	 */
	public void clear() {
		
		if (cookiePrefs != null) {
			cookiePrefs.edit().clear().commit();
		}
	}

	public String getHistory() {
		return history;
	}

	/**
	 * Reopens the preferences file first, so it writes to the right file even if cookiePrefs was
	 * replaced, and commit writes synchronously.
	 */
	public void setHistory(String history) {
		cookiePrefs = context
				.getSharedPreferences("BreedingHistoryInformation", 
				Context.MODE_PRIVATE);
		this.history = history;
		cookiePrefs.edit().putString(CODE_HISTORY, this.history).commit();
	}
	

}
