/*
 * Stateless module instance that the Firebase provider factories check for null.
 */
package com.telviren.mobile.android.telviren.di.modules;

public class FirebaseModule {}
