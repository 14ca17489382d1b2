/*
 * Receives the AMap location result for OilPriceView. A successful fix with a non-empty province
 * and city is written as JSON to UserSession and shown in the location text. The list then
 * replaces the locating view, and its first load starts through lazyLoad. A non-zero error code
 * shows the failure text instead.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lormemex.zsq.net.goods.UserSession;

import org.json.JSONObject;

class LocationResultListener implements AMapLocationListener {
    final OilPriceView owner;
    LocationResultListener(OilPriceView owner1){owner = owner1;}

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // A null location, or a fix with an empty province or city, changes nothing, so
                // the locating view stays up.
                if(location.getProvince().length()>0&&location.getCity().length()>0){
                try {
                    JSONObject locJson = new JSONObject();
                    locJson.put("Latitude", location.getLatitude());
                    locJson.put("Longitude", location.getLongitude());
                    locJson.put("Accuracy", location.getAccuracy());
                    // getTime has its own try, so a failure there drops only the Time key and the
                    // rest is still saved.
                    try { locJson.put("Time", location.getTime());
                    } catch (Exception e) { e.printStackTrace(); }
                    locJson.put("Address", location.getAddress());
                    locJson.put("Country", location.getCountry());
                    locJson.put("Province", location.getProvince());
                    locJson.put("City", location.getCity());
                    locJson.put("District", location.getDistrict());
                    locJson.put("Street", location.getStreet());
                    locJson.put("StreetNum", location.getStreetNum());
                    locJson.put("CityCode", location.getCityCode());
                    locJson.put("AdCode", location.getAdCode());

                    UserSession.saveLocationJson(locJson.toString());
                    owner.locationTextView.setText(" "+location.getDescription());


                    // Reverses startLocating: the list becomes visible and the locating
                    // placeholder hides before loading begins.
                    owner.refreshLayout.setVisibility(View.VISIBLE);
                    owner.locatingView.setVisibility(View.GONE);
                    owner.lazyLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                    owner.locationTextView.setText(" 定位失败");
                }
            }
            }else {
                // Reached only for a non-null result with a non-zero error code.
                owner.locationTextView.setText(" 定位失败");
            }
        }
    }

}
