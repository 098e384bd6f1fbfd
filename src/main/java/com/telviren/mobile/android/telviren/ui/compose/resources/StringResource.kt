/*
 * Describes text as a literal, a string resource with format arguments, or a sequence of other
 * StringResources, and resolves it from a Context or inside composition. Both resolvers try the
 * literal, then the sequence joined by single spaces, then the resource id, and otherwise return
 * an empty string.
 */
package com.telviren.mobile.android.telviren.ui.compose.resources

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.io.Serializable

class StringResource : Serializable {

    constructor(@StringRes resId: Int, vararg params: Any) {
        literal = null
        resources = null
        this.resId = resId
        this.formatArgs = params
    }

    constructor(literal: String) {
        this.literal = literal
        resources = null
        resId = null
        formatArgs = arrayOf()
    }

    /**
     * Passing StringResource("a") and StringResource("b") resolves to "a b"; passing none gives an
     * empty, non-null array that resolves to "".
     */
    constructor(vararg resources: StringResource) {
        literal = null
        this.resources = resources
        resId = null
        formatArgs = arrayOf()
    }

    private val literal: String?
    private val resources: Array<out StringResource>?

    @StringRes
    private val resId: Int?
    private val formatArgs: Array<out Any>

    fun getString(context: Context): String = literal ?: resources?.joinToString(separator = " ") { res ->
        res.getString(context)
    } ?: resId?.let {
        // Format arguments that are themselves StringResources are resolved first, so one resource
        // can be substituted into another.
        val fix = formatArgs.map { if (it is StringResource) it.getString(context) else it }.toTypedArray()
        context.getString(it, *fix)
    } ?: ""

    @Composable
    fun getComposableString(): String = literal ?: resources?.map { it.getComposableString() }?.joinToString(" ") ?: resId?.let {
        val fix = formatArgs.map { if (it is StringResource) it.getComposableString() else it }.toTypedArray()
        stringResource(it, *fix)
    } ?: ""

    override fun equals(other: Any?): Boolean = other is StringResource && literal.equals(other.literal) &&
        resources.contentEquals(other.resources) && resId == other.resId && formatArgs.contentEquals(other.formatArgs)
}
