package mappers;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.contacts.Contact;

import java.util.function.Function;

/**
 * Maps a picked phone contact to the relation contact that the import sends: only the name and
 * the phone number are carried over.
 */
public final class ContactViewEntityMapper implements Function<Contact, BarberClientRelation.Contact> {

    @Override
    public final BarberClientRelation.Contact apply(Contact contact) {
        return new BarberClientRelation.Contact(contact.name, contact.phoneNumber);
    }
}
