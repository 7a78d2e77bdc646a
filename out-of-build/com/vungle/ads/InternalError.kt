/*
 * Error holding only a code and an optional message. Two instances are equal when both are exactly
 * this class with the same code.
 */
package com.vungle.ads

class InternalError(code: Int, message: String? = null) : h0_2(code, null, message) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != InternalError::class.java) return false
        if (this.code != (other as InternalError).code) return false

        return true
    }

    override fun hashCode(): Int {
        // Every instance returns the same hash, which keeps hashing consistent with equals.
        return InternalError::class.java.hashCode()
    }
}
