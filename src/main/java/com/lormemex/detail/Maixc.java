/*
 * The screen builds its list in code, a RecyclerView inside a SwipeRefreshLayout, and the loader
 * reports back through refreshItems and appendItems, which fill goodsData and notify the adapter.
 * Paging depends on three fields: page, loadingMore and hasMore. A pull resets the list to page 1,
 * and scrolling near the end asks for page + 1 at most once at a time. Each card's views are built
 * in onCreateViewHolder, and every bind attaches fresh listeners that carry the card's position.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.duihua.ShareDialog;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.DouquanListLoader;
import com.lormemex.zsq.update.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抖券 (gn code DQ): goods with a short video, one card each (DouquanListLoader,
 * /v1/supervise/douquan/list, 20 a page, more as the list nears its end). A card shows the video's
 * picture and the goods' title; a tap on the picture shows or hides its buttons: 收藏 (favourites,
 * after the goods is loaded), 分享 (the title and the goods' link), 详情 (the goods' detail page),
 * 网页 (the goods' page in the browser) and 刷新 (the card again).
 */
public class Maixc extends okActivity implements DouquanListLoader.DouquanListener {
	/** The goods shown, in goodsData.goodsList.items. */
	public static class GoodsList {
		public List<JSONObject> items = new ArrayList<JSONObject>();
	}

	public static class GoodsData {
		public GoodsList goodsList = new GoodsList();
	}

	/**
	 * The adapter reads goodsData.goodsList.items directly, so any change to the list must be
	 * followed by a notify call.
	 */
	GoodsData goodsData = new GoodsData();
	LoadingDialog loadingDialog;
	DouquanListLoader loader;
	SwipeRefreshLayout refreshLayout;
	RecyclerView recyclerView;
	ItemAdapter adapter;
	/**
	 * This is the last page that came back with goods. It moves forward only in appendItems, and
	 * only for a page that has items.
	 */
	int page = 1;
	/**
	 * This flag stops a second load-more from starting while one is still waiting, since scroll
	 * events fire many times.
	 */
	boolean loadingMore = false;
	/**
	 * An empty page sets this to false, which ends paging until the next refresh.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);
		TextView titleText = (TextView) findViewById(R.id.text);
		AppUtils.reserveText(titleText, "BigYoungBoldGB.TTF");
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		titleText.setText("抖券");
		loadingDialog = new LoadingDialog(this);

		adapter = new ItemAdapter();
		recyclerView = new RecyclerView(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
				// Only downward scrolls count. With 20 cards, count - 2 is 18, so seeing index 18
				// or 19 asks for more.
				if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
					loadMore();
				}
			}
		});
		refreshLayout = new SwipeRefreshLayout(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.addView(recyclerView);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		((LinearLayout) findViewById(R.id.rizhi)).addView(refreshLayout, -1, -1);
		titleText.setOnClickListener(new ToolbarClickListener(adapter));
		findViewById(R.id.houtui).setOnClickListener(new MaixcBackListener(this));

		loader = new DouquanListLoader("", "", this);
		// The spinner shows during the first load, and refreshItems turns it off.
		refreshLayout.setRefreshing(true);
		refresh();
	}

	void refresh() {
		// A refresh starts over at page 1 and allows paging again, even after the list had run
		// out.
		page = 1;
		hasMore = true;
		loader.loadFirstPage();
	}

	void loadMore() {
		// An empty list means page 1 has not come back yet, or came back empty, so page 2 is never
		// asked for first.
		if (loadingMore || !hasMore || goodsData.goodsList.items.size() == 0) {
			return;
		}
		loadingMore = true;
		// After the first page, page is 1 and this asks for 2. If page 2 brings items, page
		// becomes 2, and the next request asks for 3.
		loader.loadPage(page + 1);
	}

	@Override
	public void refreshItems(JSONArray arr) {
		refreshLayout.setRefreshing(false);
		// The old list is replaced rather than added to, so a pull-to-refresh drops every earlier
		// page.
		goodsData.goodsList.items = new ArrayList<JSONObject>();
		addItems(arr);
		if (arr.length() == 0) {
			AppUtil.showToast("暂无数据");
		}
	}

	@Override
	public void appendItems(JSONArray arr) {
		loadingMore = false;
		// No items means the server has no more, and page stays where it was.
		if (arr.length() == 0) {
			hasMore = false;
		} else {
			page++;
		}
		addItems(arr);
	}

	void addItems(JSONArray arr) {
		for (int i = 0; i < arr.length(); i++) {
			// optJSONObject gives null for any entry that is not an object, and those entries are
			// skipped.
			JSONObject item = arr.optJSONObject(i);
			if (item != null) {
				goodsData.goodsList.items.add(item);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** The title bar: back to the first card. */
	public void onToolbarClick() {
		recyclerView.scrollToPosition(0);
	}

