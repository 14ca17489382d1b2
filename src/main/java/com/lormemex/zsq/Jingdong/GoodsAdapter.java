/*
 * Turns two lists of goods JSON objects, items followed by extraItems, into RecyclerView rows,
 * with an optional footer slot at the end. getItemViewType picks a type for each position,
 * onCreateViewHolder maps that type to a holder and layout, and onBindViewHolder gives each holder
 * the matching JSON object, so all three must agree on how positions are laid out. The header and
 * footer holders are single instances built in the constructor and returned whenever their type is
 * requested. The footer's spinner and message views are kept in adapter fields, which
 * setLoadingState later updates.
 */
package com.lormemex.zsq.Jingdong;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.PriceHelper;
import com.lormemex.product.shipei.PriceFormatter;
import com.lormemex.zsqdlb.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.ScaleImageView;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
   public boolean loading = false;
    public String sortKey = "0";
    public boolean hasMore = false;
    public List<JSONObject> items;
    public List<JSONObject> extraItems;
    Context context;
    private LayoutInflater inflater;
    public DisplayImageOptions displayOptions;
    public HeaderHolder headerHolder;

    /**
     * Starts both lists empty, builds image options with a placeholder drawable, and creates the
     * shared header and footer holders. Creating footerHolder also fills loadingIcon and
     * loadingText, which setLoadingState depends on.
     */
    public GoodsAdapter(Context context) {
        this.items = new ArrayList<JSONObject>();
        this.extraItems = new ArrayList<JSONObject>();
        this.context = context;
        displayOptions = application.buildImageOptions(R.drawable.mmrr);
        
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.tagHelper = new LoadingDialog(context);
        headerHolder = new HeaderHolder(inflater.inflate(R.layout.shouye_lun, null));
        footerHolder = new FooterHolder(inflater.inflate(R.layout.jijvjiazai, this.parent, false));
    }

    //////  底部
    public void setLoadingState(boolean loading) {
        // Changes only the footer's spinner and message: true shows the spinner with a loading
        // message, and false hides it and shows a no-more-goods message.
        if (loading) {
            this.loadingIcon.setVisibility(View.VISIBLE);
            this.loadingText.setText("　加载中...　　　");
        } else {
            this.loadingIcon.setVisibility(View.GONE);
            this.loadingText.setText("没有更多宝贝了");
        }
    }

    ViewGroup parent;
    /**
     * Hides or shows the footer view without changing showFooter, so getItemCount still reserves
     * the footer's slot while the view is GONE.
     */
    public void setFooterVisible(boolean visible) {
        if (visible) {
            footerHolder.itemView.setVisibility( View.VISIBLE);
        } else {
            footerHolder.itemView.setVisibility( View.GONE);
        }
    }

    /**
     * Marks every position, footer included, as changed, so all rows rebind in place and no
     * structural change is reported.
     */
    public void refreshAll() {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        // Example: 10 items and 5 extraItems give 16 positions with the footer slot and 15 without
        // it.
        if (showFooter) {
            return items.size() + extraItems.size() + 1;
        }

        return items.size() + extraItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just after both lists is the footer, type 0; with 10 items and 5 extras
        // that is position 15. Checking it first keeps it out of the extraItems branch.
        if (position == (items.size() + extraItems.size())) {
            return 0;
        }

        // Rows from items take their type from the item's hunhe field. optInt reads a missing or
        // non-numeric value as 0, the same number the footer uses.
        if (position < items.size()) {
            return items.get(position).optInt("hunhe");
        }

        // Every extraItems row gets the same type: -98 while showAvatar is true, otherwise
        // viewTypeDefault.
        if (showAvatar) {
            return -98;
        }

        return viewTypeDefault;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer is bound with an empty JSON object. Other positions index items directly,
        // then extraItems offset by items.size(), so with 10 items position 12 binds
        // extraItems[2]. The cast holds because every holder created here extends BaseHolder.
        if (position == (items.size() + extraItems.size())) {
            ((BaseHolder) holder).bind(new JSONObject(), position);
        } else if (position < items.size()) {
            ((BaseHolder) holder).bind(items.get(position), position);
        } else {
            ((BaseHolder) holder).bind(extraItems.get(position - items.size()), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        
        RecyclerView.ViewHolder viewHolder;

        // Types -1 and 0 return the shared header and footer holders instead of new views. Type 1
        // and any unknown type use the goods layout, 2 uses the avatar layout, and -98 uses the
        // extra-goods layout.
        switch (viewType) {
            case -1:
                return headerHolder;
            case 0:
                viewHolder = footerHolder;
                break;
            case 1:
                viewHolder = new GoodsItemHolder(inflater.inflate(R.layout.xblist2_fenqiang2s, viewGroup, false));
                break;
            case 2:
                viewHolder = new AvatarItemHolder(inflater.inflate(R.layout.xblist21, viewGroup, false));
                break;
            case -98:
                viewHolder = new GoodsExtraHolder(inflater.inflate(R.layout.xblist21_fenqiang2s, viewGroup, false));
                break;
            default:
                viewHolder = new GoodsItemHolder(inflater.inflate(R.layout.xblist2_fenqiang2s, viewGroup, false));
                break;
        }

        return viewHolder;
    }

    
  public String formatPrice(String price) {
        String[] split = StringUtils.split(price + ".0.0", ".");
        return "<a><big><big>" + split[0] + "</big></big></a><a>." + (split[1]) + "</a>";
    }

   public boolean showAvatar = true;
    public int viewTypeDefault = 1;
    ImageLoader imageLoader;
    LoadingDialog tagHelper;
    FooterHolder footerHolder;
    PriceHelper priceHelper;
    /**
     * Footer widgets, set by the FooterHolder constructor and used by setLoadingState.
     */
    TextView loadingText;
    MaterialProgressBarx loadingIcon;
    boolean emptyFlag = false;
    /**
     * While true, getItemCount adds one slot for the footer.
     */
    boolean showFooter = true;

    /**
     * Wraps the header layout and exposes its lun container and image as public fields; bind only
     * records the position as the view tag.
     */
    public class HeaderHolder extends BaseHolder {
        /**
         * Refers to the same view passed to the base constructor, under the same name as the base
         * field.
         */
        public View itemView;
        public ScaleImageView image;
        public LinearLayout lunLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            lunLayout = (LinearLayout)this.itemView.findViewById(R.id.lun);
            image = (ScaleImageView) this.itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(JSONObject jsonObject, int position) {
            itemView.setTag(position);
        }
    }

    /**
     * Holder for the single shared footer row; bind only records the position as the tag.
     */
    class FooterHolder extends BaseHolder {
        public View itemView;

        @Override
        public void bind(JSONObject jsonObject, int position) {
            itemView.setTag(position);
        }

        public FooterHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // These two assignments set the adapter's fields, not the holder's, which is how
            // setLoadingState reaches the footer widgets.
            loadingIcon = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
 
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }
    }

    /**
     * Holder for the standard goods row; it fills the image, title, coupon, brokerage, prices and
     * four badges from one JSON goods object.
     */
    class GoodsItemHolder extends BaseHolder {
        View root;
        LinearLayout topLayout;
        LinearLayout loadingLayout;
        ImageView image;
        TextView titleView, priceView, originalPriceView, salesView, siftTag, soldView, couponView;
        TextView selfTag, collageTag, deliveryTag;
        View brokerageBg;
        MaterialProgressBarx loadingIcon;
        TextView loadingText, brokerageView;
        View couponBg;

        public GoodsItemHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.topLayout = (LinearLayout) itemView.findViewById(R.id.bjshang);
            this.loadingLayout = (LinearLayout) itemView.findViewById(R.id.jiazaidh);
            this.image = (ImageView) itemView.findViewById(R.id.img);
            this.titleView = (TextView) itemView.findViewById(R.id.biaoti);
            this.couponView = (TextView) itemView.findViewById(R.id.yh);
            this.priceView = (TextView) itemView.findViewById(R.id.xianjia);
            this.originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            this.soldView = (TextView) itemView.findViewById(R.id.ygm);
            this.brokerageBg = itemView.findViewById(R.id.jrt_yjjfs_bj);
            this.loadingIcon = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            this.loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
            this.brokerageView = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            this.salesView = (TextView) itemView.findViewById(R.id.xiaoliang);
            this.selfTag = (TextView) itemView.findViewById(R.id.jd_zy);
            this.collageTag = (TextView) itemView.findViewById(R.id.jd_pg);
            this.deliveryTag = (TextView) itemView.findViewById(R.id.jd_ps);
            this.siftTag = (TextView) itemView.findViewById(R.id.jd_jx);

            // Badges are styled once per holder, so bind only has to toggle their visibility.
            // Three badges get red text and a red border on white with a corner value of 8; the
            // collage badge gets white text on red with a corner value of 2.
            styleTag(selfTag, "自营", Color.parseColor("#F0250F"), Color.WHITE, Color.parseColor("#F0250F"), 8);
            styleTag(collageTag, "拼购", Color.WHITE, Color.parseColor("#F0250F"), Color.parseColor("#F0250F"), 2);
            styleTag(deliveryTag, "京东配送", Color.parseColor("#F0250F"), Color.WHITE, Color.parseColor("#F0250F"), 8);
            styleTag(siftTag, "精选好货", Color.parseColor("#F0250F"), Color.WHITE, Color.parseColor("#F0250F"), 8);

            try {
                this.couponBg = itemView.findViewById(R.id.quan_bj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(final JSONObject item, int position) {
            // The position is stored on the row as a string tag, while the header and footer store
            // it as an Integer.
            root.setTag(position + "");
            // Every bind hides the loading layout and shows the content layout, whatever state the
            // recycled view was in.
            this.loadingLayout.setVisibility(View.GONE);
            this.topLayout.setVisibility(View.VISIBLE);

            // The image view's tag holds the raw image string of the last load. It is seeded with
            // an empty string so toString below never runs on null, and it is updated after each
            // load request.
            String temp = item.optString("good_main_image");
            if (this.image.getTag() == null) {
                this.image.setTag("");
            }

            if (temp != this.image.getTag().toString()) {
                GoodsAdapter.this.imageLoader.displayImage(ImageUrls.normalize(temp), this.image, displayOptions);
            }
            this.image.setTag(temp);
            
            titleView.setText(Html.fromHtml(item.optString("good_short_title")));

            // Removes .00 from the coupon amount, so 5.00 shows as 5. The background is shown
            // first, then hidden again when the raw coupon_price is empty or exactly 0.
            this.couponView.setText(StringUtils.replace(item.optString("coupon_price"), ".00", ""));
            this.couponBg.setVisibility(View.VISIBLE);

            if (this.couponBg != null) {
                if (item.optString("coupon_price").length() == 0) {
                    couponBg.setVisibility(View.GONE);
                } else if (item.optString("coupon_price").equals("0")) {
                    couponBg.setVisibility(View.GONE);
                }
            }

            // Brokerage appears only when the key exists and parses to a positive number.
            // optDouble gives NaN for an unparsable value, which becomes 0 and stays hidden. A
            // value of 2 shows as ¥2.0 because the double is joined to the string directly.
            if (!item.has("buy_brokerage")) {
                this.brokerageBg.setVisibility(View.GONE);
            } else {
                double temp2 = item.optDouble("buy_brokerage");
                if (Double.isNaN(temp2)) temp2 = 0d;

                if (temp2 <= 0) {
                    this.brokerageBg.setVisibility(View.GONE);
                } else {
                    this.brokerageBg.setVisibility(View.VISIBLE);
                    this.brokerageView.setText("¥" + temp2);
                }
            }
            
                        // The current price is the after-coupon price passed through formatPrice,
                        // so 12.5 shows 12 in larger text followed by .5; the sales text is
                        // cleared.
                        priceView.setText(Html.fromHtml(formatPrice(item.optString("good_price_last_coupon"))));
                salesView.setText("");
            

            this.originalPriceView.setText("原价¥" + item.optString("good_price"));
            this.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            
            
            // Each badge follows one int field. A value of 0 hides it, and so does a missing key,
            // because optInt defaults to 0; any other value shows it.
            if (item.optInt("good_isself") == 0) {
                this.selfTag.setVisibility(View.GONE);
            } else {
                this.selfTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_iscollage") == 0) {
                this.collageTag.setVisibility(View.GONE);
            } else {
                this.collageTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_wtype") == 0) {
                this.deliveryTag.setVisibility(View.GONE);
            } else {
                this.deliveryTag.setVisibility(View.VISIBLE);
            }
            
             if (item.optInt("good_sift") == 0) {
                this.siftTag.setVisibility(View.GONE);
            } else {
                this.siftTag.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind, so a click refers to the item bound now
            // and not to one from an earlier use of this recycled view.
            this.root.setOnClickListener(new GoodsItemClickListener(this, item));
                
        }
    }

    /**
     * Holder for the avatar layout. It looks up its views, but bind only stores the position as a
     * string tag and leaves their contents unchanged.
     */
    class AvatarItemHolder extends BaseHolder {
        View root;
        private ImageView avatarView;
        private TextView titleView, priceView, couponView;
        View divider;

        public AvatarItemHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.avatarView = (ImageView) itemView.findViewById(R.id.avater);
            this.titleView = (TextView) itemView.findViewById(R.id.biaoti);
            this.priceView = (TextView) itemView.findViewById(R.id.xianjia);
            this.couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            this.divider = itemView.findViewById(R.id.ls);
        }

        @Override
        public void bind(final JSONObject jsonObject, int position) {
            root.setTag(position + "");
        }

    }

    /**
     * Holder for extraItems rows. It binds the same fields as GoodsItemHolder, adds a title icon
     * and a shop name, and formats prices with PriceFormatter instead of formatPrice.
     */
    class GoodsExtraHolder extends BaseHolder {
        View root;
        LinearLayout topLayout;
        LinearLayout loadingLayout;
        ImageView image;
        TextView titleView, priceView, originalPriceView, monthSalesView, siftTag,soldView;
        TextView couponView, priceView2, shopNameView, brokerageTitleView;
        TextView selfTag, collageTag, deliveryTag;
        View shopNameBg, couponBg;
        View brokerageBg;
        MaterialProgressBarx loadingIcon;
        TextView loadingText, brokerageView;

        public GoodsExtraHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.topLayout = (LinearLayout) itemView.findViewById(R.id.bjshang);
            this.loadingLayout = (LinearLayout) itemView.findViewById(R.id.jiazaidh);
            this.image = (ImageView) itemView.findViewById(R.id.img);
            this.titleView = (TextView) itemView.findViewById(R.id.biaoti);
            this.couponView = (TextView) itemView.findViewById(R.id.xianjia3);
            this.priceView = (TextView) itemView.findViewById(R.id.xianjia);
            this.originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
            this.soldView = (TextView) itemView.findViewById(R.id.ygm);
            this.brokerageBg = itemView.findViewById(R.id.jrt_yjjfs_bj);
            this.loadingIcon = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
           
            this.loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
            this.brokerageView = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            this.monthSalesView = (TextView) itemView.findViewById(R.id.yuexiao);
            this.selfTag = (TextView) itemView.findViewById(R.id.jd_zy);
            this.collageTag = (TextView) itemView.findViewById(R.id.jd_pg);
            this.deliveryTag = (TextView) itemView.findViewById(R.id.jd_ps);
            this.siftTag = (TextView) itemView.findViewById(R.id.jd_jx);

            this.priceView2 = (TextView) itemView.findViewById(R.id.xianjia2);

            this.brokerageTitleView = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            this.shopNameView = (TextView) itemView.findViewById(R.id.dianou2);
            this.shopNameBg = itemView.findViewById(R.id.dianou2_bj);

            styleTag(selfTag, "自营", Color.parseColor("#F0250F"), Color.WHITE, Color.parseColor("#F0250F"), 8);
            styleTag(collageTag, "拼购", Color.WHITE, Color.parseColor("#F0250F"), Color.parseColor("#F0250F"), 2);
            styleTag(deliveryTag, "京东配送", Color.parseColor("#F0250F"), Color.WHITE, Color.parseColor("#F0250F"), 8);
            styleTag(siftTag, "精选好货", Color.parseColor("#F0250F"), Color.WHITE, Color.parseColor("#F0250F"), 8);

            try {
                this.couponBg = itemView.findViewById(R.id.quan_bj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bind(final JSONObject item, int position) {
            root.setTag(position + "");
            this.loadingLayout.setVisibility(View.GONE);
            this.topLayout.setVisibility(View.VISIBLE);

            String temp = item.optString("good_main_image");
            if (this.image.getTag() == null) {
                this.image.setTag("");
            }

            if (temp != this.image.getTag().toString()) {
                GoodsAdapter.this.imageLoader.displayImage(ImageUrls.normalize(temp), this.image, displayOptions);
            }
            this.image.setTag(temp);

            // The title starts with an img tag whose src is the drawable resource id as a number.
            // Html.fromHtml passes that string to TitleIconGetter to get the icon drawn before the
            // title.
            String template = "<img src='" + R.drawable.danlie_jingdong + "'>" + item.optString("good_short_title");
            titleView.setText(Html.fromHtml(template, new TitleIconGetter(this), null));

            // The shop name is written only when its view exists in this layout, and its
            // background appears only for a non-empty name.
            if (shopNameView != null) {
                String shopName = item.optString("shop_name");
                shopNameView.setText(shopName);
                if (shopName.length() > 0) {
                    shopNameBg.setVisibility(View.VISIBLE);
                } else {
                    shopNameBg.setVisibility(View.GONE);
                }
            }

            // Coupon and brokerage follow the same rules as in GoodsItemHolder.
            this.couponView.setText(StringUtils.replace(item.optString("coupon_price"), ".00", ""));
            this.couponBg.setVisibility(View.VISIBLE);

            if (this.couponBg != null) {
                if (item.optString("coupon_price").length() == 0) {
                    couponBg.setVisibility(View.GONE);
                } else if (item.optString("coupon_price").equals("0")) {
                    couponBg.setVisibility(View.GONE);
                }
            }

            if (!item.has("buy_brokerage")) {
                this.brokerageBg.setVisibility(View.GONE);
            } else {
                double temp2 = item.optDouble("buy_brokerage");
                if (Double.isNaN(temp2)) temp2 = 0d;

                if (temp2 <= 0) {
                    this.brokerageBg.setVisibility(View.GONE);
                } else {
                    this.brokerageBg.setVisibility(View.VISIBLE);
                    this.brokerageView.setText("¥" + temp2);
                }
            }

            // The price text comes from PriceFormatter instead of formatPrice, and the monthly
            // sales text is cleared.
            priceView.setText(PriceFormatter.format(item.optString("good_price_last_coupon")));
            monthSalesView.setText("");
            
            
            // Unlike the standard row, the original price has only the ¥ prefix, with no text
            // label.
            this.originalPriceView.setText("¥" + item.optString("good_price"));
            
            this.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (item.optInt("good_isself") == 0) {
                this.selfTag.setVisibility(View.GONE);
            } else {
                this.selfTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_iscollage") == 0) {
                this.collageTag.setVisibility(View.GONE);
            } else {
                this.collageTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_wtype") == 0) {
                this.deliveryTag.setVisibility(View.GONE);
            } else {
                this.deliveryTag.setVisibility(View.VISIBLE);
            }

            if (item.optInt("good_sift") == 0) {
                this.siftTag.setVisibility(View.GONE);
            } else {
                this.siftTag.setVisibility(View.VISIBLE);

            }

            // As in the standard row, a new listener on each bind ties clicks to the item bound
            // now.
            this.root.setOnClickListener(new GoodsExtraClickListener(this, item));
        }
    }

    /**
     * Styles a badge. The rounded background uses BGAFlowLayout.a of dpCorner for the radius and
     * of 1 for the stroke, and the padding uses a of 5 on the sides and a of 2 on top and bottom.
     * The text is centred and kept to one line.
     */
    private void styleTag(TextView textView, String text, int textColor, int bgColor, int lineColor, int dpCorner) {
        textView.setTextColor(textColor);
        textView.setBackgroundDrawable(createRoundDrawable(BGAFlowLayout.a(context, dpCorner),
					   BGAFlowLayout.a(context, 1), lineColor, bgColor));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        int temp = BGAFlowLayout.a(context, 2);
        int temp2 = BGAFlowLayout.a(context, 5);
        textView.setPadding(temp2, temp, temp2, temp);
        textView.setText(text);
    }

    /**
     * Builds a GradientDrawable, rectangular by default, with the given corner radius, stroke and
     * fill. Radius and stroke width are applied as pixel values as given.
     */
    public Drawable createRoundDrawable(int radius, int strokeWidth, int strokeColor, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }


}
