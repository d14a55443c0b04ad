/*
 * Holds a package name and a size, plus a selection flag that starts false.
 */
package com.mireria.speedup.captain.model

data class InstallAppInfo(
    var pkg: String,
    var size: Long,
    var isSelect: Boolean = false
)
