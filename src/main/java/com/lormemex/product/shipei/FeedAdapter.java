/*
 * Shows a mixed feed in a RecyclerView from two JSON lists, feedItems first and adItems after
 * them, with an optional loading footer row at the end. getItemViewType packs each row's kind into
 * one int: a feed item's "hunhe" value, or for an ad item a tab-specific negative base (-99, -89
 * or -79) plus the length of its "images" or "goods" array. onCreateViewHolder turns that int back
 * into a holder and stores the count in the inflated view's tag, so the holder constructor can
 * size its image grid before any bind. onBindViewHolder then passes the matching JSONObject to the
 * holder's bind. Holders read shared adapter state: image options, the cached screen width,
 * couponCache and the shareTemplate chosen by setTabType or refresh; tabType starts null, so
 * setTabType has to run before ad rows are typed outside mixedMode or any GridFeedHolder binds.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.CopyTextConfig;
import com.lormemex.zsq.net.goods.DouquanListLoader;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.okkeshi.Yinying.ScaleImageView;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	ViewGroup parent;
    Context context;
    PositionCallback callback;

    /**
     * Positions 0 to feedItems.size()-1 index this list; every later position except the footer
     * indexes adItems at position minus feedItems.size().
     */
    public List<JSONObject> feedItems;
	public List<JSONObject> adItems;
    public DisplayImageOptions imageOptions;
    public DisplayImageOptions adImageOptions;
    
	/**
	 * Implementers only have to supply onPosition, because the default onItemClick forwards to it.
	 */
	public interface PositionCallback {
		void onPosition(int position);

		/** The same call under the name the picture rows use. */
		default void onItemClick(int position) {
			onPosition(position);
		}
    }
    
	private LayoutInflater inflater;
    ImageLoader imageLoader;
    String tabType;
    /**
     * Default copy text with {title}, {price} and {endPrice} placeholders. setTabType and refresh
     * replace it per tab, and tab "9" sets it to empty. GridFeedHolder fills the placeholders for
     * each item; CompactGridHolder shows the text as stored.
     */
    String shareTemplate = "{title}\n" +
            "----原价{price}元 券后【{endPrice}元】----\n"
            +"复制本段信息打开『手机TAO宝』\n即可享受超值超低下单价#淘口令#";
    String inviteCode = "";
    /**
     * Adds one row to getItemCount. That row sits at index feedItems.size()+adItems.size() and is
     * typed -13.
     */
    boolean hasFooter = true;
    /**
     * When true, every ad row and every feed row whose hunhe is 0 get type 0, a GridFeedHolder
     * inflated without a count tag.
     */
    public boolean mixedMode = false;
	/**
	 * Assigned by the LoadingHolder constructor, which runs inside the adapter constructor, so
	 * setLoadingState can be used as soon as the adapter exists.
	 */
	public MaterialProgressBarx loadingBar;
	TextView loadingText;
    /**
     * These three holders are built once in the constructor, and onCreateViewHolder returns the
     * same instance every time their type (-13, -1 or -11) is requested.
     */
    LoadingHolder loadingHolder;
    public BannerHolder bannerHolder;
    public ContainerHolder containerHolder;
    GoodsFetcher goodsFetcher;

    /**
     * Zero means the width has not been measured yet; getScreenWidth fills it on first call.
     */
    int screenWidthCache = 0;

    LoadingDialog progressDialog;
    /**
     * Maps an image URL to an ImageSize. ImageHolder.bind reads it: a hit fixes the image's width
     * and height, and a miss falls back to auto-scaling.
     */
    Map<String, ImageSize> couponCache;

	public FeedAdapter(Context ctx) {
        super();
        context = ctx;
        // Read here and again in refresh, so a changed invite code is picked up on the next
        // refresh.
        inviteCode = ApiUrls.getInviteCode();
        this.feedItems = new ArrayList<JSONObject>();
        this.adItems = new ArrayList<JSONObject>();
        
        progressDialog = new LoadingDialog(context);
        progressDialog.setPrompt((CharSequence) "获取资料中...");
        
        inflater = LayoutInflater.from(ctx);
        imageLoader = ImageLoader.getInstance();
        // Feed photos use mmrr as the placeholder while loading, for an empty URI and on failure.
        // The ad options set no placeholder, so ad and photo slots stay blank until their bitmap
        // arrives.
        imageOptions = createOptions(R.drawable.mmrr);
        adImageOptions = createDefaultOptions();

        // The footer is inflated up front so loadingBar and loadingText are set before any bind or
        // setLoadingState call; the parent field is passed as the inflate root.
        loadingHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
        bannerHolder = new BannerHolder(inflater.inflate(R.layout.shouye_lun, null));
        containerHolder = new ContainerHolder(new LinearLayout(context));
        couponCache = new HashMap<String, ImageSize>();
        // Measures and caches the width now; this casts context to Activity, so building the
        // adapter with any other Context throws.
        getScreenWidth();
	}

    // 是否显示loading
    public void setLoading(boolean loading){
        // Hides only the footer's root view; the footer row still counts in getItemCount while it
        // is GONE.
        if(loading)
            loadingHolder.view.setVisibility(View.VISIBLE);
        else
            loadingHolder.view.setVisibility(View.GONE);
    }


    //显示等待
    public DisplayImageOptions createOptions(int d) {
    	// One drawable d serves for loading, empty URI and failure. Bitmaps are cached in memory
    	// and on disk, fade in over 400 ms and are decoded as ALPHA_8.
    	DisplayImageOptions tempImgOpts = new DisplayImageOptions.Builder()
    			.showImageOnLoading(d)
    			.showImageForEmptyUri(d)
    			.showImageOnFail(d)
    			.cacheInMemory(true)
    			.cacheOnDisk(true)
    			.considerExifParams(false)	    			
    			.displayer(new FadeInBitmapDisplayer(400))
    			.bitmapConfig(Bitmap.Config.ALPHA_8)
    			.build();
        return tempImgOpts;
    }

    @Override
	public int getItemCount() {
        // Example: 10 feed items, 3 ads and a footer give 14 rows, and index 13 is the footer.
        return hasFooter ? feedItems.size() + adItems.size() + 1 : feedItems.size() + adItems.size();
	}

    // 负数类型由图片或商品数量加偏移得到，创建时再还原成数量
    @Override
    public int getItemViewType(int position) {
        // -99 survives for a feed item with hunhe 0 outside mixedMode, for an ad under an unknown
        // tabType, and for an ziwo or "2" ad whose "images" is missing. onCreateViewHolder then
        // makes a GridFeedHolder with count tag 0.
        int type = -99;
        // The footer index is checked first. When hasFooter is false, getItemCount never reaches
        // this index.
        if(position == feedItems.size() + adItems.size()){
            type = -13;
        } else if(position < feedItems.size()) {
            // optInt yields 0 when "hunhe" is absent, so a missing key behaves like an explicit 0.
            // A non-zero value becomes the view type directly, for example -1 banner, -14 image,
            // -2/-3/-4 ads, -11 container or -12 spacer; any other value falls to the default case
            // in onCreateViewHolder.
            if(feedItems.get(position).optInt("hunhe") == 0){
            	if(mixedMode){
            		type = 0;
            	}
            } else {
                type = feedItems.get(position).optInt("hunhe");
            }
        } else { // adItem
        	if(mixedMode) {
        		type = 0;
        	} else if(tabType.equals("ziwo")){
    			try {
    				// The image count is offset by -99. Example: 3 images give -96, and
    				// onCreateViewHolder restores 99 + (-96) = 3. The case ranges only cover 0 to
    				// 9; at 10 or more the type reaches -89 and lands in the next range's case.
    				type = adItems.get(position - feedItems.size()).getJSONArray("images").length() - 99;
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		} else if(tabType.equals("2")){
    			try {
    				type = adItems.get(position - feedItems.size()).getJSONArray("images").length() - 99;
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		} else if(tabType.equals("3")){
                try {
                    // The goods count is offset by -89, so 3 goods give -86. A missing "goods"
                    // array gives -89, which restores to a count of 0.
                    type =-89 + adItems.get(position - feedItems.size()).getJSONArray("goods").length();
                } catch (JSONException e) {
                    e.printStackTrace();
                    type = -89;
                }
            } else if(tabType.equals("9")){
    			try {
    				// The image count is offset by -79. Example: 1 image gives -78 and a
    				// CouponFeedHolder with count 1, which takes its one-column path. A missing
    				// array gives -79.
    				type = adItems.get(position - feedItems.size()).getJSONArray("images").length() - 79;
    			} catch (JSONException e) {
    				e.printStackTrace();
    				type = -79;
    			}
    		}
        }
        return type;
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same index split as getItemViewType. The footer receives a fresh empty
        // JSONObject, because its holders only record the position.
        if(position == feedItems.size() + adItems.size()){
            ((BaseViewHolder)holder).bind(new JSONObject(), position);
        } else  if(position < feedItems.size()) {
            ((BaseViewHolder)holder).bind(feedItems.get(position), position);
        } else {
            ((BaseViewHolder)holder).bind(adItems.get(position - feedItems.size()), position);
        }
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p2, int p22) {
        RecyclerView.ViewHolder holder = null;
        // p22 is the view type produced by getItemViewType.
        switch (p22){
            case -13:
                holder = loadingHolder;
                break;
        	case -14:
        		// -14 and -2 inflate the same layout but bind differently: ImageHolder reads
        		// "img", while SingleAdHolder reads maps[0].advs[0].img_url.
        		holder = new ImageHolder(inflater.inflate(R.layout.shouye_tu, p2, false));
                break;
        	case -4:
        		holder = new TripleAdHolder(inflater.inflate(R.layout.shouye_tu3, p2, false));
                break;
        	case -3:
        		holder = new DoubleAdHolder(inflater.inflate(R.layout.shouye_tu2, p2, false));
                break;
        	case -2:
        		holder = new SingleAdHolder(inflater.inflate(R.layout.shouye_tu, p2, false));
                break;
            case -1:
                holder = bannerHolder;
                break;
        	case -11:
        		holder = containerHolder;
                break;
            case -12:
                holder = new SpacerHolder(inflater.inflate(R.layout.shouye_tu4, p2, false));
                break;
        	case 0:
                // No tag is set here, so GridFeedHolder's constructor throws when it unboxes the
                // tag. Its outer catch skips the sizing, and the grid keeps its layout values.
                holder = new GridFeedHolder(inflater.inflate(R.layout.list_pengyouquan, p2, false));
                break;
        	
        	// tag 中保存图片（或商品）数量，供 holder 计算布局
        	case -99:case -98:case -97:case -96:case -95:case-94:case -93:case -92:case -91:case -90:
        		View view5 = inflater.inflate(R.layout.list_pengyouquan, p2, false);
        		// The tag restores the count: 99 + (-96) = 3.
        		view5.setTag(99+p22);
                holder = new GridFeedHolder(view5);
                break;
        	case -89:case -88:case -87:case -86:case -85:case-84:case -83:case -82:case -81:case -80:
        		View view7 = inflater.inflate(R.layout.list_pengyouquan, p2, false);
        		// 89 + type restores the goods count; -86 gives 3.
        		view7.setTag(89+p22);
                holder = new CompactGridHolder(view7);
                break;
        	case -79:case -78:case -77:case -76:case -75:case-74:case -73:case -72:case -71:case -70:
        		View view8 = inflater.inflate(R.layout.list_pengyouquan2, p2, false);
        		// 79 + type restores the image count; -78 gives 1.
        		view8.setTag(79+p22);
                holder = new CouponFeedHolder(view8);
                break;
        	default:
        		// Unrecognised types use the xblist21 layout, with no count tag.
        		holder = new GridFeedHolder(inflater.inflate(R.layout.xblist21, p2, false));
                break;
        }
        return holder;
	}

	//显示图片
    public DisplayImageOptions createDefaultOptions() {
    	// Same caching, fade and ALPHA_8 settings as createOptions, but with no placeholder
    	// drawable.
    	DisplayImageOptions tempImgOpts = new DisplayImageOptions.Builder()
    			.cacheInMemory(true)
    			.cacheOnDisk(true)
    			.considerExifParams(false)	    			
    			.displayer(new FadeInBitmapDisplayer(400))
    			.bitmapConfig(Bitmap.Config.ALPHA_8)
    			.build();
        return tempImgOpts;
    }
    
    /**
     * Only the first call queries the display; a width of 0 would be measured again on the next
     * call.
     */
    public int getScreenWidth() {
        if (screenWidthCache != 0) {
            return screenWidthCache;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidthCache = dm.widthPixels;
        return screenWidthCache;
    }
    
    /**
     * Changes the footer's spinner and text in place; the change shows on the next rebind or draw
     * of the footer row.
     */
    public void setLoadingState(boolean isLoading){
    	if(isLoading){
    		loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
    	} else {
    		loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多了");
    	}
    }

    /**
     * Its constructor publishes its spinner and text into the adapter's loadingBar and loadingText
     * fields.
     */
    class LoadingHolder extends BaseViewHolder{
        public View view;
        public LoadingHolder(View v){
            super(v);
            view = v;

            loadingBar = (MaterialProgressBarx) view
                    .findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            // Both bind overloads only record the position on the root view.
            view.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
        }
    }

    /**
     * Wraps the bare LinearLayout created in the adapter constructor. Content is reached through
     * the public container field, and bind only tags the position.
     */
    public class ContainerHolder extends BaseViewHolder{
        public LinearLayout container;

        @Override
        public void bind(Map<String, String> data, int position) {
            container.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            container.setTag(position);
        }

        public ContainerHolder(View v){
            super(v);
            container=(LinearLayout)v;
        }
    }

    /**
     * Exposes the lun layout and the img view publicly; bind only records the position.
     */
    public class BannerHolder extends BaseViewHolder{
        public View view;
        public LinearLayout lunLayout;
        public ScaleImageView imgView;

        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
        }

        public BannerHolder(View v){
            super(v);
            view = v;
            lunLayout=(LinearLayout)view.findViewById(R.id.lun);
            imgView=(ScaleImageView) view.findViewById(R.id.img);
        }
    }

    class ImageHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
        View view;
        ScaleImageView img;
        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }
        
        public ImageHolder(View v){
            super(v);
            view = v;
            img = (ScaleImageView) v.findViewById(R.id.img);
        }
        @Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
            try {
                // getString throws when "img" is absent. The catch at the end then skips the
                // listener, the sizing and the load for this row.
                String imgUrl = data.getString("img");
                view.setOnClickListener(new ImageClickListener(this, data));
                ImageSize imgSize = null;
                try {
                    //尝试获取缓存的图片尺寸
                    imgSize = couponCache.get(imgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Auto-scaling with match_parent width and wrap_content height lets the view size
                // itself from the bitmap when no dimensions are cached.
                if(imgSize == null) {
                    //没有获得大小信息，则显示默认宽高
                    img.autoScale = true;
                    LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) img.getLayoutParams();
                    imageLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    imageLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    img.setLayoutParams(imageLp);
                } else {
                    //已经获得大小信息
                    img.autoScale = false;
                    LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) img.getLayoutParams();
                    imageLp.width = imgSize.width;
                    imageLp.height = imgSize.height;
                    img.setLayoutParams(imageLp);
                }

                // The image's tag holds the last URL requested. Seeding it with an empty string
                // keeps toString from failing, and the equality check stops a rebind with the same
                // URL from starting another load.
                if (img.getTag() == null) {
                    img.setTag("");
                }
                if (!img.getTag().toString().equals(imgUrl)) {
                    // SizeCacheLoadListener is given this holder so the load callback can reach
                    // its views.
                    ImageLoader.getInstance().displayImage(imgUrl, img, adImageOptions, new SizeCacheLoadListener(this));
                }
                img.setTag(imgUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class SingleAdHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
    	View view;
    	ScaleImageView img;
    	
        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        public SingleAdHolder(View v){
            super(v);
    		view = v;
    		img=(ScaleImageView)v.findViewById(R.id.img);
    	}
    	
    	@Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
    		try {
    			// Any missing level in the maps/advs path throws. The catch then leaves the image
    			// as it was, but the click listener below is outside the try and is still
    			// attached.
    			String imgUrl = data.getJSONArray("maps")
    					.getJSONObject(0).getJSONArray("advs")
    					.getJSONObject(0).getString("img_url");
                if (img.getTag() == null) {
                    img.setTag("");
                }
                if (!img.getTag().toString().equals(imgUrl)) {
                    ImageLoader.getInstance().displayImage(imgUrl, img,
                            adImageOptions);
                }
                img.setTag(imgUrl);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		img.setOnClickListener(new SingleAdClickListener(this, data));
    	}
    }
    
    class DoubleAdHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
    	View view;
    	ScaleImageView img, img2;
    	
        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        public DoubleAdHolder(View v){
            super(v);
    		view = v;
    		img=(ScaleImageView)v.findViewById(R.id.img);
    		img2=(ScaleImageView)v.findViewById(R.id.img2);
    	}
    	
    	@Override
        public void bind(JSONObject data, int position) {
    		view.setTag(position);
    		try {
    			String imgUrl = data.getJSONArray("maps")
    					.getJSONObject(0).getJSONArray("advs")
    					.getJSONObject(0).getString("img_url");
                if (img.getTag() == null) {
                    img.setTag("");
                }
                if (!img.getTag().toString().equals(imgUrl)) {
                    ImageLoader.getInstance().displayImage(imgUrl, img,
                            adImageOptions);
                }
                img.setTag(imgUrl);
    			// The second URL comes from advs index 1. If that entry is missing, the first
    			// image is already loaded and tagged, img2 stays unchanged, and both listeners are
    			// still set.
    			String imgUrl2 = data.getJSONArray("maps")
    					.getJSONObject(0).getJSONArray("advs")
    					.getJSONObject(1).getString("img_url");
                if (img2.getTag() == null) {
                    img2.setTag("");
                }
                if (!img2.getTag().toString().equals(imgUrl2)) {
                    ImageLoader.getInstance().displayImage(imgUrl2, img2,
                            adImageOptions);
                }
                img2.setTag(imgUrl2);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		img.setOnClickListener(new DoubleAdFirstClickListener(this, data));
    		img2.setOnClickListener(new DoubleAdSecondClickListener(this, data));
    	}
    }
    
    class TripleAdHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
    	View view;
    	ScaleImageView img, img2, img3;

        /**
         * Unlike the other holders, this overload does not record the position.
         */
        @Override
        public void bind(Map<String, String> data, int position) {
        }
        
        public TripleAdHolder(View v){
            super(v);
    		view = v;
    		img=(ScaleImageView)v.findViewById(R.id.img);
    		img2=(ScaleImageView)v.findViewById(R.id.img2);
    		img3=(ScaleImageView)v.findViewById(R.id.img3);
    	}
    	
    	@Override
        public void bind(JSONObject data, int position) {
    		view.setTag(position);
    		try {
    			String imgUrl = data.getJSONArray("maps")
    					.getJSONObject(0).getJSONArray("advs")
    					.getJSONObject(0).getString("img_url");
                if (img.getTag() == null) {
                    img.setTag("");
                }
                if (!img.getTag().toString().equals(imgUrl)) {
                    ImageLoader.getInstance().displayImage(imgUrl, img,
                            adImageOptions);
                }
                img.setTag(imgUrl);
    			// Same load-and-tag pattern for advs indexes 1 and 2. A failure at a later index
    			// leaves the earlier images already updated.
    			String imgUrl2 = data.getJSONArray("maps")
    					.getJSONObject(0).getJSONArray("advs")
    					.getJSONObject(1).getString("img_url");
                if (img2.getTag() == null) {
                    img2.setTag("");
                }
                if (!img2.getTag().toString().equals(imgUrl2)) {
                    ImageLoader.getInstance().displayImage(imgUrl2, img2,
                            adImageOptions);
                }
                img2.setTag(imgUrl2);
    			String imgUrl3 = data.getJSONArray("maps")
    					.getJSONObject(0).getJSONArray("advs")
    					.getJSONObject(2).getString("img_url");
                if (img3.getTag() == null) {
                    img3.setTag("");
                }
                if (!img3.getTag().toString().equals(imgUrl3)) {
                    ImageLoader.getInstance().displayImage(imgUrl3, img3,
                            adImageOptions);
                }
                img3.setTag(imgUrl3);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		img.setOnClickListener(new TripleAdFirstClickListener(this, data));
    		img2.setOnClickListener(new TripleAdSecondClickListener(this, data));
    		img3.setOnClickListener(new TripleAdThirdClickListener(this, data));
    	}
    }
    
    /**
     * A fixed spacer row: it has no data, and both binds only record the position.
     */
    class SpacerHolder extends BaseViewHolder {
    	View view;
    	
    	public SpacerHolder(View view2) {
            super(view2);
    		view = view2;
		}

        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
        }
    }
    
    /**
     * Shows an item with a text body, a grid of photos, the first goods entry with price and
     * reward, a share button and up to two copy texts.
     */
    class GridFeedHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
    	View view;
		private TextView timeText, contentText;
		GridView imgGrid;
    	ImageView productImg;
        TextView titleText, quanhouPrice;
        View couponView, rewardRules;
        TextView shareText, countMoney;
        View commentLayout2;
        TextView comment1, comment2, copyComment1, copyComment2;
    	
        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        public GridFeedHolder(View v){
            super(v);
    		view=v;
    		timeText = (TextView) v.findViewById(R.id.shijian);
    		contentText = (TextView) v.findViewById(R.id.neirong);
    		imgGrid = (GridView) v.findViewById(R.id.img_bj1);
    		couponView = (View) v.findViewById(R.id.lingquan);
    		shareText = (TextView) v.findViewById(R.id.fenxiang);

            commentLayout2 = v.findViewById(R.id.ll_comment2);
            comment1 =(TextView) v.findViewById(R.id.tv_comment);
            comment2 =(TextView) v.findViewById(R.id.tv_comment2);
            copyComment1 = (TextView) v.findViewById(R.id.tv_copy_comment);
            copyComment2 = (TextView) v.findViewById(R.id.tv_copy_comment2);

            rewardRules = v.findViewById(R.id.lk_rewardrules);
            // Hidden until bind finds a non-empty brokerage string.
            rewardRules.setVisibility(View.GONE);
            countMoney = (TextView) v.findViewById(R.id.lk_count_money);

            quanhouPrice = (TextView)v.findViewById(R.id.shangpin_quanhou);
            titleText = (TextView) v.findViewById(R.id.shangpin_biaoti);
            productImg = (ImageView) v.findViewById(R.id.shangpin_img);

    		try {
                // The count comes from the tag set by onCreateViewHolder. A null tag throws here,
                // and the catch skips all sizing below.
                int imgCount = (Integer) v.getTag();
                imgGrid.setNumColumns(3);
                // Cell size is one third of the screen width minus 72 dp. Example: a 1080 px
                // screen at density 3 gives (1080-168-48)/3 = 288 px.
                int imgSize = (getScreenWidth()-AppUtil.dp2px(56)-AppUtil.dp2px(16))
                        /3;
                int itemHeight = imgSize;
    			boolean leftPadding = false;
    			// Row buckets: 1–3 images take one row; exactly 4 use two columns, with right
    			// padding of one cell, in two rows plus 12 dp; 5–6 take two rows plus 8 dp; 7 or
    			// more take three rows plus 16 dp. Example: 4 images at density 3 give 288*2+36 =
    			// 612 px.
    			if(imgCount < 4){
                    itemHeight = imgSize;
    			} else if (imgCount < 5){
                    imgGrid.setNumColumns(2);
                    leftPadding = true;
                    itemHeight = imgSize*2+AppUtil.dp2px(12);
    			} else if (imgCount < 7) {
                    itemHeight = imgSize*2+AppUtil.dp2px(8);
    			} else {
                    itemHeight = imgSize*3+AppUtil.dp2px(16);
    			}
    			if(leftPadding){
                    imgGrid.setPadding(0,0,imgSize, 0);
    			} else {
                    imgGrid.setPadding(0,0,0, 0);
                }
                try {
                    // The cast assumes the grid sits in a LinearLayout. Any other parent throws,
                    // is logged, and leaves the height as set by the layout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgGrid.getLayoutParams();
                    layoutParams.height = itemHeight;
                }catch(Exception e){
                    e.printStackTrace();
                }
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	
    	@Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
    		//基本信息
            timeText.setText(formatTime(data.optInt("create_time", TimeUtil.currentSeconds())));
    		contentText.setText(data.optString("wenan"));
    		//图片
            if (contentText.getTag() == null) {
                contentText.setTag("");
            }
            ImageListAdapter imgAdapter;
            if (!contentText.getTag().toString().equals(data.optString("id"))){

                if(imgGrid.getTag() != null){
                    imgAdapter = (ImageListAdapter) imgGrid.getTag();
                }

                // Each id change gets a fresh ImageListAdapter. URLs that fail to read are
                // skipped, and a missing "images" array leaves the grid empty.
                imgAdapter = new ImageListAdapter(context);
                imgGrid.setAdapter(imgAdapter);
                JSONArray imgUrls;
                try {
                    imgUrls = data.getJSONArray("images");
                } catch (JSONException e) {
                    e.printStackTrace();
                    imgUrls = new JSONArray();
                }
                imgAdapter.items.clear();
                for (int i = 0; i < imgUrls.length(); i++) {
                    try {
                    	 imgAdapter.items.add(imgAdapter.buildItem(imgUrls.getString(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            contentText.setTag(data.optString("id"));
            JSONObject goodInfo;
            try {
                // Uses only the first goods entry. If it is missing, goodInfo is an empty object,
                // so later optString calls give "" and optDouble gives NaN.
                goodInfo = data.getJSONArray("goods").getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
                goodInfo = new JSONObject();
            }
            // 佣金
            String money = DouquanListLoader.formatBrokerageRate(goodInfo.optDouble("good_ratio"), goodInfo.optDouble("good_qhj"));
            if (money.length() > 0) {
            	if (money.length() > 0) {
                    rewardRules.setVisibility(View.VISIBLE);

                    DecimalFormat df = new DecimalFormat("#0.00");
                    // Reformats to two decimals, so "3.5" shows as "3.50". A non-numeric string
                    // throws NumberFormatException, which is not caught here.
                    countMoney.setText(df.format(Double.parseDouble(money))+"");
            	} else {
                    rewardRules.setVisibility(View.GONE);
            	}
            } else {
                rewardRules.setVisibility(View.GONE);
            }

            // Falls back to the first post image when the goods entry has no main_url. If both are
            // missing, picUrl stays "".
            String picUrl = goodInfo.optString("main_url");

            if(picUrl.length() == 0){
                try {
                    picUrl = data.getJSONArray("images").getString(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (productImg.getTag() == null) {
                productImg.setTag("");
            }
            // The tag stores the raw URL, but the load requests its 300 thumbnail form, so the
            // comparison runs on raw URLs.
            if (!picUrl.equals(productImg.getTag().toString())) {
                imageLoader.displayImage(ImageUrls.toThumbnail300Url(picUrl), productImg, imageOptions);
            }
            productImg.setTag(picUrl);
            titleText.setText(goodInfo.optString("good_title"));
            quanhouPrice.setText("¥"+goodInfo.optString("good_qhj"));
            couponView.setOnClickListener(new GridCouponClickListener(this, goodInfo, data));
            // Only the ziwo tab rewrites the share button. A non-zero fenxiangjilu count under a
            // key made of TimeUtil.getDate("") and the good_item_id switches the button to the
            // icon text; other tabs keep whatever the layout or a previous bind set.
            if (tabType.equals("ziwo")) {
                if (PrefsUtil.getInt("fenxiangjilu", TimeUtil.getDate("") + "_" + goodInfo.optString("good_item_id")
                        , 0) == 0) {
                    shareText.setText("分享");
                    shareText.setCompoundDrawables(null, null, null, null);

                } else {
                    shareText.setGravity(Gravity.CENTER);
        
                    SpannableString ss = new SpannableString(" 已分享");
                    // IconSpan covers only the leading space, index 0 to 1, so the drawable
                    // appears before the text.
                    IconSpan mSpan = new IconSpan(context, R.drawable.luduigou, 1);
                    ss.setSpan(mSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shareText.setText(ss);

                }
            }
            shareText.setOnClickListener(new GridShareClickListener(this, goodInfo, data));

            JSONArray commentsList;
            try {
                commentsList = data.getJSONArray("goods").getJSONObject(0).getJSONArray("good_copy");
            } catch (JSONException e) {
                e.printStackTrace();
                commentsList = new JSONArray();
            }

            // Fills both the {…} and the #…# placeholder sets in order. Each value uses getString,
            // so the first missing key stops the chain: a missing good_title leaves defTemplate as
            // "", and a missing coupon_price leaves the coupon placeholder in the text.
            String defTemplate = "";
			try {
				defTemplate = StringUtils.replace(shareTemplate, "{title}", goodInfo.getString("good_title"));
				defTemplate = StringUtils.replace(defTemplate, "{price}", goodInfo.getString("good_price"));
				defTemplate = StringUtils.replace(defTemplate, "{endPrice}", goodInfo.getString("good_qhj"));

                defTemplate = StringUtils.replace(defTemplate, "#宝贝标题#", goodInfo.getString("good_title"));
                defTemplate = StringUtils.replace(defTemplate, "#宝贝原价#", goodInfo.getString("good_price"));
                defTemplate = StringUtils.replace(defTemplate, "#宝贝券后价#", goodInfo.getString("good_qhj"));
                defTemplate = StringUtils.replace(defTemplate, "#优惠券面额#", goodInfo.getString("coupon_price"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
            // With no copies, the first row shows defTemplate and the second row is hidden. One
            // copy shows that copy. Two or more show the first two, and entries after index 1 are
            // not shown. An unreadable entry falls back to defTemplate.
            if(commentsList.length() == 0){
                commentLayout2.setVisibility(View.GONE);
                comment1.setText(defTemplate);
            } else if (commentsList.length() == 1) {
                commentLayout2.setVisibility(View.GONE);
				try {
                    comment1.setText(commentsList.getString(0));
				} catch (JSONException e) {
					e.printStackTrace();
                    comment1.setText(defTemplate);
				}
            } else {
                commentLayout2.setVisibility(View.VISIBLE);
				try {
                    comment1.setText(commentsList.getString(0));
				} catch (JSONException e) {
					e.printStackTrace();
                    comment1.setText(defTemplate);
				}
				try {
                    comment2.setText(commentsList.getString(1));
				} catch (JSONException e) {
					e.printStackTrace();
                    comment2.setText(defTemplate);
				}
    		}
            // Both copy listeners are rebuilt on each bind with the current goods entry and post.
            copyComment1.setOnClickListener(new GridCopyFirstClickListener(this, goodInfo, data));
            copyComment2.setOnClickListener(new GridCopySecondClickListener(this, goodInfo, data));
        }
	}
    
    /**
     * Shows a post with a grid of its goods, each carrying a computed price. The coupon button and
     * the second copy row are hidden, and the shared template appears as the single comment.
     */
    class CompactGridHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
    	View view;
		TextView timeText, contentText ;
		GridView imgGrid;
    	View couponView, shareView;
        TextView comment, copyComment;
    	@Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        public CompactGridHolder(View v){
            super(v);
    		view=v;
    		timeText = (TextView) v.findViewById(R.id.shijian);
    		contentText = (TextView) v.findViewById(R.id.neirong);
    		imgGrid = (GridView) v.findViewById(R.id.img_bj1);
    		couponView = (View) v.findViewById(R.id.lingquan);
    		shareView = (View) v.findViewById(R.id.fenxiang);
            couponView.setVisibility(View.GONE);

            v.findViewById(R.id.ll_comment2).setVisibility(View.GONE);
            comment =(TextView) v.findViewById(R.id.tv_comment);

            copyComment = (TextView) v.findViewById(R.id.tv_copy_comment);

    		try {
                imgGrid.setNumColumns(3);
                // Uses the same 288 px cell example as GridFeedHolder, but with no two-column
                // case: 1–3 goods take one row, 4–6 take two rows plus 8 dp, and 7 or more take
                // three rows plus 16 dp.
                int imgCount = (Integer) v.getTag();
                int imgSize = (getScreenWidth()-AppUtil.dp2px(56)-AppUtil.dp2px(16))/3;
                int itemHeight = imgSize;
                if(imgCount < 4){

                } else if (imgCount < 7) {
                    itemHeight = imgSize*2+AppUtil.dp2px(8);
                } else {
                    itemHeight = imgSize*3+AppUtil.dp2px(16);
                }
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgGrid.getLayoutParams();
                    layoutParams.height = itemHeight;
                }catch(Exception e){
                    e.printStackTrace();
                }

                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgGrid.getLayoutParams();
                    layoutParams.height = itemHeight;
                }catch(Exception e){
                    e.printStackTrace();
                }
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}

        @Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
			try {
				// Writes "types" = 2 into the adapter's own item object, so the value stays in the
				// list after the bind.
				data.put("types", 2);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
    		//基本信息
            timeText.setText(formatTime(data.optInt("create_time", TimeUtil.currentSeconds())));
            contentText.setText(data.optString("wenan"));
    		//图片
            if (contentText.getTag() == null) {
                contentText.setTag("");
            }
            GoodsListAdapter imgAdapter;
            // As in GridFeedHolder, the goods grid is rebuilt only when the post id differs from
            // contentText's tag.
            if (!contentText.getTag().toString().equals(data.optString("id"))){

                if (imgGrid.getTag() != null) {
                    imgAdapter = (GoodsListAdapter) imgGrid.getAdapter();
                }
				imgAdapter = new GoodsListAdapter(context);
                imgGrid.setAdapter(imgAdapter);
                JSONArray imgUrls;
                try {
                    imgUrls = data.getJSONArray("goods");
                } catch (JSONException e) {
                    e.printStackTrace();
                    imgUrls = new JSONArray();
                }
                imgAdapter.items.clear();
                for (int i = 0; i < imgUrls.length(); i++) {
                    try {
                    	// main_url, good_item_id and activity_id are required: if one is missing,
                    	// getString throws and that goods entry is skipped. good_status defaults
                    	// to "0".
                    	String url = imgUrls.getJSONObject(i).getString("main_url");
                    	String good_status = imgUrls.getJSONObject(i)
                                .optString("good_status", "0");

                        // The price is good_price minus coupon_price, formatted to one decimal
                        // with ".0" removed. Example: 19.9 - 5 gives "14.9", and 20 - 5 gives
                        // "15". Only JSONException is caught, so a non-numeric price throws.
                        double price = Double.parseDouble(imgUrls.getJSONObject(i).optString("good_price", "0"))
                                - Double.parseDouble(imgUrls.getJSONObject(i).optString("coupon_price", "0"));
                        DecimalFormat df = new DecimalFormat("#0.0");

                        String price_str = StringUtils.replace(df.format(price) + "", ".0", "");
						String item_id = imgUrls.getJSONObject(i).getString("good_item_id");
                        String activity_id = imgUrls.getJSONObject(i).getString("activity_id");
                        imgAdapter.items.add(imgAdapter.buildItem(url, good_status, price_str, item_id, activity_id));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            contentText.setTag(data.optString("id"));
            shareView.setOnClickListener(new CompactShareClickListener(this, data));
            // Shows shareTemplate as stored; no placeholders are filled for this holder.
            comment.setText(shareTemplate);
            copyComment.setOnClickListener(new EmojiCopyListener(this));
        }
	}
    
    /**
     * Shows a post whose photos fill an inner RecyclerView, sized by image count. A single photo
     * is laid out from its real aspect ratio. Copy texts get the user's invite code filled in.
     */
    class CouponFeedHolder extends BaseViewHolder {
        final FeedAdapter adapter = FeedAdapter.this;
    	View view;
		private TextView timeText, contentText;
		LinearLayout imgContainer;
		RecyclerView imageList;

        boolean oneColumn = false;
        PhotoGridAdapter photoAdapter;
    	View couponView, shareView;
        View commentLayout,commentLayout2;
    	TextView comment1, comment2,copyComment1,copyComment2;

        int itemWidth = 0, itemHeight = 0, sidePadding = 0;

        @Override
        public void bind(Map<String, String> data, int position) {
            view.setTag(position);
        }

        public CouponFeedHolder(View v){
            super(v);
    		view=v;
    		timeText = (TextView) v.findViewById(R.id.shijian);
    		contentText = (TextView) v.findViewById(R.id.neirong);
    		imgContainer = (LinearLayout) v.findViewById(R.id.img_bj1);
    		couponView = (View) v.findViewById(R.id.lingquan);
    		shareView = (View) v.findViewById(R.id.fenxiang);
            commentLayout =  v.findViewById(R.id.ll_comment);
            commentLayout2 = v.findViewById(R.id.ll_comment2);
            couponView.setVisibility(View.GONE);
            comment1 =(TextView) v.findViewById(R.id.tv_comment);
            comment2 =(TextView) v.findViewById(R.id.tv_comment2);

            copyComment1 = (TextView) v.findViewById(R.id.tv_copy_comment);
            copyComment2 = (TextView) v.findViewById(R.id.tv_copy_comment2);

            imageList = new RecyclerView(context);

            // Default width of the screen minus 64 dp; the sizing block below replaces it whenever
            // the count tag is present.
            itemWidth = getScreenWidth() - AppUtil.dp2px(64);
            SpanGridLayoutManager layoutManager = null;

            try {
                int imgCount = (Integer) v.getTag();
                // Here imgSize is the whole usable width, the screen minus 72 dp, not one cell. At
                // 1080 px and density 3 it is 864 px.
                int imgSize = getScreenWidth() - AppUtil.dp2px(56) - AppUtil.dp2px(16);
                int itemHeight = imgSize;

                // Fewer than 2 photos use one column (oneColumn); 2–4 use two columns; 5 or more
                // use three. The first two cases reserve imgSize/3 of right padding, the third 10
                // dp. Example at 864: itemWidth is 576, and sidePadding is 288.
                if(imgCount < 2){
                    oneColumn = true;
                    layoutManager = new SpanGridLayoutManager(context, 1);
                    imgContainer.setPadding(0, AppUtil.dp2px(5), imgSize/3, 0);
                    itemWidth = imgSize - imgSize/3;
                    sidePadding = imgSize/3;
                } else if(imgCount < 5){
                    layoutManager = new SpanGridLayoutManager(context, 2);
                    imgContainer.setPadding(0,AppUtil.dp2px(5), imgSize/3, 0);
                    itemWidth = imgSize - imgSize/3;
                    sidePadding = imgSize/3;
                } else {
                    layoutManager = new SpanGridLayoutManager(context, 3);
                    imgContainer.setPadding(0, AppUtil.dp2px(5), AppUtil.dp2px(10), 0);
                    itemWidth = imgSize - AppUtil.dp2px(10);
                    sidePadding = AppUtil.dp2px(10);
                }

                // Worked heights at imgSize 864 and 5 dp = 15 px: one photo (864-288-15)/2*2+30 =
                // 590; two photos 280+15 = 295; three or four 590; five or six 834/3*2+30 = 586;
                // seven or more 834/3*3+45 = 879.
                if(imgCount < 2){
                    itemHeight = (imgSize - imgSize/3 - AppUtil.dp2px(5))
                            /2*2+ AppUtil.dp2px(5) + AppUtil.dp2px(5);
                } else if(imgCount < 5){
                    if(imgCount < 3){
                        itemHeight = (imgSize - imgSize/3 - AppUtil.dp2px(5))/2
                                + AppUtil.dp2px(5);
                    } else {
                        itemHeight = (imgSize - imgSize/3 - AppUtil.dp2px(5))
                                /2*2+ AppUtil.dp2px(5) + AppUtil.dp2px(5);
                    }
                } else if (imgCount < 7) {
                    itemHeight = (imgSize - AppUtil.dp2px(10))/3*2+ AppUtil.dp2px(5) + AppUtil.dp2px(5);
                } else {
                    itemHeight = (imgSize - AppUtil.dp2px(10))/3*3+ AppUtil.dp2px(10) + AppUtil.dp2px(5);
                }

                // Kept in the field for bind's one-column sizing and for the item decoration.
                this.itemHeight = itemHeight;
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgContainer.getLayoutParams();
                    layoutParams.height = itemHeight;
                }catch(Exception e){
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the count tag was missing, the unboxing threw before any manager was made, and a
            // null layout manager is set.
            imageList.addItemDecoration(new FeedGridItemDecoration(this));
            imageList.setLayoutManager(layoutManager);
            photoAdapter = new PhotoGridAdapter(context);
            imageList.setAdapter(photoAdapter);
            // The inner list is added to the container once per holder; binds only swap its items.
            imgContainer.addView(imageList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void bind(JSONObject data, int position) {
            view.setTag(position);
            //基本信息
            timeText.setText(formatTime(data.optInt("create_time", TimeUtil.currentSeconds())));
            String wenan = data.optString("wenan");
            // For a signed-in user, the invite-code placeholder is replaced and the result written
            // back into the item, so later binds and listeners see the filled text.
            if (UserSession.isAuthenticated()){
                 wenan = StringUtils.replace(wenan, "#邀请码#", UserSession.getInviteCode());
                 try {
                      data.put("wenan", wenan);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
            }
            contentText.setText(wenan);
    		//图片
            JSONArray imgUrls;
            try {
                imgUrls = data.getJSONArray("images");
            } catch (JSONException e) {
                e.printStackTrace();
                imgUrls = new JSONArray();
            }
            double width;
            double height;
            contentText.setText(wenan);

            try {

                // Takes the first photo's size from images_info. When it is missing or NaN, the
                // photo adapter's cached size for the 200 thumbnail URL is used, read as {width,
                // height}.
                JSONArray sizeArray = data.getJSONArray("images_info");
                JSONObject sizeInfo = sizeArray.getJSONObject(0);
                width = sizeInfo.optDouble("width");
                height = sizeInfo.optDouble("height");
                if(Double.isNaN(width) || Double.isNaN(height)){
                    int[] sizes = photoAdapter.getCachedSize(ImageUrls.toThumbnail200Url(imgUrls.optString(0)));
                    width = sizes[0];
                    height = sizes[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                int[] sizes = photoAdapter.getCachedSize(ImageUrls.toThumbnail200Url(imgUrls.optString(0)));
                width = sizes[0];
                height = sizes[1];
            }
            // In one-column mode, a 500×500 photo switches the photo adapter to the shared
            // listener. Leaving that case resets the callback to null. Both transitions clear
            // contentText's tag so the rebuild below runs even for the same id.
            if(oneColumn) {
                if (width == height && height == 500){
                    contentText.setTag("");
                    photoAdapter.setCallback(listener, position);
                } else if (photoAdapter.callback != null) {
                    contentText.setTag("");
                    photoAdapter.setCallback(null, position);
                } else {
                    photoAdapter.setCallback(null, position);
                }
            }

            if (contentText.getTag() == null) {
                contentText.setTag("");
            }
            // Rebuilds when the id changes or when the tag was cleared above.
            if (!contentText.getTag().toString().equals(data.optString("id"))){
                if(oneColumn) {
                    photoAdapter.setAltLayout(true);
                    if (!Double.isNaN(width) && !Double.isNaN(height)) {
                        // Landscape photos take itemWidth and keep their ratio; portrait or square
                        // ones become an itemHeight square. Example: 1200×800 with itemWidth 576
                        // gives ratio 1.5 and a height of 384, and the container width is 576+288
                        // = 864.
                        double size = width / height;
                        double n_width, n_height;
                        if (width > height) {
                            n_width = itemWidth;
                            n_height = itemWidth / size;
                        } else {
                            n_width = n_height = itemHeight;
                        }
                        try {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgContainer.getLayoutParams();
                            layoutParams.width = (int) n_width + sidePadding;
                            layoutParams.height = (int) n_height;
                            photoAdapter.setGridMetrics((int) n_width, (int) n_height, itemWidth, itemHeight, width, height, sidePadding);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        // With no usable size, the container becomes an itemHeight square without
                        // the side padding.
                        try {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgContainer.getLayoutParams();
                            layoutParams.width = itemHeight;
                            layoutParams.height = itemHeight;
                            photoAdapter.setGridMetrics(itemWidth, itemHeight, itemWidth, itemHeight, width, height, sidePadding);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                // Replaces the list object instead of clearing it, then notifies the photo adapter
                // once after all URLs are added.
                photoAdapter.items = new ArrayList<>();
                for(int i = 0; i < imgUrls.length(); i++){
                    try {
                        photoAdapter.items.add(photoAdapter.buildItem(imgUrls.getString(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
            contentText.setTag(data.optString("id"));
            try {
                data.getJSONArray("goods").getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
                new JSONObject();
            }
            // The share listener gets the item with the invite code already filled into wenan.
            shareView.setOnClickListener(new CouponFeedClickListener(this, data));
            JSONArray commentsList;
            try {
                commentsList = data.getJSONArray("goods").getJSONObject(0).getJSONArray("good_copy");
            } catch (JSONException e) {
                e.printStackTrace();
                commentsList = new JSONArray();
            }
            // With no copies, both rows are hidden. One copy shows its text as stored. Two or more
            // show the first two with the invite code filled in for signed-in users. An unreadable
            // entry hides only its own row.
            if(commentsList.length() == 0){
                commentLayout2.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);

            } else if (commentsList.length() == 1) {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout2.setVisibility(View.GONE);

				try {
                    comment1.setText(commentsList.getString(0));
				} catch (JSONException e) {
					e.printStackTrace();
                    commentLayout.setVisibility(View.GONE);
				}
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout2.setVisibility(View.VISIBLE);

				try {
                    String copy = commentsList.getString(0);
                    if (UserSession.isAuthenticated()){
                        copy = StringUtils.replace(copy, "#邀请码#", UserSession.getInviteCode());
                    }
                    comment1.setText(copy);
				} catch (JSONException e) {
					e.printStackTrace();
                    commentLayout.setVisibility(View.GONE);
				}
				try {
				    String copy = commentsList.getString(1);
                    if (UserSession.isAuthenticated()){
                        copy = StringUtils.replace(copy, "#邀请码#", UserSession.getInviteCode());
                    }

				    comment2.setText(copy);
				} catch (JSONException e) {
					e.printStackTrace();
                    commentLayout2.setVisibility(View.GONE);
				}
    		}
            copyComment1.setOnClickListener(new CouponCopyFirstClickListener(this));
            copyComment2.setOnClickListener(new CouponCopySecondClickListener(this));
        }
	}

    /**
     * Refreshes the invite code and the tab's template, then rebinds every row, including the
     * footer, without clearing either list. A tab outside ziwo, "2", "3" and "9" keeps the
     * previous template.
     */
    public void refresh(){
		inviteCode = ApiUrls.getInviteCode();
    	if(tabType != null){
			if(tabType.equals("ziwo")){
                shareTemplate = CopyTextConfig.getType4Copy();
			}
			if(tabType.equals("2")){
                shareTemplate = CopyTextConfig.getType2Copy();
			}
			if(tabType.equals("3")){
                shareTemplate = CopyTextConfig.getType3Copy();
			}
			if(tabType.equals("9")){
                shareTemplate = "";
			}
    	}
        //在不清空数据的情况下刷新显示
    	notifyItemRangeChanged(0, getItemCount());
    }


    /**
     * Applies the same per-tab template choice as refresh, without the null guard, so a null
     * argument throws. Call it before ad rows are typed or GridFeedHolder binds.
     */
    public void setTabType(String hunhe) {
		tabType = hunhe;
		if(tabType.equals("ziwo")){
            shareTemplate = CopyTextConfig.getType4Copy();
		}
		if(tabType.equals("2")){
            shareTemplate = CopyTextConfig.getType2Copy();
		}
		if(tabType.equals("3")){
            shareTemplate = CopyTextConfig.getType3Copy();
		}
		if(tabType.equals("9")){
            shareTemplate = "";
		}
	}


    /**
     * Handed to the photo adapter only in CouponFeedHolder's one-column 500×500 case.
     */
    PhotoGridAdapter.OnItemClickCallback listener = new FeedPhotoCallback(this);

	/**
	 * Creates a ResultContext with this item, mode 0 and a FeedHeaderCallback. A JSONException
	 * from its constructor is logged and no dialog results.
	 */
	public void showShareDialog(JSONObject data) {
        try {
            new ResultContext(context, data, new FeedHeaderCallback(this), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * time is in epoch seconds. Times equal to now or later give the "just now" text. Otherwise
     * the delta is shown in seconds under 60, minutes under 3600, hours under 86400, and days
     * under 20 days; older times are formatted as a date by appending "000" to make milliseconds.
     * Example: a delta of 7200 gives 2 hours, and 90000 gives 1 day.
     */
    public String formatTime(int time) {
        int now = TimeUtil.currentSeconds();
        if (now <= time)
            return "刚刚";
        int delta = now - time;
        if (delta < 60){
            return new StringBuilder(String.valueOf(delta)).append("秒前").toString();
        } else if (delta < 60 * 60) {
            return new StringBuilder(String.valueOf(delta / 60)).append("分钟前").toString();
        } else if (delta < 60 * 60 * 24) {
            return new StringBuilder(String.valueOf(delta / 3600)).append("小时前").toString();
        } else if (delta < 60 * 60 * 24 * 20) {
            return new StringBuilder(String.valueOf(delta / 86400)).append("天前").toString();
        } else {
            return TimeUtil.formatDate(new StringBuilder(String.valueOf(time)).append("000").toString());
        }
    }
}
