/*
 * Binds a RecyclerView list of goods JSON objects in which every row uses one layout kind, chosen
 * by itemViewType, plus an optional trailing summary row showing the total count from the product
 * object. Each holder loads the row image through the shared ImageLoader, forces the row root to
 * itemWidth, fills text from kind-specific JSON keys, and attaches a click listener that opens the
 * detail page or fetches it. The listeners share the adapter's loading dialog and productRequest
 * field, so only the most recent tap's fetcher is kept.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Summary object read by getTotal, getTitle and getId for the footer row; it may stay null,
	 * which yields empty strings.
	 */
	public JSONObject product;
	/**
	 * Row data: positions 0 to size-1 bind these objects.
	 */
	public List<JSONObject> items;
	public boolean isLoading = false;
	public boolean isEmpty = false;
	/**
	 * Selects the holder for every non-footer row: 0 goods, 1 and 2 new goods with two layouts, 3
	 * rank, 4 month. Other values fall back to goods.
	 */
	public int itemViewType = 0;
	/**
	 * When false, an extra row is appended at index items.size(); when true, no footer row exists.
	 */
	boolean showLoadMore;

	public DisplayImageOptions displayOptions;
	private LayoutInflater inflater;

	/**
	 * Set by each click listener before its fallback request and shared by all rows.
	 */
	GoodsFetcher productRequest;
	LoadingDialog loadingDialog;
	ImageLoader imageLoader;
	Context context;

	/**
	 * Width in pixels forced onto each row's root layout on bind.
	 */
	int itemWidth;

	public ProductAdapter2(Context context, boolean showLoadMore, int width) {
		this.showLoadMore = showLoadMore;
		this.context = context;
		this.items = new ArrayList<JSONObject>();
		this.itemWidth = width;
		// One dialog per adapter, shown by listeners before a fallback fetch and dismissed by
		// their callbacks.
		loadingDialog = new LoadingDialog(this.context);
		loadingDialog.setPrompt((CharSequence) "获取资料中...");

		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = createDisplayOptions(R.drawable.mmrr);
	}
	
	/**
	 * The same drawable appears while loading, for an empty URI and on failure; images are cached
	 * in memory and on disk.
	 */
	public DisplayImageOptions createDisplayOptions(int defaultImage) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.ALPHA_8);
		return builder.build();
	}

	@Override
	public int getItemCount() {
		// Example: 10 items with showLoadMore false gives 11 rows, the last being the footer.
		return showLoadMore ? items.size() : items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the index just past the data is the footer type -1; getItemCount excludes that
		// index when showLoadMore is true, so the footer type never appears then.
		return position == items.size() ? -1 : itemViewType;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The footer binds an empty object. Every holder created below extends BaseViewHolder, so
		// the cast holds.
		if (position == items.size()) {// 如果是最后一个的话
			((BaseViewHolder) holder).bind(new JSONObject(), position);
		} else {
			((BaseViewHolder) holder).bind(items.get(position), position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		BaseViewHolder vh = null;
		// Types 1 and 2 share NewGoodsHolder but inflate different layouts; unknown types get the
		// goods layout.
		switch (viewType) {
		case -1:
			View v2 = inflater.inflate(R.layout.xblist21_lun_jkjby2, parent,
					false);
			vh = new HeaderHolder(v2);
			break;
		case 0:
			View v = inflater.inflate(R.layout.xblist21_lun_jkjby, parent,
					false);
			vh = new GoodsHolder(v);
			break;
		case 1:
			View v3 = inflater.inflate(R.layout.xblist21_lun_jkjby, parent,
					false);
			vh = new NewGoodsHolder(v3);
			break;
		case 2:
			View v4 = inflater.inflate(R.layout.xblist21_lun_jkjby_lv, parent,
					false);
			vh = new NewGoodsHolder(v4);
			break;
		case 3:
			View v5 = inflater
					.inflate(R.layout.xblist21_lun_ddq, parent, false);
			vh = new RankHolder(v5);
			break;
		case 4:
			View v6 = inflater.inflate(R.layout.xblist21_lun_yixiaoshi, parent,
					false);
			vh = new MonthHolder(v6);
			break;
		default:
			View v7 = inflater.inflate(R.layout.xblist21_lun_jkjby, parent,
					false);
			vh = new GoodsHolder(v7);
			break;
		}
		return vh;
	}

	// 列表末尾显示商品总数的ViewHolder
	class HeaderHolder extends BaseViewHolder {

		final ProductAdapter2 adapter = ProductAdapter2.this;
		View itemView;
		TextView titleView;

		public HeaderHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			titleView = (TextView) itemView.findViewById(R.id.biaoti);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			// The footer tag is the position as a string, unlike the Integer tags set by the other
			// holders.
			itemView.setTag(position + "");
		}

		@Override
		public void bind(final JSONObject item, int position) {
			itemView.setTag(position + "");
			// For a total of 25 this reads "共25件商品"; while product is null the count is empty.
			titleView.setText("共" + getTotal() + "件商品");
			itemView.setOnClickListener(new HeaderClickListener(this));
		}
	}

	public String getTotal() {
		// optString returns an empty string for a missing key, so these getters never return null.
		return product == null ? "" : product.optString("total");
	}

	final String getTitle() {
		return product == null ? "" : product.optString("title");
	}

	final String getId() {
		return product == null ? "" : product.optString("id");
	}

	// 定义商品的ViewHolder
	class GoodsHolder extends BaseViewHolder {

		final ProductAdapter2 adapter = ProductAdapter2.this;
		View itemView;
		ImageView avatarView;
		private TextView titleView;
		private TextView priceView;
		private TextView buyButton;
		View postageTag;
		View rootLayout;

		public GoodsHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;

			try {
				rootLayout = itemView.findViewById(R.id.bjroot);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			avatarView = (ImageView) itemView.findViewById(R.id.avater);
			titleView = (TextView) itemView.findViewById(R.id.biaoti);
			priceView = (TextView) itemView.findViewById(R.id.xianjia);
			buyButton = (TextView) itemView.findViewById(R.id.anniu);
			postageTag = itemView.findViewById(R.id.xj_baoyou);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(final JSONObject item, int position) {
			itemView.setTag(position);

			// This row kind reads the keys "image", "sell_num", "title", "price" and
			// "good_isqgby".
			String avaterUrl = item.optString("image");

			// The avatar's tag holds the last loaded URL. A null tag is set to empty first so
			// toString below cannot fail, and an unchanged URL skips reloading on rebind.
			if (avatarView.getTag() == null) {
				avatarView.setTag("");
			}
			if (!avaterUrl.equals(avatarView.getTag().toString())) {

				imageLoader.displayImage(avaterUrl, avatarView, displayOptions);
			}
			avatarView.setTag(avaterUrl);

			// rootLayout is null when the layout has no bjroot, and its params may not be
			// LinearLayout params; either failure is caught and the width is left unchanged.
			try {
				LinearLayout.LayoutParams vpagerLp;
				vpagerLp = (LinearLayout.LayoutParams) rootLayout
						.getLayoutParams();
				vpagerLp.width = itemWidth;
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			String dstr = item.optString("sell_num");
			DecimalFormat df = new DecimalFormat("#0.0");
			// Counts longer than four characters are scaled: "12345" becomes 1.2345 and shows as
			// "1.2万". parseDouble throws on non-numeric text, and that is not caught here.
			if (dstr.length() > 4) {
				double d = Double.parseDouble(dstr);
				if (Double.isNaN(d)) {
					d = 0.0;
				}
				d = d / 10000;
				dstr = String.valueOf(df.format(d)) + "万";
			}
			buyButton.setText("疯抢 " + dstr + " 件");

			titleView.setText(item.optString("title"));
			priceView.setText(item.optString("price"));

			// Without the view, or with application.freeShipping false, the tag keeps its previous
			// visibility.
			if (postageTag != null && application.freeShipping) {
				postageTag.setVisibility(item.optInt("good_isqgby") == 1 ? View.VISIBLE
						: View.GONE);
			}

			// A new listener is attached on each bind, so a recycled view opens the item it now
			// shows.
			itemView.setOnClickListener(new GoodsClickListener(this, item));
		}
	}

	class NewGoodsHolder extends BaseViewHolder {

		final ProductAdapter2 adapter = ProductAdapter2.this;
		View itemView;
		ImageView avatarView;
		private TextView titleView;
		private TextView priceView;
		private TextView newWordsView;
		View postageTag;
		View rootLayout;

		public NewGoodsHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;

			try {
				rootLayout = itemView.findViewById(R.id.bjroot);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			avatarView = (ImageView) itemView.findViewById(R.id.avater);
			titleView = (TextView) itemView.findViewById(R.id.biaoti);
			priceView = (TextView) itemView.findViewById(R.id.xianjia);
			newWordsView = (TextView) itemView.findViewById(R.id.anniu);
			postageTag = itemView.findViewById(R.id.xj_baoyou);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(final JSONObject item, int position) {
			itemView.setTag(position);
			// Same image, width and postage steps as GoodsHolder, except that the button shows
			// "new_words" instead of a sales count.
			String avaterUrl = item.optString("image");

			if (avatarView.getTag() == null) {
				avatarView.setTag("");
			}
			if (!avaterUrl.equals(avatarView.getTag().toString())) {

				imageLoader.displayImage(avaterUrl, avatarView, displayOptions);
			}
			avatarView.setTag(avaterUrl);
			try {
				LinearLayout.LayoutParams vpagerLp;
				vpagerLp = (LinearLayout.LayoutParams) rootLayout
						.getLayoutParams();
				vpagerLp.width = itemWidth;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			newWordsView.setText(item.optString("new_words"));
			titleView.setText(item.optString("title"));
			priceView.setText(item.optString("price"));
			if (postageTag != null && application.freeShipping) {
				postageTag.setVisibility(item.optInt("good_isqgby") == 1 ? View.VISIBLE
						: View.GONE);
			}

			itemView.setOnClickListener(new NewGoodsClickListener(this, item));
		}
	}

	class RankHolder extends BaseViewHolder {

		final ProductAdapter2 adapter = ProductAdapter2.this;
		View itemView;
		ImageView avatarView;
		private TextView priceView;
		private TextView originalPriceView;
		private TextView soldView;
		private TextView buttonView;
		View buttonBackground;
		View rootLayout;

		public RankHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;

			try {
				rootLayout = itemView.findViewById(R.id.bjroot);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			avatarView = (ImageView) itemView.findViewById(R.id.avater);
			originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
			priceView = (TextView) itemView.findViewById(R.id.xianjia);
			soldView = (TextView) itemView.findViewById(R.id.yiqiang);
			buttonView = (TextView) itemView.findViewById(R.id.anniu);
			buttonBackground = itemView.findViewById(R.id.anniu_bj);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(final JSONObject item, int position) {
			itemView.setTag(position);
			String avaterUrl = item.optString("pic");

			if (avatarView.getTag() == null) {
				avatarView.setTag("");
			}
			if (!avaterUrl.equals(avatarView.getTag().toString())) {

				// The request uses the 300 thumbnail URL while the tag keeps the raw "pic" URL, so
				// the comparison above is on raw URLs.
				imageLoader.displayImage(ImageUrls.toThumbnail300Url(avaterUrl), avatarView,
						displayOptions);
			}
			avatarView.setTag(avaterUrl);

			try {
				LinearLayout.LayoutParams vpagerLp;
				vpagerLp = (LinearLayout.LayoutParams) rootLayout
						.getLayoutParams();
				vpagerLp.width = itemWidth;
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			DecimalFormat df = new DecimalFormat("#0.0");
			// Price is built by HomeFeedAdapter.buildPriceHtml; the original price is struck
			// through.
			priceView.setText(HomeFeedAdapter.buildPriceHtml(item.optString("price")));
			originalPriceView.setText(item.optString("orginPrice"));
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// Same scaling as GoodsHolder: "25000" becomes 2.5 and shows as "2.5万"; non-numeric
			// text throws.
			String dstr = item.optString("salesNum");
			if (dstr.length() > 4) {
				double d = Double.parseDouble(dstr);
				if (Double.isNaN(d)) {
					d = 0.0;
				}
				d = d / 10000;
				dstr = String.valueOf(df.format(d)) + "万";
			}

			String word = item.optString("newWords");
			// An empty "newWords" hides the button background with INVISIBLE, which keeps its
			// space in the layout.
			if (word.length() > 0) {
				buttonView.setText(word);
				buttonBackground.setVisibility(View.VISIBLE);
			} else {
				buttonBackground.setVisibility(View.INVISIBLE);
			}
			// A zero or missing count blanks the sold text instead of showing "已抢0".
			if (dstr.equals("0") || dstr.length() == 0) {
				soldView.setText("");
			} else {
				soldView.setText("已抢" + dstr);
			}
			itemView.setOnClickListener(new RankClickListener(this, item));
		}
	}

	class MonthHolder extends BaseViewHolder {

		final ProductAdapter2 adapter = ProductAdapter2.this;
		View itemView;
		ImageView avatarView;
		private TextView titleView;
		private TextView priceView;
		private TextView originalPriceView;
		private TextView buttonView;
		View buttonBackground;
		View rootLayout;

		public MonthHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;

			try {
				rootLayout = itemView.findViewById(R.id.bjroot);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			avatarView = (ImageView) itemView.findViewById(R.id.avater);
			originalPriceView = (TextView) itemView.findViewById(R.id.yuanjia);
			priceView = (TextView) itemView.findViewById(R.id.xianjia);
			// The view with id yiqiang carries the short title in this holder.
			titleView = (TextView) itemView.findViewById(R.id.yiqiang);
			buttonView = (TextView) itemView.findViewById(R.id.anniu);
			buttonBackground = itemView.findViewById(R.id.anniu_bj);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			itemView.setTag(position);
		}

		@Override
		public void bind(final JSONObject item, int position) {
			itemView.setTag(position);
			String avaterUrl = item.optString("good_main_image");

			if (avatarView.getTag() == null) {
				avatarView.setTag("");
			}
			if (!avaterUrl.equals(avatarView.getTag().toString())) {

				imageLoader.displayImage(ImageUrls.toThumbnail300Url(avaterUrl), avatarView,
						displayOptions);
			}
			avatarView.setTag(avaterUrl);

			try {
				LinearLayout.LayoutParams vpagerLp;
				vpagerLp = (LinearLayout.LayoutParams) rootLayout
						.getLayoutParams();
				vpagerLp.width = itemWidth;
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			DecimalFormat df = new DecimalFormat("#0.0");
			// The price after coupon is shown as the main price, with "good_price" struck through
			// as the original.
			priceView.setText(HomeFeedAdapter.buildPriceHtml(item
					.optString("good_price_last_coupon")));
			originalPriceView.setText(item.optString("good_price"));
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			String dstr = item.optString("good_moth_amount");
			if (dstr.length() > 4) {
				double d = Double.parseDouble(dstr);
				if (Double.isNaN(d)) {
					d = 0.0;
				}
				d = d / 10000;
				dstr = String.valueOf(df.format(d)) + "万";
			}

			titleView.setText(item.optString("good_short_title"));
			// A zero or empty monthly amount hides the button background; otherwise "12000" reads
			// "疯抢1.2万件".
			if (dstr.equals("0") || dstr.length() == 0) {
				buttonBackground.setVisibility(View.INVISIBLE);
			} else {
				buttonView.setText("疯抢" + dstr + "件");
				buttonBackground.setVisibility(View.VISIBLE);
			}

			itemView.setOnClickListener(new MonthClickListener(this, item));
		}
	}

	public void refreshItems() {
		// Rebinds every row, the footer included, without changing the count.
		notifyItemRangeChanged(0, getItemCount());
	}
}
