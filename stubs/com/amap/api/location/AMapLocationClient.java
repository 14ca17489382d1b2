// Stand-in for AMap location's AMapLocationClient: there is no device to locate, so it reports the
// location that a setting names: the system property "hzn.amap.location", else the key
// "amap_location" in SharedPreferences "stubs", a JSON object with the keys the app itself stores
// (Latitude, Longitude, Accuracy, Address, Country, Province, City, District, Street, StreetNum,
// CityCode, AdCode, Description). Unset, each fix fails with error code 13.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocationClient {
    public static final String SETTING_PROPERTY = "hzn.amap.location";
    public static final String SETTING_KEY = "amap_location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports a fix on the main thread: once, or every interval until stopLocation. */
    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private AMapLocation currentLocation() {
        String setting = System.getProperty(SETTING_PROPERTY);
        if (setting == null || setting.trim().length() == 0) {
            setting = context.getSharedPreferences("stubs", Context.MODE_PRIVATE).getString(SETTING_KEY, "");
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (setting == null || setting.trim().length() == 0) {
            location.setErrorCode(13);
            location.setErrorInfo("no location: set " + SETTING_PROPERTY);
            return location;
        }
        try {
            JSONObject o = new JSONObject(setting);
            location.setLatitude(o.getDouble("Latitude"));
            location.setLongitude(o.getDouble("Longitude"));
            // With no Accuracy in the setting, the fix claims 30 metres, whereas the real client
            // reports the accuracy it measured.
            location.setAccuracy((float) o.optDouble("Accuracy", 30));
            boolean address = option.isNeedAddress();
            location.setCountry(address ? o.optString("Country", "") : "");
            location.setProvince(address ? o.optString("Province", "") : "");
            location.setCity(address ? o.optString("City", "") : "");
            location.setDistrict(address ? o.optString("District", "") : "");
            location.setStreet(address ? o.optString("Street", "") : "");
            location.setStreetNum(address ? o.optString("StreetNum", "") : "");
            location.setCityCode(address ? o.optString("CityCode", "") : "");
            location.setAdCode(address ? o.optString("AdCode", "") : "");
            location.setAddress(address ? o.optString("Address", "") : "");
            location.setDescription(address ? o.optString("Description", o.optString("Address", "")) : "");
            location.setErrorCode(0);
        } catch (JSONException e) {
            location.setErrorCode(10);
            location.setErrorInfo("bad location setting: " + e.getMessage());
        }
        return location;
    }
}
