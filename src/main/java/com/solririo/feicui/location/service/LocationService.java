/*
 * Creates one location client set for high-accuracy fixes in bd09ll coordinates, with address
 * details. If creation or setup throws, the stack trace is printed and the client keeps whatever
 * state it had reached, which is null if construction itself failed.
 */
package com.solririo.feicui.location.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** Wraps one Baidu location client for the app. */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        try {
            LocationClient.setAgreePrivacy(true);
            client = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            client.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
