/*
 * Contract for a form: it supplies a title and empty state, clears itself, and refreshes that
 * state.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.interfaces;

import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;

public interface Form {

    void clearForm();

    EmptyStateView.EmptyState getEmptyState();

    String getTitle();

    void updateEmptyState();

}
