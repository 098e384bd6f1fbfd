/*
 * Shows a merchant account as a sectioned list with a title bar and an optional Edit action. The
 * generic state is cast to MerchantAccountViewState, and its entity supplies all displayed values.
 * Each composition rebuilds the section list. Verification status and personal information always
 * appear. Business information is added only when the entity has a company. The list is wrapped in
 * LoadableContent keyed on loadState, and tapping Edit sends Event.ClickedEditNavigationButton to
 * the listener.
 */
package com.telviren.mobile.android.telviren.ui.compose.modules.merchantaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationContent
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleView
import com.telviren.mobile.android.telviren.ui.compose.framework.module.ModuleViewState

/**
 * The constructor casts state to MerchantAccountViewState, so passing any other ModuleViewState
 * subtype throws ClassCastException when the view is created.
 */
class MerchantAccountView(
    state: ModuleViewState,
    listener: ModuleView.Listener<Event>
) : ModuleView<MerchantAccountViewState, MerchantAccountView.Event>(state as MerchantAccountViewState, listener) {

    // region - Render

    @Composable
    override fun Body() {
        // stringResource reads the current configuration's resources during composition, so the
        // title follows locale changes on recomposition.
        val title = stringResource(R.string.module_merchant_account_navigation_title)

        // Reading entity into a local lets the null check below smart-cast it. Every later use of
        // viewState.entity re-reads the property and null-chains instead.
        val entity = viewState.entity
        // The result is a list even when empty, so NavigationContent always gets an actions value.
        // A null entity means no Edit button.
        val navigationActions = if (entity != null) {
            // Only three statuses offer Edit. For example, an entity whose status is ACTIVE gets
            // the button, while any status outside NEEDS_ONBOARDING, MISSING_INFORMATION and
            // ACTIVE falls to the empty list.
            val status = entity.merchantAccount.status

            // Editing is only offered while the account can still be completed or is active
            if (status == MerchantAccount.Status.NEEDS_ONBOARDING || status == MerchantAccount.Status.MISSING_INFORMATION || status == MerchantAccount.Status.ACTIVE) {
                // remember(this) keys the click lambda on this view instance. Recompositions of
                // the same view reuse one callback object, and a new view instance gets a fresh
                // one bound to its own listener.
                listOf(
                    NavigationAction.Text(
                        stringResource(R.string.module_merchant_account_navigation_action_edit),
                        remember(this) { { listener.onEvent(Event.ClickedEditNavigationButton) } }
                    )
                )
            } else {
                // The status is not editable here, so no action is shown.
                emptyList()
            }
        } else {
            // No entity is loaded, so there is no status to check and no action.
            emptyList()
        }

        // The list is mutable so the business section can be appended after the two fixed
        // sections. The display order is verification status, personal information, then business
        // information when present.
        val sections = mutableListOf(
            ListSection(
                header = ListSectionHeader(
                    stringResource(R.string.module_merchant_account_verification_status),
                    null,
                    null
                ),
                items = listOf<@Composable () -> Unit>(
                    {
                        // The status item gets the whole nullable entity rather than a status
                        // value, so it must handle the null case itself.
                        MerchantAccountStatusListItem(
                            entity = viewState.entity
                        )
                    }
                )
            ),
            ListSection(
                header = ListSectionHeader(
                    stringResource(R.string.module_merchant_account_section_title_personal_information),
                    null,
                    null
                ),
                items = listOf<@Composable () -> Unit>(
                    {
                        // Each personal field is reached through a safe-call chain. A null entity,
                        // individual or inner individual at any step gives a null subtitle instead
                        // of an exception.
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_first_name),
                            subtitle = viewState.entity?.individual?.individual?.firstName
                        )
                    },
                    {
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_last_name),
                            subtitle = viewState.entity?.individual?.individual?.lastName
                        )
                    },
                    {
                        // Address fields sit one level deeper, at individual.address.address. A
                        // missing outer or inner address makes every address row's subtitle null.
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_address_line_1),
                            subtitle = viewState.entity?.individual?.address?.address?.line1
                        )
                    },
                    {
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_address_line_2),
                            subtitle = viewState.entity?.individual?.address?.address?.line2
                        )
                    },
                    {
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_address_city),
                            subtitle = viewState.entity?.individual?.address?.address?.city
                        )
                    },
                    {
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_address_region),
                            subtitle = viewState.entity?.individual?.address?.address?.region
                        )
                    },
                    {
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_address_postal_code),
                            subtitle = viewState.entity?.individual?.address?.address?.postalCode
                        )
                    },
                    {
                        MerchantAccountDetailListItem(
                            title = stringResource(R.string.module_merchant_account_detail_address_country),
                            subtitle = viewState.entity?.individual?.address?.address?.country
                        )
                    }
                )
            )
        )
        // The business section is added only when company is non-null. It captures that non-null
        // company in its item lambdas, so these rows do not re-read viewState.
        viewState.entity?.company?.let { company ->
            sections.add(
                ListSection(
                    header = ListSectionHeader(
                        stringResource(R.string.module_merchant_account_section_title_business_information),
                        null,
                        null
                    ),
                    items = listOf<@Composable () -> Unit>(
                        {
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_business_name),
                                subtitle = company.company.name
                            )
                        },
                        {
                            // Each address row calls getAddress() on its own, so the lookup runs
                            // once per row on every composition of these items.
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_address_line_1),
                                subtitle = company.getAddress()?.address?.line1
                            )
                        },
                        {
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_address_line_2),
                                subtitle = company.getAddress()?.address?.line2
                            )
                        },
                        {
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_address_city),
                                subtitle = company.getAddress()?.address?.city
                            )
                        },
                        {
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_address_region),
                                subtitle = company.getAddress()?.address?.region
                            )
                        },
                        {
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_address_postal_code),
                                subtitle = company.getAddress()?.address?.postalCode
                            )
                        },
                        {
                            MerchantAccountDetailListItem(
                                title = stringResource(R.string.module_merchant_account_detail_address_country),
                                subtitle = company.getAddress()?.address?.country
                            )
                        }
                    )
                )
            )
        }

        // All sections are built before this call on every composition, whatever the load state.
        // LoadableContent then decides from loadState whether the list itself is shown.
        NavigationContent(
            title = title,
            actions = navigationActions
        ) {
            LoadableContent(
                state = viewState.loadState
            ) {
                // The sections are passed as-is, so on-screen order matches insertion order.
                SectionedList(sections)
            }
        }
    }

    // endregion

    // region - Classes

    sealed class Event {
        /**
         * This is the only event this view emits. It is sent solely from the Edit navigation
         * action.
         */
        object ClickedEditNavigationButton : Event()
    }

    // endregion
}
