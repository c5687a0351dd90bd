/*
 * Singleton whose only behaviour is printing itself as kotlin.Unit.
 */
package app.base

object Unit {
    override fun toString() = "kotlin.Unit"
}
