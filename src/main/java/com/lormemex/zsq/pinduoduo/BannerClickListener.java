/*
 * Opens the target of a one-image banner row when it is tapped, picking a link from the row's JSON
 * and passing it to the adapter's openUrl.
 */
package com.lormemex.zsq.pinduoduo;

import android.view.View;

import org.json.JSONObject;

class BannerClickListener implements View.OnClickListener {
    final ProductListAdapter.BannerOneViewHolder banner;
    private final JSONObject data;

    BannerClickListener(ProductListAdapter.BannerOneViewHolder banner, JSONObject data) {
        this.banner=banner;
        this.data=data;
    }
    @Override
    public void onClick(View v) {
        try {
            // Each value comes from maps[0].advs[0]; the two opt reads give empty strings when a
            // key is absent, while getString makes a missing jump_url throw into the catch, so
            // nothing opens.
            String id = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("good_id");
            String qhjid=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).optString("quan_id");
            String url = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            // A non-empty good_id wins and its built URI takes openUrl's non-http branch;
            // otherwise jump_url is opened as given.
            if(id.length()>0){
                banner.outer.openUrl("xslsp://xslsp?spid="+id+"&qhjid="+qhjid);
            }
            else{
                banner.outer.openUrl(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
