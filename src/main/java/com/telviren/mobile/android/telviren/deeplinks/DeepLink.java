/*
 * Base type for deep links; each subclass acts on its own data in handle().
 */
package com.telviren.mobile.android.telviren.deeplinks;

public abstract class DeepLink {

    public abstract void handle();
}
