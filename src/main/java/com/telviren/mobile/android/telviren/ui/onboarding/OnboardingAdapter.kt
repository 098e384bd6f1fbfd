/*
 * Lists onboarding sections in a recycler view, one checklist row per item showing its completion,
 * title and subtitle, and opens the matching setup flow for an item. rebuildItems copies
 * onboardingSections into the base adapter's sections, so that field must be set before the first
 * rebuild. The base adapter calls countItems, bindItem and createSectionView to lay out each
 * section, and onItemBound routes an item to a form dialog, image picker, payment coordinator or
 * alert. That routing goes through the listener, which must be an OnboardingDialogFragment, and
 * the barber and fragment manager come from it.
 */
package com.telviren.mobile.android.telviren.ui.onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.LocationInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.LoyaltyProgramFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReferralProgramFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan

open class OnboardingAdapter(context: Context) : RecyclerViewAdapter<OnboardingSection>(context),
        RecyclerViewSection {

    /**
     * lateinit: reading it in rebuildItems before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onboardingSections: List<OnboardingSection>

    @JvmField var listener: Listener? = null

    /**
     * viewType is ignored: every row uses the same onboarding item view.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemView.ViewHolder<*> {
        return OnboardingItemRecyclerItemView.ViewHolder(
                OnboardingItemRecyclerItemView(context)
        )
    }

    override fun onItemBound(view: RecyclerItemView, section: OnboardingSection, position: Int) {

        val onboardingSection: OnboardingSection = section as OnboardingSection

        // With no listener set, binding an item opens nothing.
        listener?.let {

            // position indexes this section's items; item!! below throws if the entry is null.
            val item: OnboardingSection.Item? = onboardingSection.items[position] as
                    OnboardingSection.Item?

            (it as OnboardingDialogFragment).apply {
                when (item!!.type) {
                    OnboardingSection.Item.Type.LOCATION -> showDialog(LocationInfoFormDialogFragment.forBarber(barber))
                    OnboardingSection.Item.Type.SERVICES -> showDialog(ServiceFormDialogFragment.newInstance(barber, null))
                    OnboardingSection.Item.Type.IMAGES -> {
                        // mode is set before the picker opens, and imagePicker keeps a reference
                        // to it on the fragment.
                        mode = OnboardingDialogFragment.ImagePickingMode.PHOTO
                        imagePicker = ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID)
                        showDialog(imagePicker!!)
                    }
                    OnboardingSection.Item.Type.INFO -> showDialog(BarberInfoFormDialogFragment.newInstance(barber,
                            true))
                    // Payment processing opens through a coordinator presented with a chevron on
                    // the parent fragment manager instead of a single dialog.
                    OnboardingSection.Item.Type.PAYMENT_PROCESSING -> PaymentProcessingMenuCoordinator(
                            parentFragmentManager,
                            false).run {
                        start(NavigationStyle.Present(RewindStyle.CHEVRON))
                        Unit
                    }
                    OnboardingSection.Item.Type.PROFILE_URL -> showDialog(ProfileLinkFormDialogFragment.newInstance(barber))
                    OnboardingSection.Item.Type.LOYALTY_PROGRAM -> showDialog(LoyaltyProgramFormDialogFragment.newInstance(barber))
                    OnboardingSection.Item.Type.REFERRAL_PROGRAM -> showDialog(ReferralProgramFormDialogFragment.newInstance(barber))
                    OnboardingSection.Item.Type.CANCELLATION_NO_SHOW_POLICY -> {
                        // Without a paymentGateway an alert replaces the policy form, and its
                        // primary action starts the same payment coordinator as the
                        // PAYMENT_PROCESSING row.
                        if (barber.paymentGateway == null) {
                            // A cancellation policy needs payment processing to be set up first
                            val context = requireContext()
                            val alert = Alert()
                            alert.title = getString(R.string.view_menu_payment_processing_modal_title)
                            alert.message = getString(R.string.view_menu_payment_processing_modal_message)
                            alert.setPrimaryAction(getString(R.string.view_menu_payment_processing_modal_primary_action_title)) {
                                PaymentProcessingMenuCoordinator(parentFragmentManager, false)
                                        .start(NavigationStyle.Present(RewindStyle.CHEVRON))
                            }

                            AlertModalDialogFragment.newInstance(context, alert).run {
                                // Fills hostFragment only when newInstance left it unset, pointing
                                // it at the onboarding fragment.
                                if (hostFragment == null) {
                                    hostFragment = this@apply
                                }
                                show(this@apply.parentFragmentManager, tag)
                            }

                        } else {
                            showDialog(CancellationNoShowPolicyFormDialogFragment.newInstance(barber))
                        }
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        }
    }

    interface Listener

    /**
     * final so subclasses cannot change how sections are rebuilt; clearing first stops sections
     * from being appended again on each rebuild before the base class rebuilds its items.
     */
    override final fun rebuildItems() {
        sections.run {
            clear()
            addAll(onboardingSections)
        }
        super.rebuildItems()
    }

    /**
     * No title or action text is supplied, and the span is ONE_EXACT for every section.
     */
    override fun getTitle(context: Context): String? = null

    override fun getActionText(context: Context): String? = null

    override fun getSpan(): RecyclerViewSpan = RecyclerViewSpan.ONE_EXACT

    override fun createSectionView(section: OnboardingSection): View {
        // The header view is refreshed with update, sized to wrap width and fill height, given the
        // tertiary background and then shown this section's progress.
        return OnboardingSectionCustomHeaderActionView(context).apply {
            update()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))
            setSectionProgress(section as OnboardingSection)
        }
    }

    /**
     * One row per item, so an empty section has no rows.
     */
    override fun countItems(section: OnboardingSection): Int {
        return (section as OnboardingSection).items.size
    }

    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>,
                          section: OnboardingSection,
                          position: Int) {
        (section as OnboardingSection).items[position].let {
            (holder as OnboardingItemRecyclerItemView.ViewHolder).recyclerItemView.run {
                // The checkbox follows the item's completed flag, while title and subtitle come
                // from string resources on the item's type.
                checkBox.isChecked = (it as OnboardingSection.Item).completed
                titleTextView.setText((it).type.titleRes)
                subtitleTextView.setText((it).type.subtitleRes)
            }
        }
    }
}
