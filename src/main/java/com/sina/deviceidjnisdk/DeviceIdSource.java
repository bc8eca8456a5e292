package com.sina.deviceidjnisdk;

/**
 * Supplies a device id.
 */
public interface DeviceIdSource {
    /**
     * Implementations define the result; this contract sets no empty or null rule.
     */
    String getDeviceId();
}
