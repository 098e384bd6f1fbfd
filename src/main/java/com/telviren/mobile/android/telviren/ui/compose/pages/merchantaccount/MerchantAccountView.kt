/*
 * Builds the merchant account page as a sectioned list inside a navigation page, using the entity
 * held in the view state. Body reads the account status to decide whether to show an edit action
 * in the navigation bar, then assembles the list sections: verification status, personal
 * information, and business information when the entity has a company. Taps on the edit action are
 * sent to the view model as an Event rather than handled here. Every value is reached through safe
 * calls, so the page still composes while the entity is null and the rows simply receive null
 * values.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.merchantaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSection
import com.telviren.mobile.android.telviren.ui.compose.components.list.ListSectionHeader
import com.telviren.mobile.android.telviren.ui.compose.components.list.SectionedList
import com.telviren.mobile.android.telviren.ui.compose.components.loading.LoadableContent
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationBarAction
import com.telviren.mobile.android.telviren.ui.compose.components.navigation.NavigationPage
import com.telviren.mobile.android.telviren.ui.compose.framework.PageView

/**
 * The view model is passed as the listener, so the PageView base class routes this view's Events
 * to it. The view state supplies both the entity and the loadable state.
 */
class MerchantAccountView(
    viewState: MerchantAccountViewState,
    listener: MerchantAccountViewModel
) : PageView<MerchantAccountViewState, MerchantAccountView.Event>(viewState, listener) {

    @Composable
    override fun Body() {
        val navigationTitle = stringResource(
            R.string.page_merchant_account_navigation_title
        )
        // The edit action is only offered while the account still needs information
        val accountStatus = viewState.entity?.merchantAccount?.status
        // A null status, which includes the case where the entity has not loaded yet, matches no
        // listed status and falls to the else branch, so no action is shown. The stringResource
        // call sits inside the branch because it is composable and only needed when the action
        // exists.
        val navigationActions = when(accountStatus) {
            MerchantAccount.Status.NEEDS_ONBOARDING,
            MerchantAccount.Status.MISSING_INFORMATION -> {
                val navActionTitle = stringResource(
                    R.string.page_merchant_account_navigation_action_edit
                )
                // The click handler does nothing but send ClickedEditNavigationButton to the
                // listener, so whatever the edit action leads to is decided by the view model.
                listOf<NavigationBarAction>(NavigationBarAction.Text(
                    text = navActionTitle,
                    onClick = { listener.onEvent(Event.ClickedEditNavigationButton) }
                ))
            }
            else -> emptyList()
        }
        // The section list is a local value, so it is rebuilt from the current view state each
        // time Body runs. The order of the add calls below sets the order of the sections handed
        // to SectionedList.
        val sections = arrayListOf<ListSection>()
        // The whole entity is passed to the status row as is, so that row receives null before
        // anything has loaded.
        sections.add(ListSection(
            header = ListSectionHeader(
                stringResource(
                    R.string.page_merchant_account_verification_status
                ),
                null,
                null
            ),
            items = listOf<@Composable () -> Unit>(
                { merchantAccountStatusListItem(viewState.entity) }
            )
        ))
        // The personal section is added unconditionally. For example, with no entity or no
        // individual, every one of its eight rows gets a null value while keeping its title.
        sections.add(ListSection(
            header = ListSectionHeader(
                stringResource(
                    R.string.page_merchant_account_section_title_personal_information
                ),
                null,
                null
            ),
            items = listOf<@Composable () -> Unit>(
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_first_name
                    ),
                    value = viewState.entity?.individual?.details?.firstName
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_last_name
                    ),
                    value = viewState.entity?.individual?.details?.lastName
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_address_line_1
                    ),
                    value = viewState.entity?.individual?.address?.details?.addressLine1
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_address_line_2
                    ),
                    value = viewState.entity?.individual?.address?.details?.addressLine2
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_address_city
                    ),
                    value = viewState.entity?.individual?.address?.details?.city
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_address_region
                    ),
                    value = viewState.entity?.individual?.address?.details?.region
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_address_postal_code
                    ),
                    value = viewState.entity?.individual?.address?.details?.postalCode
                )},
                { MerchantAccountDetailListItem(
                    title = stringResource(
                        R.string.page_merchant_account_detail_address_country
                    ),
                    value = viewState.entity?.individual?.address?.details?.country
                )}
            )
        ))
        // The company is read once into a local so the null check and the row lambdas below use
        // the same value. The business section is omitted entirely when there is no company,
        // leaving two sections.
        val company = viewState.entity?.company
        if (company != null) {
            sections.add(ListSection(
                header = ListSectionHeader(
                    stringResource(
                        R.string.page_merchant_account_section_title_business_information
                    ),
                    null,
                    null
                ),
                items = listOf<@Composable () -> Unit>(
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_business_name
                        ),
                        value = company?.details?.businessName
                    )},
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_address_line_1
                        ),
                        value = company?.address?.details?.addressLine1
                    )},
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_address_line_2
                        ),
                        value = company?.address?.details?.addressLine2
                    )},
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_address_city
                        ),
                        value = company?.address?.details?.city
                    )},
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_address_region
                        ),
                        value = company?.address?.details?.region
                    )},
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_address_postal_code
                        ),
                        value = company?.address?.details?.postalCode
                    )},
                    { MerchantAccountDetailListItem(
                        title = stringResource(
                            R.string.page_merchant_account_detail_address_country
                        ),
                        value = company?.address?.details?.country
                    )}
                )
            ))
        }
        // The navigation title and actions are shown whatever the loadable state is. The sections
        // appear only through LoadableContent's trailing lambda, so whether the list or a loading
        // state is shown follows viewState.loadableState.value at composition time.
        NavigationPage(
            title = navigationTitle,
            actions = navigationActions,
            content = {
                LoadableContent(
                    viewState.loadableState.value
                ) {
                    SectionedList(sections)
                }
            }
        )
    }

    /**
     * Events are a sealed class, so the events this view can send are exactly the subclasses
     * declared here. The single one is an object because a tap on the edit action carries no data.
     */
    sealed class Event {
        object ClickedEditNavigationButton : Event()
    }
}
