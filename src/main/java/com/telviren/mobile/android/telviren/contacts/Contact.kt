package com.telviren.mobile.android.telviren.contacts

import com.telviren.mobile.android.telviren.utils.PhoneNumber

/**
 * A person picked from the phone's contacts: the display name and the phone number.
 */
class Contact {
    @JvmField
    var name: String = ""

    @JvmField
    var phoneNumber: PhoneNumber = PhoneNumber("")
}
