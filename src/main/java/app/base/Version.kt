/*
 * A fixed version that always reads 2.0.0. Every instance holds the same packed integer, so
 * ordering, equality and hashing all reduce to that one number.
 */
package app.base

public class Version public constructor() : Comparable<Version> {

    // 2.0.0 packed as (major shl 16) or (minor shl 8) or patch
    public val packed: Int = 131072

    override fun compareTo(other: Version): Int {
        // Because packed is constant, any two instances compare as 0.
        return packed - other.packed
    }

    override fun toString(): String {
        return "2.0.0"
    }

    override fun equals(other: Any?): Boolean {
        return other is Version && packed == other.packed
    }

    override fun hashCode(): Int {
        return packed
    }

    companion object {
        val current: Version = Version()
    }
}
