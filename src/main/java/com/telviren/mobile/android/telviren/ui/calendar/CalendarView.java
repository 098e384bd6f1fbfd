/*
 * Configures a MaterialCalendarView from theme attributes, selects today, and installs a
 * TodayDecorator plus a CalendarDateSelectedListener. The decorator's highlight then follows the
 * selection through that listener and through onRestoreInstanceState. Callers exchange LocalDate
 * values through setSelectedLocalDate, setMinimumDate, getSelectedLocalDate and Listener.
 * toLocalDate and the inline conversions shift between CalendarDay's zero-based and LocalDate's
 * one-based months. The display mode is applied through the library's state builder at the end of
 * initialize.
 */
package com.telviren.mobile.android.telviren.ui.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import java.time.LocalDate;

/**
 * Calendar that reports selections as java.time LocalDate through Listener and circles today's date,
 * coloured by whether today is the selected day.
 */
public class CalendarView extends MaterialCalendarView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read by CalendarDateSelectedListener on each selection; it stays null until setListener is
     * called, and while null, selections are not reported.
     */
    public Listener listener;

    /**
     * Built in initialize, which every constructor calls, so it is non-null before
     * onRestoreInstanceState or any selection uses it.
     */
    public TodayDecorator todayDecorator;

    public CalendarView(Context context) {
        super(context);

        initialize(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        initialize(context, attrs);
    }

    /**
     * Index 0 of the styled attributes is read as the background colour, 1 as the display mode and
     * 2 as the today circle's unhighlighted colour, each with a fallback when unset.
     */
    public final void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalendarView, 0, 0);

        setTileHeight(getResources().getDimensionPixelSize(R.dimen.calendar_view_tile_size));
        setBackgroundColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.background_tertiary)));
        setSelectionColor(ContextCompat.getColor(context, R.color.primary));
        setHeaderTextAppearance(R.style.AppTheme_Widget_CalendarView_TextAppearance_Header);
        setWeekDayTextAppearance(R.style.AppTheme_Widget_CalendarView_TextAppearance_Weekdays);
        setDateTextAppearance(R.style.AppTheme_Widget_CalendarView_TextAppearance_Date);
        setLeftArrowMask(ContextCompat.getDrawable(context, R.drawable.vector_calendar_arrow_left));
        setRightArrowMask(ContextCompat.getDrawable(context, R.drawable.vector_calendar_arrow_right));
        setShowOtherDates(7);
        // Starting on today keeps the initial setHighlighted(true) below consistent with the
        // selection.
        setSelectedLocalDate(toLocalDate(CalendarDay.today()));

        todayDecorator = new TodayDecorator(typedArray.getColor(2, ContextCompat.getColor(context, R.color.background_primary)));
        todayDecorator.setHighlighted(true);
        addDecorator(todayDecorator);
        // Calls super because this class's own setOnDateChangedListener does nothing, so going
        // through it would leave no listener installed.
        super.setOnDateChangedListener(new CalendarDateSelectedListener(this));

        // Attribute value 0 selects week mode, anything else month mode
        CalendarMode mode = typedArray.getInt(1, 0) == 0 ? CalendarMode.WEEKS : CalendarMode.MONTHS;
        // The mode read above is the last use of typedArray, so any new attribute read must come
        // before this recycle.
        typedArray.recycle();
        MaterialCalendarView.State state = state();

        MaterialCalendarView.StateBuilder stateBuilder = state.edit();

        stateBuilder.setCalendarDisplayMode(mode);
        stateBuilder.commit();
    }

    public static LocalDate toLocalDate(CalendarDay calendarDay) {
        // CalendarDay counts months from 0, LocalDate from 1.
        return LocalDate.of(calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay());
    }

    public LocalDate getSelectedLocalDate() {
        return toLocalDate(getSelectedDate());
    }

    /**
     * The restored state may select a day other than today, so the circle's colour is recomputed
     * from the restored selection.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        todayDecorator.setHighlighted(DateUtils.isToday(toLocalDate(getSelectedDate())));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Converts the opposite way from toLocalDate, so month value 3 becomes CalendarDay month 2;
     * the new minimum takes effect only on commit.
     */
    public void setMinimumDate(LocalDate localDate) {
        MaterialCalendarView.State state = state();

        MaterialCalendarView.StateBuilder stateBuilder = state.edit();

        stateBuilder.setMinimumDate(new CalendarDay(localDate.getYear(), localDate.getMonthValue() - 1, localDate.getDayOfMonth()));
        stateBuilder.commit();
    }

    // Ignored: the view installs its own listener in initialize
    @Override
    public void setOnDateChangedListener(OnDateSelectedListener listener) {

    }

    public void setSelectedLocalDate(LocalDate localDate) {
        setSelectedDate(new CalendarDay(localDate.getYear(), localDate.getMonthValue() - 1, localDate.getDayOfMonth()));
    }

    public interface Listener {

        void onDateSelected(LocalDate date);
    }

    /**
     * Draws the shared circle behind today's tile only: shouldDecorate matches today's date,
     * decorate installs the circle, and setHighlighted recolours its paint.
     */
    public class TodayDecorator implements DayViewDecorator {

        /**
         * Circle colour used while today is not the selection, taken from attribute index 2 or,
         * when unset, from background_primary.
         */
        public final int color;

        public final CalendarView.TodayDecorator.CircleDrawable circle;

        public TodayDecorator(int color) {
            this.color = color;
            this.circle = new CircleDrawable(new OvalShape());
        }

        @Override
        public final void decorate(DayViewFacade dayViewFacade) {
            CircleDrawable circle = this.circle;

            dayViewFacade.setBackgroundDrawable(circle);
        }

        @Override
        public final boolean shouldDecorate(CalendarDay day) {
            CalendarView calendarView = CalendarView.this;
            calendarView.getClass();
            return DateUtils.isToday(toLocalDate(day));
        }

        /**
         * True paints with the primary colour, the same colour initialize gives the selection;
         * false paints with color.
         */
        public final void setHighlighted(boolean selected) {
            CircleDrawable circle = this.circle;

            if (selected) {
                circle.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.primary));
            } else {
                circle.getPaint().setColor(color);
            }
        }

        public class CircleDrawable extends ShapeDrawable {

            public CircleDrawable(Shape shape) {
                super(shape);
            }

            /**
             * newDrawable hands back this same instance rather than a copy, so anything built from
             * the constant state draws with the one paint that setHighlighted recolours.
             */
            @Override
            public final Drawable.ConstantState getConstantState() {
                return new State(this);
            }

            class State extends Drawable.ConstantState {

                private final CircleDrawable drawable;

                State(CircleDrawable drawable) {
                    this.drawable = drawable;
                }

                @Override
                public final Drawable newDrawable() {
                    return drawable;
                }

                /**
                 * Reports no configuration changes that would affect the drawable.
                 */
                @Override
                public final int getChangingConfigurations() {
                    return 0;
                }
            }
        }
    }
}
