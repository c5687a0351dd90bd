/*
 * Serializable immutable two-value holder that prints as (first, second).
 */
package app.base

import java.io.Serializable

data class Pair<A, B>(
    val first: A,
    val second: B,
) : Serializable {
    override fun toString(): String {
        return "($first, $second)"
    }
}
