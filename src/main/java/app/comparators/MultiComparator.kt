/*
 * Gathers several unrelated orderings behind one Comparator, with the rule chosen by the type
 * fixed at construction. Each branch casts both arguments to the class it expects, so passing
 * other objects throws ClassCastException. A negative result puts a first.
 */
package app.comparators

import androidx.compose.ui.node.LayoutNode
import androidx.media3.common.Format
import androidx.media3.extractor.text.webvtt.WebvttCueInfo

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.stripe.android.core.networking.AnalyticsRequestV2

import java.io.File
import java.util.Comparator

import kotlin.Pair

class MultiComparator(val type: Int) : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {

        var compare = 0

        when (type) {
            0 -> {
                val ao = a as LayoutNode
                val bo = b as LayoutNode
                // Orders by the nested y value first and consults r() only when those values tie.
                val aZIndex = ao.z.o.y
                val bZIndex = bo.z.o.y

                compare = if (aZIndex == bZIndex) {
                    ao.r().compareTo(bo.r())
                } else {
                    aZIndex.compareTo(bZIndex)
                }
            }
            1 -> {
                val aCue = a as WebvttCueInfo
                val bCue = b as WebvttCueInfo
                compare = aCue.b.compareTo(bCue.b)
            }
            2 -> {
                val ao = a as Pair<*, *>
                val bo = b as Pair<*, *>
                // Compares the span second minus first: for (2, 5) and (1, 3) the spans are 3 and
                // 2, giving 1, so the wider pair sorts later; both parts must be Numbers and are
                // truncated to Int.
                compare = ((ao.second as Number).toInt() - (ao.first as Number).toInt()) -
                    ((bo.second as Number).toInt() - (bo.first as Number).toInt())
            }
            3 -> {
                val ao = a as File
                val bo = b as File
                // The arguments are swapped, so more recently modified files sort first.
                compare = bo.lastModified().compareTo(ao.lastModified())
            }
            4 -> {
                val ao = a as CrashlyticsReport.CustomAttribute
                val bo = b as CrashlyticsReport.CustomAttribute
                compare = ao.b().compareTo(bo.b())
            }
            5 -> {
                val ao = a as File
                val bo = b as File
                // Swapped arguments give descending name order, so "b" sorts before "a".
                compare = bo.name.compareTo(ao.name)
            }
            6 -> {
                val ao = a as File
                val bo = b as File
                // Only the first CrashlyticsReportPersistence.f characters of each name are
                // compared, and a shorter name throws StringIndexOutOfBoundsException.
                val aTimestamp: String = ao.name
                    .substring(0, CrashlyticsReportPersistence.f)
                val bTimestamp: String = bo.name
                    .substring(0, CrashlyticsReportPersistence.f)
                compare = aTimestamp.compareTo(bTimestamp)
            }
            7 -> {
                val aArray = a as ByteArray
                val bArray = b as ByteArray

                // Shorter arrays sort first. Equal-length arrays are compared at the first
                // differing byte as signed values, so -1 sorts before 1, and identical arrays
                // leave the result at 0.
                if (aArray.size != bArray.size) {
                    compare = aArray.size - bArray.size
                } else {

                    for (i in aArray.indices) {
                        if (aArray[i] != bArray[i]) {
                            compare = aArray[i] - bArray[i]
                            break
                        }
                    }
                }
            }
            8 -> {
                compare = AnalyticsRequestV2.a(a, b)
            }
            9 -> {
                val ao = a as Format
                val bo = b as Format
                // Descending by h, so the larger h sorts first.
                compare = bo.h - ao.h
            }
            10 -> {
                val ao = a as Int
                val bo = b as Int
                // -1 (unset) sorts before every other value
                compare = if (ao == -1) {
                    if (bo == -1) 0 else -1
                } else if (bo == -1) {
                    1
                } else {
                    // With neither value -1 the order is ascending, so 3 against 5 gives -2.
                    ao - bo
                }
            }
            else -> {
                val aTag = a as Int
                val bTag = b as Int
                compare = 0
            }
        }

        return compare
    }
}
