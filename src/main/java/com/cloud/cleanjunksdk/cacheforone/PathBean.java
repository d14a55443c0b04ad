package com.cloud.cleanjunksdk.cacheforone;

/**
 * The same path rule as {@link com.cloud.cleanjunksdk.cache.PathBean}, for the per-app scan.
 */
public class PathBean extends com.cloud.cleanjunksdk.cache.PathBean {
}
