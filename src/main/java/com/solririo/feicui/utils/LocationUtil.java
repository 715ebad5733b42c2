/*
 * Starts a device location client as soon as it is constructed and keeps the latest fix in fields.
 * The client delivers results to the inner listener, which copies coordinates, province, city and
 * street into those fields and then forwards province, city and coordinates to an optional
 * callback. Callers either register a LocationInfoListener for pushed updates or read the getters,
 * which return whatever the last fix stored.
 */
package com.solririo.feicui.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtil {

    /**
     * Created and started in the constructor; stays null if setup throws before it is assigned.
     */
    public LocationClient mLocationClient;
    MyLocationListenner mListener = new MyLocationListenner();
    private Context mContext;
    private double mLongitude;  // 经度
    private double mLatitude;   // 纬度
    private String mProvince = "";  // 所在省份
    private String mCurrentCity = "";   // 所在城市
    private String mCurrentStreet = ""; // 所在街道
    public LocationInfoListener locationInfoListener;


    /**
     * Location requests begin here, so results may arrive before a callback is set with
     * setLocationInfoListener.
     */
    public LocationUtil(Context context) {
        this.mContext = context;
        initLocation();
    }

    private void initLocation() {
        try {
            LocationClient.setAgreePrivacy(true);//需开发者设置类方法，在定位初始化之前
            LocationClientOption option = new LocationClientOption();
            mLocationClient = new LocationClient(mContext);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
            option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型
            // With a 5000 ms span the client keeps requesting positions, so onReceiveLocation
            // fires repeatedly and each fix overwrites the previous one.
            option.setScanSpan(5000);//可选，设置发起定位请求的间隔，int类型，单位ms
            option.setIsNeedAddress(true);//可选，是否需要地址信息
            option.setOpenGps(true);//可选，设置是否使用gps
            option.setLocationNotify(true);//可选，设置是否当GPS有效时输出GPS结果
            option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息
            option.setIsNeedLocationPoiList(true);//可选，是否需要POI结果
            option.setIgnoreKillProcess(false);//可选，设置是否在stop的时候杀死定位service进程
            option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息
            option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果
            mLocationClient.setLocOption(option);
            //        注册定位回调把listener传给mLocationClient
            mLocationClient.registerLocationListener(mListener);
            // Options and listener are set before start() so the first result already uses them.
            mLocationClient.start();
        } catch (Exception e) {
            RDZLog.i("定位失败、、、、、、、、、");
            e.printStackTrace();
        }


    }

    public class MyLocationListenner extends BDAbstractLocationListener {


        /**
         * Fields are updated before the callback, so getters called from inside it already see the
         * new fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
            mProvince = location.getProvince();
            mCurrentCity = location.getCity();
            mCurrentStreet = location.getStreet();
            System.out.println("mLongitude == " + mLongitude);
            System.out.println("mLatitude == " + mLatitude);
            System.out.println("mCity == " + mCurrentCity);
            if (locationInfoListener != null) {
                // Street is not passed on, only readable through getmCurrentStreet; note latitude
                // comes before longitude here.
                locationInfoListener.getLocationInfo(mProvince, mCurrentCity, mLatitude, mLongitude);
            }
        }

        // POI 结果不做处理
        public void onReceivePoi(BDLocation location) {
        }
    }


    public class MyBDLocationListener extends BDAbstractLocationListener {


        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的结果

            if(bdLocation.getFloor()!=null){//当前是室内定位
                Log.e("xx","当前支持高精度室内定位");
                String buildingID = bdLocation.getBuildingID();// 室内定位的建筑物ID
                String buildingName = bdLocation.getBuildingName();// 室内定位的建筑物名称
                String floor = bdLocation.getFloor();// 室内定位的楼层信息
            }


        }
    }

    /**
     * Replaces any previous callback; null stops forwarding while the fields keep updating.
     */
    public void setLocationInfoListener(LocationInfoListener locationInfoListener) {
        this.locationInfoListener = locationInfoListener;
    }

    public interface LocationInfoListener {
        void getLocationInfo(String mProvince, String mCurrentCity, double mLatitude, double mLongitude);
    }

    public String getmCurrentCity() {
        return mCurrentCity;
    }

    /**
     * Returns 0.0 until the first fix arrives.
     */
    public double getmLongitude() {
        return mLongitude;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public String getmCurrentStreet() {
        return mCurrentStreet;
    }


}
