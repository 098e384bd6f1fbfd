/*
 * Dagger factory for GalleryImageManager with no dependencies. It only asks ImagesModule for the
 * manager and throws NullPointerException if that returns null.
 */
package com.telviren.mobile.android.telviren.di.modules;

import com.telviren.mobile.android.telviren.images.GalleryImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagesModule_ProvideGalleryImageManagerFactory implements Factory<GalleryImageManager> {
  private ImagesModule module;

  public ImagesModule_ProvideGalleryImageManagerFactory(ImagesModule module) {
    this.module = module;
  }

  public GalleryImageManager provideGalleryImageManager() {
    return Preconditions.checkNotNull(module.provideGalleryImageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GalleryImageManager get() { return provideGalleryImageManager(); }

  /**
   * Static equivalent that needs only the module. Each call invokes provideGalleryImageManager()
   * again rather than reusing an earlier result.
   */
  public static GalleryImageManager provideGalleryImageManager(ImagesModule module) {
    return Preconditions.checkNotNull(module.provideGalleryImageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
