/*
 * Serializable three-value holder that prints as (first, second, third); its third type must be
 * Serializable.
 */
package app.base

import java.io.Serializable

data class Triple<out A, out B, out C : Serializable>(
    val first: A,
    val second: B,
    val third: C
) : Serializable {
    override fun toString(): String = "($first, $second, $third)"
}
