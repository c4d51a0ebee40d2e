package com.brireno.moneyfeed.base.cache;

/**
 * A cached record, as AppBaseActivity.setCacheData takes it.
 */
public class CacheEntity {
}
