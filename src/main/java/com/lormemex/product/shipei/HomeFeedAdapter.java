/*
 * Feeds a RecyclerView from two lists of JSON rows: primaryItems, whose "hunhe" or "type" value
 * picks a row kind, then secondaryItems, shown as goods cards, then one loading row at position
 * primaryItems.size() + secondaryItems.size(). getItemViewType turns a position into a type code,
 * onCreateViewHolder turns that code into a holder (several codes reuse one holder built in the
 * constructor or in initExtraHolders), and onBindViewHolder hands the row's JSON to the holder's
 * bindData. Most configurable rows read colors, paddings and corner radii from a JSON string kept
 * in the row's "name" field, and keep the defaults set before parsing when it does not parse.
 * Pictures load through Universal Image Loader or Glide, and view tags remember the last URL so
 * that a rebind with the same data does not load again. Static helpers format prices and coupon
 * hints for the goods cards, and clicks go to per-holder listener objects and, for the ad slots,
 * to an ItemActionListener.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.Zhuye;
import com.lormemex.detail.application;
import com.lormemex.detail.okxiangqing;
import com.lormemex.jingdong.huadong.CategoryViewHolder;
import com.lormemex.jingdong.huadong.ChildRecyclerAdapter;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.duihua.ShareDialog;
import com.lormemex.banner.keshi.BannerView;
import com.lormemex.banner.keshi.FlashSaleListContainer;
import com.lormemex.banner.keshi.FlashSaleTabView;
import com.lormemex.banner.keshi.HeadlineView;
import com.lormemex.banner.keshi.IconTabBar;
import com.lormemex.banner.keshi.KeshiUtils;
import com.lormemex.banner.keshi.Okzhuau;
import com.lormemex.banner.keshi.XOkzhuau;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.product.shipei.DataLoader;
import com.lormemex.zsq.net.goods.RequestTask;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.keshi.ImageGifView;
import com.lormemex.zsqdlb.keshi.OkWebView;
import com.lormemex.zsqdlb.util.StringUtils;
import com.im.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.okkeshi.Yinying.RCRelativeLayout;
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

/**
 * The holder classes below are non-static, so they read placeholderOptions, imageLoader,
 * clickListener, smallMode, cardMode and the other fields straight from this adapter; changing one
 * of those fields changes what the next bind shows.
 */
public class HomeFeedAdapter extends ChildRecyclerAdapter {
	/**
	 * Configurable rows, bound at positions 0 to size() - 1. The public items field points at this
	 * same list, so adding through either name adds here.
	 */
	public List<JSONObject> primaryItems;
	/**
	 * Goods rows, placed after every primary row: position p reads index p - primaryItems.size().
	 * clearItems empties only this list.
	 */
	public List<JSONObject> secondaryItems;
	private LayoutInflater inflater;
	/**
	 * Options for goods and shop pictures, showing R.drawable.mmrr while loading, for an empty URI
	 * and on failure; mmrr2Options to mmrr4Options use their own placeholders the same way.
	 */
	public DisplayImageOptions placeholderOptions;
	public DisplayImageOptions fadeOptions;
	LoadingDialog loadingDialog;
	public DisplayImageOptions mmrr2Options;
	public DisplayImageOptions mmrr3Options;
	public DisplayImageOptions mmrr4Options;
	ShareDialog shareDialog;
	/**
	 * The item whose "id" showShareDialog reads; it has to be set before that call.
	 */
	JSONObject itemInfo;
	JSONObject headerInfo;
	DataLoader dataLoader;
	public BannerHolder bannerHolder;
	public ContainerHolder containerHolder;
	LinkBannerHolder linkHolder;
	public CategoryViewHolder categoryHolder;
	/**
	 * While true, getItemCount always counts the loading row. Both setShowHeader and
	 * setFooterEnabled write it.
	 */
	boolean showHeader = true;
	public boolean hasMore;
	/**
	 * Filled by the LoadingHolder constructor, which runs inside this adapter's constructor, so
	 * setLoadingMore can be called as soon as the adapter exists.
	 */
	public MaterialProgressBarx loadingBar;
	TextView loadingText;
	public boolean isRefreshing;
	/**
	 * Counts the loading row only while showHeader is false.
	 */
	public boolean hasFooter = false;
	/**
	 * Chooses the goods card: true gives type 0 (xblist21), false gives -99 (xblist22 or its small
	 * variant).
	 */
	public boolean cardMode = true;
	/**
	 * 0 means not measured yet; getWidthMinus measures once and keeps the value.
	 */
	int screenWidth = 0;
	/**
	 * With 1, secondary rows that would be type 0 become -97 and use SimpleGoodsHolder.
	 */
	public int layoutMode = 0;
	public DetailHeadHolder headHolder;
	ImageLoader imageLoader;
	/**
	 * Stored by setPositionListener, setOnItemClickListener and setCallback, which all write this
	 * one field.
	 */
	PositionListener positionListener;
	ViewGroup parentView;
	public static interface PositionListener {
		void onPositionChanged(int position);
	}
	/**
	 * The row at the end of the list. Its constructor stores the spinner and the text into the
	 * adapter's loadingBar and loadingText, which setLoadingMore changes later; both bind methods
	 * only tag the row with its position.
	 */
	class LoadingHolder extends BaseViewHolder {
		public LoadingHolder(View itemView) {
			super(itemView);
			rowView = itemView;

			loadingBar = (MaterialProgressBarx) rowView.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) rowView.findViewById(R.id.jrt_jiazaitishi);

		}

