/*
 * Binds the three child views of the bar chart marker to its fields by looking each one up by id
 * in the source view and checking it is the expected widget type. All the work happens during
 * construction, so the fields are set as soon as this object exists.
 */
package com.telviren.mobile.android.telviren.ui.charts

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.TextView

class `BarChart$Marker_ViewBinding`(target: BarChart.Marker,
                                    source: View)
    : Unbinder {
    override fun unbind() {}

    init {
        // The quoted field name is used in the error that is raised when the id is missing or the
        // view has a different type.
        target.textView = Utils.findRequiredViewAsType(source, R.id.view_bar_chart_marker_text_view, "field \'textView\'", TextView::class.java)
        target.upCaretIconImageView = Utils.findRequiredViewAsType(source, R.id.view_bar_chart_marker_up_caret_icon_image_view, "field \'upCaretIconImageView\'", IconImageView::class.java)
        target.downCaretIconImageView = Utils.findRequiredViewAsType(source, R.id.view_bar_chart_marker_down_caret_icon_image_view, "field \'downCaretIconImageView\'", IconImageView::class.java)
    }
}
