/*
 * Builds a rounded white search field from an inflated layout: a fixed leading icon, an edit text
 * for the query, and a clear icon that shows only while the query is non-empty. The constructor
 * path inflates and binds the child views before reading the styleable attributes, because the
 * hint and icon setters write straight into those views. Pressing the keyboard's search action
 * notifies the single optional listener. Clearing goes through setQuery, so the text watcher hides
 * the clear icon again.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class AppSearchBar
        extends RelativeLayout {

    @BindView(R.id.widget_app_search_bar_search_edit_text)
    protected AppEditText searchEditText;

    @BindView(R.id.widget_app_search_bar_icon_image_view)
    protected IconImageView iconImageView;

    @BindView(R.id.widget_app_search_bar_clear_icon_image_view)
    protected IconImageView clearIconImageView;

    /**
     * Optional; while it is null, search actions are ignored.
     */
    private Listener listener;

    public AppSearchBar(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public AppSearchBar(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AppSearchBar(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {

        // Must run first, because every later step and every public setter dereferences the bound
        // child views.
        inflateLayout();

        final TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AppSearchBar,
                0,
                0);

        setIcon(Icon.SEARCH);
        // The hint comes from index 1 and may be null, which leaves the field without a hint.
        setQueryHint(array.getString(1));

        // The corner radius comes from index 0, or 0 when unset, and is read before the array is
        // recycled.
        final RoundedDrawable drawable = new RoundedDrawable(
                array.getDimension(0, 0));
        array.recycle();
        drawable.setColor(ColorUtils.getColor(context, R.color.white));
        setBackground(drawable);

        searchEditText.setOnEditorActionListener(this::onEditorAction);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit. Typing the first character shows the clear icon, and
                // deleting the last one hides it.
                if (editable.length() == 0) {
                    clearIconImageView.setVisibility(INVISIBLE);
                } else {
                    clearIconImageView.setVisibility(VISIBLE);
                }
            }
        });

        // Starts hidden because the field starts empty. INVISIBLE rather than GONE keeps its
        // space, so the layout does not shift when it appears.
        clearIconImageView.setVisibility(INVISIBLE);
        clearIconImageView.setImageDrawable(Icon.TIMES.createDrawable(getContext(),
                R.color.gray,
                getResources().getDimensionPixelSize(R.dimen.icon_size_xsmall)));
        clearIconImageView.setOnClickListener(this::clearQuery);
    }

    private boolean onEditorAction(TextView textView,
                                   int actionId,
                                   KeyEvent keyEvent) {
        // Only the search action is reported, and only when a listener is set.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
            listener.onSearchClicked();
        }
        // Returning false leaves the action unconsumed, so the edit text still applies its default
        // handling.
        return false;
    }

    private void clearQuery(View view) {
        // Setting empty text fires the watcher, which hides the clear icon.
        setQuery("");
    }

    public void inflateLayout() {

        inflate(getContext(), R.layout.widget_app_search_bar, this);

        // ButterKnife.bind locates AppSearchBar_ViewBinding for this class and assigns the
        // @BindView fields.
        ButterKnife.bind(this);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Also forwards to the inner edit text so the bar and its field share focusability. This
        // relies on searchEditText already being bound by inflateLayout.
        super.setFocusable(focusable);
        searchEditText.setFocusable(focusable);
    }

    public void setIcon(@NonNull Icon icon) {
        iconImageView.setImageDrawable(icon.createDrawable(getContext(),
                R.color.gray,
                getResources().getDimensionPixelSize(R.dimen.icon_size_small)));
    }

    @NonNull
    public String getQuery() {
        return searchEditText.getText().toString();
    }

    public void setQuery(@Nullable String query) {
        searchEditText.setText(query);
        // Selecting all of the text means the next keystroke replaces the whole query instead of
        // appending to it.
        searchEditText.selectAll();
    }

    public void setQueryHint(@Nullable String queryHint) {
        searchEditText.setHint(queryHint);
    }

    public void setImeOptions(int imeOptions) {
        searchEditText.setImeOptions(imeOptions);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSearchClicked();
    }
}
