/*
 * Feeds values from RxJava callbacks into a coroutine ProducerScope for USB reader discovery. The
 * captured argument's type depends on the index: a UsbDevice for indexes 0 and 1, and a Kotlin
 * Pair for every other index.
 */
package com.stripe.stripeterminal.adapter;

import android.hardware.usb.UsbDevice;

import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.status.DisconnectCause;
import com.stripe.core.hardware.status.ReaderInfo;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import kotlinx.coroutines.channels.ProducerScope;

public final class UsbReaderConsumer implements Consumer {
  public final int index;

  public final ProducerScope scope;

  public final Object argument;

  public UsbReaderConsumer(ProducerScope producerScope, Object argument, int index) {
    this.index = index;
    this.scope = producerScope;
    this.argument = argument;
  }

  @Override
  public final void accept(Object value) {
    Object argument = this.argument;
    switch (this.index) {
      case 0:
        BbposUsbAdapter$DiscoverUsbReadersOperation$connect$2.onReaderConnected(this.scope, (UsbDevice)argument, (Reader)value);
        return;
      case 1:
        BbposUsbAdapter$DiscoverUsbReadersOperation$getDeviceInfo$2.onDeviceInfo(this.scope, (UsbDevice)argument, (ReaderInfo)value);
        return;
    } 
    // Reached by any index other than 0 or 1, since both cases return early. The argument must
    // then be a Pair and the value a DisconnectCause, or the cast throws.
    BbposUsbAdapter$DiscoverUsbReadersOperation$disconnect$2.onDisconnected(this.scope, (Pair)argument, (DisconnectCause)value);
  }
}
