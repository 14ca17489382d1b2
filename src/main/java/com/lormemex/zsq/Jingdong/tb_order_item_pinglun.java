package com.lormemex.zsq.Jingdong;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One buyer comment of a goods comment list: who wrote it (nickname, avatar, member level), when,
 * the stars, the bought variant, the text, the pictures and videos added, and the shop's reply.
 */
public class tb_order_item_pinglun {
    public String id = "";
    public String nickname = "";
    public String userImage = "";
    public String userLevel = "";
    public String time = "";
    public int score = 5;
    public String spec = "";
    public String content = "";
    public String reply = "";
    public List<String> images = new ArrayList<String>();
    public List<String> videos = new ArrayList<String>();

    /** A comment of the comment list answer; missing fields stay empty. */
    public static tb_order_item_pinglun fromJson(JSONObject json) {
        tb_order_item_pinglun c = new tb_order_item_pinglun();
        c.id = json.optString("id");
        c.nickname = json.optString("nickname");
        c.userImage = json.optString("userImage");
        c.userLevel = json.optString("userLevelName");
        c.time = json.optString("creationTime");
        c.score = json.optInt("score", 5);
        String color = json.optString("productColor");
        String size = json.optString("productSize");
        c.spec = (color + " " + size).trim();
        c.content = json.optString("content");
        c.reply = json.optString("replyContent");
        JSONArray images = json.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                String url = image != null ? image.optString("imgUrl") : images.optString(i);
                if (url.length() > 0) {
                    c.images.add(url);
                }
            }
        }
        JSONArray videos = json.optJSONArray("videos");
        if (videos != null) {
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.optJSONObject(i);
                String url = video != null ? video.optString("remark") : videos.optString(i);
                if (url.length() > 0) {
                    c.videos.add(url);
                }
            }
        }
        return c;
    }
}