	/** The card's detail button: the goods' detail page. */
	public void openItem(int position) {
		// The position is the one captured when the card was bound.
		JSONObject item = goodsData.goodsList.items.get(position);
		UrlRouter.openTaobaoDetail(this, null, item.optString("good_item_id"), item.optString("coupon_activity_id"));
	}

	public void updateFavoriteState(boolean favorite, ImageView icon, TextView label) {
		// A favourite gets a red tint and "已收藏"; anything else gets white and "收藏".
		icon.setColorFilter(favorite ? Color.parseColor("#FF4040") : Color.WHITE);
		label.setText(favorite ? "已收藏" : "收藏");
	}

	/** Shares the goods' title with its link (the video's address goes with it when there is one). */
	public static void shareItem(Maixc activity, String title, String videoUrl, String imageUrl, String link) {
		// For title A and link L with no video, the text is "A\nL". With video V it becomes
		// "A\nL\nV".
		String text = title + "\n" + link + (videoUrl == null || videoUrl.length() == 0 ? "" : "\n" + videoUrl);
		new ShareDialog(activity).shareText(text, "");
	}

	/** Shows a card again (its picture is loaded anew). */
	public static void handleItemRetry(Maixc activity, int position) {
		// Rebinding the card runs onBindViewHolder again, which shows the progress bar and starts
		// the picture load over.
		activity.adapter.notifyItemChanged(position);
	}

