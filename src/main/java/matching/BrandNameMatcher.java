/*
 * Stream predicate that compares a fixed string with a field of an enum constant; kind picks which
 * enum type to cast to. Each listed kind reads that type's value field, except 11, which compares
 * with Invoice.Status's key.
 */
package matching;

import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.BankAccount;
import com.telviren.mobile.android.telviren.api.models.Invoice;
import com.telviren.mobile.android.telviren.api.models.PaymentGateway;
import com.telviren.mobile.android.telviren.api.models.Subscription;

import java.util.function.Predicate;

/**
 * Matches an enum constant whose API value equals the given (lowercased) value; kind names the
 * enum the stream holds.
 */
public final class BrandNameMatcher implements Predicate {
    public final String value;
    public final int kind;

    public BrandNameMatcher(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 2:
                return value.equals(((Address.Type) obj).value);
            case 3:
                return value.equals(((Appointment.Discount.Source) obj).value);
            case 4:
                return value.equals(((Appointment.Status) obj).value);
            case 5:
                return value.equals(((BankAccount.Status) obj).value);
            case 6:
                return value.equals(((BankAccount.Type) obj).value);
            case 11:
                return value.equals(((Invoice.Status) obj).key);
            case 14:
                return value.equals(((PaymentGateway) obj).value);
            // Every kind not listed above, such as 0, 1 or 7, is treated as Subscription.Level.
            default:
                return value.equals(((Subscription.Level) obj).value);
        }
    }
}
