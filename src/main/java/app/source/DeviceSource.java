package app.source;

import app.analytics.source.DeviceSourceContract;

import kotlin.coroutines.Continuation;

/**
 * Device registration goes through safeNetworkCall with its own failure message.
 */
public final class DeviceSource extends BaseSource implements DeviceSourceContract {
    public Object registerDevice(String str, String str2, Continuation<? super String> continuation) {
        return safeNetworkCall(new RegisterDeviceCoroutine(str, str2, null), "Error while registering device", continuation);
    }
}
