/*
 * Builds and submits a form that sets up or edits a user's merchant account for mobile payments,
 * in one of three modes. buildForm first takes the analytics, authentication and payment service
 * objects from the app component. It then adds sections whose rows depend on the mode: a label
 * row, personal details, address, and bank deposit details. submit reads the rows for the current
 * mode through readIndividual and/or readBankAccount, which show an error and return null at the
 * first missing or invalid field, then sends a PUT with a JSON body to the user's merchant-account
 * path. The callback shows a success message for the mode and tracks an analytics event, or shows
 * the API error; mode and user survive recreation through MobilePayFormDialogFragment$$Icepick.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.util.SparseArray;

import b.b.a.a.a.h.i.a8;
import b.b.a.a.a.h.i.b8;
import b.b.a.a.a.h.i.c8;
import b.b.a.a.a.h.i.d8;
import b.b.a.a.a.h.i.e8;
import b.b.a.a.a.h.i.f8;
import b.b.a.a.a.h.i.g8;
import b.b.a.a.a.h.i.i8;
import b.b.a.a.a.h.i.p7;
import b.b.a.a.a.h.i.q7;
import b.b.a.a.a.h.i.r7;
import b.b.a.a.a.h.i.s7;
import b.b.a.a.a.h.i.t7;
import b.b.a.a.a.h.i.u7;
import b.b.a.a.a.h.i.v7;
import b.b.a.a.a.h.i.w7;
import b.b.a.a.a.h.i.x7;
import b.b.a.a.a.h.i.y7;
import b.b.a.a.a.h.i.z7;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.EnableMobilePayEvent;
import com.telviren.mobile.android.telviren.analytics.events.UpdateMobilePayEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.BankAccount;
import com.telviren.mobile.android.telviren.api.models.Individual;
import com.telviren.mobile.android.telviren.api.models.MerchantAccount;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.api.services.PaymentService$6;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DoubleOptionRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.LabelRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.NameRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PostalCodeRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import icepick.State;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class MobilePayFormDialogFragment extends FormDialogFragment {

    public static MobilePayFormDialogFragment newInstance(Mode mode, User user) {
        MobilePayFormDialogFragment fragment = new MobilePayFormDialogFragment();
        fragment.mode = mode;
        fragment.user = user;
        return fragment;
    }

    /**
     * Must be non-null: getTitle, submit and the success callback all switch on it, and a switch
     * on a null enum throws NullPointerException.
     */
    @State
    public Mode mode;

    /**
     * May be null; submit then reports an error through the callback and sends no request.
     */
    @State
    public User user;

    /**
     * Not saved as state; buildForm takes it again from the app component each time it runs, and
     * submit depends on that having happened.
     */
    public PaymentService paymentService;

    @Override
    public String getTitle() {
        // The default branch only matters if a constant is added to Mode; it falls back to the
        // enable title.
        switch (mode) {
            case ENABLE:
                return getString(R.string.form_mobile_pay_title_enable);
            case EDIT_PERSONAL_INFORMATION:
                return getString(R.string.form_mobile_pay_title_edit_personal_information);
            case EDIT_DEPOSIT_METHOD:
                return getString(R.string.form_mobile_pay_title_edit_deposit_method);
            default:
                return getString(R.string.form_mobile_pay_title_enable);
        }
    }

    @Override
    public void submit() {
        // Both start null, and whichever stays null is left out of the JSON body below; for
        // example, EDIT_DEPOSIT_METHOD leaves individual null, so the body carries only the bank
        // part plus the fixed fields.
        BankAccount bankAccount = null;
        Individual individual = null;

        // Each case stops without a request as soon as a reader returns null, because the reader
        // has already shown the error. In ENABLE the personal fields are read first, so a blank
        // first name is reported even when the bank fields are also empty.
        switch (mode) {

            case ENABLE:
                individual = readIndividual();
                if (individual == null) {
                    return;
                }
                bankAccount = readBankAccount();
                if (bankAccount == null) {
                    return;
                }
                break;

            case EDIT_PERSONAL_INFORMATION:
                individual = readIndividual();
                if (individual == null) {
                    return;
                }
                break;

            case EDIT_DEPOSIT_METHOD:
                bankAccount = readBankAccount();
                if (bankAccount == null) {
                    return;
                }
                break;

        }

        // Created before the null-user check so that a missing user goes through the same onError
        // path as a failed request.
        ApiCallback<MerchantAccount> callback = new ApiCallback<MerchantAccount>() {

            @Override
            public void onError(ApiError error) {
                showError(new AppError(AppError.Type.API_ERROR, error.message));
            }

            @Override
            public void onSuccess(MerchantAccount response) {
                switch (mode) {

                    case ENABLE:
                        showSuccess(getString(R.string.form_mobile_pay_success_enable));
                        break;

                    case EDIT_PERSONAL_INFORMATION:
                        showSuccess(getString(R.string.form_mobile_pay_success_edit_personal_information));
                        break;

                    case EDIT_DEPOSIT_METHOD:
                        showSuccess(getString(R.string.form_mobile_pay_success_edit_deposit_method));
                        break;

                }
                // Only ENABLE tracks EnableMobilePayEvent; both edit modes track
                // UpdateMobilePayEvent.
                analytics.track(
                        mode == Mode.ENABLE ? new EnableMobilePayEvent() : new UpdateMobilePayEvent());
            }

        };

        // No request is made here; the user sees an API_ERROR whose message is "User is null.".
        if (user == null) {
            callback.onError(ApiError.fromMessage("User is null."));
        } else {
            // For a user whose id is 42 this gives "users/42/merchant-account".
            String path = "users/" + user.id + "/merchant-account";
            JsonObject json = new JsonObject();
            if (individual != null) {
                // In ENABLE both this block and the bank block below run, so the body gets "type",
                // "individual", "deposit_method" and "bank" together.
                json.addProperty("type", "individual");
                JsonObject individualJson = new JsonObject();
                individualJson.addProperty("first_name", individual.firstName);
                individualJson.addProperty("last_name", individual.lastName);
                // readIndividual never returns an Individual without a date of birth, so format
                // always has a value; a birth date of 7 March 1990 is sent as "1990-03-07".
                individualJson.addProperty("date_of_birth",
                        individual.dateOfBirth.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                // The JSON key "pin" carries the personalIdentificationNumber field.
                individualJson.addProperty("pin", individual.personalIdentificationNumber);
                JsonObject addressJson = new JsonObject();
                // Only these five address fields are sent; the address type and the slots
                // readIndividual fills with null are not part of the body.
                addressJson.addProperty("street_address", individual.address.streetAddress);
                addressJson.addProperty("locality", individual.address.locality);
                addressJson.addProperty("region", individual.address.region);
                addressJson.addProperty("postal_code", individual.address.postalCode);
                addressJson.addProperty("country", individual.address.country);
                individualJson.add("address", addressJson);
                json.add("individual", individualJson);
            }
            if (bankAccount != null) {
                json.addProperty("deposit_method", "bank");
                JsonObject bankJson = new JsonObject();
                // The account type is sent as its value field, not as the enum constant's name.
                bankJson.addProperty("type", bankAccount.type.value);
                bankJson.addProperty("account_holder_name", bankAccount.accountHolderName);
                bankJson.addProperty("bin", bankAccount.bankIdentificationNumber);
                bankJson.addProperty("account_number", bankAccount.accountNumber);
                json.add("bank", bankJson);
            }
            JsonObject body = json.e();
            // These two fields are the same in every mode and are added after the parts that
            // depend on the mode.
            body.addProperty("payment_gateway", "square");
            body.addProperty("currency", "USD");
            // All three modes use PUT on the same path; the callback is handed over wrapped in
            // PaymentService$6 together with the service.
            paymentService.apiClient.request(ApiMethod.PUT, path, null, body,
                    new PaymentService$6(paymentService, callback));
        }

    }

    @Override
    public void buildForm() {
        // The cast assumes App.component is a DaggerAppComponent, otherwise it throws
        // ClassCastException. The dependencies are assigned before any section is added, so they
        // are in place before submit can run.
        DaggerAppComponent appComponent = (DaggerAppComponent) App.component;
        {
            analytics = appComponent.analyticsProvider.get();
            authenticationManager = appComponent.authenticationManagerProvider.get();
            paymentService = appComponent.paymentService();
        }
        // Sections per mode: ENABLE gets four (I_AGREE label, personal, address, bank),
        // EDIT_PERSONAL_INFORMATION gets three (REVERIFICATION label, personal, address), and
        // EDIT_DEPOSIT_METHOD gets only the bank section.
        if (mode == Mode.ENABLE) {
            {
                Section section = new Section(-1);
                {
                    LabelRow row = new LabelRow(RowId.I_AGREE.id(), new b8(this));
                    // A row that is already present is moved to the end
                    if (section.rowSet.contains(row)) {
                        section.rows.remove(row);
                    }
                    // The list keeps the display order while the set mirrors it for the membership
                    // check, so both must be updated together.
                    section.rows.add(row);
                    section.rowSet.add(row);
                }
                addSection(section);
            }
        }
        if (mode == Mode.EDIT_PERSONAL_INFORMATION) {
            {
                Section section = new Section(-1);
                {
                    LabelRow row = new LabelRow(RowId.REVERIFICATION.id(), new w7(this));
                    if (section.rowSet.contains(row)) {
                        section.rows.remove(row);
                    }
                    section.rows.add(row);
                    section.rowSet.add(row);
                }
                addSection(section);
            }
        }
        // The personal and address sections share this condition but are added as two sections,
        // personal first.
        if (mode == Mode.ENABLE || mode == Mode.EDIT_PERSONAL_INFORMATION) {
            Section section = new Section(-1);
            section.header = new SectionHeader(new p7(this));
            {
                // The ids used here must be the same RowId constants that readIndividual reads, or
                // the reader finds no value and reports the field as missing.
                NameRow row = new NameRow(RowId.FIRST_NAME.id(), new v7(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                NameRow row = new NameRow(RowId.LAST_NAME.id(), new c8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                // This row's value is read back as a LocalDate in readIndividual, so the row type
                // and that cast must agree.
                DateRow row = new DateRow(RowId.DOB.id(), new s7(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                TitleRow row = new TitleRow(RowId.PERSONAL_IDENTIFICATION_NUMBER.id(),
                        new x7(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            addSection(section);
        }
        if (mode == Mode.ENABLE || mode == Mode.EDIT_PERSONAL_INFORMATION) {
            Section section = new Section(-1);
            section.header = new SectionHeader(new y7(this));
            {
                TitleRow row = new TitleRow(RowId.STREET_ADDRESS.id(), new i8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                TitleRow row = new TitleRow(RowId.CITY.id(), new g8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                TitleRow row = new TitleRow(RowId.REGION.id(), new f8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                PostalCodeRow row = new PostalCodeRow(RowId.POSTAL_CODE.id(), new e8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                // The country options are Strings, matching the String cast on COUNTRY in
                // readIndividual.
                OptionsPickerRow row = new OptionsPickerRow<String>(RowId.COUNTRY.id(), new r7(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            addSection(section);
        }
        // Deposit details appear in ENABLE and EDIT_DEPOSIT_METHOD, the two modes in which submit
        // calls readBankAccount.
        if (mode == Mode.ENABLE || mode == Mode.EDIT_DEPOSIT_METHOD) {
            Section section = new Section(-1);
            section.header = new SectionHeader(new z7(this));
            {
                // Its value is cast to BankAccount.Type in readBankAccount, so the type argument
                // here has to stay the same.
                DoubleOptionRow row = new DoubleOptionRow<BankAccount.Type>(
                        RowId.BANK_ACCOUNT_TYPE.id(), new a8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                NameRow row = new NameRow(RowId.BANK_ACCOUNT_HOLDER_NAME.id(), new d8(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                TitleRow row = new TitleRow(RowId.BANK_IDENTIFICATION_NUMBER.id(),
                        new q7(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            {
                TitleRow row = new TitleRow(RowId.BANK_ACCOUNT_NUMBER.id(), new t7(this));
                if (section.rowSet.contains(row)) {
                    section.rows.remove(row);
                }
                section.rows.add(row);
                section.rowSet.add(row);
            }
            // Only the bank section has a footer, and it is set after all of its rows are added.
            section.footer = new SectionFooter(new u7(this));
            addSection(section);
        }

    }

    /**
     * Reads all nine personal and address values first, then checks them in a fixed order and
     * shows one error for the first field that fails. Text fields must be non-blank and are
     * trimmed, so "  Ann " becomes "Ann" while "   " counts as missing.
     */
    public final Individual readIndividual() {
        SparseArray<?> form = getRowsById();

        // A key with no entry comes back as null and is reported as missing. A row whose value has
        // a different type would make these casts throw ClassCastException.
        String firstName = (String) form.get(RowId.FIRST_NAME.id());
        String lastName = (String) form.get(RowId.LAST_NAME.id());
        LocalDate dateOfBirth = (LocalDate) form.get(RowId.DOB.id());
        String personalIdentificationNumber = (String) form
                .get(RowId.PERSONAL_IDENTIFICATION_NUMBER.id());
        String streetAddress = (String) form.get(RowId.STREET_ADDRESS.id());
        String city = (String) form.get(RowId.CITY.id());
        String region = (String) form.get(RowId.REGION.id());
        String postalCode = (String) form.get(RowId.POSTAL_CODE.id());
        String country = (String) form.get(RowId.COUNTRY.id());

        if (firstName == null || firstName.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_first_name)));
            return null;
        } else {
            firstName = firstName.trim();
        }

        if (lastName == null || lastName.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_last_name)));
            return null;
        } else {
            lastName = lastName.trim();
        }

        // The date is not trimmed or changed; it must be present and must then also pass
        // DateUtils.isValidDateOfBirth, which has its own error message.
        if (dateOfBirth == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_dob)));
            return null;
        } else {
            if (!DateUtils.isValidDateOfBirth(DateUtils.toDateTime(dateOfBirth, 0))) {
                showError(AppError.fromMessage(getString(R.string.error_invalid_dob)));
                return null;
            }
        }

        if (personalIdentificationNumber == null || personalIdentificationNumber.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_personal_identification_number)));
            return null;
        } else {
            personalIdentificationNumber = personalIdentificationNumber.trim();
        }
        if (streetAddress == null || streetAddress.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_street_address)));
            return null;
        } else {
            streetAddress = streetAddress.trim();
        }

        if (city == null || city.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_city)));
            return null;
        } else {
            city = city.trim();
        }
        if (region == null || region.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_region)));
            return null;
        } else {
            region = region.trim();
        }
        if (postalCode == null || postalCode.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_postal_code)));
            return null;
        } else {
            postalCode = postalCode.trim();
        }
        if (country == null || country.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_country)));
            return null;
        } else {
            country = country.trim();
        }

        // The address is built only after every field has passed, with type UNKNOWN and null in
        // the two slots this form does not collect.
        Address address = new Address(Address.Type.UNKNOWN, null, streetAddress, null, city, region,
                postalCode, country);
        // The constructor takes the identification number last, after the address, unlike the
        // order in which the fields are read.
        return new Individual(firstName, lastName, dateOfBirth, address, personalIdentificationNumber);
    }

    /**
     * Reads the four deposit values, then requires a non-null account type and non-blank holder
     * name, identification number and account number, in that order. The first failure shows its
     * error and returns null. The numbers stay Strings and are only trimmed, so " 0012 " becomes
     * "0012" and keeps its leading zeros.
     */
    public final BankAccount readBankAccount() {
        SparseArray<?> form = getRowsById();

        BankAccount.Type bankAccountType = (BankAccount.Type) form.get(
                RowId.BANK_ACCOUNT_TYPE.id());
        String bankAccountHolderName = (String) form.get(RowId.BANK_ACCOUNT_HOLDER_NAME.id());
        String bankIdentificationNumber = (String) form.get(
                RowId.BANK_IDENTIFICATION_NUMBER.id());
        String bankAccountNumber = (String) form.get(RowId.BANK_ACCOUNT_NUMBER.id());

        // The type comes from an option row rather than typed text, so it is only checked for null
        // and not trimmed.
        if (bankAccountType == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_account_type)));
            return null;
        }
        if (bankAccountHolderName == null || bankAccountHolderName.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_account_holder_name)));
            return null;
        } else {
            bankAccountHolderName = bankAccountHolderName.trim();
        }
        if (bankIdentificationNumber == null || bankIdentificationNumber.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_identification_number)));
            return null;
        } else {
            bankIdentificationNumber = bankIdentificationNumber.trim();
        }
        if (bankAccountNumber == null || bankAccountNumber.trim().isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_account_number)));
            return null;
        } else {
            bankAccountNumber = bankAccountNumber.trim();
        }
        return new BankAccount(bankAccountType, bankAccountHolderName, bankIdentificationNumber,
                bankAccountNumber);
    }

    /**
     * Chooses the title, the sections built, which readers submit runs, the success message and
     * the analytics event.
     */
    public enum Mode {
        ENABLE,
        EDIT_PERSONAL_INFORMATION,
        EDIT_DEPOSIT_METHOD,
    }

    /**
     * Each constant's id() keys its row when the form is built and its value in getRowsById().
     * Building and reading must use the same constant.
     */
    public enum RowId implements FormId {
        /**
         * I_AGREE and REVERIFICATION key label rows only; neither reader looks them up.
         */
        I_AGREE,
        REVERIFICATION,
        FIRST_NAME,
        LAST_NAME,
        DOB,
        PERSONAL_IDENTIFICATION_NUMBER,
        STREET_ADDRESS,
        CITY,
        REGION,
        POSTAL_CODE,
        COUNTRY,
        BANK_ACCOUNT_TYPE,
        BANK_ACCOUNT_HOLDER_NAME,
        BANK_IDENTIFICATION_NUMBER,
        BANK_ACCOUNT_NUMBER
    }

}
