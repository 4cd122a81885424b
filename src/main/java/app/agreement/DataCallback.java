package app.agreement;

import model.DeviceInfo2;

public interface DataCallback {

    /**
     * Single callback that delivers a DeviceInfo2 once the data is loaded.
     */
    void onDataLoaded(DeviceInfo2 deviceInfo2);

}
