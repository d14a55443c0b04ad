package com.mireria.speedup.captain.model

/**
 * Pairs a PushFunction with its label and two icon values, normal and selected.
 */
data class PushInfo(val function: PushFunction,
                    val name: String,
                    val normalIcon: Int,
                    val selectedIcon: Int
)
