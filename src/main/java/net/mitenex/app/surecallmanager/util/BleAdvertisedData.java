package net.mitenex.app.surecallmanager.util;

import java.util.List;
import java.util.UUID;

/**
 * The service UUIDs and the device name found in a BLE advertising payload.
 */
public class BleAdvertisedData {
    private final List<UUID> mUuids;
    private final String mName;

    public BleAdvertisedData(List<UUID> uuids, String name) {
        mUuids = uuids;
        mName = name;
    }

    public List<UUID> getUuids() {
        return mUuids;
    }
}
