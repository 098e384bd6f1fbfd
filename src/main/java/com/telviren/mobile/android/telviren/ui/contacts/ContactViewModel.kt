/*
 * Pairs a contact with a selection flag that callers can change.
 */
package com.telviren.mobile.android.telviren.ui.contacts

import android.content.Context

import com.telviren.mobile.android.telviren.contacts.Contact

class ContactViewModel(context: Context, val contact: Contact, var selected: Boolean)
