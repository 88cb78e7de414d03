/*
 * Parses a dotted numeric version and compares it part by part, treating missing parts as zeros,
 * so "1.2" equals "1.2.0" and "1.10" sorts after "1.9".
 */
package com.velvania.shopper.util

/* dotted version number ("1.10.2"); a missing part counts as 0 */
class Version(version: String) : Comparable<Version> {

    private val parts: List<Int>

    init {
        require(version.matches(Regex("[0-9]+(\\.[0-9]+)*"))) { "Invalid version format: $version" }
        parts = version.split(".").map { it.toInt() }
    }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compared = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compared != 0) return compared
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    /**
     * Trailing zeros are dropped so that equal versions such as "1.2" and "1.2.0" hash alike.
     */
    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()
}
