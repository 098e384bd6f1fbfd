/*
 * Wraps the Stripe SDK to turn bank account or card details into Stripe identifiers, reported
 * through an AppCallback. Each method builds Stripe params and starts an asynchronous Stripe
 * request. Its ApiResultCallback then forwards either the created object's id string to onSuccess,
 * or the exception's message wrapped in an AppError to onError.
 */
package com.telviren.mobile.android.telviren.payments;

import androidx.annotation.NonNull;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.BankAccountTokenParams;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;
import com.telviren.mobile.android.telviren.api.models.BankAccount;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.location.Country;

public class PaymentManager {

    /**
     * Not set in this class; it must be assigned before either method runs, or the call on it
     * throws a NullPointerException.
     */
    public Stripe stripe;

    public final void createBankAccountToken(BankAccount bankAccount, AppCallback callback) {
        // Country code is upper-cased and currency lower-cased ("usd"); the account number, holder
        // name and routing number come straight from the BankAccount.
        BankAccountTokenParams params = new BankAccountTokenParams(Country.UNITED_STATES.getCountryCode().toUpperCase(),
                "USD".toLowerCase(), bankAccount.accountNumber,
                BankAccountTokenParams.Type.Individual,
                bankAccount.accountHolderName, bankAccount.routingNumber);
        stripe.createBankAccountToken(params, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(@NonNull Token token) {
                callback.onSuccess(token.getId());
            }

            @Override
            public void onError(@NonNull Exception e) {
                // Only the exception's message is kept; AppError.fromMessage sets the cause to
                // null, so the stack trace does not reach the callback.
                AppError appError = AppError.fromMessage(e.getMessage());
                callback.onError(appError);
            }
        });
    }

    /**
     * PAYMENT_METHOD reports the PaymentMethod id and TOKEN reports the card Token id. If
     * nonceType matches neither case, no request is made and the callback is never called.
     */
    public final void tokenizeCard(@NonNull NonceType nonceType, @NonNull CardParams cardParams, @NonNull final AppCallback callback) {
        switch (nonceType) {
            case PAYMENT_METHOD: {
                stripe.createPaymentMethod(PaymentMethodCreateParams.createCard(cardParams),
                        new ApiResultCallback<PaymentMethod>() {
                            @Override
                            public void onSuccess(@NonNull PaymentMethod paymentMethod) {
                                callback.onSuccess(paymentMethod.id);
                            }

                            @Override
                            public void onError(@NonNull Exception e) {
                                AppError appError = AppError.fromMessage(e.getMessage());
                                callback.onError(appError);
                            }
                        });
                break;
            }
            case TOKEN: {
                // This sets the currency on the caller's CardParams object, so the change is still
                // there after the call.
                cardParams.setCurrency("USD".toLowerCase());
                stripe.createCardToken(cardParams, new ApiResultCallback<Token>() {
                    @Override
                    public void onSuccess(@NonNull Token token) {
                        callback.onSuccess(token.getId());
                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        AppError appError = AppError.fromMessage(e.getMessage());
                        callback.onError(appError);
                    }
                });
                break;
            }
        }
    }

}
