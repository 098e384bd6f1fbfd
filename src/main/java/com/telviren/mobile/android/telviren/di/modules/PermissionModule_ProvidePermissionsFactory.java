/*
 * Dagger factory whose get() constructs a new Permissions on every call; the stored module is kept
 * but never consulted when building the instance.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.permission.Permissions;

import dagger.internal.Factory;

public final class PermissionModule_ProvidePermissionsFactory implements Factory<Permissions> {
  public final PermissionModule module;

  public PermissionModule_ProvidePermissionsFactory(PermissionModule module) {
    this.module = module;
  }

  @Override
  public Permissions get() {
    return new Permissions();
  }
}
