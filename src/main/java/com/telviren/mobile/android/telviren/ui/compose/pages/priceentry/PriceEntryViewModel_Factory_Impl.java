/*
 * Creates a PriceEntryViewModel from only the fragment and view state. The stored delegate factory
 * is not read in create.
 */
package com.telviren.mobile.android.telviren.ui.compose.pages.priceentry;

public final class PriceEntryViewModel_Factory_Impl implements PriceEntryViewModel.Factory {
    public final PriceEntryViewModel_Factory delegateFactory;

    public PriceEntryViewModel_Factory_Impl(PriceEntryViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final PriceEntryViewModel create(PriceEntryDialogFragment fragment,
            PriceEntryViewState state) {
        return new PriceEntryViewModel(fragment, state);
    }
}
