/*
 * Positions map onto rows as follows: position 0 is the single header, positions 1..N show
 * items[position - 1], and position N + 1 is the footer while footerVisible is true. items is
 * re-read from the activity's CommentLoader (activity.userSession) at every getItemCount, so the
 * rows follow the loader's list as pages arrive. The footer text is chosen at bind time from the
 * loader's finished flag. All rows are built in code, and each comment row owns its own
 * four-column CommentMediaAdapter grid.
 */
package com.lormemex.zsq.Jingdong;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list screen's rows: a header (headerHolder.layout, where the screen puts the hot
 * tags), one row per comment of the screen's loader (avatar, name, stars and date, variant, text,
 * pictures and videos, shop reply), and a footer that says whether more is coming. The pictures
 * and videos open through CommentMediaAdapter with the goods' title, picture and source link
 * (setSourceInfo).
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int HEADER = 0;
    static final int COMMENT = 1;
    static final int FOOTER = 2;

    final Jingdongpl activity;
    final String title;
    /**
     * source and imageUrl are read only when a CommentHolder is created. setSourceInfo must
     * therefore run before rows are built; rows made earlier keep the old values.
     */
    String source = "";
    String imageUrl = "";
    boolean footerVisible = true;
    /**
     * After the first sync this holds the loader's own list object, so the loader's additions are
     * seen here directly.
     */
    public List<tb_order_item_pinglun> items = new ArrayList<tb_order_item_pinglun>();
    public final HeaderHolder headerHolder;

    public CommentAdapter(Jingdongpl activity, String title) {
        this.activity = activity;
        this.title = title == null ? "" : title;
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerHolder = new HeaderHolder(header);
        // one header view for the whole list: it is never handed to another row
        headerHolder.setIsRecyclable(false);
    }

    public void setSourceInfo(String source, String imageUrl) {
        this.source = source == null ? "" : source;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

    /**
     * A false value lasts only while the loader has no comments: the sync inside the next
     * getItemCount sets it back to true once items is non-empty.
     */
    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        notifyDataSetChanged();
    }

    /** The loader's comments are the rows. */
    void sync() {
        // Without a loader, the current items and footer state stay as they are.
        if (activity.userSession != null) {
            items = activity.userSession.comments;
            if (!items.isEmpty()) {
                footerVisible = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        sync();
        // One header, each comment, and the footer when shown: 3 comments with the footer gives 1
        // + 3 + 1 = 5 rows.
        return 1 + items.size() + (footerVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        // With 3 comments, positions 1 to 3 are COMMENT and position 4 is FOOTER.
        return position <= items.size() ? COMMENT : FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // The same header view is returned every time. It is first detached from any previous
            // parent, because adding a view that already has a parent throws
            // IllegalStateException.
            if (headerHolder.itemView.getParent() != null) {
                ((ViewGroup) headerHolder.itemView.getParent()).removeView(headerHolder.itemView);
            }
            return headerHolder;
        }
        if (viewType == FOOTER) {
            TextView footer = new TextView(activity);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.parseColor("#999999"));
            footer.setTextSize(13);
            footer.setPadding(0, dp(12), 0, dp(12));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(footer);
        }
        return new CommentHolder(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            CommentLoader loader = activity.userSession;
            // more is true when there is no loader or the loader is not finished. A finished
            // loader with no comments shows the empty-list text, an unfinished one shows the
            // loading text, and a finished one with comments shows the end-of-list text.
            boolean more = loader == null || !loader.finished;
            ((TextView) holder.itemView).setText(items.isEmpty() && !more ? "暂无评论"
                    : more ? "加载中..." : "没有更多评论了");
        } else if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).bind(items.get(position - 1));
        }
    }

    /**
     * Converts dp to pixels with the activity's display metrics and truncates. At density 2,
     * dp(12) gives 24 px.
     */
    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layout;

        HeaderHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One comment row. It is built once per holder and refilled by bind, so bind must reset every
     * view it may have changed for an earlier comment.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        final CommentAdapter adapter;
        final ImageView avatar;
        final TextView name;
        final TextView meta;
        final TextView spec;
        final TextView content;
        final TextView reply;
        final RecyclerView media;
        final CommentMediaAdapter mediaAdapter;

        CommentHolder(CommentAdapter adapter) {
            super(new LinearLayout(adapter.activity));
            this.adapter = adapter;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(adapter.dp(13), adapter.dp(10), adapter.dp(13), adapter.dp(10));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout top = new LinearLayout(adapter.activity);
            top.setGravity(Gravity.CENTER_VERTICAL);
            avatar = new ImageView(adapter.activity);
            top.addView(avatar, new LinearLayout.LayoutParams(adapter.dp(30), adapter.dp(30)));
            name = new TextView(adapter.activity);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(13);
            name.setPadding(adapter.dp(8), 0, 0, 0);
            // With weight 1 and zero width, the name takes all the space left over, which pushes
            // meta to the row's right end.
            top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            meta = new TextView(adapter.activity);
            meta.setTextColor(Color.parseColor("#999999"));
            meta.setTextSize(11);
            top.addView(meta);
            root.addView(top);
            spec = text(adapter, 11, "#999999");
            root.addView(spec);
            content = text(adapter, 14, "#222222");
            root.addView(content);
            media = new RecyclerView(adapter.activity);
            media.setLayoutManager(new GridLayoutManager(adapter.activity, 4));
            // The grid is laid out at full height inside the row, and nested scrolling is off so
            // swipes scroll the outer comment list.
            media.setNestedScrollingEnabled(false);
            // The media adapter gets an empty goods id, so its own default source link would carry
            // no id. The next line replaces that link with this adapter's source as it stands now.
            mediaAdapter = new CommentMediaAdapter(adapter.activity, adapter.title, "", adapter.imageUrl);
            mediaAdapter.source = adapter.source;
            media.setAdapter(mediaAdapter);
            root.addView(media, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            reply = text(adapter, 12, "#666666");
            reply.setBackgroundColor(Color.parseColor("#F5F5F5"));
            root.addView(reply);
        }

        static TextView text(CommentAdapter adapter, int size, String color) {
            TextView view = new TextView(adapter.activity);
            view.setTextSize(size);
            view.setTextColor(Color.parseColor(color));
            view.setPadding(0, adapter.dp(5), 0, 0);
            return view;
        }

        void bind(tb_order_item_pinglun comment) {
            // A protocol-relative avatar address is prefixed with "https:"; an empty one clears
            // the image so a recycled row shows no earlier avatar.
            if (comment.userImage.length() > 0) {
                String avatarUrl = comment.userImage.startsWith("//") ? "https:" + comment.userImage : comment.userImage;
                ImageLoader.getInstance().displayImage(avatarUrl, avatar, application.defaultImageOptions);
            } else {
                avatar.setImageDrawable(null);
            }
            name.setText(comment.nickname.length() > 0 ? comment.nickname : "匿名用户");
            StringBuilder stars = new StringBuilder();
            // The score is clamped to 0..5 stars: a score of 7 draws 5 stars, and -1 draws none.
            for (int i = 0; i < Math.max(0, Math.min(5, comment.score)); i++) {
                stars.append('★');
            }
            meta.setText(stars + "  " + comment.time);
            spec.setText(comment.spec);
            spec.setVisibility(comment.spec.length() > 0 ? View.VISIBLE : View.GONE);
            content.setText(comment.content);
            reply.setText("商家回复：" + comment.reply);
            reply.setVisibility(comment.reply.length() > 0 ? View.VISIBLE : View.GONE);
            // Both lists are cleared first because the holder and its media adapter are reused for
            // other comments.
            mediaAdapter.videos.clear();
            mediaAdapter.images.clear();
            try {
                for (String video : comment.videos) {
                    // Every video takes the comment's first picture as its cover, or "" when the
                    // comment has no pictures.
                    mediaAdapter.videos.add(new JSONObject().put("remark", video).put("mainUrl", comment.images.isEmpty() ? "" : comment.images.get(0)));
                }
                for (String image : comment.images) {
                    mediaAdapter.images.add(new JSONObject().put("imgUrl", image));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The grid is hidden when the comment has neither pictures nor videos, so it takes no
            // height.
            media.setVisibility(mediaAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            mediaAdapter.notifyDataSetChanged();
        }
    }
}
