/*
 * Pairs a package name with a replaceable list of cache file entries.
 */
package com.mireria.speedup.captain.model

data class AppCacheInfo(val pkg: String, var cacheFiles: List<String>)
