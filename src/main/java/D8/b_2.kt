package D8

import C8.d_2
import E8.g_2
import L8.p_2

// Runs the block once with the stored receiver; a second resume only passes the result through.
class b_2(completion: d_2<Any?>, @JvmField val i: d_2<Any?>, @JvmField val c: p_2<Any?, Any?, Any?>) : g_2(completion) {
    @JvmField
    var b = 0

    override fun o(o: Any?): Any? {
        val state = b
        // State 1 means the block already ran: this resume returns its result, and state 2 is
        // final.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            b = 2
            y8.g_2.b(o)
            return o
        }
        // Set before calling c, so a resume arrives as state 1 rather than rerunning.
        b = 1
        y8.g_2.b(o)
        return c.l(i, this)
    }
}
