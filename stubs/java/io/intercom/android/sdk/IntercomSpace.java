// Stand-in for the Intercom support chat SDK: the messenger spaces the app opens.
package io.intercom.android.sdk;

public enum IntercomSpace {
    Home, Messages, HelpCenter
}
