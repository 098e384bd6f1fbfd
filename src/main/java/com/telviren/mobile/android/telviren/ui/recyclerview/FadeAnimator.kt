/*
 * Fade-in item animator that, after the parent sets up a change between two different holders,
 * makes the new holder's view fully opaque. It always returns true, so RecyclerView runs pending
 * animations.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.FadeInAnimator

class FadeAnimator : FadeInAnimator() {

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
                               fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)

        if (oldHolder != newHolder) {
            newHolder.itemView.alpha = 1.0f
        }
        return true
    }

}
