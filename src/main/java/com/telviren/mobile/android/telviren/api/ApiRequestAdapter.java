/*
 * Declares no members, so its instances carry no state or behavior.
 */
package com.telviren.mobile.android.telviren.api;

public class ApiRequestAdapter {
}
