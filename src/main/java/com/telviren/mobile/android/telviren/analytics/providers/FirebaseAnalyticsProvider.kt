/*
 * Forwards the app's analytics callbacks to Firebase: errors go to Crashlytics, events and screen
 * views go to Firebase Analytics, and user changes go to both. The class holds no state beyond the
 * two Firebase instances it is given, so the overrides may be called in any order. Events are
 * translated from AnalyticsEventType to fixed snake_case names before logging. User details are
 * written under the same four keys in both services, so crash reports and analytics data carry
 * matching identifiers.
 */
package com.telviren.mobile.android.telviren.analytics.providers

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.AnalyticsProvider
import com.telviren.mobile.android.telviren.api.models.User

/**
 * Takes both Firebase handles from its caller, and every override below uses only these two.
 */
class FirebaseAnalyticsProvider(
    val analytics: FirebaseAnalytics,
    val crashlytics: FirebaseCrashlytics
) : AnalyticsProvider() {

    /**
     * Records the throwable as a non-fatal exception, then calls sendUnsentReports so that stored
     * reports are queued for upload now.
     */
    override fun onError(throwable: Throwable) {
        crashlytics.recordException(throwable)
        crashlytics.sendUnsentReports()
    }

    /**
     * Looks up the Firebase event name for the type and logs it with the caller's bundle passed
     * through unchanged as the event parameters. For example, LOGIN is logged as "login" with the
     * same attributes.
     */
    override fun onEvent(eventType: AnalyticsEventType, attributes: Bundle) {
        // The name is nullable because the else branch covers any enum value not listed here, and
        // those events are dropped instead of logged. Most names are the enum name in lower case,
        // but UPDATE_BARBER_INFO becomes "update_barber". A new event type needs its own entry
        // here before it reaches Firebase.
        val eventName: String? = when (eventType) {
            AnalyticsEventType.ADD_BARBER -> "add_barber"
            AnalyticsEventType.ADD_SHOP -> "add_shop"
            AnalyticsEventType.APPOINTMENT_COMMENT -> "appointment_comment"
            AnalyticsEventType.BLOCK_CLIENT -> "block_client"
            AnalyticsEventType.BLOCK_TIME -> "block_time"
            AnalyticsEventType.BOOK_APPOINTMENT -> "book_appointment"
            AnalyticsEventType.CANCEL_APPOINTMENT -> "cancel_appointment"
            AnalyticsEventType.CANCEL_RECURRING_APPOINTMENTS -> "cancel_recurring_appointments"
            AnalyticsEventType.CHANGE_PASSWORD -> "change_password"
            AnalyticsEventType.CHARGE_CANCELLATION_FEE -> "charge_cancellation_fee"
            AnalyticsEventType.CHARGE_NO_SHOW_FEE -> "charge_no_show_fee"
            AnalyticsEventType.CLIENT_BLAST -> "client_blast"
            AnalyticsEventType.COMPLETE_APPOINTMENT -> "complete_appointment"
            AnalyticsEventType.CONFIRM_APPOINTMENT -> "confirm_appointment"
            AnalyticsEventType.CONFIRM_RECURRING_APPOINTMENTS -> "confirm_recurring_appointments"
            AnalyticsEventType.CONTACT_BARBER -> "contact_barber"
            AnalyticsEventType.CONTACT_CLIENT -> "contact_client"
            AnalyticsEventType.CONTENT_VIEW -> "content_view"
            AnalyticsEventType.CREATE_APPOINTMENT -> "create_appointment"
            AnalyticsEventType.CREATE_AVAILABILITY_TIMEFRAME -> "create_availability_timeframe"
            AnalyticsEventType.CREATE_DEPOSIT -> "create_deposit"
            AnalyticsEventType.CREATE_SERVICE -> "create_service"
            AnalyticsEventType.DECLINE_APPOINTMENT -> "decline_appointment"
            AnalyticsEventType.DECLINE_RECURRING_APPOINTMENTS -> "decline_recurring_appointments"
            AnalyticsEventType.DELETE_AVAILABILITY_TIMEFRAME -> "delete_availability_timeframe"
            AnalyticsEventType.DELETE_IMAGE -> "delete_image"
            AnalyticsEventType.DELETE_SERVICE -> "delete_service"
            AnalyticsEventType.DELETE_USER -> "delete_user"
            AnalyticsEventType.EXPORT_APPOINTMENT -> "export_appointment"
            AnalyticsEventType.FORGOT_PASSWORD -> "forgot_password"
            AnalyticsEventType.IMPORT_CONTACTS -> "import_contacts"
            AnalyticsEventType.INVITE -> "invite"
            AnalyticsEventType.LOGIN -> "login"
            AnalyticsEventType.LOGOUT -> "logout"
            AnalyticsEventType.MARKETING_LINK_INSTALL -> "marketing_link_install"
            AnalyticsEventType.NO_SHOW_APPOINTMENT -> "no_show_appointment"
            AnalyticsEventType.PUSH_NOTIFICATION -> "push_notification"
            AnalyticsEventType.REFER -> "refer"
            AnalyticsEventType.REFUND_TRANSACTION -> "refund_transaction"
            AnalyticsEventType.REMOVE_BARBER -> "remove_barber"
            AnalyticsEventType.REMOVE_CLIENT -> "remove_client"
            AnalyticsEventType.REMOVE_PAYMENT_METHOD -> "remove_payment_method"
            AnalyticsEventType.REMOVE_SHOP_BARBER -> "remove_shop_barber"
            AnalyticsEventType.RESEND_CLIENT_INVITE -> "resend_client_invite"
            AnalyticsEventType.RESCHEDULE_APPOINTMENT -> "reschedule_appointment"
            AnalyticsEventType.REVIEW_BARBER -> "review_barber"
            AnalyticsEventType.SCAN_CARD -> "scan_card"
            AnalyticsEventType.SEARCH_BARBER -> "search_barber"
            AnalyticsEventType.SEARCH_SHOP -> "search_shop"
            AnalyticsEventType.SHARE_APPOINTMENT -> "share_appointment"
            AnalyticsEventType.SHARE_BARBER -> "share_barber"
            AnalyticsEventType.SHARE_SHOP -> "share_shop"
            AnalyticsEventType.SIGNUP -> "signup"
            AnalyticsEventType.SWITCH_PROFILE -> "switch_profile"
            AnalyticsEventType.UPDATE_ACCOUNT -> "update_account"
            AnalyticsEventType.UPDATE_AVAILABILITY_TIMEFRAME -> "update_availability_timeframe"
            AnalyticsEventType.UPDATE_BARBER_CLIENT_RELATION -> "update_barber_client_relation"
            AnalyticsEventType.UPDATE_BARBER_INFO -> "update_barber"
            AnalyticsEventType.UPDATE_BOOKING_PREFERENCES -> "update_booking_preferences"
            AnalyticsEventType.UPDATE_CALENDAR_PREFERENCES -> "update_calendar_preferences"
            AnalyticsEventType.UPDATE_CANCELLATION_NO_SHOW_POLICY -> "update_cancellation_no_show_policy"
            AnalyticsEventType.UPDATE_DEPOSIT_METHOD -> "update_deposit_method"
            AnalyticsEventType.UPDATE_LOCATION_INFO -> "update_location_info"
            AnalyticsEventType.UPDATE_PAYMENT_METHOD -> "update_payment_method"
            AnalyticsEventType.UPDATE_PROFILE_LINK -> "update_profile_link"
            AnalyticsEventType.UPDATE_PROFILE_PICTURE -> "update_profile_picture"
            AnalyticsEventType.UPDATE_REFERRAL_PROGRAM -> "update_referral_program"
            AnalyticsEventType.UPDATE_SERVICE -> "update_service"
            AnalyticsEventType.UPDATE_SERVICES -> "update_services"
            AnalyticsEventType.UPDATE_SHOP_INFO -> "update_shop_info"
            AnalyticsEventType.UPDATE_SHOP_LOCATION_INFO -> "update_shop_location_info"
            AnalyticsEventType.UPLOAD_IMAGE -> "upload_image"
            AnalyticsEventType.UPSERT_MERCHANT_ACCOUNT -> "upsert_merchant_account"
            AnalyticsEventType.UPSERT_TRANSACTION -> "upsert_transaction"
            AnalyticsEventType.URL -> "url"
            else -> null
        }
        if (eventName != null) analytics.logEvent(eventName, attributes)
    }

    /**
     * Reports the screen under the given name. Passing null as the class override lets Firebase
     * use the activity's own class name.
     */
    override fun onScreenView(activity: Activity, screenName: String) {
        analytics.setCurrentScreen(activity, screenName, null)
    }


    /**
     * Pushes the current user, device fingerprint and installation ID into both Firebase services.
     * Every null input is written as an empty string, so a null user overwrites earlier IDs with
     * "" rather than leaving them in place.
     */
    override fun onUserUpdated(
        user: User?,
        deviceFingerprint: String?,
        installationId: String?
    ) {
        // The ID is used twice in each service: once as the built-in user ID and again as a plain
        // property or key.
        val userId: String = user?.id ?: ("")
        analytics.setUserId(userId)
        // Falls back to an empty string when either the user or its type is null.
        val userType: String = user?.type?.value ?: ("")
        analytics.setUserProperty("user_type", userType)
        analytics.setUserProperty("user_id", userId)
        analytics.setUserProperty("device_fingerprint", deviceFingerprint ?: "")
        analytics.setUserProperty("installation_id", installationId ?: "")
        // Crashlytics receives the same four values as custom keys, mirroring the analytics
        // properties above.
        crashlytics.setUserId(userId)
        crashlytics.setCustomKey("user_type", userType)
        crashlytics.setCustomKey("user_id", userId)
        crashlytics.setCustomKey("device_fingerprint", deviceFingerprint ?: "")
        crashlytics.setCustomKey("installation_id", installationId ?: "")
    }
}
