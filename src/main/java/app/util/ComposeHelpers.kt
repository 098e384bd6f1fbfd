/*
 * Groups small stateless helpers: text building on builders the caller supplies, list and map
 * insertion, warning-level logging, Compose modifier chaining and theme colour reads, hash
 * accumulation, bit masks and cast failures. The object holds no fields, so its only side effects
 * fall on the arguments and the log. Several builder helpers both change the given StringBuilder
 * and return its text, so the caller's builder keeps what was appended.
 */
package app.util

import androidx.media3.common.util.Log

object ComposeHelpers {
    /**
     * The label and value are joined with no separator and logged at warning level under the tag.
     */
    fun logConcat(label: String, value: String, tag: String) {
        Log.w(tag, label + value)
    }

    /**
     * Adds a single entry: the name followed directly by the sanitized value.
     */
    fun addSanitizedPair(value: String, name: String, out: ArrayList<Any?>) {
        out.add(
            name + com.squareup.wire.internal.sanitize(value)
        )
    }

    fun addBooleanPair(name: String, out: ArrayList<Any?>, flag: Boolean) {
        out.add(name + flag)
    }

    /**
     * Appends in parameter order with no separators: prefix 3, a "x", value 4, b "y" gives "3x4y".
     */
    fun appendIntStrInt(sb: StringBuilder, prefix: Int, a: String, value: Int, b: String) {
        sb.append(prefix)
        sb.append(a)
        sb.append(value)
        sb.append(b)
    }

    fun appendIntStrings(sb: StringBuilder, value: Int, s1: String, s2: String, s3: String) {
        sb.append(value)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
    }

    fun addSanitizedList(value: List<String>, name: String, out: ArrayList<Any?>) {
        out.add(name + com.squareup.wire.internal.sanitize(value))
    }

    fun chainModifier(current: androidx.compose.ui.Modifier, next: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier {
        // This is an identity check against the empty Modifier companion. Chaining the empty one
        // would add nothing, so current comes back unchanged; otherwise current stays first.
        return if (next !== androidx.compose.ui.Modifier) {
            androidx.compose.ui.CombinedModifier(current, next)
        } else {
            current
        }
    }

    /**
     * Clears focus without forcing it.
     */
    fun clearFocus(manager: androidx.compose.ui.focus.FocusManager) {
        manager.clearFocus(false)
    }

    fun combineFlags(a: Int, b: Int, c: Int, d: Int): Int {
        // All four inputs are ORed and bit 0x80 is always set: a=1, b=2, c=4, d=0 gives 0x87
        // (135).
        val base = a or b or c
        return base or 0x80 or d
    }

    fun maskHighFlags(value: Int): Int {
        // Keeps only bits 0x100 and 0x80: 0x1FF gives 0x180 (384), and 0xFF gives 0x80.
        return value and 0x180
    }

    fun maskFlag(value: Int): Int {
        // Keeps only bit 0x40: 0x7F gives 0x40 (64), and 0x3F gives 0.
        return value and 0x40
    }

    fun hashLong(seed: Int, prime: Int, value: Long): Int {
        // Each step adds the value's hash to the seed and multiplies by the prime, with Int
        // overflow wrapping silently. Seed 0, prime 31, value 1 gives 31. The unsigned view hashes
        // the same bits as the Long, so -1 hashes to 0.
        val h = seed + value.toULong().hashCode()
        return h * prime
    }

    fun hashStyle(seed: Int, prime: Int, style: androidx.compose.ui.text.TextStyle): Int {
        val h = seed + style.hashCode()
        return h * prime
    }

    /**
     * This is the same add-then-multiply step as hashLong, so each result can be fed back in as
     * the next seed.
     */
    fun hashString(seed: Int, prime: Int, value: String): Int {
        val h = seed + value.hashCode()
        return h * prime
    }

    @androidx.compose.runtime.Composable
    fun themeColor(alpha: Float): Long {
        val primary = androidx.compose.material.MaterialTheme.colors.primary
        return primary.copy(alpha = alpha).value.toLong()
    }

    fun addRegion(id: String, name: String, out: ArrayList<Any?>): com.amazonaws.regions.Region {
        val region = com.amazonaws.regions.Region.getRegion(id)
        // The same region instance goes into out and back to the caller.
        out.add(region)
        return region
    }

    fun iconFor(start: String, length: Int, align: String, padding: String): com.telviren.mobile.android.telviren.utils.Icon {
        return com.telviren.mobile.android.telviren.utils.Icon.of(length)
    }

    fun fromEnd(offset: Int, list: List<*>): Any? {
        // Counts from the end: with three items, offset 1 reads index 2, the last element. Offset
        // 0 or anything above the size throws IndexOutOfBoundsException.
        return list[list.size - offset]
    }

    fun substringTrimmed(padding: Int, start: Int, value: String): String {
        // Skips start characters at the front and padding at the end: "hello", start 1, padding 1
        // gives "ell". Throws if start exceeds length minus padding.
        return value.substring(start, value.length - padding)
    }

    @JvmStatic
    fun concat3(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun appendAndGet(sb: StringBuilder, value: Int, s: String): String {
        // The builder is changed in place, and its whole content is returned, earlier text
        // included.
        sb.append(value)
        sb.append(s)
        return sb.toString()
    }

    fun appendAllAndGet(sb: StringBuilder, value: Int, s1: String, s2: String, s3: String): String {
        sb.append(value)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        return sb.toString()
    }

    fun appendObjectChar(sb: StringBuilder, obj: Any?, suffix: Char): String {
        // A null obj is appended as the text null.
        sb.append(obj)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendStringChar(sb: StringBuilder, s: String, suffix: Char): String {
        sb.append(s)
        sb.append(suffix)
        return sb.toString()
    }

    fun newBuilderLong(value: Long, prefix1: String, prefix2: String): StringBuilder {
        val sb = StringBuilder(prefix1)
        sb.append(value)
        sb.append(prefix2)
        return sb
    }

    fun newBuilderMixed(start: String, count: Int, middle: Int, prefix: String, end: String): StringBuilder {
        // The append order differs from the parameter order: start "[", count 2, middle 3, prefix
        // "x", end "]" gives "[2x3]".
        val sb = StringBuilder(start)
        sb.append(count)
        sb.append(prefix)
        sb.append(middle)
        sb.append(end)
        return sb
    }

    fun newEmptyBuilder(left: String, right: String): StringBuilder {
        return StringBuilder()
    }

    fun putAndCreateList(nested: Int, target: HashMap<Any?, Any?>, existing: ArrayList<Any?>, size: Int, item: String): ArrayList<Any?> {
        // Stores existing under the boxed Int key nested, replacing any earlier entry. It returns
        // a new list of initial capacity size that holds only item; a negative size throws
        // IllegalArgumentException.
        target.put(nested, existing)
        val next = ArrayList<Any?>(size)
        next.add(item)
        return next
    }

    fun logInt(value: Int, label: String, tag: String) {
        Log.w(tag, label + value)
    }

    fun putTwoEntries(a: Int, target: HashMap<Any?, Any?>, key1: String, b: Int, key2: String) {
        // When key1 equals key2, the second put wins and that key maps to b.
        target.put(key1, a)
        target.put(key2, b)
    }

    // Any non-null chart data fails the cast; null passes through.
    fun castToChartData(value: com.github.mikephil.charting.data.ChartData<*>?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun castFailure(value: Any?) {
        // Throws whatever the value is, so a call never returns normally.
        throw ClassCastException()
    }
}
