package com.lormemex.zsq.net.goods;

import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share copy templates the backend hands out with the app config (AppConfigFetcher stores
 * them through logWenan). Every entry of the stored "list" has a "type", a "name" and a
 * "copy_text" ("title" and "content" are read too): type 1 entries are the templates the share
 * dialogs offer, and types 2, 3 and 4 each give the copy that a feed tab puts under its goods
 * ("2", "3" and "ziwo"). Without a stored entry the built-in template is used.
 */
public class CopyTextConfig {
    static final String FILE = "peizhi";
    static final String KEY = "wenan";

    /** The template a feed uses when the backend gave none of the asked type. */
    public static final String DEFAULT_COPY = "{title}\n" +
            "----原价{price}元 券后【{endPrice}元】----\n"
            + "复制本段信息打开『手机TAO宝』\n即可享受超值超低下单价#淘口令#";

    /** Keeps the copy config (the "data" object of the config answer) for later reads. */
    public static void logWenan(String configJson) {
        PrefsUtil.putString(FILE, KEY, configJson == null ? "" : configJson);
    }

    static JSONArray entries() {
        try {
            JSONObject config = new JSONObject(PrefsUtil.getString(FILE, KEY, "{}"));
            JSONArray list = config.optJSONArray("list");
            if (list == null) {
                list = config.optJSONArray("copys");
            }
            return list == null ? new JSONArray() : list;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /** The entries of one type, each as {"name", "copy_text"}. */
    static JSONArray ofType(int type) {
        JSONArray result = new JSONArray();
        JSONArray list = entries();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            if (entry == null || entry.optInt("type", 1) != type) {
                continue;
            }
            try {
                JSONObject row = new JSONObject();
                row.put("name", entry.has("name") ? entry.optString("name") : entry.optString("title"));
                row.put("copy_text", entry.has("copy_text") ? entry.optString("copy_text") : entry.optString("content"));
                result.put(row);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** The share templates (type 1); empty when the backend gave none. */
    public static JSONArray getType1() {
        return ofType(1);
    }

    static String copyOf(int type) {
        JSONArray rows = ofType(type);
        if (rows.length() == 0) {
            return DEFAULT_COPY;
        }
        String text = rows.optJSONObject(0).optString("copy_text");
        return text.length() == 0 ? DEFAULT_COPY : text;
    }

    public static String getType2Copy() {
        return copyOf(2);
    }

    public static String getType3Copy() {
        return copyOf(3);
    }

    public static String getType4Copy() {
        return copyOf(4);
    }
}
