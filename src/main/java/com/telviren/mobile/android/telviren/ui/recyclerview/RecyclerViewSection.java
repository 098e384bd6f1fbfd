/*
 * Lets a section supply its header texts and its span to the adapter. It also holds Item, the
 * record the adapter keeps for each flat row.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;

public interface RecyclerViewSection {

    String getTitle(Context context);

    String getActionText(Context context);

    @SuppressWarnings("WeakerAccess")
    final class Item {

        public final int sectionIndex;

        /**
         * Position within the section's content; header and footer rows carry 0.
         */
        public final int itemIndex;

        public final Type type;

        /**
         * Left unset by the constructor. populateSection assigns it after storing the row, and
         * both diffs compare it between old and new rows.
         */
        public int viewType;

        public Item(final int sectionIndex, final int itemIndex,
                    final Type type) {
            this.sectionIndex = sectionIndex;
            this.itemIndex = itemIndex;
            this.type = type;
        }

        @SuppressWarnings("WeakerAccess")
        public enum Type {
            HEADER,
            ITEM,
            FOOTER,
        }

    }

    RecyclerViewSpan getSpan();
}
