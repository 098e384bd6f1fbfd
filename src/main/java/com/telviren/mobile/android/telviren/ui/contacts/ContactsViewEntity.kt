/*
 * Pairs a contact with the checked flag the list toggles.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.content.Context
import com.telviren.mobile.android.telviren.contacts.Contact

class ContactsViewEntity(context: Context, val contact: Contact, var checked: Boolean)
