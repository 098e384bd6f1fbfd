/*
 * Collects card details from a single card input row, tokenizes them through the injected
 * PaymentManager, and passes the resulting token and a brand/last-four summary to a Listener found
 * when the fragment attaches. The entryType field picks both the form title and the kind of nonce
 * requested. Dependencies are injected while updateEmptyState builds the rows, so that must run
 * before submission uses paymentManager. Each stage reports failure through showError: missing
 * card data, tokenization failure, no listener, or the listener's own callback error.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stripe.android.model.CardParams;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Card;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.payments.NonceType;
import com.telviren.mobile.android.telviren.payments.PaymentManager;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CardInputRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;

import java.util.stream.Stream;

import javax.inject.Inject;

import app.core.listeners.ListenerDispatcher;
import rowsetup.RowSetupListener;

public class CardEntryFormDialogFragment extends FormDialogFragment {

    /**
     * Set in onAttach from the context, the host fragment or the parent fragment. If none of them
     * implements Listener it stays null, and a successful tokenization then ends in the default
     * error instead of a callback.
     */
    public CardEntryFormDialogFragment.Listener listener;

    @Inject public PaymentManager paymentManager;

    /**
     * Must be set before clearForm or getTitle runs, because a Java switch on a null enum throws
     * NullPointerException.
     */
    public EntryType entryType;

    @Override public final void clearForm() {
        // Gather card parameters.
        CardParams cardParams = (CardParams) this.findRow(RowId.CARD.id()).value;
        if (cardParams == null) {
            this.showError(AppError.fromMessage(this.getString(R.string.error_invalid_card_info)));
            return;
        }

        // Tokenize card.
        NonceType nonceType;
        // DEBIT_CARD and the default branch both request a TOKEN nonce. Only PAYMENT_METHOD asks
        // for a PAYMENT_METHOD nonce.
        switch (entryType) {
            case DEBIT_CARD:
                nonceType = NonceType.TOKEN;
                break;
            case PAYMENT_METHOD:
                nonceType = NonceType.PAYMENT_METHOD;
                break;
            default:
                nonceType = NonceType.TOKEN;
                break;
        }
        // Tokenization is asynchronous, and cardParams is captured by the callback below. The
        // listener check only happens after a token already exists.
        this.paymentManager.tokenizeCard(nonceType, cardParams, new AppCallback<String>() {
            @Override public void onError(@NonNull AppError error) {
                CardEntryFormDialogFragment.this.showError(error);
            }

            @Override public void onSuccess(@Nullable String token) {
                if (CardEntryFormDialogFragment.this.listener == null) {
                    CardEntryFormDialogFragment.this.showError(AppError.fromMessage(
                        CardEntryFormDialogFragment.this.getString(R.string.error_default)));
                } else {
                    // Gather card info.
                    String brandName = cardParams.getBrand().toString().toLowerCase();
                    Card.Brand brand = Stream.of(Card.Brand.values())
                        .filter(candidate -> candidate.name().toLowerCase().equals(brandName))
                        .findFirst()
                        .orElse(Card.Brand.OTHER);
                    String last4 = cardParams.getLast4();
                    // Only brand and last4 are filled in. The Card summary carries no other card
                    // fields.
                    Card card = new Card();
                    card.brand = brand;
                    card.last4 = last4;

                    // Call listener with card.
                    CardEntryFormDialogFragment.this.listener.onCardEntered(token, card,
                        new AppCallback<Void>() {
                            @Override public void onError(@NonNull AppError error) {
                                CardEntryFormDialogFragment.this.showError(error);
                            }

                            @Override public void onSuccess(@Nullable Void result) {
                                // Success is shown with a null message, and only after the
                                // listener reports success through its callback.
                                showSuccess(null);
                            }
                        });
                }
            }
        });
    }

    /**
     * Returns a string resource chosen by entryType.
     */
    @Nullable @Override public final String getTitle() {
        switch (entryType) {
            case DEBIT_CARD:
                return this.getString(R.string.form_card_entry_title_debit_card);
            case PAYMENT_METHOD:
                return this.getString(R.string.form_card_entry_title_payment_method);
            default:
                return null;
        }
    }

    /**
     * Listener lookup order is the context first, then getHostFragment(), then
     * getParentFragment(), and the first one that implements Listener wins. If none matches, the
     * field keeps whatever value it already had.
     */
    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CardEntryFormDialogFragment.Listener) {
            this.listener = (CardEntryFormDialogFragment.Listener) context;
        } else if (this.getHostFragment() instanceof CardEntryFormDialogFragment.Listener) {
            this.listener = (CardEntryFormDialogFragment.Listener) this.getHostFragment();
        } else if (this.getParentFragment() instanceof CardEntryFormDialogFragment.Listener) {
            this.listener = (CardEntryFormDialogFragment.Listener) this.getParentFragment();
        }
    }

    @Override public final void updateEmptyState() {
        // Injection happens here, before the rows are built, so paymentManager is available by the
        // time clearForm runs.
        App.appComponent.inject(this);
        Section.Builder builder = new Section.Builder();
        builder.section.header = new SectionHeader(new ListenerDispatcher(this, 21));
        // The row id RowId.CARD is the same one clearForm uses with findRow to read the CardParams
        // back.
        builder.section.addRow(new CardInputRow(RowId.CARD.id(), new RowSetupListener(28)));
        this.addSection(builder.section);
    }

    public enum EntryType {
        DEBIT_CARD,
        PAYMENT_METHOD,
    }

    public enum RowId implements FormId {
        CARD,
    }

    /**
     * The implementer receives the token and the Card summary, and must answer through the
     * callback. onSuccess shows the form's success state and onError shows the error.
     */
    public interface Listener {
        void onCardEntered(@NonNull String token, @NonNull Card card,
                           @NonNull AppCallback<Void> callback);

    }

}
