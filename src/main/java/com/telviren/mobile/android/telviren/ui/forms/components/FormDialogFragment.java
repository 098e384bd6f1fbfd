/*
 * Base for dialog forms built from sections of rows: sections are added with addSection, then
 * shown in a FormDialogView, and results are reported through toasts and a Listener. onCreate
 * makes the section containers and the summary view, onCreateView builds the list and hands it
 * this form, and onViewCreated optionally pins the summary to the bottom. The toolbar save item,
 * the summary's button and onSubmit all go through onActionSaveClicked. showSuccess notifies the
 * listener found in onAttach and dismisses the dialog.
 */
package com.telviren.mobile.android.telviren.ui.forms.components;

import javax.inject.Inject;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Form;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.views.FormSummaryView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public abstract class FormDialogFragment extends DialogFragment<FormDialogView>
        implements Form, DialogInterface.OnDismissListener {

    @Inject
    public AuthenticationManager authenticationManager;

    /**
     * Turned on in onCreate and read by setupToolbar to decide whether to add the save item.
     */
    public boolean showSaveAction;

    /**
     * False unless set; when true, onViewCreated attaches summaryView.
     */
    public boolean showSummary;

    public FormSummaryView summaryView;

    /**
     * Mirrors sections for membership checks in addSection. Both are created in onCreate.
     */
    public HashSet<Section> sectionSet;

    public ArrayList<Section> sections;

    /**
     * One Toast reused by showMessage, so a new message replaces the text of the current one
     * instead of stacking toasts.
     */
    public Toast toast;

    public Listener listener;

    /**
     * Kept so onViewCreated can remove the previous listener before adding a new one when the view
     * is created again.
     */
    private View.OnLayoutChangeListener summaryLayoutListener;

    public final void addSection(Section section) {
        // A section already present moves to the end instead of being listed twice; for example,
        // sections [A, B] plus addSection(A) gives [B, A]. Membership relies on Section's equals
        // and hashCode.
        if (sectionSet.contains(section)) {
            sections.remove(section);
        }
        sections.add(section);
        sectionSet.add(section);
    }

    @Override
    public EmptyStateView.EmptyState getEmptyState() {
        return null;
    }

    public final BaseRow findRow(final int id) {
        // Searches rows in section order and returns the first match. get() throws
        // NoSuchElementException when no row has the id.
        return sections.stream()
                .flatMap(section -> section.rows.stream())
                .filter(row -> row.getId() == id)
                .findFirst()
                .get();
    }

    /**
     * The toolbar's save action submits the form.
     */
    public void onActionSaveClicked() {
        // This implementation only calls clearForm; the toolbar item, the summary's button and
        // onSubmit all arrive here.
        clearForm();
    }

    public String getSaveActionTitle() {
        return getString(R.string.form_action_save);
    }

    public final Section findSection(final int id) {
        // Returns the first section with the id; get() throws NoSuchElementException when there is
        // none.
        return sections.stream()
                .filter(section -> section.getId() == id)
                .findFirst()
                .get();
    }

    /**
     * Each row's value by the row's id. If two rows share an id, the later one in section order
     * replaces the earlier one.
     */
    public final SparseArray<Object> getRowsById() {
        List<BaseRow> rowList =
                sections.stream()
                        .flatMap(section -> section.rows.stream())
                        .collect(Collectors.toList());
        // Initial capacity equals the total row count.
        SparseArray<Object> rowArray = new SparseArray<>(rowList.size());
        rowList.stream()
                .forEach(row -> {
                    rowArray.put(row.getId(), row.getValue());
                });
        return rowArray;
    }

    public final void showError(final AppError error) {
        // Only the error's message text is shown, as a toast.
        runOnUi(() -> showMessage(error.message));
    }

    public final void showMessage(final String message) {
        runOnUi(() -> {
            // After the first call the same toast is reused. The first call creates it with the
            // fragment's context and long duration.
            if (toast != null) {
                toast.setText(message);
            } else {
                toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
            }
            toast.show();
        });
    }

    /**
     * Shows the message, when there is one, tells the listener the form is done, and closes the form.
     */
    public final void showSuccess(final String message) {
        // Runs on the UI thread in this order: message, listener, hiding progress, then dismiss.
        runOnUi(() -> {
            if (message != null) {
                showMessage(message);
            }
            if (listener != null) listener.onFormAttached(this);
            setProgressVisible(false);
            dismiss();
        });
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The first of activity, host fragment and parent fragment that implements Listener wins.
        // If none does, listener keeps its previous value.
        if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        } else if (getHostFragment() instanceof Listener) {
            listener = (Listener) getHostFragment();
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShowToolbar(true);
        // The save item appears unless this is cleared before setupToolbar runs.
        showSaveAction = true;

        // addSection, findRow and the view's setForm all need these lists, so they cannot be used
        // before this point.
        sections = new ArrayList<>();
        sectionSet = new HashSet<>();

        // The summary view is built even when showSummary is false.
        summaryView = new FormSummaryView(getContext());
        updateEmptyState();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Create view
        FormDialogView view = new FormDialogView(getContext());
        contentView = view;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setExtraBottomSpacing(
                view.getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing));
        // Configure view
        view.setState(Loadable.State.LOADED);
        // The adapter receives the sections listed at this moment.
        view.setForm(this);
        // Delegate to super after setting fields
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showSummary) {
            FrameLayout.LayoutParams summaryLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            summaryLayoutParams.gravity = Gravity.BOTTOM;
            // The summary's save button submits the form, as the toolbar's save action does.
            summaryView.setListener(() -> onActionSaveClicked());
            summaryView.setLayoutParams(summaryLayoutParams);
            // Removing the old listener first keeps a single listener on summaryView when the view
            // is created again.
            summaryView.removeOnLayoutChangeListener(summaryLayoutListener);
            summaryLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(final View view,
                                           final int left,
                                           final int top,
                                           final int right,
                                           final int bottom,
                                           final int oldLeft,
                                           final int oldTop,
                                           final int oldRight,
                                           final int oldBottom) {
                    // Hides the summary while it lays out at zero height, so an empty summary
                    // takes no space.
                    if (view.getHeight() == 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            };
            summaryView.addOnLayoutChangeListener(summaryLayoutListener);
            // A view can have only one parent; detaching it from the previous one lets addView
            // accept the same summaryView when the view is recreated.
            if (summaryView.getParent() != null) {
                ViewGroup parent = (ViewGroup) summaryView.getParent();
                parent.removeView(summaryView);
            }
            contentView.addView(summaryView);
        }
    }

    @Override
    public final void setupToolbar(final Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // Add default title to toolbar if the view does not have one
        if (getTitleView() == null) {
            toolbar.setTitle(getTitle());
        }

        // Add save action to toolbar, if enabled
        if (showSaveAction) {
            // The same title labels the menu item and its custom action view. That view's click,
            // not the menu item's, calls onActionSaveClicked.
            MenuItem saveItem = toolbar.getMenu().add(getSaveActionTitle());
            saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            saveItem.setActionView(new MenuItemActionView(getContext(), getSaveActionTitle(),
                    clickedView -> onActionSaveClicked()
            ));
        }
    }

    public interface Listener {

        /**
         * Called by showSuccess when the form completes.
         */
        void onFormAttached(FormDialogFragment form);

    }

    public final void presentDialog(final DialogFragment<?> fragment) {
        showDialog(fragment);
    }

    public final void showMessage2(final String message) {
        showMessage(message);
    }

    /**
     * A submitting form shows the progress indicator.
     */
    public void setSubmitting(final boolean submitting) {
        setProgressVisible(submitting);
    }

    public void onSubmit() {
        // Same path as the toolbar and summary save buttons.
        onActionSaveClicked();
    }

}
