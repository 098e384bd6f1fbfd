/*
 * Exposes CotsModule's provideCotsAdapter as an injection factory typed as plain Object: each get
 * resolves an Android Context from its provider and passes it, with the stored module, to the
 * module method.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CotsModule_ProvideCotsAdapterFactory implements Factory<Object> {
  private final CotsModule module;

  private final Provider<Context> contextProvider;

  public CotsModule_ProvideCotsAdapterFactory(CotsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideCotsAdapter(module, contextProvider.get());
  }

  public static CotsModule_ProvideCotsAdapterFactory create(CotsModule module,
      Provider<Context> contextProvider) {
    return new CotsModule_ProvideCotsAdapterFactory(module, contextProvider);
  }

  public static Object provideCotsAdapter(CotsModule instance, Context context) {
    // No not-null check is applied, so whatever the module returns, null included, goes straight
    // to the caller.
    return instance.provideCotsAdapter(context);
  }
}
