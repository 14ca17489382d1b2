package com.lormemex.product.shipei;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

import java.util.Map;

/**
 * The feeds' row holder. Adapters bind a row with one JSON object (goods, ads, footers get an
 * empty one) or one map of strings (photo grids), plus its position; each row type overrides the
 * bind it uses. The other names lead to the same two binds, so an adapter may call whichever it
 * calls: bindData/bindJson to bind(JSONObject), bindMap/bindPayloads to bind(Map). A row that
 * overrides none of them shows its layout as inflated.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /** The position given to the last bind. */
    public int boundPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(JSONObject data, int position) {
        boundPosition = position;
    }

    public void bind(Map<String, String> data, int position) {
        boundPosition = position;
    }

    public void bindData(JSONObject data, int position) {
        bind(data, position);
    }

    public void bindJson(JSONObject data, int position) {
        bind(data, position);
    }

    public void bindMap(Map<String, String> data, int position) {
        bind(data, position);
    }

    public void bindPayloads(Map<String, String> data, int position) {
        bind(data, position);
    }
}
