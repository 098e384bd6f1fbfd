/*
 * Dagger module for the transaction-side BBPOS objects. It has two BBDeviceController bindings: an
 * unqualified one attached to BbposTransactionListener and a @PaymentCollection one attached to
 * BbposPaymentCollectionListener. Both apply the constructor's logging flag before the controller
 * is obtained. The OTA controller and the device-controller wrapper are built on the unqualified
 * controller. The module also supplies Bluetooth and USB system services and binds BBPOS
 * implementations to the core discovery, reader, kernel, update and configuration-update
 * interfaces.
 */
package com.stripe.core.bbpos.dagger

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.hardware.usb.UsbManager
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposDeviceControllerImpl
import com.stripe.core.bbpos.BbposOtaListener
import com.stripe.core.bbpos.BbposPaymentCollectionListener
import com.stripe.core.bbpos.BbposProxyDiscoveryController
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController
import com.stripe.core.bbpos.BbposReaderController
import com.stripe.core.bbpos.BbposReaderUpdateController
import com.stripe.core.bbpos.BbposTransactionListener
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.PaymentCollection
import com.stripe.core.hardware.DiscoveryController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.KernelController
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.core.hardware.updates.ReaderUpdateController
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * The [enableBbposLogging] flag toggles logging on the BBDeviceController.
 */
@Module
internal open class BbposModule(
  private val enableBbposLogging: Boolean = false
) {

  /**
   * Provides the [BBDeviceController] necessary to derive all BBPOS Controllers below.
   */
  @Provides
  @Reusable
  fun provideBBDeviceController(
    @ForApplication context: Context,
    listener: BbposTransactionListener
  ): BBDeviceController {
    // The static debug-log switch is set before getInstance in both controller providers, so the
    // flag is in place whichever one is created first.
    BBDeviceController.setDebugLogEnabled(enableBbposLogging)
    return BBDeviceController.getInstance(context, listener)
  }

  @Provides
  @Reusable
  @PaymentCollection
  fun provideBBDeviceControllerPaymentCollection(
    @ForApplication context: Context,
    listener: BbposPaymentCollectionListener
  ): BBDeviceController {
    // This uses the same flag as the unqualified provider, but with the payment-collection
    // listener and the @PaymentCollection qualifier, so the two bindings stay distinct in the
    // graph.
    BBDeviceController.setDebugLogEnabled(enableBbposLogging)
    return BBDeviceController.getInstance(context, listener)
  }

  @Provides
  @Reusable
  fun provideBBDeviceOTAController(
    @ForApplication context: Context,
    listener: BbposOtaListener,
    deviceController: BBDeviceController
  ): BBDeviceOTAController {
    // The OTA controller is bound to the unqualified transaction controller, not to the
    // @PaymentCollection one.
    return BBDeviceOTAController.getInstance(context, listener).apply {
      setBBDeviceController(deviceController)
      setOTAServerURL(EMMS_URL)
    }
  }

  /**
   * Provides BBPOS-specific implementation of DeviceController and its required dependencies
   */
  @Provides
  @Reusable
  fun provideBbposDeviceController(
    controller: BBDeviceController
  ): BbposDeviceController {
    // This wraps the unqualified controller, and the @PaymentCollection controller gets its own
    // wrapper in BbposPaymentCollectModule.
    return BbposDeviceControllerImpl(controller)
  }

  /**
   * There is no scope here, so the adapter is fetched on each injection. getDefaultAdapter returns
   * null on hardware without Bluetooth, which is why the type is nullable.
   */
  @Provides
  fun provideBluetoothAdapter(): BluetoothAdapter? {
    return BluetoothAdapter.getDefaultAdapter()
  }

  @SuppressLint("MissingPermission")
  @Provides
  fun provideBluetoothLeScanner(adapter: BluetoothAdapter?): BluetoothLeScanner? {
    // Null when there is no adapter or Bluetooth is off. Unscoped, so it is looked up again once
    // Bluetooth is turned on.
    return if (adapter?.isEnabled == true) adapter.bluetoothLeScanner else null
  }

  @Provides
  @Reusable
  fun provideUsbManager(
    @ForApplication context: Context
  ): UsbManager {
    // The USB service is cast directly, so a missing service would throw here rather than produce
    // null.
    return context.getSystemService(Context.USB_SERVICE) as UsbManager
  }

  /**
   * Discovery is served by the proxy discovery controller, exposed under the core
   * DiscoveryController interface.
   */
  @Provides
  @Reusable
  fun provideDiscoveryController(
    proxyDiscoveryController: BbposProxyDiscoveryController
  ): DiscoveryController {
    return proxyDiscoveryController
  }

  @Provides
  @Reusable
  fun provideReaderController(
    bbposReaderController: BbposReaderController
  ): ReaderController {
    return bbposReaderController
  }

  /**
   * The parameter is fully qualified because the BBPOS class shares the name KernelController with
   * the imported core interface it is bound to.
   */
  @Provides
  @Reusable
  fun provideKernelController(
    bbposKernelController: com.stripe.core.bbpos.emv.KernelController
  ): KernelController {
    return bbposKernelController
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