	public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.CardHolder> {
		/**
		 * The outer activity serves as the Context for every view built in code.
		 */
		final Maixc outer = Maixc.this;

		public class CardHolder extends RecyclerView.ViewHolder {
			ImageView cover;
			MaterialProgressBarx progressBar;
			TextView title;
			LinearLayout buttons;
			ImageView favoriteIcon;
			TextView favoriteLabel;
			TextView share;
			TextView detail;
			TextView web;
			TextView reload;

			CardHolder(FrameLayout card) {
				super(card);
			}
		}

		/**
		 * A width of 0 with weight 1 gives every button in the row the same width.
		 */
		TextView button(LinearLayout row, String text) {
			TextView view = new TextView(outer);
			view.setText(text);
			view.setTextColor(Color.WHITE);
			view.setTextSize(13);
			view.setGravity(Gravity.CENTER);
			view.setPadding(AppUtil.dp2px(8), AppUtil.dp2px(6), AppUtil.dp2px(8), AppUtil.dp2px(6));
			row.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
			return view;
		}

		@Override
		public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			FrameLayout card = new FrameLayout(outer);
			// Each card is full width and a fixed 420dp high, with black showing until the picture
			// arrives.
			card.setLayoutParams(new RecyclerView.LayoutParams(-1, AppUtil.dp2px(420)));
			card.setBackgroundColor(Color.BLACK);
			CardHolder holder = new CardHolder(card);
			holder.cover = new ImageView(outer);
			holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			card.addView(holder.cover, new FrameLayout.LayoutParams(-1, -1));
			holder.progressBar = new MaterialProgressBarx(outer);
			// The progress bar sits centred over the cover, 40dp square.
			card.addView(holder.progressBar, new FrameLayout.LayoutParams(AppUtil.dp2px(40), AppUtil.dp2px(40), Gravity.CENTER));
			LinearLayout bottom = new LinearLayout(outer);
			bottom.setOrientation(LinearLayout.VERTICAL);
			// The #66000000 colour is a see-through black strip, so the white text stays readable
			// over the picture.
			bottom.setBackgroundColor(Color.parseColor("#66000000"));
			holder.title = new TextView(outer);
			holder.title.setTextColor(Color.WHITE);
			holder.title.setTextSize(15);
			holder.title.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(8), AppUtil.dp2px(10), AppUtil.dp2px(4));
			bottom.addView(holder.title, new LinearLayout.LayoutParams(-1, -2));
			holder.buttons = new LinearLayout(outer);
			// The favourite button is a small row holding an icon and a label. Its click is set on
			// this row in onBindViewHolder through the icon's parent.
			LinearLayout favorite = new LinearLayout(outer);
			favorite.setGravity(Gravity.CENTER);
			holder.favoriteIcon = new ImageView(outer);
			holder.favoriteIcon.setImageResource(android.R.drawable.btn_star_big_on);
			favorite.addView(holder.favoriteIcon, new LinearLayout.LayoutParams(AppUtil.dp2px(18), AppUtil.dp2px(18)));
			holder.favoriteLabel = new TextView(outer);
			holder.favoriteLabel.setTextColor(Color.WHITE);
			holder.favoriteLabel.setTextSize(13);
			favorite.addView(holder.favoriteLabel);
			holder.buttons.addView(favorite, new LinearLayout.LayoutParams(0, -2, 1));
			holder.share = button(holder.buttons, "分享");
			holder.detail = button(holder.buttons, "详情");
			holder.web = button(holder.buttons, "网页");
			holder.reload = button(holder.buttons, "刷新");
			bottom.addView(holder.buttons, new LinearLayout.LayoutParams(-1, -2));
			card.addView(bottom, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
			return holder;
		}

		@Override
		public void onBindViewHolder(CardHolder holder, int position) {
			JSONObject item = goodsData.goodsList.items.get(position);
			holder.title.setText(item.optString("good_title"));
			// Each bind shows the progress bar again, since a recycled card may have hidden it. It
			// is handed to HideProgressImageListener along with the load.
			holder.progressBar.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.optString("good_vid_image"), holder.cover,
					application.buildPlainImageOptions(), new HideProgressImageListener(this, holder.progressBar));
			String itemId = item.optString("good_item_id");
			// The favourite state is read again from FavoriteStore on every bind, so a recycled
			// card never keeps another goods' state.
			updateFavoriteState(FavoriteStore.getInstance(outer).contains(itemId), holder.favoriteIcon, holder.favoriteLabel);
			// New listeners carry this bind's position, so a recycled holder acts on the goods it
			// now shows.
			holder.cover.setOnClickListener(new VisibilityToggleListener(this, holder.buttons));
			// A tap on the progress bar retries this card.
			holder.progressBar.setOnClickListener(new ItemRetryClickListener(this, position));
			((View) holder.favoriteIcon.getParent()).setOnClickListener(new FavoriteClickListener(this, position, holder.favoriteIcon, holder.favoriteLabel));
			holder.share.setOnClickListener(new ShareItemClickListener(this, position));
			holder.detail.setOnClickListener(new PositionClickListener(this, position));
			holder.web.setOnClickListener(new OpenItemInBrowserListener(this, position));
			holder.reload.setOnClickListener(new ItemReloadClickListener(this, position));
		}

		@Override
		public int getItemCount() {
			// The count follows the shared list, which is why every change to it is followed by a
			// notify call.
			return goodsData.goodsList.items.size();
		}
	}
}
