/*
 * Fragment that lists a barber's reviews. onCreateView builds the list view and an adapter with an
 * empty model list and one section. initContentView then marks the view as loading, picks an empty
 * state for the view mode and requests the reviews, whose answer comes back through
 * BarberReviewsCallback. The list is requested again when a UserReviewEvent arrives while the
 * fragment is started, or when a form dialog attaches. The fragment is its own view and adapter
 * listener.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import com.telviren.mobile.android.telviren.utils.Loadable;

import com.telviren.mobile.android.telviren.eventbus.Event;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;

import icepick.State;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import javax.inject.Inject;

public class BarberReviewsFragment
        extends Fragment<BarberReviewsView>
        implements BarberReviewsView.Listener, FormDialogFragment.Listener {
    
    /**
     * Supplies the signed-in user, which the adapter casts to Client when it opens the review
     * form.
     */
    @Inject
    public AuthenticationManager authenticationManager;
    
    @Inject
    public EventBus eventBus;
    
    @State
    protected Barber barber;
    
    /**
     * BARBER selects the barber's own empty state; any other mode gets the client one with an
     * action link.
     */
    @State
    protected BarberProfileViewEntity.ViewMode viewMode;

    @Inject
    public UserService userService;
    
    /**
     * Only sets the two state fields; loading starts once the content view is set up.
     */
    public static BarberReviewsFragment newInstance(@NonNull final Barber barber,
                                                    final BarberProfileViewEntity.ViewMode viewMode) {
        
        BarberReviewsFragment fragment = new BarberReviewsFragment();
        fragment.barber = barber;
        fragment.viewMode = viewMode;
        return fragment;
    }
    
    @Override
    public final void initContentView(BarberReviewsView contentView) {
        
        if (barber != null) {
            // Loading is shown first; BarberReviewsListRunnable switches it to LOADED when the
            // reviews arrive, and the error runnable shows an error instead.
            contentView.setState(Loadable.State.LOADING);
            
            BarberProfileViewEntity barberProfileViewEntity = new BarberProfileViewEntity(
                    barber,
                    viewMode);
            
            contentView.getAdapter().entity = barberProfileViewEntity;
            // Rebuilding now, with the empty model list, gives zero rows until the reviews come
            // back.
            contentView.getAdapter().rebuildItems();

            if (viewMode == BarberProfileViewEntity.ViewMode.BARBER) {
                RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
                emptyState.titleText = contentView.getContext().getString(
                        R.string.view_barber_reviews_empty_title_barber);
                emptyState.subtitleText = contentView.getContext().getString(
                        R.string.view_barber_reviews_empty_subtitle_barber);
                contentView.setEmptyState(emptyState);
            } else {
                RecyclerView.EmptyState emptyState = new RecyclerView.EmptyState();
                emptyState.titleText = contentView.getContext().getString(
                        R.string.view_barber_reviews_empty_title_client);
                emptyState.subtitleText = contentView.getContext().getString(
                        R.string.view_barber_reviews_empty_subtitle_client);

                final String emptyActionText = contentView.getContext()
                        .getString(R.string.view_barber_reviews_empty_action_client);
                // The link in the client empty state is handled by a listener built on the content
                // view.
                final BarberReviewsIllustrationListener emptyActionListener = new BarberReviewsIllustrationListener(
                        contentView);

                emptyState.setActionStyle(EmptyStateView.ActionStyle.LINK);
                emptyState.actionText = emptyActionText;
                emptyState.listener = emptyActionListener;

                contentView.setEmptyState(emptyState);
            }

            // The request is sent last, after the empty state is in place.
            userService.getReviews(new BarberReviewsCallback(this), barber);
        }
    }
    
    /**
     * Sets the barber whose reviews are shown and rebuilds the content view.
     *
     * @param barber the barber
     */
    public final void setBarber(Barber barber) {
        this.barber = barber;
        setupContentView();
    }
    
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the services are set before the base creation
        // runs.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
    }
    
    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Context context = getContext();
        BarberReviewsView contentView = new BarberReviewsView(context);
        // models starts empty rather than null, because countItems reads its size.
        BarberReviewsAdapter adapter = new BarberReviewsAdapter(context);
        adapter.models = new ArrayList<>();
        adapter.sections.add(BarberReviewsAdapter.Section.REVIEWS);
        contentView.setAdapter(adapter);
        // container must hold the view before the callback's runnables read it.
        this.container = contentView;
        contentView.listener = this;
        // The fragment serves as both listeners, and the adapter casts its listener back to this
        // class.
        contentView.getAdapter().listener = this;
        return this.container;
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        // Registers in onStart and unregisters in onStop, so review events are received only
        // between the two.
        eventBus.registerIfNotRegistered(this);
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserReviewedUserEvent(Event.UserReviewEvent event) {
        userService.getReviews(new BarberReviewsCallback(this), barber);
    }
    
    @Override
    public final void onFormAttached(FormDialogFragment formDialogFragment) {
        // Each reload sends a new request, and the list keeps its current rows and state until the
        // answer replaces them.
        userService.getReviews(new BarberReviewsCallback(this), barber);
    }
}
