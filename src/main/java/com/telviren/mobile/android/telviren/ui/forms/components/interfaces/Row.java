/*
 * Contract for one form row: its view, title, subtitle, untyped value and hidden flag, plus the
 * nested callback types through which a row reports clicks, value changes, hidden changes and its
 * own setup. getValue and setValue use Object, so the ValueType parameter is not checked at these
 * calls, and implementers cast.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.interfaces;

import android.view.View;

import androidx.annotation.Nullable;

public interface Row<ValueType> {

    View getView();

    CharSequence getSubtitle();

    void setSubtitle(String subtitle);

    CharSequence getTitle();

    void setTitle(String title);

    Object getValue();

    void setValue(Object value);

    boolean isHidden();

    void setHidden(boolean hidden);

    void setOnValueChangeListener(@Nullable OnValueChangeListener listener);

    void setOnClickRowListener(OnClickRowListener listener);

    void markSetUp();

    interface OnHiddenChangeListener {

        void onHiddenChanged(boolean hidden);

    }

    interface OnClickRowListener<ValueType> {

        /**
         * Inform listener that a row was clicked.
         */
        void onClick();

    }

    interface OnValueChangeListener<ValueType> {

        /**
         * Inform listener that a row value changed.
         *
         * @param row Row that changed value.
         */
        void onValueChanged(Row row);

    }

    interface OnSetupRowListener<ValueType> {

        void onSetupRow(Row row);

    }

}
