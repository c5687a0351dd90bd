/*
 * Orders items by a mode fixed at construction: pairs by descending Int, files by numeric name
 * prefix, int arrays by descending span, points by y or x, and anything else by
 * SortableItem.sortKey. Each branch casts both arguments, so a wrong type throws
 * ClassCastException.
 */
package app.callbacks2

import org.opencv.core.Point
import java.io.File
import model.SortableItem

class SortComparator(private val sortKind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (sortKind) {
            // Reads o2 first, so larger seconds sort first: (a, 5) precedes (b, 2).
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val idx1 = (o2 as Pair<String, Int>).second
                @Suppress("UNCHECKED_CAST")
                val idx2 = (o1 as Pair<String, Int>).second

                return compareValues(idx1, idx2)
            }

            1 -> {
                val name1 = (o1 as File).name
                // The prefix before the first underscore gives the rank: "3_page.jpg" ranks 3. A
                // name with no underscore or a non-numeric prefix ranks 10000, after smaller
                // prefixes.
                val separatorIndex1 = name1.indexOf("_", 0)
                val index1 = if (separatorIndex1 >= 0) {
                    try {
                        name1.substring(0, separatorIndex1).toInt()
                    } catch (e: NumberFormatException) {
                        10000
                    }
                } else {
                    10000
                }
                val name2 = (o2 as File).name
                val separatorIndex2 = name2.indexOf("_", 0)
                val index2 = if (separatorIndex2 >= 0) {
                    try {
                        name2.substring(0, separatorIndex2).toInt()
                    } catch (e: NumberFormatException) {
                        10000
                    }
                } else {
                    10000
                }
                return index1 - index2
            }

            // Span is element 1 minus element 0, largest first: [2, 10] with span 8 precedes [0,
            // 5] with span 5.
            2 -> ((o2 as IntArray)[1] - o2[0]) - ((o1 as IntArray)[1] - o1[0])
            // Modes 3 and 4 sort points ascending by y or by x; any other mode compares sortKey,
            // where compareValues puts null first.
            3 -> (o1 as Point).y.compareTo((o2 as Point).y)
            4 -> (o1 as Point).x.compareTo((o2 as Point).x)
            else -> compareValues(
                (o1 as SortableItem<*>).sortKey,
                (o2 as SortableItem<*>).sortKey
            )
        }
    }
}
