package app.sort

/**
 * A [Comparator] that imposes the reverse of the
 * *natural ordering*.
 */
object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    /**
     * Arguments are swapped: compare(1, 2) returns 2.compareTo(1), which is positive.
     */
    override fun compare(
        a: Comparable<Any?>,
        b: Comparable<Any?>
    ): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator

}