		public View rowView;

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}
	}
	/**
	 * Creates the share dialog on first use and reuses it afterwards, calling reset each time
	 * before filling it. The checked state comes from FavoriteStore under "sd_" plus the item id,
	 * so id 123 reads the key "sd_123".
	 */
	public void showShareDialog() {

		if (this.shareDialog == null) {
			this.shareDialog = new ShareDialog(context);
		}
		this.shareDialog.reset();
		String goodsId = itemInfo.optString("id");
		String key = "sd_"+goodsId;
		this.shareDialog.checkable = true;
		this.shareDialog.checked = FavoriteStore.getInstance(context).get(key);

		// A new DialogActionListener wrapping this adapter is attached for each show.
		this.shareDialog.setListener(new DialogActionListener(this));
		this.shareDialog.show();
	}
	/**
	 * Read when holders are created (type -99 then picks xblist22_sd) and on every goods bind
	 * (price prefix, "元" after the coupon), so it must be set before the list is first shown for
	 * both to take effect.
	 */
	boolean smallMode = false;
	public void enableSmallMode() {
		smallMode = true;
	}
	/**
	 * Builds the card price as HTML: the currency sign two sizes smaller, the whole part at full
	 * size and the decimal part one size smaller.
	 */
	public static Spanned buildPriceHtml(String qsdfsdf) {
		String[] qsdfsdfs = StringUtils
				.split(qsdfsdf + ".0.0",".");
		Spanned qsdf = Html
				.fromHtml("<small><small><a>¥</a></small></small><a><a>" + qsdfsdfs[0] + "</a><small><a>."
						+ qsdfsdfs[1] + "</a></small></a>");
		return qsdf;

	}
	/**
	 * Same layout as buildPriceHtml with prefix placed before the currency sign in the smallest
	 * text; GoodsHolder passes good_get_price with "到手价" in small mode.
	 */
	public static Spanned buildPriceHtmlWithPrefix(String qsdfsdf,String prefix) {
		String[] qsdfsdfs = StringUtils
				.split(qsdfsdf + ".0.0", ".");
		Spanned qsdf = Html
				.fromHtml("<small><small><a>"+prefix+"¥</a></small></small><a><a>" + qsdfsdfs[0] + "</a><small><a>."
						+ qsdfsdfs[1] + "</a></small></a>");
		return qsdf;

	}
	/**
	 * Works out how many items must be bought to reach a coupon's condition and returns "拍" +
	 * count + "件"; the empty string means no hint, and GoodsHolder then hides paiText.
	 */
	public static String formatPaiCount(Double xianjia, Double youhui , Double manycount,Double dema) {
		// A missing condition falls back to the coupon value itself.
		if(Double.isNaN(manycount)) {
			manycount=youhui;
		}
		String p=null;
		// A price at or above the condition gives "", and so does a NaN price or condition,
		// because the comparison is then false.
		if(!(xianjia-manycount<0)) {
			p="";
		}else {
			p="";
			int count=2;
			// Example: price 30, condition 99: 99 / 30 gives 3, the remainder 9 adds one, so
			// "拍4件", and 4 × 30 = 120 reaches 99. Price 50, condition 99: 1, plus one for the
			// remainder 49, gives "拍2件".
			if(manycount>xianjia) {
				count=(int)(manycount/xianjia);
			}
			//判断有没有余数
			if(manycount%xianjia>0) {
				count=count+1;
			}
			Double sy=count*xianjia-youhui;
			DecimalFormat decimalFormat=new DecimalFormat("#0.0");
			p = decimalFormat.format(sy);
			
			p="拍"+count+"件";
		}

		return p;
	}
	/**
	 * A price as shown on a goods card: "19.90" gives "19.9", "25.00" gives "25"; text that is not
	 * a number is shown as it is.
	 */
	public static String formatPrice(String price) {
		// A null price makes parseDouble throw, so the catch returns "" for it.
		try {
			return new DecimalFormat("#0.##").format(Double.parseDouble(price));
		} catch (Exception e) {
			return price == null ? "" : price;
		}
	}
	/**
	 * The price text on a normal goods card: the after-coupon price when one item already reaches
	 * the condition, otherwise the total for enough items to reach it minus the coupon.
	 */
	public static String formatPriceText(Double xianjia, Double youhui ,
			Double manycount,Double dema) {
		if(Double.isNaN(manycount)) {
			manycount=youhui;
		}
		String p="";
		if(!(xianjia-manycount<0)) {
			// dema is the caller's good_price_last_coupon, turned into text by string
			// concatenation, so 19.9 gives "19.9".
			p=""+dema;
		}else {
			// The initial 2 is only a default. A NaN price or condition takes the first branch,
			// because every comparison with NaN is false.
			int count=2;
			if(manycount>xianjia) {
				count=(int)(manycount/xianjia);
			}
			//判断有没有余数
			if(manycount%xianjia>0) {
				count=count+1;
			}
			// Example: price 30, coupon 20, condition 99: count 4, 4 × 30 - 20 = 100, formatted
			// with "#0.0" as "100.0".
			Double sy=count*xianjia-youhui;
			DecimalFormat decimalFormat=new DecimalFormat("#0.0");
			p = decimalFormat.format(sy);

		}

		return p;
	}
	/**
	 * Screen width in pixels minus AppUtil.dp2px(numb). The first call casts context to Activity
	 * to measure the display; later calls reuse screenWidth, so a width of 1080 with dp2px(20) =
	 * 60 gives 1020 each time.
	 */
	public int getWidthMinus(int numb) {
		int width=0;
		if(screenWidth!=0) {
			width=screenWidth-AppUtil.dp2px(numb);
		}else {
			DisplayMetrics dm =new DisplayMetrics();
			//获取手机屏幕width
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			this.screenWidth=dm.widthPixels;
			width=screenWidth-AppUtil.dp2px(numb);
		}
		
		return width;
		
	}
	/**
	 * Shows or hides the whole loading row view; GONE also removes its space from the layout.
	 * loadingHolder exists from the constructor on.
	 */
	public void setLoadingBarVisible(boolean isShow) {
		if(isShow) {
			loadingHolder.rowView.setVisibility(View.VISIBLE);
		}else {
			loadingHolder.rowView.setVisibility(View.GONE);
		}
		
	}

	/** setLoadingBarVisible under the name the category list uses. */
	public void setLoadState(boolean isShow) {
		setLoadingBarVisible(isShow);
	}

	/** Puts the loading row in its "more is coming" state. */
	public void showLoading() {
		setLoadingMore(true);
	}
	/**
	 * Holder for types 1 and -1. onCreateViewHolder hands out this one instance instead of
	 * building a new one, and reloadBanner replaces it with a fresh inflation.
	 */
	public class BannerHolder extends BaseViewHolder {
		public BannerHolder(View view) {
			super(view);
			rowView = view;
			this.lunLayout = (LinearLayout) rowView.findViewById(R.id.lun);
			this.lunImage = (ScaleImageView) rowView.findViewById(R.id.img);
		}

		public View rowView;
		public LinearLayout lunLayout;
		public ScaleImageView lunImage;
		/**
		 * Set from outside; while it is empty, bindData leaves lunImage as it is.
		 */
		public String imageUrl="";
		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
			if(imageUrl.length()>0) {
				displayImageOnce(lunImage, imageUrl);
			}
			// The row's "name" holds a JSON string; an absent name gives "", which new JSONObject
			// rejects, and the catch then skips the color step.
			String name=jsonObject.optString("name");
			try {
				JSONObject nameJO=new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				// Color.parseColor accepts #RRGGBB or #AARRGGBB, hence the check for 6 or 8 hex
				// digits; "ff5000", for example, becomes 0xffff5000.
				if (ys3.length() == 6 || ys3.length() == 8) {
					if (application.isHexString(ys3)) {
						int color = Color.parseColor("#" + ys3);
						// The color goes to the home screen's scrollHomeTo; when context is not a
						// Zhuye the cast throws and the inner catch drops the call.
						try {
							((Zhuye) context).scrollHomeTo(color);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			
			
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}
	}
	/**
	 * The newest flash-sale views built by RoundedRowHolder and RoundedRow2Holder, kept so
	 * releaseFlashSaleViews can reach them.
	 */
	FlashSaleTabView ddqView1;
	FlashSaleListContainer ddqView2;
	/**
	 * Type 3: a BannerView of ads inside a styled frame. The banner is built once in the
	 * constructor and refilled only when the row's JSON text differs from the previous bind.
	 */
	public class FlexAdHolder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		public FlexAdHolder(View view) {
			super(view);
			rowView = view;
			bgLayout = (RelativeLayout) view.findViewById(R.id.bj);
			roundLayout = (RCRelativeLayout) view.findViewById(R.id.bj_2);
			this.flowLayout = (LinearLayout) rowView.findViewById(R.id.lun);
			this.adImage = (ScaleImageView) rowView.findViewById(R.id.img);
			this.bannerView = new BannerView(context,new SelectListener(this));
			bannerView.placeholderRes=R.drawable.mmrr2x;
			bannerView.setLoop(false);
			
			// INVISIBLE keeps adImage's space in the layout without drawing it; bindData still
			// loads the first ad's picture into it.
			adImage.setVisibility(View.INVISIBLE);
			this.flowLayout.addView(bannerView, -1, -1);
			
		}

		public View rowView;
		RelativeLayout bgLayout;
		RCRelativeLayout roundLayout;
		public LinearLayout flowLayout;
		public ScaleImageView adImage;
		public BannerView bannerView;
		
		/**
		 * Starts as an empty object, whose text "{}" differs from any real row, so the first bind
		 * always fills the banner.
		 */
		JSONObject lastData = new JSONObject();
		public String lastJson="";
		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);


			// bb* are the inner padding of bgLayout in dp; nb* below are the padding of the whole
			// row in dp.
			int bbzuo=0;
			int bbyou=0;
			int bbshang=0;
			int bbxia=0;

			// Defaults that stay when "name" is missing or not JSON, or a color is not 6 or 8 hex
			// digits.
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			try {
				String name = jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3 = nameJO.optString("ys3");
				String ys2 = nameJO.optString("ys2");
				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				// The radii become pixels here, so the radius setters and createBackground below
				// take them without another dp2px.
				yjshang = AppUtil.dp2px(nameJO.optInt("yjshang"));
				yjxia = AppUtil.dp2px(nameJO.optInt("yjxia"));
				if (ys3.length() == 6 || ys3.length() == 8) {
					if (application.isHexString(ys3)) {
						zlhex = Color.parseColor("#" + ys3);
					}
				}

				if (ys2.length() == 6 || ys2.length() == 8) {
					if (application.isHexString(ys2)) {
						zlProgress = Color.parseColor("#" + ys2);
					}
				}
				bbzuo=nameJO.optInt("bbzuo");
				bbyou=nameJO.optInt("bbyou");
				bbshang=nameJO.optInt("bbshang");
				bbxia=nameJO.optInt("bbxia");



			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			int zlHex2 = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rowView.setBackgroundColor(zlHex2);

			rowView.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			// ys2's color fills bgLayout with the top and bottom radii, and roundLayout gets the
			// same radii on its four corners.
			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(yjshang,yjxia,zlProgress2));
			roundLayout.setTopLeftRadius(yjshang);
			roundLayout.setTopRightRadius(yjshang);
			roundLayout.setBottomLeftRadius(yjxia);
			roundLayout.setBottomRightRadius(yjxia);
			bgLayout.setPadding(AppUtil.dp2px(bbzuo),AppUtil.dp2px(bbshang),AppUtil.dp2px(bbyou),AppUtil.dp2px(bbxia));
			
			// 数据未变化时不重建轮播
			if(!lastData.toString().equals(jsonObject.toString())) {
				try {
					JSONArray ads = jsonObject.getJSONArray("ads");
					// The first ad's picture goes into the hidden adImage with the mmrr2
					// placeholder.
					if(ads.length()>0) {
						ImageLoader.getInstance().displayImage(ads.getJSONObject(0).getString("img_url"),adImage,mmrr2Options);
					}
					
					// The banner is emptied and refilled in "ads" order, passing each entry's
					// image URL first and its JSON text last.
					bannerView.clear();
					for(int i=0;i<ads.length();i++) {
						bannerView.appendItem(
								ads.getJSONObject(i).getString("img_url"), "", "",
								"",0, ads.getJSONObject(i).toString()
								);
					}
					
					
					
					bannerView.start(1000*120);
					
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
			
			// Stored even when "ads" was missing, so an unchanged row does not try the banner
			// again on the next bind.
			lastData = jsonObject;
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}
	}
	/**
	 * Type -11: an empty LinearLayout made in the adapter constructor. container, layout and view
	 * all name that one layout, and the constructor also stores this holder as headerHolder.
	 */
	public class ContainerHolder extends BaseViewHolder {
		public ContainerHolder(View view) {
			super(view);
			this.container = (LinearLayout) view;
			this.layout = this.container;
			this.view = this.container;

		}

		public LinearLayout container;
		/** The detail pages' names for container. */
		public LinearLayout layout;
		public LinearLayout view;

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			this.container.setTag(position);


		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			this.container.setTag(position);
		}
	}
	/**
	 * Type 4: one empty LinearLayout serving the type-4 row.
	 */
	public class PlaceholderHolder extends BaseViewHolder {
		public PlaceholderHolder(View view) {
			super(view);
			this.container = (LinearLayout) view;

		}

		public LinearLayout container;

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			this.container.setTag(position);


		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			this.container.setTag(position);
		}
	}
	/**
	 * Type -15, built once from shouye_tu4_chakan; lookText and titleView are the same TextView.
	 */
	public class DetailHeadHolder extends BaseViewHolder {
		public TextView lookText;
		/** The detail pages' name for lookText. */
		public TextView titleView;
		public DetailHeadHolder(View view) {
			super(view);
			this.rowView = view;
			lookText = (TextView) view.findViewById(R.id.view_detail_head_item_lookTv);
			titleView = lookText;

		}

		View rowView;

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			this.rowView.setTag(position);


		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			this.rowView.setTag(position);
		}
	}
	/**
	 * Type -17: the store block with a logo, two pictures, three scores and three level texts, all
	 * read from the row's "dp_" fields.
	 */
	class StoreHeadHolder extends BaseViewHolder {

		public StoreHeadHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			shopLogo= (ImageView) rowView.findViewById(R.id.xq_dianpu_img);
			shopTitle = (TextView) rowView.findViewById(R.id.xq_dianpu_biaoti);
			shopImage1 = (ScaleImageView) rowView.findViewById(R.id.xq_dianpu_img1);
			shopImage2 = (ScaleImageView) rowView.findViewById(R.id.xq_dianpu_img2);
			score1 = (TextView) rowView.findViewById(R.id.xq_dianpu_fen1);
			score2 = (TextView) rowView.findViewById(R.id.xq_dianpu_fen2);
			score3 = (TextView) rowView.findViewById(R.id.xq_dianpu_fen3);
			text1 = (TextView) rowView.findViewById(R.id.xq_dianpu_text1);
			text2 = (TextView) rowView.findViewById(R.id.xq_dianpu_text2);
			text3 = (TextView) rowView.findViewById(R.id.xq_dianpu_text3);
		}
		ImageView shopLogo;
		TextView shopTitle;
		ScaleImageView shopImage1;
		ScaleImageView shopImage2;
		TextView score1;
		TextView score2;
		TextView score3;
		TextView text1;
		TextView text2;
		TextView text3;
		View rowView;
		@Override
		public void bindData(JSONObject jsonObject, int position) {


			String logoUrl=jsonObject.optString("dp_logo");
			String storeName=jsonObject.optString("dp_name");
			String storeDzImage1=jsonObject.optString("dp_dpdj1");
			String storeDzImage2=jsonObject.optString("dp_dpdj2");

			String ds1=jsonObject.optString("dp_ms1");
			String ds2=jsonObject.optString("dp_ms2");
			String ds3=jsonObject.optString("dp_ms3");

			String level1=jsonObject.optString("dp_dj1");
			String level2=jsonObject.optString("dp_dj2");
			String level3=jsonObject.optString("dp_dj3");

			// The view tag keeps the last URL; starting it at "" lets the comparison run on the
			// first bind, and a repeated URL skips the load.
			if (this.shopLogo.getTag() == null) {
				this.shopLogo.setTag("");
			}
			if (!(logoUrl.equals(this.shopLogo.getTag().toString()))) {

				ImageLoader.getInstance().displayImage(logoUrl,
						this.shopLogo,
						placeholderOptions);
			}
			this.shopLogo.setTag(logoUrl);

			this.shopTitle.setText(storeName);
			// An empty dp_dpdj1 hides the first picture instead of loading one.
			if(storeDzImage1.length()>0) {
				if (this.shopImage1.getTag() == null) {
					this.shopImage1.setTag("");
				}
				if (!(storeDzImage1.equals(this.shopImage1.getTag().toString()))) {

					ImageLoader.getInstance().displayImage(storeDzImage1,
							this.shopImage1,
							fadeOptions);
				}
				this.shopImage1.setTag(storeDzImage1);

			}else {
				this.shopImage1.setVisibility(View.GONE);

			}
			if(storeDzImage2.length()>0) {
				if (this.shopImage2.getTag() == null) {
					this.shopImage2.setTag("");
				}
				if (!(storeDzImage2.equals(this.shopImage2.getTag().toString()))) {

					ImageLoader.getInstance().displayImage(storeDzImage2,
							this.shopImage2,
							fadeOptions);
				}
				this.shopImage2.setTag(storeDzImage2);

			}else {
				this.shopImage2.setVisibility(View.GONE);

			}

			text1.setText(level1);
			text2.setText(level2);
			text3.setText(level3);

			score1.setText(ds1);
			// okxiangqing colors each score and level text by the level value and gives the level
			// text a background.
			okxiangqing.setLevelColor(score1,level1);
			okxiangqing.setLevelColor(text1,level1);
			okxiangqing.setLevelBackground(text1,level1);
			score2.setText(ds2);
			okxiangqing.setLevelColor(score2,level2);
			okxiangqing.setLevelColor(text2,level2);
			okxiangqing.setLevelBackground(text2,level2);
			score3.setText(ds3);
			okxiangqing.setLevelColor(score3,level3);
			okxiangqing.setLevelColor(text3,level3);
			okxiangqing.setLevelBackground(text3,level3);
		}
		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {


		}
	}
	/**
	 * Type -77: one linked picture. Its single instance is made by initExtraHolders.
	 */
	class LinkBannerHolder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		public LinkBannerHolder(View view) {
			super(view);
			rowView = view;
			bannerImage = (ScaleImageView) view.findViewById(R.id.img);
		}

		View rowView;
		ScaleImageView bannerImage;
		String url;

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		
		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);

			String imgUrl = jsonObject.optString("img");
			// url is kept on the holder because LinkBannerClickListener, built below, receives the
			// holder rather than the JSON.
			url = jsonObject.optString("url");

			// With an empty "img" the previous picture stays.
			if (imgUrl.length() > 0) {
				if (bannerImage.getTag() == null) {
					bannerImage.setTag("");
				}
				if (!(bannerImage.getTag().toString().equals(imgUrl))) {
					ImageLoader.getInstance().displayImage(imgUrl,bannerImage,application.buildPlainImageOptions());
				}
				bannerImage.setTag(imgUrl);
			}

			bannerImage.setOnClickListener(new LinkBannerClickListener(this));
		}
	}
	/**
	 * Type 2: up to five Okzhuau slots on a styled background, filled in order from "ads", with
	 * the unused slots hidden.
	 */
	class CategoryRowHolder extends BaseViewHolder {
		public CategoryRowHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			adItem1 = (Okzhuau) itemView.findViewById(R.id.zhu1);
			adItem2 = (Okzhuau) itemView.findViewById(R.id.zhu2);
			adItem3 = (Okzhuau) itemView.findViewById(R.id.zhu3);
			adItem4 = (Okzhuau) itemView.findViewById(R.id.zhu4);
			adItem5 = (Okzhuau) itemView.findViewById(R.id.zhu5);

			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);

			adItems = new ArrayList<>();
			adItems.add(adItem1);
			adItems.add(adItem2);
			adItems.add(adItem3);
			adItems.add(adItem4);
			adItems.add(adItem5);
		}

		LinearLayout rootLayout;
		Okzhuau adItem1;
		Okzhuau adItem2;
		Okzhuau adItem3;
		Okzhuau adItem4;
		Okzhuau adItem5;

		LinearLayout bgLayout;

		List<Okzhuau> adItems;

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);
		}

		@Override
		public void bindData(final JSONObject jsonObject, int position) {
			rootLayout.setTag(position);

			int zlhex = 0xffffffff;
			int zlProgress = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			try {
				String name = jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3 = nameJO.optString("ys3");
				String ys2 = nameJO.optString("ys2");
				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				// Here the radii stay in dp and are converted where createBackground is called.
				yjshang = nameJO.optInt("yjshang");
				yjxia = nameJO.optInt("yjxia");
				if (ys3.length() == 6 || ys3.length() == 8) {
					if (application.isHexString(ys3)) {
						zlhex = Color.parseColor("#" + ys3);
					}
				}

				if (ys2.length() == 6 || ys2.length() == 8) {
					if (application.isHexString(ys2)) {
						zlProgress = Color.parseColor("#" + ys2);
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(AppUtil.dp2px(yjshang),AppUtil.dp2px(yjxia),zlProgress2));
			int size = 5;
			JSONArray array = null;
			try {
				// A missing "ads" falls back to an empty array, so every slot ends up hidden.
				array = jsonObject.getJSONArray("ads");
			} catch (JSONException e) {
				e.printStackTrace();
				array = new JSONArray();
			}
			try {
				// With more than five ads, adItems.get(5) throws; the outer catch ends the loop
				// there and the five filled slots stay visible.
				for (int i = 0; i < array.length(); ++i) {
					try {
						adItems.get(i).setVisibility(View.VISIBLE);
						adItems.get(i).setjson(array.getJSONObject(i));
						// Slots get the adapter's ItemActionListener only when one is set.
						if (clickListener != null) {
							adItems.get(i).setOn一份购返回(clickListener);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Example: three ads fill slots 0 to 2, and this loop hides slots 3 and 4.
				for (int i = array.length(); i < size; ++i) {
					adItems.get(i).setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Type 9: the same five-slot flow as CategoryRowHolder with XOkzhuau views, inflated from
	 * view_zidingyi.
	 */
	class ScaleAdRowHolder extends BaseViewHolder {
		public ScaleAdRowHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			adItem1 = (XOkzhuau) itemView.findViewById(R.id.zhu1);
			adItem2 = (XOkzhuau) itemView.findViewById(R.id.zhu2);
			adItem3 = (XOkzhuau) itemView.findViewById(R.id.zhu3);
			adItem4 = (XOkzhuau) itemView.findViewById(R.id.zhu4);
			adItem5 = (XOkzhuau) itemView.findViewById(R.id.zhu5);

			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);

			adItems = new ArrayList<>();
			adItems.add(adItem1);
			adItems.add(adItem2);
			adItems.add(adItem3);
			adItems.add(adItem4);
			adItems.add(adItem5);
		}

		LinearLayout rootLayout;
		XOkzhuau adItem1;
		XOkzhuau adItem2;
		XOkzhuau adItem3;
		XOkzhuau adItem4;
		XOkzhuau adItem5;

		LinearLayout bgLayout;

		List<XOkzhuau> adItems;

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);

			int zlhex = 0xffffffff;
			int zlProgress = 0;
			int nbzuo = 0;
			int nbyou = 0;
			int nbshang = 0;
			int nbxia = 0;
			int yjshang = 0;
			int yjxia = 0;
			try {
				String name = jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3 = nameJO.optString("ys3");
				String ys2 = nameJO.optString("ys2");
				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang = nameJO.optInt("yjshang");
				yjxia = nameJO.optInt("yjxia");
				if (ys3.length() == 6 || ys3.length() == 8) {
					if (application.isHexString(ys3)) {
						zlhex = Color.parseColor("#" + ys3);
					}
				}

				if (ys2.length() == 6 || ys2.length() == 8) {
					if (application.isHexString(ys2)) {
						zlProgress = Color.parseColor("#" + ys2);
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(AppUtil.dp2px(yjshang),AppUtil.dp2px(yjxia),zlProgress2));
			int size = 5;
			JSONArray array = null;
			try {
				array = jsonObject.getJSONArray("ads");
			} catch (JSONException e) {
				e.printStackTrace();
				array = new JSONArray();
			}
			for (int i = 0; i < array.length(); ++i) {
				try {
					adItems.get(i).setVisibility(View.VISIBLE);
					adItems.get(i).setjson(array.getJSONObject(i));
					if (clickListener != null) {
						adItems.get(i).setOn一份购返回(clickListener);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			for (int i = array.length(); i < size; ++i) {
				adItems.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Goods card for secondary rows and for primary rows of type 0 or -99. It looks up every
	 * optional view, and the null checks below cover layouts that lack some of them.
	 */
	class GoodsHolder extends BaseViewHolder {
		private ImageView avatarView;
		private TextView titleText;
		private TextView shopNameText;
		private TextView shopNameText2;
		View shopNameBg;
		private TextView priceText;
		private TextView salesText;

		private TextView originalPriceText;

		private TextView couponPriceText;
		private ImageView shopLogo;
		private TextView commissionText;

		View rowView;
		private TextView paiText;
		View baoyouView;
		View couponBg;
		View commissionBg;
		View divider;
		View baomaiView;
		View videoIcon;
		View sdyhBg;
		private TextView sdyhTitle;
		private TextView sdyhText;

		public GoodsHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			avatarView = (ImageView) rowView.findViewById(R.id.avater);
			titleText = (TextView) rowView.findViewById(R.id.biaoti);


			priceText = (TextView) rowView.findViewById(R.id.xianjia);
			couponPriceText = (TextView) rowView.findViewById(R.id.xianjia3);
			commissionText = (TextView) rowView.findViewById(R.id.jrt_yjjfs);
			originalPriceText = (TextView) rowView.findViewById(R.id.yuanjia);

			salesText = (TextView) rowView.findViewById(R.id.yuexiao);
			divider = rowView.findViewById(R.id.ls);
			commissionBg = rowView.findViewById(R.id.jrt_yjjfs_bj);
			videoIcon = rowView.findViewById(R.id.view_detail_head_item_videoIv);




			couponBg = rowView.findViewById(R.id.quan_bj);

			shopNameText = (TextView) rowView.findViewById(R.id.dianpu);
			shopLogo = (ImageView) rowView.findViewById(R.id.dianpu_img);
			
			paiText = (TextView) rowView.findViewById(R.id.pai_ji);
			baoyouView = rowView.findViewById(R.id.xj_baoyou);

			shopNameText2 = (TextView) rowView.findViewById(R.id.dianou2);
			shopNameBg = rowView.findViewById(R.id.dianou2_bj);
			baomaiView = rowView.findViewById(R.id.baomai);

			sdyhBg = rowView.findViewById(R.id.jrt_sdyh_bj);
			sdyhTitle = (TextView) rowView.findViewById(R.id.jrt_sdyh_bt);
			sdyhText = (TextView) rowView.findViewById(R.id.jrt_sdyh);

		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
			// A non-empty good_vid shows the video mark.
			if(jsonObject.optString("good_vid").length()>0) {
				this.videoIcon.setVisibility(View.VISIBLE);
			}else {
				this.videoIcon.setVisibility(View.GONE);
			}
			
			// The tag keeps the raw URL while ImageUrls.thumbUrl's result is what loads, so later
			// binds compare against the raw value.
			String imageUrl = jsonObject.optString("good_main_image");
			if (avatarView.getTag() == null) {
				avatarView.setTag("");
			}
			if (!(imageUrl.equals(avatarView.getTag().toString()))) {
				imageLoader.displayImage(ImageUrls.thumbUrl(imageUrl),
						avatarView,
						placeholderOptions);
			}
			avatarView.setTag(imageUrl);

			if(this.shopNameText!=null) {
				this.shopNameText.setVisibility(View.VISIBLE);
				// Name and icon present shows both; a name alone hides only the logo; no name
				// hides both views.
				if(jsonObject.optString("shop_name").length()>0&&jsonObject.optString("shop_icon_url").length()>0) {
					this.shopLogo.setVisibility(View.VISIBLE);
					String shopLogoUrl=jsonObject.optString("shop_icon_url");
					if (this.shopLogo.getTag() == null) {
						this.shopLogo.setTag("");
					}
					if (!(shopLogoUrl.equals(this.shopLogo.getTag().toString()))) {
						imageLoader.displayImage(ImageUrls.thumbUrl(shopLogoUrl),
								this.shopLogo,
								placeholderOptions);
					}
					this.shopLogo.setTag(shopLogoUrl);
				}else if(jsonObject.optString("shop_name").length()>0){
					this.shopLogo.setVisibility(View.GONE);

				}else {
					this.shopLogo.setVisibility(View.GONE);
					this.shopNameText.setVisibility(View.GONE);
				}

				this.shopNameText.setText(jsonObject.optString("shop_name"));

			}
			
			// The free-shipping mark is set only while application.freeShipping is on, and then
			// shows only for good_isqgby == 1; with the flag off the view keeps the visibility it
			// had.
			if(this.baoyouView!=null) {
				if(application.freeShipping) {
					this.baoyouView.setVisibility(jsonObject.optInt("good_isqgby")==1?View.VISIBLE:View.GONE);
				}
				
			}
			
			// The original price gets "¥" in front and a strike-through.
			originalPriceText.setText("¥"+jsonObject.optString("good_price"));
			AppUtils.setStrikeThrough(originalPriceText);
			// The sales text prefers good_moth_amount and falls back to moth_amount when that key
			// is absent.
			salesText.setText("已抢"+ (jsonObject.has("good_moth_amount") ? jsonObject.optString("good_moth_amount") : jsonObject.optString("moth_amount")));

			// good_istmall == 1 picks the first bracketed prefix, any other value the second.
			String goodstTitle=(jsonObject.optInt("good_istmall")==1?"[天猫]":"[淘宝]") + jsonObject.optString("good_title");
			if(!cardMode) {
				goodstTitle=(jsonObject.optInt("good_istmall")==1?"[天猫]":"[淘宝]") + jsonObject.optString("good_title");
			}
			String titleString=goodstTitle;
			
			TextUtil.setTitle(titleText,
					titleString);
			if(this.shopNameText2!=null) {
				String dianpuString=jsonObject.optString("shop_name");

				shopNameText2.setText(dianpuString);
				shopNameBg.setVisibility(dianpuString.length()>0?View.VISIBLE:View.GONE);

			}
			// The commission box shows only when buy_brokerage exists; the double is printed as it
			// is, so 1.5 gives "¥1.5".
			if (!jsonObject.has("buy_brokerage")) {
				this.commissionBg.setVisibility(View.GONE);
			} else {
				double jifen = jsonObject.optDouble("buy_brokerage");
				this.commissionBg.setVisibility(View.VISIBLE);
				this.commissionText.setText("¥" + jifen);
			}

			// Takes the same four values as the price below; an empty result hides paiText.
			String formatPaiCount2 = formatPaiCount(jsonObject.optDouble("good_price"), jsonObject.optDouble("coupon_price"),
					jsonObject.optDouble("coupon_condition"),jsonObject.optDouble("good_price_last_coupon")
			);

			if(this.paiText!=null) {
				if(formatPaiCount2.length()>0) {
					this.paiText.setText(formatPaiCount2);
					this.paiText.setVisibility(View.VISIBLE);
				}else {
					this.paiText.setVisibility(View.GONE);
				}
			}
			
			// Small mode shows good_get_price with the "到手价" prefix; otherwise formatPriceText
			// works the price out from price, coupon and condition.
			if(smallMode) {
				priceText.setText(buildPriceHtmlWithPrefix(jsonObject.optString("good_get_price"),"到手价"));

			}else {
				priceText.setText(formatPriceText(
						jsonObject.optDouble("good_price"),
						jsonObject.optDouble("coupon_price"), 
						jsonObject.optDouble("coupon_condition"),
						jsonObject.optDouble("good_price_last_coupon")
						));
			}
			
			DecimalFormat df = new DecimalFormat("#0.0");

			// Hidden first, then shown only for a non-zero amount. A value that is not a number
			// reads as 0 through optDouble's fallback and stays hidden.
			if(this.sdyhBg!=null) {
				String sdyhString=jsonObject.optString("good_first_red_pack_price");
				this.sdyhBg.setVisibility(View.GONE);
				if(sdyhString.length()>0) {
					try {
						double sdyhInt;

						double priced = Double.parseDouble((jsonObject.optDouble("good_first_red_pack_price", 0)) + "");
						sdyhString = df.format(priced);
						// Removing ".0" drops a zero decimal: 5.0 formats as "5.0" and shows "5元",
						// while 12.5 stays "12.5".
						sdyhString = StringUtils.replace(sdyhString, ".0", "");
						sdyhInt = Double.parseDouble(sdyhString);
						if(sdyhInt==0) {
							this.sdyhBg.setVisibility(View.GONE);
						}else {
							this.sdyhBg.setVisibility(View.VISIBLE);
						}
						sdyhText.setText(sdyhString+"元");
					}catch(NumberFormatException ex) {
						ex.printStackTrace();
						this.sdyhBg.setVisibility(View.GONE);
					}
					
					
				}
			}
			

			// The same rounding and ".0" removal for the coupon; a missing coupon_price reads as
			// 0, gives "0" and hides couponBg.
			try {
				String quanString = df.format(Double.parseDouble((jsonObject.optDouble("coupon_price", 0)) + ""));
				quanString = StringUtils.replace(quanString, ".0", "");
				Double quanInt = Double.parseDouble(quanString);
				if(quanInt==0) {
					this.couponBg.setVisibility(View.GONE);
				}else {
					this.couponBg.setVisibility(View.VISIBLE);

				}
				if(smallMode) {
					this.couponPriceText.setText(quanString+"元");
				}else {
					this.couponPriceText.setText(quanString);
				}
				
			}catch(NumberFormatException ex) {
				ex.printStackTrace();
				this.couponBg.setVisibility(View.GONE);
			}
			
			

			// A new listener holding this row's JSON is set on every bind, so a recycled view
			// opens the item it now shows.
			rowView.setOnClickListener(new GoodsClickListener(this, jsonObject));
		}
	}

	/**
	 * Type -97: a plain recommendation card. The constructor hides the views this card never
	 * fills, so bindData only sets the picture, the title and the price.
	 */
	class SimpleGoodsHolder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		private ImageView avatarView;
		private TextView titleText;
		private TextView shopNameText;
		private TextView priceText;
		private TextView salesText;

		private TextView originalPriceText;

		private TextView couponPriceText;
		private ImageView shopLogo;
		private TextView commissionText;

		View rowView;

		View couponBg;
		View commissionBg;
		View divider;
		View videoIcon;

		public SimpleGoodsHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			avatarView = (ImageView) rowView.findViewById(R.id.avater);
			titleText = (TextView) rowView.findViewById(R.id.biaoti);


			priceText = (TextView) rowView.findViewById(R.id.xianjia);
			couponPriceText = (TextView) rowView.findViewById(R.id.xianjia3);
			commissionText = (TextView) rowView.findViewById(R.id.jrt_yjjfs);
			originalPriceText = (TextView) rowView.findViewById(R.id.yuanjia);

			salesText = (TextView) rowView.findViewById(R.id.yuexiao);
			divider = rowView.findViewById(R.id.ls);
			commissionBg = rowView.findViewById(R.id.jrt_yjjfs_bj);
			videoIcon = rowView.findViewById(R.id.view_detail_head_item_videoIv);




			couponBg = rowView.findViewById(R.id.quan_bj);

			shopNameText = (TextView) rowView.findViewById(R.id.dianpu);
			shopLogo = (ImageView) rowView.findViewById(R.id.dianpu_img);


			View yuanjiaBj=rowView.findViewById(R.id.yuanjiabj);
			yuanjiaBj.setVisibility(View.GONE);
			commissionBg.setVisibility(View.GONE);
			videoIcon.setVisibility(View.GONE);
			couponBg.setVisibility(View.GONE);

			if(this.shopNameText!=null) {
				this.shopLogo.setVisibility(View.GONE);

				this.shopNameText.setVisibility(View.GONE);
			}
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);

			// img passes through two ImageUrls calls before loading; the tag still stores the raw
			// value.
			String imageUrl = jsonObject.optString("img");
			if (avatarView.getTag() == null) {
				avatarView.setTag("");
			}
			if (!(imageUrl.equals(avatarView.getTag().toString()))) {
				imageLoader.displayImage(ImageUrls.thumbUrl(
						ImageUrls.fixUrl(imageUrl)),
						avatarView,
						placeholderOptions);
			}
			avatarView.setTag(imageUrl);

			String goodString=jsonObject.optString("t");

			// "t" is HTML; TitleImageGetter supplies the pictures it refers to.
			titleText.setText(Html.fromHtml(goodString, new TitleImageGetter(this), null));

			DecimalFormat df = new DecimalFormat("#0.00");

			// Example: jp 1990 shows "19.90"; a missing jp is NaN, becomes 0 and shows "0.00".
			double price2 = jsonObject.optDouble("jp");

			double yhj = price2;

			if (Double.isNaN(yhj))
				yhj = 0;
			// 价格以分为单位
			String jiageString=df.format(yhj / 100);

			priceText.setText(jiageString);
			
			rowView.setOnClickListener(new RecommendClickListener(this, jsonObject));
		}
	}

	/**
	 * Type -98, used for every secondary row once an ItemActionListener is set. itemData keeps the
	 * bound JSON for ExpiryClickListener.
	 */
	class ExpiryHolder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		String lastImageUrl;
		JSONObject itemData;
		View rowView;
		private ImageView avatarView;
		private TextView titleText;
		private TextView descText;

		public ExpiryHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			avatarView = (ImageView) itemView.findViewById(R.id.avater);
			titleText = (TextView) itemView.findViewById(R.id.biaoti);
			descText = (TextView) itemView.findViewById(R.id.daoqi);
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
			itemData = jsonObject;
			String imageUrl = jsonObject.optString("image");
			if (lastImageUrl == null) {
				lastImageUrl = null;
			}
			// Loads only when "image" changed; lastImageUrl starts null, so the first bind always
			// loads.
			if (!imageUrl.equals(lastImageUrl)) {
				loadGifOrImage(ImageUrls.thumbUrl(imageUrl), avatarView, R.drawable.mmrr, R.drawable.mmrr);
			}
			lastImageUrl = imageUrl;
			titleText.setText(jsonObject.optString("title"));
			descText.setText(jsonObject.optString("desc"));
			rowView.setOnClickListener(new ExpiryClickListener(this));
		}
	}

	/**
	 * Type -16: one title line from "biaoti". Unlike most holders, the position tag here is a
	 * String.
	 */
	class TitleHolder extends BaseViewHolder {
		View rowView;
		TextView titleText;

		public TitleHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			titleText = (TextView) itemView.findViewById(R.id.text);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position + "");
			titleText.setText(jsonObject.optString("biaoti"));
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position + "");
		}
	}

	/**
	 * Types -12 and -121: a static layout that only receives its position tag.
	 */
	class EmptyHolder extends BaseViewHolder {
		View rowView;

		public EmptyHolder(View itemView) {
			super(itemView);
			rowView = itemView;
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
		}
	}

	/**
	 * Types -5 and -6: spacer layouts that only receive their position tag.
	 */
	class SpacerHolder extends BaseViewHolder {
		View rowView;

		public SpacerHolder(View itemView) {
			super(itemView);
			rowView = itemView;
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
		}
	}

	/**
	 * Type 10: a web view reloaded only when jump_url changes, so scrolling the row back into view
	 * keeps the loaded page.
	 */
	class WebHolder extends BaseViewHolder {
		String lastUrl = "";
		View rowView;
		OkWebView webView;

		public WebHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			webView = (OkWebView) itemView.findViewById(R.id.web);
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
			String url = jsonObject.optString("jump_url");
			if (!lastUrl.equals(url)) {
				webView.loadUrl(url);
				lastUrl = url;
			}
		}
	}

	/**
	 * Type 12: a styled frame with a HeadlineView added once in the constructor; each bind passes
	 * it the row's "ads".
	 */
	class HeadlineHolder extends BaseViewHolder {
		LinearLayout rootLayout;
		LinearLayout bgLayout;
		RCRelativeLayout roundLayout;
		HeadlineView headlineView;

		public HeadlineHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			roundLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj_2);
			headlineView = new HeadlineView(rootLayout.getContext());
			bgLayout.addView(headlineView, -1, -1);
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;
			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");
				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				// Radii become pixels here, as in FlexAdHolder.
				yjshang =AppUtil.dp2px(nameJO.optInt("yjshang"));
				yjxia = AppUtil.dp2px(nameJO.optInt("yjxia"));
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(yjshang,yjxia,zlProgress2));
			roundLayout.setTopLeftRadius(yjshang);
			roundLayout.setTopRightRadius(yjshang);
			roundLayout.setBottomLeftRadius(yjxia);
			roundLayout.setBottomRightRadius(yjxia);
			try {
				JSONArray ads = jsonObject.getJSONArray("ads");
				// A missing "ads" leaves the headline view showing what it had.
				headlineView.set头条数据(ads);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void setPositionListener(HomeFeedAdapter.PositionListener listener) {
		this.positionListener = listener;
	}

	/**
	 * Builds the shared holders up front, so setLoadingMore, setLoadingBarVisible and showLoading
	 * work right after construction.
	 */
	public HomeFeedAdapter(Context context) {
		this.context = context;
		primaryItems = new ArrayList<JSONObject>();
		secondaryItems = new ArrayList<JSONObject>();
		// items and primaryItems are one list.
		items = primaryItems;
		loadingDialog = new LoadingDialog(this.context);
		loadingDialog.setPrompt("获取资料中...");
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		placeholderOptions = buildImageOptions(R.drawable.mmrr);
		fadeOptions = createFadeOptions();
		mmrr2Options = buildImageOptions(R.drawable.mmrr2);
		mmrr3Options = buildImageOptions(R.drawable.mmrr3);
		mmrr4Options = buildImageOptions(R.drawable.mmrr4);

		loadingHolder= new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parentView, false));
		bannerHolder= new BannerHolder(inflater.inflate(R.layout.shouye_lun, null));


		headHolder = new DetailHeadHolder(inflater.inflate(R.layout.shouye_tu4_chakan, null));

		containerHolder = new ContainerHolder(new LinearLayout(this.context));
		// The detail pages' field names point at the same holder objects.
		headerHolder = containerHolder;
		detailTitleHolder = headHolder;
		placeholderHolder = new PlaceholderHolder(new LinearLayout(this.context));
		// Read by SingleImageHolder; a URL without an entry gets full width and auto-scaled
		// height.
		imageSizeCache = new HashMap<>();
	}
	/**
	 * Inflates a new banner holder from res; only rows created through onCreateViewHolder after
	 * this call get it.
	 */
	public void reloadBanner(int res) {
		bannerHolder= new BannerHolder(inflater.inflate(res, null));
	}
	/**
	 * Must run before any row of type -77 or -78 is created, since onCreateViewHolder returns
	 * these fields as they are.
	 */
	public void initExtraHolders() {
		linkHolder = new LinkBannerHolder(inflater.inflate(R.layout.shouye_toukuisuo, null));
		categoryHolder = new CategoryViewHolder(inflater.inflate(R.layout.layout_item_category, null));
	}
	/**
	 * Changes the row count, so everything is bound again.
	 */
	public void setShowHeader(boolean enabled) {
		this.showHeader = enabled;
		refreshAll();
	}
	/**
	 * One drawable for loading, an empty URI and failure; pictures are cached in memory and on
	 * disk and decoded as ALPHA_8.
	 */
	public DisplayImageOptions buildImageOptions(int res) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(res)//设置图片在下载期间显示的图片
				.showImageForEmptyUri(res)//设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(res)  //设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)

				.bitmapConfig(Bitmap.Config.ALPHA_8)  //设置图片的解码类型
				.build();
	}
	/**
	 * Types -3, 6 and 7: three ScaleImageView ads on a styled background, each passed to
	 * bindScaleAd.
	 */
	class ImageAdRowHolder extends BaseViewHolder {
		public ImageAdRowHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;

			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			adImage1 = (ScaleImageView) itemView.findViewById(R.id.zhu1);
			adImage2 = (ScaleImageView) itemView.findViewById(R.id.zhu2);
			adImage3 = (ScaleImageView) itemView.findViewById(R.id.zhu3);
		}

		LinearLayout rootLayout;
		ScaleImageView adImage1;
		ScaleImageView adImage2;
		ScaleImageView adImage3;

		LinearLayout bgLayout;

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);
		}

		@Override
		public void bindData(final JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;
			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");


				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang = nameJO.optInt("yjshang");
				yjxia = nameJO.optInt("yjxia");
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(AppUtil.dp2px(yjshang),AppUtil.dp2px(yjxia),zlProgress2));

			

			try {
				JSONArray ads = jsonObject.getJSONArray("ads");

				// optJSONObject returns null past the end, so with two ads bindScaleAd hides the
				// third slot.
				bindScaleAd(ads.optJSONObject(0),adImage1);
				bindScaleAd(ads.optJSONObject(1),adImage2);
				bindScaleAd(ads.optJSONObject(2),adImage3);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

		}
	}
	/**
	 * Type -4: three pictures read from maps[0].advs[0], [1] and [2].
	 */
	class ImageAdRow2Holder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		public ImageAdRow2Holder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			adImage1 = (ScaleImageView) itemView.findViewById(R.id.img);
			adImage2 = (ScaleImageView) itemView.findViewById(R.id.img2);
			adImage3 = (ScaleImageView) itemView.findViewById(R.id.img3);

		}

		LinearLayout rootLayout;
		LinearLayout bgLayout;
		ScaleImageView adImage1;
		ScaleImageView adImage2;
		ScaleImageView adImage3;

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;
			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");


				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang = nameJO.optInt("yjshang");
				yjxia = nameJO.optInt("yjxia");
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(AppUtil.dp2px(yjshang),AppUtil.dp2px(yjxia),zlProgress2));

			try {
				JSONArray imgObject = jsonObject.getJSONArray("maps");
				// When a step of this path is missing, the throw skips the rest; pictures set
				// before it keep their new URLs and later ones keep the old.
				String imgUrl=imgObject.getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");

				// canshu does the tag's job here, holding the last URL so a repeated bind skips
				// Glide.
				if (adImage1.getCanshu() == null) {
					adImage1.setCanshu("");
				}
				if (!(adImage1.getCanshu().toString().equals(imgUrl))) {
					loadGlideImage(imgUrl,adImage1,R.drawable.mmrr4,R.drawable.mmrr4);
				}
				adImage1.setCanshu(imgUrl);
				
				String imgUrl2=imgObject.getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");

				if (adImage2.getCanshu() == null) {
					adImage2.setCanshu("");
				}
				if (!(adImage2.getCanshu().toString().equals(imgUrl2))) {
					loadGlideImage(imgUrl2,adImage2,R.drawable.mmrr4,R.drawable.mmrr4);
				}
				adImage2.setCanshu(imgUrl2);
				
				String imgUrl3=imgObject.getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");

				if (adImage3.getCanshu() == null) {
					adImage3.setCanshu("");
				}
				if (!(adImage3.getCanshu().toString().equals(imgUrl3))) {
					loadGlideImage(imgUrl3,adImage3,R.drawable.mmrr4,R.drawable.mmrr4);
				}
				adImage3.setCanshu(imgUrl3);
				
				
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			// Each picture gets its own listener class, built with the row's JSON.
			adImage1.setOnClickListener(new SearchAdClickListener(this, jsonObject));
			adImage2.setOnClickListener(new SearchAdClickListenerB(this, jsonObject));
			adImage3.setOnClickListener(new SearchAdClickListenerC(this, jsonObject));
		}
		
	}

	/**
	 * Type -31: a shop logo, name and "jianjie" text; the position tag is a String.
	 */
	class ShopHolder extends BaseViewHolder {
		private ImageView logoView;
		private TextView nameText;
		private TextView introText;
		View rowView;

		public ShopHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			logoView = (ImageView) rowView.findViewById(R.id.logo);
			nameText = (TextView) rowView.findViewById(R.id.name);
			introText = (TextView) rowView.findViewById(R.id.jianjie);
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {

		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position + "");
			String shopIcon = jsonObject.optString("logo");
			if (logoView.getTag() == null) {
				logoView.setTag("");
			}
			if (!(logoView.getTag().toString().equals(shopIcon))) {
				// The tag keeps the raw logo value, while ImageUrls.logoUrl builds the URL that
				// loads.
				imageLoader.displayImage(ImageUrls.logoUrl(shopIcon),
						logoView,
						placeholderOptions);
			}
			logoView.setTag(shopIcon);
			nameText.setText(jsonObject.optString("name"));
			introText.setText(jsonObject.optString("jianjie"));
		}
	}
	/**
	 * Type 21: a styled row holding one IconTabBar, added in the constructor and filled from "ads"
	 * on each bind.
	 */
	class SmallIconRowHolder extends BaseViewHolder {
		public SmallIconRowHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			roundLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj_2);
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			smallIconList = new IconTabBar(itemView.getContext());

			bgLayout.addView(smallIconList,-1,-2);
			
		}

		LinearLayout rootLayout;
		RCRelativeLayout roundLayout;

		IconTabBar smallIconList;
		LinearLayout bgLayout;

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);

		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;
			int bbzuo=0;
			int bbyou=0;
			int bbshang=0;
			int bbxia=0;

			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");


				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang =AppUtil.dp2px(nameJO.optInt("yjshang"));
				yjxia = AppUtil.dp2px(nameJO.optInt("yjxia"));
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}
				bbzuo=nameJO.optInt("bbzuo");
				bbyou=nameJO.optInt("bbyou");
				bbshang=nameJO.optInt("bbshang");
				bbxia=nameJO.optInt("bbxia");



			} catch (JSONException e) {
				e.printStackTrace();
			}

			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(yjshang,yjxia,zlProgress2));

			roundLayout.setTopLeftRadius(yjshang);
			roundLayout.setTopRightRadius(yjshang);
			roundLayout.setBottomLeftRadius(yjxia);
			roundLayout.setBottomRightRadius(yjxia);
			bgLayout.setPadding(AppUtil.dp2px(bbzuo),AppUtil.dp2px(bbshang),AppUtil.dp2px(bbyou),AppUtil.dp2px(bbxia));

			// 一行显示五个图标
			final int itemW=getWidthMinus(nbzuo+nbyou)/5;
			

			try {
				JSONArray ads = jsonObject.getJSONArray("ads");
				smallIconList.setItems(itemW,ads);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Types 5 and 50 to 55: up to five ImageGifView ads sharing the row width; getItemViewType
	 * picks 50 plus the ad count.
	 */
	class GifAdRowHolder extends BaseViewHolder {
		public GifAdRowHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			bgLayout = (LinearLayout) itemView.findViewById(R.id.bj);
			roundLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj_2);
			gifAd1 = (ImageGifView) itemView.findViewById(R.id.zhu1);
			gifAd2 = (ImageGifView) itemView.findViewById(R.id.zhu2);
			gifAd3 = (ImageGifView) itemView.findViewById(R.id.zhu3);
			gifAd4 = (ImageGifView) itemView.findViewById(R.id.zhu4);
			gifAd5 = (ImageGifView) itemView.findViewById(R.id.zhu5);
			
		}

		LinearLayout rootLayout;
		ImageGifView gifAd1;
		ImageGifView gifAd2;
		ImageGifView gifAd3;
		ImageGifView gifAd4;
		ImageGifView gifAd5;

		RCRelativeLayout roundLayout;
		LinearLayout bgLayout;
		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);

		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;
			int bbzuo=0;
			int bbyou=0;
			int bbshang=0;
			int bbxia=0;

			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");


				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang =AppUtil.dp2px(nameJO.optInt("yjshang"));
				yjxia = AppUtil.dp2px(nameJO.optInt("yjxia"));
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}
				bbzuo=nameJO.optInt("bbzuo");
				bbyou=nameJO.optInt("bbyou");
				bbshang=nameJO.optInt("bbshang");
				bbxia=nameJO.optInt("bbxia");



			} catch (JSONException e) {
				e.printStackTrace();
			}

			int zlHex = KeshiUtils.keepValue(zlhex);
			int zlProgress2 = KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			bgLayout.setBackgroundDrawable(ShapeDrawableFactory.createBackground(yjshang,yjxia,zlProgress2));

			roundLayout.setTopLeftRadius(yjshang);
			roundLayout.setTopRightRadius(yjshang);
			roundLayout.setBottomLeftRadius(yjxia);
			roundLayout.setBottomRightRadius(yjxia);
			bgLayout.setPadding(AppUtil.dp2px(bbzuo),AppUtil.dp2px(bbshang),AppUtil.dp2px(bbyou),AppUtil.dp2px(bbxia));

			try {
				JSONArray ads = jsonObject.getJSONArray("ads");

				// Each slot gets the row width divided by the ad count, so 1020 px with three ads
				// gives 340 px. Math.max keeps an empty "ads" from dividing by zero, and
				// optJSONObject past the end makes bindGifAd hide the slot.
				bindGifAd(ads.optJSONObject(0),gifAd1,getWidthMinus(nbzuo+nbyou)/Math.max(1,ads.length()));
				bindGifAd(ads.optJSONObject(1),gifAd2,getWidthMinus(nbzuo+nbyou)/Math.max(1,ads.length()));
				bindGifAd(ads.optJSONObject(2),gifAd3,getWidthMinus(nbzuo+nbyou)/Math.max(1,ads.length()));
				// findViewById returns null for an id the layout lacks, so these checks let a
				// three-slot layout work.
				if(gifAd4!=null) {
					bindGifAd(ads.optJSONObject(3),gifAd4,getWidthMinus(nbzuo+nbyou)/Math.max(1,ads.length()));
				}
				if(gifAd5!=null) {
					bindGifAd(ads.optJSONObject(4),gifAd5,getWidthMinus(nbzuo+nbyou)/Math.max(1,ads.length()));
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}


		}
	}

	/**
	 * Shows a slot only when the ad exists and has a jump_url; the view then carries the ad's JSON
	 * in its canshu and gets a GifAdClickListener for this adapter.
	 */
	public void bindGifAd(JSONObject jsonObject, ImageGifView view, int width) {
		if (jsonObject == null) {
			view.setVisibility(View.GONE);
		} else if (jsonObject.optString("jump_url").length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			try {
				String imgUrl = jsonObject.getString("img_url");
				if (view.getCanshu() == null) {
					view.setCanshu("");
				}
				// The picture is requested on every bind here, with no comparison against the
				// stored canshu.
				view.loadImage(imgUrl, R.drawable.mmrr2x, R.drawable.mmrr2x, width);
				view.setCanshu(jsonObject.toString());
				view.setOnClickListener(new GifAdClickListener(this));
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Same visibility rules as bindGifAd for a ScaleImageView, but the picture reloads only when
	 * the ad's whole JSON text differs from the stored canshu, so a changed jump_url alone also
	 * reloads it.
	 */
	public void bindScaleAd(JSONObject jsonObject, ScaleImageView view) {
		if (jsonObject == null) {
			view.setVisibility(View.GONE);
		} else if (jsonObject.optString("jump_url").length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			try {
				String imgUrl = jsonObject.getString("img_url");
				if (view.getCanshu() == null) {
					view.setCanshu("");
				}
				if (!view.getCanshu().toString().equals(jsonObject.toString())) {
					loadGifOrImage(imgUrl, view, R.drawable.mmrr4, R.drawable.mmrr4);
				}
				view.setCanshu(jsonObject.toString());
				view.setOnClickListener(new ScaleAdClickListener(this));
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Web addresses open in the in-app Liulanqi page with an empty title and zulian 1; any other
	 * scheme goes to the system as ACTION_VIEW. "http" also matches "https". A null url or an
	 * address no app handles ends in the catch.
	 */
	public void openUrl(String url) {
		try {
			if (url.startsWith("http")) {
				Intent intent = new Intent(context, Liulanqi.class);
				intent.putExtra("biaoti", "");
				intent.putExtra("zulian", 1);
				intent.putExtra("url", url);
				context.startActivity(intent);
			} else {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// NEW_TASK lets the intent start from a context that is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Releases the newest flash-sale views, each only if its row was created.
	 */
	public void releaseFlashSaleViews() {
		if (ddqView1 != null) {
			ddqView1.release();
		}
		if (ddqView2 != null) {
			ddqView2.release();
		}
	}

	/**
	 * Loads with a 300 ms cross-fade; a URL containing ".gif" or ".GIF" anywhere also caches every
	 * form on disk (DiskCacheStrategy.ALL), others keep Glide's default.
	 */
	public void loadGlideImage(String url,ImageView view,int placeimage,int failimage) {

		if (url.contains(".gif") || url.contains(".GIF")) {
			DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
			Glide.with((context))
					.load(url)
					.apply(new RequestOptions()
							.placeholder(placeimage)
							.error(failimage)
							.diskCacheStrategy(DiskCacheStrategy.ALL))
					.transition(DrawableTransitionOptions.with(factory))
					.into(view);
		}else {
			DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
			Glide.with((context))
					.load(url)
					.apply(new RequestOptions()
							.placeholder(placeimage)
							.error(failimage))
					.transition(DrawableTransitionOptions.with(factory))
					.into(view);
		}
	}
	/**
	 * GIF URLs go through Glide with pp as placeholder and qq as error picture; other URLs go
	 * through Universal Image Loader with mmrr3Options, so pp and qq only affect GIFs.
	 */
	public void loadGifOrImage(String d,ImageView view,int pp,int qq) {

		if (d.contains(".gif") || d.contains(".GIF")) {
			DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
			Glide.with((context))
					.load(d)
					.apply(new RequestOptions()
							.placeholder(pp)
							.error(qq)
							.diskCacheStrategy(DiskCacheStrategy.ALL))
					.transition(DrawableTransitionOptions.with(factory))
					.into(view);
		}else {
			ImageLoader.getInstance().displayImage(d,view,mmrr3Options);

		}
	}
	/**
	 * Besides reaching the ad slots, a non-null listener makes getItemViewType give every
	 * secondary row type -98 (ExpiryHolder); call refresh so rows already shown pick that up.
	 */
	public void setClickListener(ItemActionListener itemActionListener) {
		clickListener = itemActionListener;
	}

	/**
	 * The current child of categoryHolder, or null until initExtraHolders has built it.
	 */
	@Override
	public final Okjingdongrongqi getHolder() {
		return categoryHolder!=null?categoryHolder.getCurrentChild():null;
	}

	/**
	 * Actions reported by ad slots as two strings.
	 */
	public static interface ItemActionListener {
		void onActionClicked(String action, String data);

		/** The ad pictures' name for the same call: the ad's name and its leixing. */
		default void onAdClick(String name, String leixing) {
			onActionClicked(name, leixing);
		}
	}
	ItemActionListener clickListener;


	/**
	 * Type -14: one picture whose size comes from imageSizeCache when known, otherwise full width
	 * with auto-scaled height.
	 */
	class SingleImageHolder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		ScaleImageView imageView;
		View rowView;

		public SingleImageHolder(View itemView) {
			super(itemView);
			rowView = itemView;
			imageView = (ScaleImageView) rowView.findViewById(R.id.img);
		}

		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rowView.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rowView.setTag(position);
			try {
				String imgUrl = jsonObject.getString("img");
				// Both the cache lookup and the tag use the compressed URL.
				String normalImageUrl=ImageUrls.compressUrl(imgUrl);//压缩



				rowView.setOnClickListener(new SingleImageClickListener(this, jsonObject));
				ImageSize imageSize = null;
				try {
					imageSize = imageSizeCache.get(normalImageUrl);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// 尺寸未缓存时按宽度自适应高度
				if (imageSize == null) {
					imageView.autoScale = true;
					LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) imageView.getLayoutParams();
					paras.width = ViewGroup.LayoutParams.MATCH_PARENT;
					paras.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					imageView.setLayoutParams(paras);
				} else {
					imageView.autoScale = false;
					LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) imageView.getLayoutParams();
					paras.width = imageSize.width;
					paras.height = imageSize.height;
					imageView.setLayoutParams(paras);
				}


				// Same last-URL tag as displayImageOnce; SingleImageLoadingListener receives this
				// holder.
				if (this.imageView.getTag() == null) {
					this.imageView.setTag("");
				}
				if (!(this.imageView.getTag().toString().equals(normalImageUrl))) {//防止重复显示图片，闪屏等问题
					ImageLoader.getInstance().displayImage(normalImageUrl,imageView,fadeOptions,new SingleImageLoadingListener(this));
				}
				this.imageView.setTag(normalImageUrl);

			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Type 11: a rounded frame holding one FlashSaleTabView made in the constructor; ddqView1
	 * points at the newest one for releaseFlashSaleViews.
	 */
	class RoundedRowHolder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		public RoundedRowHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			roundLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj);
			innerRoot = (LinearLayout) itemView.findViewById(R.id.root);
			ddqBg = (LinearLayout) itemView.findViewById(R.id.ddq_bj);

			ddqList = new FlashSaleTabView(rootLayout.getContext(), new FlashListener(this));
			ddqView1 = ddqList;

			innerRoot.addView(ddqList, -1, -2);
			rootLayout.setOnClickListener(new FlashSaleTabClickListener(this));
		}

		LinearLayout rootLayout;
		RCRelativeLayout roundLayout;
		LinearLayout innerRoot;
		LinearLayout ddqBg;
		FlashSaleTabView ddqList;
		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;

			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");


				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang =AppUtil.dp2px(nameJO.optInt("yjshang"));
				yjxia = AppUtil.dp2px(nameJO.optInt("yjxia"));
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}



			} catch (JSONException e) {
				e.printStackTrace();
			}

			int zlHex = KeshiUtils.keepValue(zlhex);
			KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			roundLayout.setTopLeftRadius(yjshang);
			roundLayout.setTopRightRadius(yjshang);
			roundLayout.setBottomLeftRadius(yjxia);
			roundLayout.setBottomRightRadius(yjxia);



			// ensureLoaded runs on every bind of this row.
			ddqList.ensureLoaded();
		}
	}
	/**
	 * Type 13: the same frame as RoundedRowHolder with a FlashSaleListContainer, stored in
	 * ddqView2.
	 */
	class RoundedRow2Holder extends BaseViewHolder {
		final HomeFeedAdapter adapter = HomeFeedAdapter.this;
		public RoundedRow2Holder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView;
			roundLayout = (RCRelativeLayout) itemView.findViewById(R.id.bj);
			innerRoot = (LinearLayout) itemView.findViewById(R.id.root);
			ddqBg = (LinearLayout) itemView.findViewById(R.id.ddq_bj);

			ddqList = new FlashSaleListContainer(rootLayout.getContext());
			ddqView2 = ddqList;

			innerRoot.addView(ddqList, -1, -2);
			rootLayout.setOnClickListener(new FlashSaleListClickListener(this));
		}

		LinearLayout rootLayout;
		RCRelativeLayout roundLayout;
		LinearLayout innerRoot;
		LinearLayout ddqBg;
		FlashSaleListContainer ddqList;
		@Override
		public void bindPayloads(Map<String, String> payloads, int position) {
			rootLayout.setTag(position);
		}

		@Override
		public void bindData(JSONObject jsonObject, int position) {
			rootLayout.setTag(position);
			int zlhex=0xffffffff;
			int zlProgress = 0;
			int nbzuo=0;
			int nbyou=0;
			int nbshang=0;
			int nbxia=0;
			int yjshang = 0;
			int yjxia = 0;

			try {
				String name=jsonObject.optString("name");
				JSONObject nameJO = new JSONObject(name);
				String ys3=nameJO.optString("ys3");
				String ys2=nameJO.optString("ys2");


				nbzuo = nameJO.optInt("nbzuo");
				nbyou = nameJO.optInt("nbyou");
				nbshang = nameJO.optInt("nbshang");
				nbxia = nameJO.optInt("nbxia");
				yjshang =AppUtil.dp2px(nameJO.optInt("yjshang"));
				yjxia = AppUtil.dp2px(nameJO.optInt("yjxia"));
				if (ys3.length()==6||ys3.length()==8) {
					if (application.isHexString(ys3)) {
						zlhex= Color.parseColor("#"+ys3);
					}
				}

				if (ys2.length()==6||ys2.length()==8) {
					if (application.isHexString(ys2)) {
						zlProgress= Color.parseColor("#"+ys2);
					}
				}



			} catch (JSONException e) {
				e.printStackTrace();
			}

			int zlHex = KeshiUtils.keepValue(zlhex);
			KeshiUtils.keepValue(zlProgress);
			rootLayout.setBackgroundColor(zlHex);

			rootLayout.setPadding(AppUtil.dp2px(nbzuo),AppUtil.dp2px(nbshang),AppUtil.dp2px(nbyou),AppUtil.dp2px(nbxia));

			roundLayout.setTopLeftRadius(yjshang);
			roundLayout.setTopRightRadius(yjshang);
			roundLayout.setBottomLeftRadius(yjxia);
			roundLayout.setBottomRightRadius(yjxia);



			ddqList.ensureInit();
		}
	}

	/**
	 * Creating one starts the request: the constructor shows loadingDialog and runs a RequestTask
	 * on url, whose PageLoaderCallback gets this loader. A null items array becomes an empty one.
	 */
	class PageLoader {
		int page = 0;
		String cursor = "";
		JSONArray items;
		String url;
		RequestTask request;

		public PageLoader(String url, JSONArray items) {
			this.items = items;
			if (this.items == null) {
				this.items = new JSONArray();
			}
			this.url = url;
			page = 0;
			cursor = "";
			loadingDialog.show();
			request = new RequestTask(new PageLoaderCallback(this));
			request.execute(url);
		}
	}

	Map<String, ImageSize> imageSizeCache;

	LoadingHolder loadingHolder;
	public PlaceholderHolder placeholderHolder;
	/**
	 * Maps each type from getItemViewType to a holder. Types 1, -1, 4, -11, -13, -15, -77 and -78
	 * return one holder made outside this method, so each of those rows has one view for the whole
	 * list; the other types inflate a new view per holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		BaseViewHolder holder = null;
		switch (type) {
			case 5:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
				holder = new GifAdRowHolder(inflater.inflate(R.layout.view_img4, viewGroup, false));
				break;
			case 9:
				holder = new ScaleAdRowHolder(inflater.inflate(R.layout.view_zidingyi, viewGroup, false));
				break;
			case -3:
				holder = new ImageAdRowHolder(inflater.inflate(R.layout.shouye_tu2, viewGroup, false));
				break;
			case -4:
				holder = new ImageAdRow2Holder(inflater.inflate(R.layout.shouye_tu3, viewGroup, false));
				break;

			case 1: 
				holder = bannerHolder;
				break;
			case 2:
				holder=new CategoryRowHolder(inflater.inflate(R.layout.view_yuan5, viewGroup, false));
				break;
			case 3:
				holder=new FlexAdHolder(inflater.inflate(R.layout.shouye_lunx, null));
				break;
			case 4: 
				holder = placeholderHolder;
				break;
			case 10:
				holder = new WebHolder(inflater.inflate(R.layout.view_web, viewGroup, false));
				break;
			case 7:
				holder = new ImageAdRowHolder(inflater.inflate(R.layout.view_imgyuo, viewGroup, false));
				break;
			case 6:
				holder = new ImageAdRowHolder(inflater.inflate(R.layout.view_imgzuo, viewGroup, false));
				break;
				
			// smallMode chooses the layout here, when the holder is created, not at bind time.
			case -99:
				if(smallMode) {
					holder = new GoodsHolder(inflater.inflate(R.layout.xblist22_sd, viewGroup, false));

				}else {
					holder = new GoodsHolder(inflater.inflate(R.layout.xblist22, viewGroup, false));
				}
				break;
			case -98:
				holder = new ExpiryHolder(inflater.inflate(R.layout.xblist22_yifen, viewGroup, false));
				break;
			case -97:
				holder = new SimpleGoodsHolder(inflater.inflate(R.layout.xblist21_tuijian, viewGroup, false));
				break;
			case 0:
				holder = new GoodsHolder(inflater.inflate(R.layout.xblist21, viewGroup, false));
				break;

			case -11:
				holder =  containerHolder;
				break;
			case -13:
				holder =  loadingHolder;
				break;
				
			case -1:
				holder =   bannerHolder;
				break;
			case -5://占位
				holder = new SpacerHolder(inflater.inflate(R.layout.shouye_zhanwei, viewGroup, false));
				break;
			case -6://占位
				holder = new SpacerHolder(inflater.inflate(R.layout.shouye_zhanwei2, viewGroup, false));
				break;
			case 21://一排小图标
				holder = new SmallIconRowHolder(inflater.inflate(R.layout.ok_huaheng_xiaotubiao2, viewGroup, false));
				break;
			case 12:
				holder = new HeadlineHolder(inflater.inflate(R.layout.ok_view_jrtt, viewGroup, false));
				break;
			case 11:
				holder = new RoundedRowHolder(inflater.inflate(R.layout.view_imgzuo_ddq, viewGroup, false));
				break;
			case 13:
				holder = new RoundedRow2Holder(inflater.inflate(R.layout.view_imgzuo_mmq, viewGroup, false));
				break;
			case -31://商铺
				holder = new ShopHolder(inflater.inflate(R.layout.ok_list_pinpai4, viewGroup, false));
				break;

			case -17://详情页头部
				holder = new StoreHeadHolder(inflater.inflate(R.layout.view_detail_head_item_dp, viewGroup, false));
				break;
			case -16:
				holder = new TitleHolder(inflater.inflate(R.layout.ok_list_pinpai2, viewGroup, false));
				break;
			case -15:
				holder = headHolder;
				break;

			case -14:
				holder =  new SingleImageHolder(inflater.inflate(R.layout.shouye_tu, viewGroup, false));
				break;
			case -77:
				holder =  linkHolder;
				break;
			case -78:
				holder = categoryHolder;
				break;
			case -121:
				holder = new EmptyHolder(inflater.inflate(R.layout.shouye_tu5, viewGroup, false));
				break;
			case -12:
				holder = new EmptyHolder(inflater.inflate(R.layout.shouye_tu4, viewGroup, false));
				break;
			// Any unknown type falls back to the standard goods card.
			default:
				holder = new GoodsHolder(inflater.inflate(R.layout.xblist21, viewGroup, false));
				break;
		}
		return holder;
	}
	/**
	 * No placeholders; pictures fade in over 400 ms.
	 */
	public DisplayImageOptions createFadeOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.displayer(new FadeInBitmapDisplayer(400))
				.bitmapConfig(Bitmap.Config.ALPHA_8)
				.build();
	}
	/**
	 * Loads url only when it differs from the URL stored in the view's tag, then stores it; the
	 * first call starts the tag at "" so the comparison has a value.
	 */
	public void displayImageOnce(ImageView view, String url) {
		if (view.getTag() == null) {
			view.setTag("");
		}
		if (!(view.getTag().toString().equals(url))) {
			ImageLoader.getInstance().displayImage(url,
					view,
					fadeOptions);
		}
		view.setTag(url);
	}
	/**
	 * The position after the last item is the loading row (-13). Primary rows take "hunhe" when
	 * present, else "type"; secondary rows depend on clickListener, cardMode and layoutMode.
	 */
	@Override
	public int getItemViewType(int position) {
		int currentType = 0;
		if(position==(primaryItems.size()+secondaryItems.size())){
			currentType = -13;
		}else if(position<primaryItems.size()){
			// isNull is true for a missing key as well as JSON null, so a row without "hunhe" uses
			// "type".
			if(primaryItems.get(position).isNull("hunhe")){


				currentType = primaryItems.get(position).optInt("type");
				// A primary row of type 0 follows cardMode like a secondary goods row.
				if(currentType==0){
					currentType = cardMode?0:-99;
				}
				else if(currentType==5) {//广告数量决定视图类型
					// Example: 3 ads give 53, no ads 50, 8 ads 55; a row without "ads" keeps 5.
					// All of them use GifAdRowHolder.
					try {
						JSONArray jsonArray = primaryItems.get(position).getJSONArray("ads");
						if(jsonArray.length()<=5) {
							currentType=jsonArray.length()+50;
						}else {
							currentType=55;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				else {
					currentType = primaryItems.get(position).optInt("type");
				}
			}else{
				currentType = primaryItems.get(position).optInt("hunhe");
			}
		}else{
			// Without a listener: card mode gives 0, or -97 when layoutMode is 1, and otherwise
			// -99. With a listener every goods row is -98.
			if(clickListener==null){
				currentType = cardMode?0:-99;
				if(currentType==0&&layoutMode==1){
					currentType=-97;
				}
			}else{
				currentType = -98;
			}
		}

		return currentType;
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The loading row is bound with an empty object.
		if(position==primaryItems.size()+secondaryItems.size()){
			(( BaseViewHolder)viewHolder).bindData(new JSONObject(), position);
			return;
		}
		// Example: with 4 primary and 10 secondary rows, position 3 is primaryItems[3], 6 is
		// secondaryItems[2] and 14 is the loading row.
		if(position<primaryItems.size())
			(( BaseViewHolder)viewHolder).bindData(primaryItems.get(position), position);
		else
			(( BaseViewHolder)viewHolder).bindData(secondaryItems.get(position - primaryItems.size()), position);
	}
	@Override
	public int getItemCount() {
		// With showHeader on, one slot is added for the loading row that sits after all items.
		// Otherwise hasFooter adds that slot.
		if(showHeader) {
			int basicCount=primaryItems.size()  + secondaryItems.size() + 1;
			return basicCount;
		}else {
			int basicCount= primaryItems.size() + secondaryItems.size();
			return basicCount + (hasFooter ? 1 : 0);
		}

	}
	/**
	 * Switches the loading row between the spinner with "加载中..." and the end text "没有更多宝贝了" with
	 * the spinner hidden.
	 */
	public void setLoadingMore(boolean loading) {
		if (loading) {
			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		} else {
			loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多宝贝了");
		}

	}
	/**
	 * Set in the constructor; getWidthMinus casts it to Activity.
	 */
	Context context;

	public void refreshAll() {
		notifyDataSetChanged();
	}

	// The goods detail pages' names (okxiangqing, okxiangqingjd, okxiangqingtj) for the members above.

	/** The rows: the same list as primaryItems. */
	public List<JSONObject> items;
	/** The header container row (containerHolder) and the "查看宝贝详情" row (headHolder). */
	public ContainerHolder headerHolder;
	public DetailHeadHolder detailTitleHolder;
	/** Marks set by the detail pages (a goods detail list; the recommendation page's list). */
	public boolean detailMode = false;
	public boolean weiheji = false;

	/** Whether the loading row closes the list. */
	public void setLoadMoreEnabled(boolean enabled) {
		hasFooter = enabled;
	}

	public void setLoadMore(boolean enabled) {
		setLoadMoreEnabled(enabled);
	}

	/**
	 * Both this name and setCallback store the same positionListener.
	 */
	public void setOnItemClickListener(HomeFeedAdapter.PositionListener listener) {
		setPositionListener(listener);
	}

	public void setCallback(HomeFeedAdapter.PositionListener listener) {
		setPositionListener(listener);
	}

	/** Rows were added or taken away: everything is bound again. */
	public void refresh() {
		notifyDataSetChanged();
	}

	public void refreshData() {
		notifyDataSetChanged();
	}

	/** Whether the row at position fills the whole width (headers, detail pictures, titles). */
	public boolean isHeader(int position) {
		// Positions outside 0 to getItemCount() - 1 return false without asking getItemViewType.
		if (position < 0 || position >= getItemCount()) {
			return false;
		}
		// The loading row and the other negative types listed count as full width; positive types,
		// the goods cards (0, -97, -98, -99) and the -5 and -6 spacers do not.
		switch (getItemViewType(position)) {
			case -121:
			case -14:
			case -13:
			case -12:
			case -11:
			case -4:
			case -3:
			case -2:
			case -1:
				return true;
			default:
				return false;
		}
	}

	// The home page's names (HomeFragmentView) for the members above.

	/** Drops the goods rows; the header rows stay until the next ads response replaces them. */
	public void clearItems() {
		secondaryItems.clear();
		notifyDataSetChanged();
	}

	/**
	 * Same as reloadBanner.
	 */
	public void setHeaderLayout(int res) {
		reloadBanner(res);
	}

	/**
	 * Same as initExtraHolders; call it before rows of type -77 or -78 are created.
	 */
	public void initHeader() {
		initExtraHolders();
	}

	/** Whether the loading row follows the items. */
	public void setFooterEnabled(boolean enabled) {
		// Unlike setShowHeader this does not notify the list, so call refresh afterwards for the
		// count to change on screen.
		showHeader = enabled;
	}

	/** Whether the extra closing slot is counted. */
	public void setEmptyEnabled(boolean enabled) {
		// Writes hasFooter, which getItemCount reads only while showHeader is false.
		setLoadMoreEnabled(enabled);
	}
}
