/*
 * Registers the device by passing a coroutine built from the device token and FCM id to
 * BaseSource.safeNetworkCall, together with an error text.
 */
package app.source;

import app.analytics.source.DeviceSourceContract;

import kotlin.coroutines.Continuation;

public final class DeviceSource extends BaseSource implements DeviceSourceContract {
    public Object registerDevice(String deviceToken, String fcmId, Continuation<? super String> continuation) {
        return safeNetworkCall(new RegisterDeviceCoroutine(deviceToken, fcmId, null), "Error while registering device", continuation);
    }
}
