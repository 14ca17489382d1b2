/*
 * Fills the comment and promotion sections of an okxiangqingjd screen from loader callbacks.
 * onCommentsLoaded sets the comment count and adds one view per hot tag. It shows the first
 * comment's author, avatar and text, and builds a four-column media grid when that comment has
 * videos or images. onPromotionsLoaded shows up to two HTML strings in the promotion area. A
 * JSONException stops the remaining updates and is only printed.
 */
package com.lormemex.detail;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.ui.util.ScreenUtil;
import com.common.util.AppUtil;
import com.lormemex.zsq.Jingdong.CommentLoader.CommentListener;
import com.lormemex.zsq.Jingdong.CommentMediaAdapter;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback implements CommentListener {
    final okxiangqingjd owner;
    CommentCallback(okxiangqingjd activity) {
        this.owner = activity;
    }

    /**
     * A null summary object skips every update, and views set before a parse failure keep their
     * new values.
     */
    public void onCommentsLoaded(JSONObject jsonObject, JSONArray jsonArray) {
        try {
            if (jsonObject != null) {
                owner.commentCountText.setText(jsonObject.getJSONObject("productCommentSummary").getString("CommentCountStr") + ")");
                JSONArray commentTags = jsonObject.getJSONArray("hotCommentTagStatistics");
                // The tag container is made visible only when at least one tag exists; with none
                // it keeps its earlier visibility.
                if (commentTags.length() > 0) {
                    owner.tagFlowLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < commentTags.length(); i++) {
                    JSONObject tagData = commentTags.getJSONObject(i);
                    TextView textView = okxiangqingjd.createTagView(owner, tagData.getString("name"));
                    owner.tagFlowLayout.addView(textView, new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                if (jsonArray.length() > 0) {
                    owner.commentMoreView.setVisibility(View.VISIBLE);
                    owner.commentUserLayout.setVisibility(View.VISIBLE);
                    String avatarUrl = ImageUrls.toThumbnail300Url(jsonArray.getJSONObject(0).getString("userImage"));
                    ImageLoader.getInstance().displayImage(avatarUrl, owner.commentUserAvatar, owner.imageOptions);
                    owner.commentUserName.setText(jsonArray.getJSONObject(0).getString("nickname"));
                    owner.commentUserText.setText(jsonArray.getJSONObject(0).getString("content"));
                }
                // optJSONArray returns null for a missing key, so both lists fall back to empty
                // arrays before their lengths are read.
                JSONArray videos = jsonArray.getJSONObject(0).optJSONArray("videos");
                JSONArray images = jsonArray.getJSONObject(0).optJSONArray("images");
                if (videos == null) videos = new JSONArray();
                if (images == null) images = new JSONArray();
                if (videos.length() > 0 || images.length() > 0) {
                    RecyclerView recyclerView = new RecyclerView(owner);
                    recyclerView.setLayoutManager(new SpanGridLayoutManager(owner, 4));
                    // The adapter gets the short title, the good id as a string, and the img value
                    // of the first imageGallery item.
                    CommentMediaAdapter adapter = new CommentMediaAdapter(owner, owner.goodShortTitle,
                            owner.goodId + "", owner.imageGallery.items.get(0).getValue("img"));
                    recyclerView.setAdapter(adapter);
                    for (int i = 0; i < videos.length(); i++) {
                        adapter.videos.add(videos.getJSONObject(i));
                    }
                    for (int i = 0; i < images.length(); i++) {
                        adapter.images.add(ImageUrls.stripShaidanPath(images.getJSONObject(i)));
                    }
                    // Grid width is the screen width less 13 units on each side, converted by
                    // sizeToPx; each tile is a square a quarter of that width.
                    int width = ScreenUtil.getScreenSize(owner)[0] - AppUtil.sizeToPx(13 * 2);
                    // four media tiles per row, rounded up
                    int rows = (videos.length() + images.length()) / 4;
                    // Ceiling division: 5 items give 5 / 4 = 1, and because 1 * 4 < 5 this becomes
                    // 2 rows; 8 items stay at 2.
                    if (rows * 4 < videos.length() + images.length()) {
                        rows++;
                    }
                    // Height is rows times one tile width, so 2 rows on a 1000-pixel grid width
                    // give 2 * 250 = 500 pixels.
                    owner.commentUserLayout.addView(recyclerView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            rows * (width / 4));
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When both strings are non-empty they are joined by a newline. Otherwise the non-empty one is
     * shown, and when both are empty the promotion layout is left as it was.
     */
    public void onPromotionsLoaded(String s, String s1) {
        if (s.length() > 0 && s1.length() > 0) {
            owner.jhsLayout.setVisibility(View.VISIBLE);
            owner.jhsTitleText.setText(Html.fromHtml(s) + "\n" + Html.fromHtml(s1));
        } else if (s.length() > 0) {
            owner.jhsLayout.setVisibility(View.VISIBLE);
            owner.jhsTitleText.setText(Html.fromHtml(s));
        } else if (s1.length() > 0) {
            owner.jhsLayout.setVisibility(View.VISIBLE);
            owner.jhsTitleText.setText(Html.fromHtml(s1));
        }
    }

    public void onListLoaded(JSONArray jsonArray) {

    }
}
