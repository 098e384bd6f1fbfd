/*
 * Dagger module wiring the BBPOS objects used for reader management, meaning firmware and
 * configuration updates. It creates a BBDeviceController attached to the management listener and
 * an OTA controller bound to that same controller and pointed at the EMMS server. It wraps the
 * controller in BbposDeviceControllerImpl and binds the BBPOS management, update and
 * configuration-update implementations to the core interfaces. @Reusable lets Dagger cache these
 * instances but does not promise a single one.
 */
package com.stripe.core.bbpos.dagger

import android.annotation.SuppressLint
import android.content.Context
import android.stripe.bbpos.CustServiceManager
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposDeviceControllerImpl
import com.stripe.core.bbpos.BbposManagementListener
import com.stripe.core.bbpos.BbposOtaListener
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController
import com.stripe.core.bbpos.BbposReaderManagementController
import com.stripe.core.bbpos.BbposReaderUpdateController
import com.stripe.core.dagger.ForApplication
import com.stripe.core.hardware.ReaderManagementController
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.hardware.updates.ReaderUpdateController
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal class BbposManagementModule {

  /**
   * Provides the [BBDeviceController] for updates/configuration.
   */
  @Provides
  @Reusable
  fun provideBBDeviceManagementController(
    @ForApplication context: Context,
    listener: BbposManagementListener
  ): BBDeviceController {
    return BBDeviceController.getInstance(context, listener)
  }

  @Provides
  @Reusable
  fun provideBBDeviceOTAController(
    @ForApplication context: Context,
    listener: BbposOtaListener,
    deviceController: BBDeviceController
  ): BBDeviceOTAController {
    // The OTA controller is given the device controller from this graph and the server URL inside
    // apply, so anything injecting it receives it already configured.
    return BBDeviceOTAController.getInstance(context, listener).apply {
      setBBDeviceController(deviceController)
      setOTAServerURL(EMMS_URL)
    }
  }

  @Provides
  @Reusable
  fun provideBbposDeviceController(
    controller: BBDeviceController
  ): BbposDeviceController {
    return BbposDeviceControllerImpl(controller)
  }

  @Provides
  @Reusable
  @SuppressLint("WrongConstant")
  fun provideCustServiceManager(
    @ForApplication context: Context
  ): CustServiceManager {
    // "custservice" is not one of the Context service constants, hence the WrongConstant
    // suppression. The cast throws if the service is absent or of another type.
    return context.getSystemService("custservice") as CustServiceManager
  }

  /**
   * This provider and the two below only expose an injected BBPOS implementation under its core
   * interface.
   */
  @Provides
  @Reusable
  fun provideManagementController(
    bbposReaderManagementController: BbposReaderManagementController
  ): ReaderManagementController {
    return bbposReaderManagementController
  }

  @Provides
  @Reusable
  fun provideUpdateController(
    bbposReaderUpdateController: BbposReaderUpdateController
  ): ReaderUpdateController {
    return bbposReaderUpdateController
  }

  @Provides
  @Reusable
  fun provideConfigurationUpdateController(
    bbposReaderConfigurationUpdateController: BbposReaderConfigurationUpdateController
  ): ReaderConfigurationUpdateController {
    return bbposReaderConfigurationUpdateController
  }

  companion object {
    private const val EMMS_URL = "https://api.emms.bbpos.com/"
  }
}
