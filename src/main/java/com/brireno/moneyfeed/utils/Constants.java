/*
 * Holds app-wide values as static fields: update-check and version URLs, storage directories and a
 * database name, page sizes, error codes, and integer codes for activity requests and results.
 */
package com.brireno.moneyfeed.utils;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class Constants {

	public static final String VERSION_URL = "http://downloads.example:18000/files/down/version.xml";

	public static final String DIR_BASE = "/sdcard/smartpig/";
	/**
	 * Built from DIR_BASE, so it resolves to /sdcard/smartpig/compress/ and changes along with the
	 * base.
	 */
	public static final String DIR_COMPRESSED = DIR_BASE + "compress/";

	/**
	 * In a regular expression the backslash escapes the asterisk, so splitting on this breaks a
	 * string at each literal '*'.
	 */
	public static final String SEPORATOR_PATH = "\\*";

	public static final String DB_NAME_BASIC = "databases.db";
	public static final Class[] ALL_DB_ENTITIES = {};

	public static final String API_BASE_PATH = "api/app/";
	public static final String CHECKURL_UAT = "http://uat-updates.example/moneyfeed-app/ver-moneyfeed-android-pad.json";
	public static final String CHECKURL_PRODUCTION = "http://updates.example/moneyfeed-app/ver-moneyfeed-android-pad.json";

	public static final int PAGE_SIZE = 10;
	public static final int PAGE_SIZE_50 = 50;

	public static final String NAME_APK = "moneyfeed.apk";

	public static final int ERROR_CODE_FILE_NOT_FOUND = -100;
	public static final String ERROR_STRING_FILE_NOT_FOUND = "File not found";
	public static final int ERROR_CODE_FAILED = -101;
	public static HashMap<String, Long> timeMap = new HashMap<String, Long>();

	/**
	 * The request and result codes from 146 to 153 are all distinct, so a single result handler
	 * can tell them apart.
	 */
	public static final int FLAG_LOGIN_RESULT_MINE = 146;
	public static final int FLAG_LOGIN_RESULT_ORDERS = 147;
	public static final int FLAG_LOGIN_RESULT_HOME = 148;

	public static final int FLAG_DELETE_RESULT = 150;
	public static final int FLAG_EDIT_RESULT = 151;
	public static final int FLAG_ADD_RESULT = 152;

	public static final int FLAG_QUERY_RESULT = 149;
	
	public static final int REQUEST_CODE_SCANNING = 153;
	
	public static String BAIDU_MAP_ADDRESS = "";

}
