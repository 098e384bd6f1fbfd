/*
 * Shows the signed-in barber's client relations as a list and lets the barber import phone
 * contacts as new clients. Dependencies are injected in onCreate, onCreateView builds the list
 * view and its adapter, and loadData fetches the relations. Service results always come back
 * through callbacks that hand work to the UI thread with postToUiThread. On the UI thread,
 * setClientRelations stores the list, refills the adapter and refreshes the title. The remove and
 * resend-invite callbacks keep the fragment and the values that their runnables and analytics
 * events need later.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ImportContactsEvent
import com.telviren.mobile.android.telviren.analytics.events.RemoveClientEvent
import com.telviren.mobile.android.telviren.analytics.events.ResendClientInviteEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.contacts.Contact
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.ui.tabs.TabBarActivity
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.Loadable
import barber.clientrelations.ClientRelationClickListener
import app.model.mapping.ViewEntityMapper
import java.util.stream.Collectors
import javax.inject.Inject

/**
 * Acts as the listener for its own list view, the relation dialog and the contact picker, so the
 * callbacks from all three arrive here.
 */
class BarberClientRelationsFragment : TabBarFragment<BarberClientRelationsView>(),
        BarberClientRelationsView.Listener, BarberClientRelationDialogFragment.Listener,
        ContactPickerDialogFragment.Listener {

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var barberClientRelationService: BarberClientRelationService

    /**
     * Holds the last list passed to setClientRelations and stays null until the first load
     * succeeds; getTitle reads it to choose its wording.
     */
    @JvmField
    var clientRelations: List<BarberClientRelation>? = null

    override fun getTitle(): String {
        // Copies the mutable property into a local so Kotlin can smart-cast it to non-null after
        // the isNullOrEmpty check.
        val clientRelations = clientRelations
        return when {
            clientRelations.isNullOrEmpty() -> {
                getString(R.string.view_barber_client_relations_title_none)
            }
            clientRelations.size == 1 -> {
                getString(R.string.view_barber_client_relations_title_single)
            }
            else -> {
                // Used for two or more relations, with the count filled into the string; four
                // relations put 4 into the format.
                getString(R.string.view_barber_client_relations_title_multiple, clientRelations.size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so the lateinit services are already set when the base
        // class's onCreate runs.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Without this call, Android never calls onCreateOptionsMenu, and neither toolbar action
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The item title is the icon's string form, and the custom action view below draws the
        // item, so taps go to that view rather than the menu's own handling.
        val menuItemClientRelationsSearch = menu.add(Icon.of(R.drawable.icon_line_user_speak).toString())
                .apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
        menuItemClientRelationsSearch.actionView = MenuItemActionView(context,
                Icon.of(R.drawable.icon_line_user_speak), ClientRelationClickListener(this, 0))
        val menuItemClientRelationsAdd = menu.add(Icon.of(R.drawable.icon_line_users_plus).toString())
                .apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
        menuItemClientRelationsAdd.actionView = MenuItemActionView(context,
                Icon.of(R.drawable.icon_line_users_plus),
                ClientRelationClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

            val context = requireContext()

            val view = BarberClientRelationsView(context).apply relationsView@{
                adapter = BarberClientRelationsAdapter(context).apply {
                    // Starts with an empty list; setClientRelations replaces it after a successful
                    // load.
                    viewModels = arrayListOf<Any>()
                }
                setEmptyState(RecyclerView.EmptyState().apply {
                    gradientColors = Pair(R.color.primary, R.color.primary)
                    image = R.drawable.illustration_contacts
                    titleText = context.getString(R.string.view_barber_client_relations_empty_title)
                    subtitleText = context.getString(R.string.view_barber_client_relations_empty_subtitle)
                    actionStyle = EmptyStateView.ActionStyle.BUTTON
                    actionText = context.getString(R.string.view_barber_client_relations_empty_action)
                    // Receives the inner relations view, through the relationsView label, along
                    // with the code 3.
                    listener = BarberClientRelationConfirmListener(this@relationsView, 3)
                })
            }

            view.listener = this
            (view.getAdapter() as BarberClientRelationsAdapter).listener = this
            // setClientRelations later reaches the adapter through contentView, so this must be
            // set before any load result arrives.
            contentView = view

        return view
    }

    // Refreshing

    override fun loadData() {
        // Load client relations
        barberClientRelationService.getBarberClientRelations(
                object : ApiCallback<List<BarberClientRelation>?> {
                    override fun onError(error: ApiError) {
                        // An error is not shown directly from the callback; it is posted to the UI
                        // thread with its own code.
                        postToUiThread(BarberClientRelationCallbackRunnable(this@BarberClientRelationsFragment, 3))
                    }

                    override fun onSuccess(result: List<BarberClientRelation>?) {
                        postToUiThread(BarberClientRelationResultRunnable(this@BarberClientRelationsFragment, result, 5))
                    }
                },
                authenticationManager.authenticatedUser as Barber)
    }

    // Importing contacts

    override fun onContactsSelected(fragment: ContactPickerDialogFragment, contacts: List<Contact>) {
        // Show loading
        fragment.setProgressVisible(true)

        // Succeeds or fails on the import request; the picker fragment is passed to the posted
        // runnables so they can act on that dialog.
        val barberClientRelationsApiCallback: ApiCallback<List<BarberClientRelation>?> =
                object : ApiCallback<List<BarberClientRelation>?>{
                    override fun onError(error: ApiError) {
                        postToUiThread(BarberClientRelationContactErrorRunnable(this@BarberClientRelationsFragment, fragment, error))
                    }

                    override fun onSuccess(result: List<BarberClientRelation>?) {
                        postToUiThread(BarberClientRelationResultRunnable(this@BarberClientRelationsFragment, fragment, 10))
                        // Records how many contacts were sent, not how many relations came back.
                        analytics?.track(ImportContactsEvent(contacts.size))
                        // After an import succeeds, the full relation list is fetched again and
                        // handled the same way as in loadData, so the new clients show up.
                        barberClientRelationService.getBarberClientRelations(
                                object : ApiCallback<List<BarberClientRelation>?>{
                                    override fun onError(error: ApiError) {
                                        postToUiThread(BarberClientRelationCallbackRunnable(this@BarberClientRelationsFragment, 3))
                                    }

                                    override fun onSuccess(result: List<BarberClientRelation>?) {
                                        postToUiThread(BarberClientRelationResultRunnable(this@BarberClientRelationsFragment, result, 5))
                                    }

                                },
                                authenticationManager.authenticatedUser as Barber)
                    }
                }
        // Import contacts
        barberClientRelationService.importContacts(authenticationManager.authenticatedUser as Barber,
                contacts.stream().map(ViewEntityMapper(7))
                        .collect(Collectors.toList()) as List<BarberClientRelation.Contact>, barberClientRelationsApiCallback)
    }

    // Updating view state

    fun setClientRelations(clientRelations: List<BarberClientRelation>) {
        // Set client relation view models to the client relations view
        this.clientRelations = clientRelations
        // Turns each relation into one view model, in list order, so the adapter's rows match the
        // relations one to one.
        val viewModels = clientRelations.stream().map(BarberClientRelationViewModelFunction(this)).
                collect(Collectors.toList())

        // Throws if called before onCreateView has set contentView.
        val adapter = this.contentView!!.getAdapter() as BarberClientRelationsAdapter
        adapter.viewModels = viewModels
        // The new viewModels list shows up in the list only after rebuildItems runs.
        adapter.rebuildItems()
        // Marking the view LOADED comes after the items are rebuilt, so the view does not switch
        // state before the rows exist.
        this.contentView!!.setState(Loadable.State.LOADED)
        (activity as? TabBarActivity)?.updateActionBar(this)
    }

    // Callbacks

    class RemoveClientCallback : ApiCallback<BarberClientRelation> {
        /**
         * Kept so the result runnables can post back to this fragment after the remove request
         * finishes.
         */
        val fragment: BarberClientRelationsFragment
        /**
         * The relation being removed; it is passed to the success runnable and its client is sent
         * to analytics.
         */
        val relation: BarberClientRelation

        constructor(fragment: BarberClientRelationsFragment, relation: BarberClientRelation) {
            this.fragment = fragment
            this.relation = relation
        }

        override fun onError(error: ApiError)  {
            // The runnable gets this callback and the error, so it can reach both the fragment and
            // the relation.
            fragment.postToUiThread(BarberClientRelationResultRunnable(this, error, 7))
        }

        override fun onSuccess(result: BarberClientRelation?) {
            fragment.postToUiThread(BarberClientRelationResultRunnable(this, relation, 6))
            // The !! throws a NullPointerException if the removed relation has no client.
            fragment.analytics?.track(RemoveClientEvent(relation.client!!))
        }
    }

    /**
     * The request returns no body, so success carries only the invite name and the relation id
     * this callback was given.
     */
    class ResendInviteCallback : ApiCallback<Void?> {
        val fragment: BarberClientRelationsFragment
        val inviteName: String
        val barberClientRelation: BarberClientRelation

        constructor(fragment: BarberClientRelationsFragment, inviteName: String,
                    barberClientRelation: BarberClientRelation) {
            this.fragment = fragment
            this.inviteName = inviteName
            this.barberClientRelation = barberClientRelation
        }

        override fun onError(error: ApiError) {
            fragment.postToUiThread(BarberClientRelationResultRunnable(this, error, 9))
        }

        override fun onSuccess(result: Void?) {
            // The stored inviteName is passed on, because the Void result holds no data.
            fragment.postToUiThread(BarberClientRelationResultRunnable(this, inviteName, 8))
            val event = ResendClientInviteEvent(AnalyticsEventType.RESEND_CLIENT_INVITE).apply {
                // Tags the analytics event with the relation's id under the key
                // barber_client_relation_id.
                putString("barber_client_relation_id", barberClientRelation.id)
            }
            fragment.analytics?.track(event)
        }
    }
}
