/*
 * Describes an image by its path and time label, plus mutable scan fields. Both this class and its
 * nested Fingerprint are equal, and hash alike, by path alone, ignoring letter case.
 */
package com.mireria.speedup.captain.model

data class ImageFile(
    val path: String,
    val formatTime: String,
    var fingerprint: String = "",
    var isFirst: Boolean = false,
    var isInvalid: Boolean = false,
    var id: Long = 0,
    var size: Long = 0,
) {
    data class Fingerprint(val path: String, val fingerprint: String) {
        override fun equals(other: Any?): Boolean {
            if (other !is Fingerprint) {
                return false
            }
            return other.path.equals(this.path, true)
        }

        override fun hashCode(): Int {
            return path.map { it.uppercaseChar().lowercaseChar() }.hashCode()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ImageFile) {
            return false
        }
        return other.path.equals(this.path, true)
    }

    override fun hashCode(): Int {
        // Mapping each character to upper case and then lower case matches the case folding that
        // equals uses, so "A.JPG" and "a.jpg" get the same hash.
        return path.map { it.uppercaseChar().lowercaseChar() }.hashCode()
    }
}
