/*
 * Drives the recommended-goods RecyclerView: rows come first from items, then from extraItems,
 * then an optional footer row while hasMore is true. Each item's hunhe value picks the view type,
 * so one list mixes product rows with one-, two- or three-image ad rows and spacer, image and
 * container rows, each bound by its own BaseViewHolder subclass. Header, container and footer
 * holders are built once in the constructor and returned whenever their type is requested.
 * Building the footer also fills the adapter's loadingBar and loadingText fields, which
 * setFooterLoading uses. Image rows keep the last loaded URL in the view tag and skip reloading
 * when it has not changed.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.banner.keshi.CornerLabelView;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsqdlb.util.StringUtils;
import com.im.TextUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 推荐宝贝列表的适配器
 */
public class HomeFeedAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	public List<JSONObject> items;
	public List<JSONObject> extraItems;// 商品列表底下的一些补充栏目
	/**
	 * Adds one footer slot to getItemCount; while false the footer position is not counted.
	 */
	boolean hasMore = true;

	// 是否使用了可替代的列表样式
	public boolean useAltLayout = false;

	// 商品列表底下的一些补充栏目的容器
	public ContainerHolder containerHolder;

	// viewType条目常量
	public static final int LIST_ITEM_TYPE_ALT_1 = 0;
	/**
	 * An item whose hunhe is 0 maps here unless useAltLayout is set; a nonzero hunhe is used
	 * directly as the view type, so those values in the JSON must match these constants.
	 */
	public static final int LIST_ITEM_TYPE_PRODUCT = -99;
	public static final int LIST_ITEM_TYPE_HEADER = -1;
	public static final int LIST_ITEM_TYPE_AD_1 = -2; //单个广告
	public static final int LIST_ITEM_TYPE_AD_2 = -3; //两个广告
	public static final int LIST_ITEM_TYPE_AD_3 = -4; //3个广告
	public static final int LIST_ITEM_TYPE_SPACER = -12;
	public static final int LIST_ITEM_TYPE_IMAGE = -14;
	public final static int LIST_ITEM_TYPE_CONTAINER = -11;// 容器
	public final static int LIST_ITEM_TYPE_LOADING_BAR = -13;// 底部加载

	LoadingDialog					loadingDialog;
	public CarouselHolder			headerHolder;
	LoadingHolder					loadingHolder;					// 底部加载布局的持有者
	/**
	 * Assigned by the LoadingHolder constructor, so it stays null until the adapter constructor
	 * has built loadingHolder.
	 */
	public MaterialProgressBarx		loadingBar;
	TextView						loadingText;
	ViewGroup						parent;
	IndexCallback					listener;
	ImageLoader						imageLoader;
	public DisplayImageOptions		bannerOptions;
	public DisplayImageOptions		imageOptions;
	/**
	 * Zero means the width has not been measured yet; getScreenWidth fills it.
	 */
	int								screenWidth			= 0;
	private LayoutInflater			inflater;
	GoodsFetcher itemSizer;
	/**
	 * Maps an image URL to the size ImageHolder applies to that image's layout; with no entry the
	 * image auto-scales to full width instead.
	 */
	Map<String, ImageSize>

				sizeCache;

	/**
	 * Hides the footer view with GONE rather than removing its row, so getItemCount and all
	 * positions stay the same.
	 */
	public void setLoadingVisible(boolean v) {
		if (v) {
			loadingHolder.itemView.setVisibility(View.VISIBLE);
		} else {
			loadingHolder.itemView.setVisibility(View.GONE);

		}
	}

	/**
	 * Shows the given drawable while loading, for an empty URI and on failure, fades images in
	 * over 400 ms and caches them in memory and on disk; its result becomes bannerOptions, which
	 * product pictures use.
	 */
	public DisplayImageOptions buildOptions(int res) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(res)
				.showImageForEmptyUri(res)
				.showImageOnFail(res)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false).displayer(new FadeInBitmapDisplayer(400)) // 淡入的图片显示
				.bitmapConfig(Bitmap.Config.ALPHA_8).build();

		return options;
	}

	/**
	 * inflater must be set before the shared holders are built, because the footer and header
	 * holders inflate their layouts with it.
	 */
	public HomeFeedAdapter2(Context context) {

		this.context = context;
		items = new ArrayList<JSONObject>();
		extraItems = new ArrayList<JSONObject>();
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setPrompt("获取资料中...");
		this.inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoader.getInstance();
		bannerOptions = buildOptions(R.drawable.mmrr);
		imageOptions = buildDefaultOptions();
		loadingHolder = new LoadingHolder(
				(inflater.inflate(R.layout.jijvjiazai, parent, false)));
		// Inflated with a null root, so the layout_ attributes of the layout's root element are
		// not turned into layout params.
		headerHolder = new CarouselHolder(
				inflater.inflate(R.layout.shouye_lun, null));
		containerHolder = new ContainerHolder(new LinearLayout(context));
		 sizeCache = new HashMap<String, ImageSize>();
	}

	@Override
	public int getItemCount() {

		// Example: 10 items, 2 extras and hasMore true give 13 rows, the footer being at position
		// 12; with hasMore false the count is 12.
		return hasMore ? items.size() + extraItems.size() + 1 : items.size() + extraItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Tests the footer position first, then items, then extras. Example with 3 items whose
		// third has hunhe -3: position 2 yields -3 and gets a DoubleAdHolder. Items with hunhe 0
		// (or no hunhe) and all extra positions yield LIST_ITEM_TYPE_ALT_1 when useAltLayout is
		// set and LIST_ITEM_TYPE_PRODUCT otherwise.
		return position == items.size() + extraItems.size() ? LIST_ITEM_TYPE_LOADING_BAR :
				position < items.size() ? items.get(position).optInt("hunhe") == 0 ? useAltLayout ? LIST_ITEM_TYPE_ALT_1 : LIST_ITEM_TYPE_PRODUCT
						: items.get(position).optInt("hunhe") : !useAltLayout ? LIST_ITEM_TYPE_PRODUCT : LIST_ITEM_TYPE_ALT_1;
	// 数据非空：(0：不混合)
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Uses the same boundaries as getItemViewType; the footer gets an empty JSONObject since
		// it shows no item data, and extras are indexed from zero, so with 10 items position 11
		// binds extraItems.get(1).
		if (position == items.size() + extraItems.size()) {
			((BaseViewHolder) holder).bind(new JSONObject(), position);

		} else if (position < items.size()) {
			((BaseViewHolder) holder).bind(items.get(position), position);

		} else {
			((BaseViewHolder) holder).bind(extraItems.get(position - items.size()), position);

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		RecyclerView.ViewHolder holder;

		// HEADER, CONTAINER and LOADING_BAR return the instances built in the constructor instead
		// of inflating; every other case inflates a new view into a fresh holder, and a type
		// matching no constant gets a ProductHolder on xblist21.
		switch (viewType) {

		case LIST_ITEM_TYPE_PRODUCT:
			holder = new ProductHolder(inflater.inflate(R.layout.xblist22, parent, false));
			break;

		case LIST_ITEM_TYPE_ALT_1:
			holder = new ProductHolder(inflater.inflate(R.layout.xblist21, parent, false));
			break;

		case LIST_ITEM_TYPE_HEADER:
			holder = headerHolder;
			break;

		case LIST_ITEM_TYPE_AD_1:
			holder = new SingleAdHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
			break;

		case LIST_ITEM_TYPE_AD_2:
			holder = new DoubleAdHolder(inflater.inflate(R.layout.shouye_tu2, parent, false));
			break;
		case LIST_ITEM_TYPE_AD_3:
			holder = new TripleAdHolder(inflater.inflate(R.layout.shouye_tu3, parent, false));
			break;

		case LIST_ITEM_TYPE_SPACER:
			holder = new SpacerHolder(inflater.inflate(R.layout.shouye_tu4, parent, false));
			break;

		case LIST_ITEM_TYPE_CONTAINER:
			holder = containerHolder;
			break;

		case LIST_ITEM_TYPE_LOADING_BAR:
			holder = loadingHolder;

			break;

		case LIST_ITEM_TYPE_IMAGE:
			holder = new ImageHolder(inflater.inflate(R.layout.shouye_tu, parent, false));

			break;

		default:
			holder = new ProductHolder(inflater.inflate(R.layout.xblist21, parent, false));
			break;
		}
		return holder;
	}

	/**
	 * Same caching and fade as buildOptions but with no placeholder drawables; it becomes
	 * imageOptions, which the ad and image rows use.
	 */
	public DisplayImageOptions buildDefaultOptions() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.displayer(new FadeInBitmapDisplayer(400))
				.bitmapConfig(Bitmap.Config.ALPHA_8)
				.build();

		return options;
	}

	// 获取屏幕宽度(像素)
	public int getScreenWidth() {
		// Once a nonzero width is cached, later calls return it without measuring; context must be
		// an Activity, otherwise the cast throws ClassCastException.
		if (screenWidth != 0) {
			return screenWidth;
		}
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		return screenWidth; // 屏幕宽（像素，如：480px）
	}

	// 列表底部菊花条转圈
	public void setFooterLoading(boolean loading) {

		// Changes the shared footer views directly, without notifying the adapter.
		if (loading) {

			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");

		} else {
			loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多宝贝了");
		}
	}

	/**
	 * The range includes the footer row while hasMore is true, so it is rebound too.
	 */
	public void refresh() {
		notifyItemRangeChanged(0, getItemCount()); // 刷新所有条目
	}

	// 商品 ViewHolder
	class ProductHolder extends BaseViewHolder {

		View itemView;
		ImageView avatar;// 商品图
		private TextView titleText;// 商品标题
		private TextView priceText;// 商品现价
		private TextView couponValueText;// 优惠券面值
		private TextView originalPriceText;// 商品原价
		private TextView monthlySalesText;// 月销量
		View couponBg;
		private TextView couponLabel;
		private TextView couponLabel2;
		private TextView commissionText;// 佣金
		View tagView;
		View commissionBg;// 本金背景
		View videoIcon;
		CornerLabelView cornerLabel;
		View freeShipBadge; // 全国包邮的标志

		/**
		 * Views are looked up by id, so bind checks freeShipBadge for null before using it.
		 */
		public ProductHolder(View v) {
			super(v);
			itemView = v;

			avatar = (ImageView) v.findViewById(R.id.avater);
			titleText = (TextView) v.findViewById(R.id.biaoti);
			priceText = (TextView) v.findViewById(R.id.xianjia);
			couponValueText = (TextView) v.findViewById(R.id.xianjia3);
			couponLabel = (TextView) v.findViewById(R.id.xianjia4);
			couponLabel2 = (TextView) v.findViewById(R.id.xianjia2);
			commissionText = (TextView) v.findViewById(R.id.jrt_yjjfs);
			originalPriceText = (TextView) v.findViewById(R.id.yuanjia);
			monthlySalesText = (TextView) v.findViewById(R.id.yuexiao);
			tagView = v.findViewById(R.id.ls);
			commissionBg = v.findViewById(R.id.jrt_yjjfs_bj);
			videoIcon = v.findViewById(R.id.view_detail_head_item_videoIv);
			cornerLabel = (CornerLabelView) v.findViewById(R.id.jiaobiao);
			couponBg = v.findViewById(R.id.quan_bj);
			freeShipBadge = v.findViewById(R.id.xj_baoyou);
		}

		@Override
		public void bind(Map<String, String> item, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(final JSONObject jsonItem, int pos) {
			itemView.setTag(pos);
			// The video icon is hidden on every bind, so a recycled view does not keep it from an
			// earlier item.
			videoIcon.setVisibility(View.GONE);
			// The https-to-http rewrite happens before the comparison, so the rewritten string is
			// what is compared with and stored in the tag.
			final String imgUrl = StringUtils.replace(jsonItem.optString("itempic"), "https://", "http://");
			
			// 图片 标记 用于 提升 刷新速度
			if (avatar.getTag() == null) {

				// An empty tag lets the toString comparison below run on a view that has never
				// been bound.
				avatar.setTag("");
			}
			// Skipping displayImage when the tag already holds this URL avoids reloading the same
			// picture on a rebind.
			if (!imgUrl.equals(avatar.getTag().toString())) {

				
				imageLoader.displayImage(imgUrl, avatar, bannerOptions);
			}
			avatar.setTag(imgUrl);

			if (freeShipBadge != null) {
				// Only the value 1 shows the badge; a missing key reads as 0 and hides it.
				int good_isqgby = jsonItem.optInt("good_isqgby");
				freeShipBadge.setVisibility(good_isqgby == 1 ? View.VISIBLE : View.GONE);
			}
			// 原价：
			String type = jsonItem.optString("shoptype").equals("B") ? "天猫价" : "淘宝价";
			// This text is replaced further down when the coupon is zero or cannot be parsed.
			originalPriceText.setText(type + "¥ " + jsonItem.optString("itemprice"));

			// 月销量：
			monthlySalesText.setText("月销"
					+ (jsonItem.has("itemsale") ? jsonItem.optString("itemsale") : "0"));
			//[淘宝] 白色连衣裙用品
			String tmall = (jsonItem.optInt("itempic_type") == 1 ? "[天猫]" : "[淘宝]") + jsonItem.optString("itemshorttitle");
			// With useAltLayout the prefix follows itempic_type (1 gives [天猫]), otherwise shoptype
			// ("B" gives [天猫]); anything else gives [淘宝].
			String taobao = (jsonItem.optString("shoptype").equals("B") ? "[天猫]" : "[淘宝]") + jsonItem.optString("itemshorttitle");
			String shortTitle = useAltLayout ? tmall : taobao;
			TextUtil.setText(titleText, shortTitle);

			// 佣金
			if (jsonItem.has("buy_brokerage")) {

				// Appended as a Java double, so 12 shows as ¥12.0 and 1.5 as ¥1.5.
				double yjd = jsonItem.optDouble("buy_brokerage");
				commissionBg.setVisibility(View.VISIBLE);
				commissionText.setText("¥" + yjd);

			} else {
				commissionBg.setVisibility(View.GONE);
			}

			// 现价：
			priceText.setText(new StringBuilder().append(jsonItem.optDouble("itemendprice")).toString());

			// 优惠价和券
			DecimalFormat df = new DecimalFormat("#0.0");
			try {
				// A missing couponmoney reads as 0 and takes the zero branch, which shows 券失效 and
				// hides both coupon labels and the coupon background.
				double xj = Double.parseDouble(new StringBuilder().append(jsonItem.optDouble("couponmoney", 0)).toString());
				if (xj == 0) {
					couponLabel.setVisibility(View.GONE);
					couponLabel2.setVisibility(View.GONE);
					couponValueText.setText("券失效");
					// In this branch the price label follows itempic_type instead of shoptype.
					originalPriceText.setText(new StringBuilder()
							.append((jsonItem.optInt("itempic_type") == 1 ? "天猫价" : "淘宝价")).append("¥ ").append(jsonItem.optString("itemprice")).toString());
					couponBg.setVisibility(View.GONE);

				} else {

					// Rounds to one decimal and then strips ".0": 5 becomes "5.0" and then "5",
					// while 3.5 stays "3.5".
					couponValueText.setText(StringUtils.replace(df.format(Double.parseDouble(
							new StringBuilder().append(jsonItem.optDouble("couponmoney", 0)).toString())), ".0", ""));
					couponLabel.setVisibility(View.VISIBLE);
					couponLabel2.setVisibility(View.VISIBLE);
					couponBg.setVisibility(View.VISIBLE);
				}

			} catch (NumberFormatException e) {
				// Falls back to the same display as a zero coupon.
				e.printStackTrace();
				couponLabel.setVisibility(View.GONE);
				couponLabel2.setVisibility(View.GONE);
				couponValueText.setText("券失效");
				originalPriceText.setText(new StringBuilder().append((jsonItem.optInt("itempic_type") == 1 ? "天猫价" : "淘宝价")).append("¥ ").append(jsonItem.optString("itemprice")).toString());
				couponBg.setVisibility(View.GONE);
			}

			// 商品点击监听
			itemView.setOnClickListener(new ProductClickListener(this, jsonItem));
		}

	}

	// 顶部轮播
	public class CarouselHolder extends BaseViewHolder {

		public View itemView;

		public LinearLayout lunContainer;

		public ScaleImageView imageView;

		/**
		 * bind stores only the position; the container and image are public fields, and this
		 * adapter does not fill them.
		 */
		public CarouselHolder(View itemView) {
			super(itemView);
			this.itemView = (View) itemView;
			this.lunContainer = (LinearLayout) this.itemView.findViewById(R.id.lun);
			this.imageView = (ScaleImageView) this.itemView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);
		}
	}

	public interface IndexCallback {
		void onSelect(int pos);
	}

	// 底部加载
	class LoadingHolder extends BaseViewHolder {

		public View itemView;

		/**
		 * Built once, in the adapter constructor, and returned for every footer request.
		 */
		public LoadingHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);
		}
	}

	// 单个广告图
	class SingleAdHolder extends  BaseViewHolder {

		View itemView;
		ScaleImageView imageView;

		public SingleAdHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			imageView = (ScaleImageView) itemView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);

			JSONObject jo = obj;
			try {
				// Reads maps[0].advs[0].img_url; any missing step throws JSONException, which
				// leaves the image unchanged but still lets the click listener below be attached.
				String imgUrl = jo.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
				if (imageView.getTag() == null) {
					imageView.setTag("");
				}
				if (!imageView.getTag().toString().equals(imgUrl)) {
					ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOptions);
				}
				imageView.setTag(imgUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 广告图点击
			imageView.setOnClickListener(new SingleAdClickListener(this, obj));
		}

	}

	// 两个广告
	class DoubleAdHolder extends BaseViewHolder {

		View itemView;
		ScaleImageView image1;
		ScaleImageView image2;

		public DoubleAdHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			image1 = (ScaleImageView) itemView.findViewById(R.id.img);
			image2 = (ScaleImageView) itemView.findViewById(R.id.img2);
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);

			JSONObject jo = obj;
			try {
				// Both URLs come from maps[0].advs; the first image is updated before the second
				// URL is read.
				String imgUrl = jo.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
				if (image1.getTag() == null) {
					image1.setTag("");
				}
				if (!image1.getTag().toString().equals(imgUrl)) {
					ImageLoader.getInstance().displayImage(imgUrl, image1, imageOptions);
				}
				image1.setTag(imgUrl);

				// If advs has only one entry this throws after image1 is already set, so image2
				// keeps whatever it showed before.
				String imgUrl2 = jo.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");

				if (image2.getTag() == null) {
					image2.setTag("");
				}
				if (!image2.getTag().toString().equals(imgUrl2)) {
					ImageLoader.getInstance().displayImage(imgUrl2, image2, imageOptions);
				}
				image2.setTag(imgUrl2);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 广告图点击
			image1.setOnClickListener(new FirstAdClickListener(this, obj));
			image2.setOnClickListener(new SecondAdClickListener(this, obj));
		}

	}

	// 三个广告
	class TripleAdHolder extends BaseViewHolder {

		View itemView;
		ScaleImageView image1;
		ScaleImageView image2;
		ScaleImageView image3;

		public TripleAdHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			image1 = (ScaleImageView) itemView.findViewById(R.id.img);
			image2 = (ScaleImageView) itemView.findViewById(R.id.img2);
			image3 = (ScaleImageView) itemView.findViewById(R.id.img3);
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {

		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);

			JSONObject jo = obj;
			try {
				String imgUrl = jo.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
				if (image1.getTag() == null) {
					image1.setTag("");
				}
				if (!image1.getTag().toString().equals(imgUrl)) {
					ImageLoader.getInstance().displayImage(imgUrl, image1, imageOptions);
				}
				image1.setTag(imgUrl);

				String imgUrl2 = jo.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");

				if (image2.getTag() == null) {
					image2.setTag("");
				}
				if (!image2.getTag().toString().equals(imgUrl2)) {
					ImageLoader.getInstance().displayImage(imgUrl2, image2, imageOptions);
				}
				image2.setTag(imgUrl2);

				// A third advs entry is needed; with only two, images 1 and 2 update and image3
				// keeps its previous picture.
				String imgUrl3 = jo.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");

				if (image3.getTag() == null) {
					image3.setTag("");
				}
				if (!image3.getTag().toString().equals(imgUrl3)) {
					ImageLoader.getInstance().displayImage(imgUrl3, image3, imageOptions);
				}
				image3.setTag(imgUrl3);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 广告图点击
			image1.setOnClickListener(new FirstTripleAdClickListener(this, obj));
			// Listeners are attached even when reading the URLs failed, and each receives the
			// whole item.
			image2.setOnClickListener(new SecondTripleAdClickListener(this, obj));
			image3.setOnClickListener(new ThirdTripleAdClickListener(this, obj));
		}

	}

	// 不绑定数据的布局
	class SpacerHolder extends BaseViewHolder {

		View itemView;

		/**
		 * The inflated layout is shown as it is; both bind methods only record the position.
		 */
		public SpacerHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);
		}

	}

	// 首页单个图片
	class ImageHolder extends BaseViewHolder {
		final HomeFeedAdapter2 adapter = HomeFeedAdapter2.this;

		View itemView;
		ScaleImageView image; // 图片

		public ImageHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			image = (ScaleImageView) itemView.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			itemView.setTag(pos);
			try {
				// A missing img key throws here, so neither the click listener nor the image is
				// set for that row.
				String imgUrl = obj.getString("img");

				// 图片点击
				itemView.setOnClickListener(new ImageClickListener(this, obj));

				ImageSize imageSize = null; // 图片尺寸

				try {
					// The lookup uses the URL exactly as read from the item.
					imageSize = sizeCache.get(imgUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Without a cached size the view fills the width and auto-scales its height; with
				// one, the cached width and height are applied and auto-scaling is turned off.
				if (imageSize == null) {

					image.autoScale = true;
					// The cast assumes the image sits in a LinearLayout; a ClassCastException here
					// is not caught by the JSONException handler.
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
					layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
					layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					image.setLayoutParams(layoutParams);
				} else {
					image.autoScale = false;
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
					layoutParams.width = imageSize.width;
					layoutParams.height = imageSize.height;
					image.setLayoutParams(layoutParams);
				}

				// 图片标记 用于 提升 刷新速度
				if (image.getTag() == null) {

					image.setTag("");
				}
				if (!image.getTag().toString().equals(imgUrl)) {

					// Only this row type passes a load listener, built with this holder.
					ImageLoader.getInstance().displayImage(imgUrl, image, imageOptions, new ImageLoadListener(this));
				}
				image.setTag(imgUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	// 补充栏目的容器
	public class ContainerHolder extends BaseViewHolder {

		public LinearLayout container;

		/**
		 * v must be a LinearLayout; the adapter passes the one it creates in its constructor.
		 */
		public ContainerHolder(View v) {
			super(v);
			container = (LinearLayout) v;
		}

		@Override
		public void bind(Map<String, String> obj, int pos) {
			container.setTag(pos);
		}

		@Override
		public void bind(JSONObject obj, int pos) {
			container.setTag(pos);
		}

	}

}
