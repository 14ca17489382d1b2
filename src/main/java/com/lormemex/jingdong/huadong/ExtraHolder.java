package com.lormemex.jingdong.huadong;

import com.lormemex.product.shipei.BaseViewHolder;

import org.json.JSONObject;

import java.util.Map;

/**
 * List row that holds a whole paged container (for example a tabbed pager of goods pages) at the
 * end of a parent list; the parent adapter hands the container to ParentRecyclerView through
 * getContainer.
 */
public class ExtraHolder extends BaseViewHolder {
    private final Okjingdongrongqi container;

    public ExtraHolder(Okjingdongrongqi container) {
        super(container);
        this.container = container;
    }

    public Okjingdongrongqi getContainer() {
        return container;
    }

    public void bindData(JSONObject data, int position) {
        container.setTag(position);
    }

    public void bindMap(Map<String, String> data, int position) {
        container.setTag(position);
    }
}
