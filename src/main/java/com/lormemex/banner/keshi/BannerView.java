/*
 * Builds an image carousel: a JazzyViewPager filled by an inner PagerAdapter from a list of
 * string-keyed items, plus a row of dot indicators. Callers add items with appendItem or
 * addItemAt, set the dot and text styles, and then call start. start rebuilds the dots, refreshes
 * the pager and schedules the first what=0 message on the handler that drives auto-advance. The
 * adapter, the indicator and the colour lookup all map a pager position to an item by position
 * modulo the item count, so in loop mode the very large page count wraps onto the same items and
 * cached views. Taps, scroll progress and page changes pass through listener and handler objects
 * that are given this view. Page and pause requests go out through the CarouselControl passed to
 * the constructor.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.df.hzn.R;
import com.lormemex.detail.DrawableUtil;
import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;
import com.okkeshi.Yinying.RCRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播banner,带圆点指示器。
 */
public class BannerView extends LinearLayout {

	public boolean loopEnabled = false;

	int lastPosition = -1;
	boolean autoPlay = true;
	int pageOffset = 0;
	int currentPage = 0;

	boolean touchLocked = false;
	public boolean scaleFitCenter = false;
	/**
	 * Set to -2 by addItemAt and put back to -1 the next time the adapter's getItemPosition runs,
	 * during the refresh that follows.
	 */
	int dataChangedFlag = -1;
	/**
	 * Per-item view cache with one slot for each entry in items; instantiateItem fills a null slot
	 * lazily, so both add methods append a null to keep the two sizes equal.
	 */
	public ArrayList<View> itemViews = new ArrayList<View>();

	PageListener pageListener = new BannerIndexCallback(this);

	int pendingPage = 0;
	boolean showGradient = false;

	/**
	 * createView and clear replace this with new lists, so an outside reference to it goes stale
	 * after those calls.
	 */
	public List<BannerItem> items = new ArrayList<BannerItem>();





	/**
	 * Id, which is also the index, of the dot now drawn in the selected colour; updateIndicator
	 * repaints it in the normal colour before lighting the next one.
	 */
	private int lastIndicator = 0;

	public JazzyViewPager viewPager;

	public RelativeLayout viewPagerContent;

	public RelativeLayout rootLayout;

	LinearLayout indicatorContainer;


	int itemLayoutId = R.layout.ok_yx_gundong_item_fancycoverflow_bai2;

	public int placeholderRes;

	/**
	 * Field keys in column order for getItemField, the same six keys that buildItemData writes;
	 * for example, column 3 reads key xioabiao.
	 */
	String[] itemKeys = new String[] { "img", "biaoti", "fubiaoti", "xioabiao", "leixing","canshu" };

	public class BannerItem {

		Map<String, String> fields;
		public int color=-1;

		public  BannerItem(Map<String, String> m) {
			fields = m;
		}

		/**
		 * Returns null for a key the map lacks; instantiateItem calls length and equals on the
		 * result, so a missing key ends binding in its catch block.
		 */
		public  String getField(String key) {
			return fields.get(key);

		}

		/** The detail pages' names for getField. */
		public String getValue(String key) {
			return getField(key);
		}

		public String get(String key) {
			return getField(key);
		}
	}
	/**
	 * Receives the requests forwarded by showPage, notifyPage, pauseAutoPlay and resumeAutoPlay;
	 * it is used without a null check.
	 */
	CarouselControl callback;
	public interface CarouselControl {

		void setPage(int i);

		void highlightIndicator(int i);

		void pause();

		void resume();

		void onItemChanged(int i);
	}

	public interface PageListener {
		void onIndexChanged(int index);
	}

	/**
	 * The context must be an Activity, because the handler field initializer runs before this body
	 * and casts it. The inflated root fills this LinearLayout in both directions (-1 is
	 * MATCH_PARENT).
	 */
	public BannerView(Context context,  CarouselControl callback) {
		super(context);
		this.callback=callback;
		itemLayoutId=R.layout.ok_yx_gundong_item_fancycoverflow_bai2;
		placeholderRes=R.drawable.mmrr2;
		View view = createView();
		addView(view, -1, -1);
	}

	BannerAdapter adapter;

	/**
	 * A negative duration is ignored and the current scroller is kept; each other call installs a
	 * new FixedDurationScroller on the pager.
	 */
	public void setScrollDurtion(int durration) {
		// 控制滑动时间
		if (durration >= 0) {
			autoScroller = new FixedDurationScroller(getContext());
			autoScroller.setDuration(durration); // 你的速度
			autoScroller.installOn(viewPager);
		}
	}

	private FixedDurationScroller autoScroller;

	LinearLayout bottomNavContainer;

	/**
	 * items is reset here and the adapter constructor resets itemViews, so both lists start empty
	 * and getCount reports 0 pages until items are added.
	 */
	protected View createView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.oklunbobujv_lun3, null);
		rootLayout = (RelativeLayout) view.findViewById(R.id.kuisuo);
		indicatorContainer = (LinearLayout) view.findViewById(R.id.ll_focus_indicator_container);
		viewPagerContent = (RelativeLayout) view.findViewById(R.id.fragment_cycle_viewpager_content);
		bottomNavContainer = (LinearLayout) view.findViewById(R.id.ll_bottomNavPoint);
		viewPager = new JazzyViewPager(getContext());

		items = new ArrayList<BannerItem>();
		adapter = new BannerAdapter(getContext());
		viewPager.setAdapter(adapter);

		viewPagerContent.addView(viewPager, -1, -1);
		adapter.notifyDataSetChanged();
		// 在初始化方法中加入设置
		gestureDetector = new GestureDetector(viewPager.getContext(), new BannerTapListener(this));
		viewPager.setOnTouchListener(new BannerTouchListener(this));

		// 设置监听
		viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
		return view;
	}


	/**
	 * Maps the current page onto an item by modulo. For example, currentPage 7 with 3 items gives
	 * item 1's colour; when paused or empty it returns -1.
	 */
	public int get当前颜色() {
		if (paused || items.size() <= 0) {
			return -1;

		}else {
			return items.get(currentPage % items.size()).color;
		}

	}

	/**
	 * Reads the enclosing view's items and itemViews fields on every call, so after clear replaces
	 * them the next refresh sees the new lists.
	 */
	class BannerAdapter extends PagerAdapter {
		private Context context;
		private ImageLoader imageLoader;

		public BannerAdapter(Context context) {
			itemViews = new ArrayList<View>();
			this.context = context;
			imageLoader = ImageLoader.getInstance();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// For example, position 10 with 4 items uses slot 2; items cannot be empty here,
			// because getCount reports 0 pages in that case.
			View view = itemViews.get(position % items.size());
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(itemLayoutId, null);
				itemViews.set(position % items.size(), view);
			}
			// In loop mode one cached view serves every position with the same index, so it may
			// still be shown by another page. That position then gets its own freshly inflated
			// view; any other parent is detached first, otherwise addView throws
			// IllegalStateException.
			if (view.getParent() != null) {
				view = LayoutInflater.from(getContext()).inflate(itemLayoutId, null);
			}
			ViewParent father = view.getParent();

			if (father != null) {
				ViewGroup fatherViews = (ViewGroup) father;
				fatherViews.removeView(view);
			}

			// The holder is kept on the view's tag so the lookups run once per inflated view;
			// FIT_CENTER is applied only at that moment, so a later scaleFitCenter change affects
			// only new views.
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.imageView = (ImageView) view.findViewById(R.id.img);
				if (scaleFitCenter) {
					holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				holder.titleView = (TextView) view.findViewById(R.id.text1);
				holder.subtitleView = (TextView) view.findViewById(R.id.text2);// 副标题
				holder.cornerLabel = (TextView) view.findViewById(R.id.text3);
				holder.cornerLabelBg = (TextView) view.findViewById(R.id.text3bj);
				holder.textBackground = view.findViewById(R.id.textbj);

				holder.videoIcon = (ImageView) view.findViewById(R.id.view_detail_head_item_videoIv);

				holder.playButton = (ImageView) view.findViewById(R.id.view_detail_head_item_videoIv_bofang);
				holder.roundedContainer=(RCRelativeLayout) view.findViewById(R.id.yuanjiao);

				view.setTag(holder);
			}

			// Any exception during binding, such as a missing key or a non-numeric leixing, is
			// printed and the remaining steps are skipped; the view is still added below and may
			// keep earlier content.
			try {
				// 轮播单图url,点击和显示文字内容
				String url = items.get(position % items.size()).getField("img");
				if (holder.imageUrl == null) {
					holder.imageUrl = "";
				}
				// An image is requested only when the URL differs from the one this view last
				// showed, so rebinding the same item skips a reload.
				if (!holder.imageUrl.equals(url)) {

					// URLs containing .gif in either case go through Glide with a 300 ms
					// cross-fade, full disk caching and no memory cache; all others go through
					// Universal Image Loader. Both report to listeners that receive this banner.
					if (url.contains(".gif") || url.contains(".GIF")) {
						DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
						Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
								.transition(DrawableTransitionOptions.with(factory)).listener(new ImageLoadListener(BannerView.this)).into(holder.imageView);

					} else {//非gif,常规加载
						imageLoader.displayImage(url, holder.imageView, application.buildImageOptions(placeholderRes),
								new UniversalImageLoadListener(BannerView.this));
					}
				}
				holder.imageUrl = url;

				holder.titleView.setText(items.get(position % items.size()).getField("biaoti"));
				holder.titleView.setTextColor(titleColor);//标题文字
				holder.titleView.setTextSize(titleSize);

				holder.subtitleView.setText(items.get(position % items.size()).getField("fubiaoti"));//副标题文字
				holder.subtitleView.setTextColor(subtitleColor);
				holder.subtitleView.setTextSize(subtitleSize);
				if(items.get(position % items.size()).getField("fubiaoti").length()>0) {
					holder.subtitleView.setVisibility(VISIBLE);
				}else{
					holder.subtitleView.setVisibility(GONE);
				}
				//两个都空的,就隐藏蒙版
				if(items.get(position % items.size()).getField("biaoti").length()==0
				   && items.get(position % items.size()).getField("fubiaoti").length()==0){
					holder.textBackground.setVisibility(GONE);

				}
				else {//标题或副标题有一个不空,根据设置控制是否渐变
					holder.textBackground.setVisibility(VISIBLE);
					// With showGradient off, the strip stays visible but is painted fully
					// transparent.
					if (showGradient) {
						holder.textBackground.setBackgroundResource(R.drawable.dibu_jianbianyingyong_qpy);
					}
					else {
						holder.textBackground.setBackgroundColor(Color.parseColor("#00000000"));
					}
				}

				//根据参数设置显示播放图标
				if(items.get(position % items.size()).getField("canshu").equals("bofang")) {
					holder.videoIcon.setVisibility(View.VISIBLE);
					holder.playButton.setVisibility(View.VISIBLE);
				}
				else {
					holder.videoIcon.setVisibility(View.GONE);
					holder.playButton.setVisibility(View.GONE);
				}
				// The play button receives the raw adapter position, which in loop mode can exceed
				// the item count, while the image listener below receives the wrapped index.
				holder.playButton.setOnClickListener(new PositionClickListener(BannerView.this, position));
				// A tap on the picture reports its item to the callback, as the play button does.
				holder.imageView.setOnClickListener(new PositionClickListener(BannerView.this, position % items.size()));

				// 小标签文字
				if(items.get(position % items.size()).getField("xioabiao").length()>0) {
					holder.cornerLabelBg.setVisibility(VISIBLE);
					holder.cornerLabel.setVisibility(VISIBLE);
					holder.cornerLabel.setText(items.get(position % items.size()).getField("xioabiao"));
					// 小标签样式
					switch (Integer.parseInt(items.get(position % items.size()).getField("leixing"))) {// 根据类型分别设置标签样式
						// Types 1, 2 and 3 select different label backgrounds; any other number
						// falls back to type 1's background.
						case 1:
							holder.cornerLabelBg.setBackgroundResource(R.drawable.chengbiao);
							break;
						case 2:
							holder.cornerLabelBg.setBackgroundResource(R.drawable.lanbiao);
							break;
						case 3:
							holder.cornerLabelBg.setBackgroundResource(R.drawable.hongbiao);
							break;
						default:
							holder.cornerLabelBg.setBackgroundResource(R.drawable.chengbiao);
					}
				}else{
					holder.cornerLabelBg.setVisibility(GONE);
					holder.cornerLabel.setVisibility(GONE);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Passing -1, -1 attaches the page at MATCH_PARENT size; setObjectForPosition records
			// the page so destroyItem can find it again by position.
			container.addView(view, -1, -1);
			viewPager.setObjectForPosition(view, position);
			if(holder.roundedContainer!=null) {

				holder.roundedContainer.invalidate();//刷新圆角区域
			}


			return view;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Finds the page by position through the pager's record instead of using the passed
			// object.
			container.removeView(viewPager.findViewFromObject(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// Always answers POSITION_NONE (-2), so each notifyDataSetChanged destroys and
			// re-instantiates every live page; this is how changes to items and style fields reach
			// pages already shown.
			if (dataChangedFlag == -2) {
				dataChangedFlag = -1;
			}
			// 始终返回POSITION_NONE,强制重建页面
			return -2;
		}

		@Override
		public int getCount() {
			// Loop mode reports Integer.MAX_VALUE pages so swiping never reaches an end; each
			// position is folded onto an item by modulo.
			if (items.size() > 0) {
				if (loop) {
					return Integer.MAX_VALUE;
				}else {

					return items.size();
				}

			} else {
				return 0;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// JazzyViewPager may wrap a page in an OutlineContainer; the page is then that
			// container's first child.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

	}


	public class ViewHolder {

		ImageView imageView;

		TextView titleView;
		TextView subtitleView;
		TextView cornerLabel;
		ImageView videoIcon;
		ImageView playButton;
		RCRelativeLayout roundedContainer;

		TextView cornerLabelBg;
		String imageUrl;
		View textBackground;
	}

	GestureDetector gestureDetector;




	public void setCurrentItem(int pos) {
		pendingPage = pos;
		viewPager.setCurrentItem(pos);
	}

	/**
	 * Dots carry their index as their view id, so pos is folded by modulo and looked up directly.
	 * For example, pos 5 with 3 items lights dot 2. If the dots are stale, as after appendItem
	 * without start, a lookup can return null and the exception is printed.
	 */
	public void updateIndicator(int pos) {
		pendingPage = pos;
		if (this.items.size() > 0) {
			pos = pos % items.size();
			try {
				indicatorContainer.findViewById(lastIndicator).setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dotRadius, normalDotColor, normalDotColor, -2));
				indicatorContainer.findViewById(pos).setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dotRadius, selectedDotColor, selectedDotColor, -2));

				lastIndicator = pos;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores leixing as its decimal string, which instantiateItem parses back; the keys match
	 * itemKeys.
	 */
	public Map<String, String> buildItemData(String img, String biaoti, String fubiaoti, String xioabiao, int leixing, String bofang) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("img", img);
		item.put("biaoti", biaoti);
		item.put("fubiaoti", fubiaoti);
		item.put("xioabiao", xioabiao);
		item.put("leixing", leixing+"");
		item.put("canshu", bofang);
		return item;
	}

	/**
	 * Drives auto-advance through what=0 messages and also receives the 99 and 98 messages below.
	 * The cast throws ClassCastException unless the context is an Activity.
	 */
	ActivityHandler handler = new BannerAutoScrollHandler(this, (Activity) getContext());
	
	public  int intervalMs = 3000;
	ScrollListener scrollListener ;

	public  interface  ScrollListener{
			 void  onScroll(float p, boolean forward);

	    void  onPageSelected(int index);
	}

	public void setOn首图加载完成(FirstImageListener listener) {
		this.firstImageListener = listener;
	}
	/**
	 * colIndex selects a key from itemKeys (0 to 5); a larger value throws
	 * ArrayIndexOutOfBoundsException, and a missing field throws NullPointerException at toString.
	 */
	public String getItemField(int index, int colIndex) {
		return items.get(index).getField(itemKeys[colIndex]).toString();
	}

	FirstImageListener firstImageListener;
	public interface FirstImageListener {
		void onFirstImageLoaded();
	}



	/**
	 * dispatchMessage handles the message at once on the calling thread instead of queuing it; the
	 * direction travels as the second float, -20 for forward and -21 otherwise.
	 */
	public void sendScrollMessage(float p, boolean forward) {
		Message msg = new Message();
		msg.what = 99;
		msg.obj = new float[] { p, forward ? -(20) : -21 };
		handler.dispatchMessage(msg);
	}
	/**
	 * Uses the same synchronous path, with what 98 and the page position boxed as an Integer.
	 */
	public void sendPageMessage(int pos) {
		Message msg = new Message();
		msg.what = 98;
		msg.obj = pos;
		handler.dispatchMessage(msg);
	}
	/**
	 * Cancels only pending what=0 messages, which stops auto-advance until start schedules it
	 * again.
	 */
	public void stopAutoScroll() {
		items.size();

		handler.removeMessages(0);

	}
	int titleSize=14;
	int subtitleSize=12;
	int titleColor=-1;
	int subtitleColor=-1;

	int selectedDotColor = Color.parseColor("#0BB306");
	int normalDotColor = Color.parseColor("#90FFFFFF");
	int dotWidth=8;
	int dotHeight=3;
	int dotRadius=1;
	int dotSpacing=4;

	boolean loop=false;
	boolean paused=false;

	/**
	 * Call after items are added. Pending what=0 messages are removed before one is scheduled, so
	 * repeated calls keep a single timer; when paused, nothing is scheduled.
	 */
	public void start(int millIseconds) {
		intervalMs = millIseconds;// 定时器间隔
		lastIndicator = 0;
		rebuildIndicators();
		adapter.notifyDataSetChanged();
		updateIndicator(0);
		if(items.size()>0) {

			this.setCurrentItem(0);
		}

		if(!paused) {
			handler.removeMessages(0);

			handler.sendEmptyMessageDelayed(0, millIseconds);// 启动定时器
		}

	}


	/**
	 * Creates one plain View per item, with its index as its id, in the normal colour. Only dots
	 * after the first get dotSpacing as a left margin; for example, 3 dots of width 8 with spacing
	 * 4 span 32 px.
	 */
	private void rebuildIndicators() {//重建圆点

		//刷新点点元素
		indicatorContainer.removeAllViews();
		for (int idot = 0; idot < items.size(); idot++) {
			View cirView = new View(getContext());
			cirView.setId(idot);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
			if (idot > 0) {
				params.leftMargin = dotSpacing;
			}
			cirView.setLayoutParams(params);
			indicatorContainer.addView(cirView);
			cirView.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dotRadius, normalDotColor, normalDotColor, -2));
		}
	}



	/**
	 * index must be 0 to size, or IndexOutOfBoundsException is thrown; pages refresh at once, but
	 * the dots are not rebuilt. The null cache slot is appended at the end.
	 */
	public void addItemAt(int index, String img, String biaoti, String fubiaoti, String xioabiao, int leixing,String canshu) {
		//添加一个item元素
		items.add(index,new BannerItem(buildItemData(img, biaoti, fubiaoti, xioabiao, leixing, canshu)));
		itemViews.add(null);
		dataChangedFlag = -2;// 刷新就用这个
		adapter.notifyDataSetChanged();
	}

	/**
	 * The lists are replaced rather than cleared. Dots are not refreshed until start is called
	 * again.
	 */
	public void clear() {
		//整个重置轮播组件
		pendingPage = 0;
		items = new ArrayList<BannerItem>();//清空轮播数据
		itemViews = new ArrayList<View>();//清空轮播布局
		adapter.notifyDataSetChanged();
		stopAutoScroll();
	}


	public void showPage(int index) {
		callback.highlightIndicator(index);
	}

	public void notifyPage(int clickPage) {
		callback.setPage(clickPage);
	}
	public  void  pauseAutoPlay(){
		callback.pause();
	}
	public  void  resumeAutoPlay(){
		callback.resume();
	}
	/**
	 * Does not notify the adapter or rebuild the dots; call start afterwards to show the new item.
	 */
	public void appendItem(String img, String biaoti, String fubiaoti, String xioabiao, int leixing,String canshu) {
		//增加一个轮播项
		items.add(new BannerItem(buildItemData(img, biaoti, fubiaoti, xioabiao, leixing, canshu)));
		itemViews.add(null);
	}
	// 设置底点
	public void setDotColors(int selectedColor, int normalColor) {
		this.selectedDotColor = selectedColor;
		this.normalDotColor = normalColor;
	}

	/**
	 * Applied only when rebuildIndicators runs, that is, at the next start.
	 */
	public    void  setDotStyle(int width, int height,int radius,int spacing ){
		this.dotWidth=width;
		this.dotHeight=height;
		this.dotRadius=radius;
		this.dotSpacing=spacing;
	}

	/**
	 * Read by getCount, so it takes effect at the next adapter refresh.
	 */
	public void setLoop(boolean b) {
		this.loop=b;
	}
	public void setIndicatorLayout(int gravityMode,int alignMode, int paddingL, int paddingT, int paddingR, int paddingB) {//窗口对齐方式
		// alignMode: 控制指示器容器在preview中的对齐方式（0=顶部，1=居中，2=底部)
        // gravityMode: 控制圆点在指示器中的排列方式（0=靠左，1=居中，2=靠右)
        // 设置指示器容器布局属性
		try {
			// Replaces the dot bar's layout params with full-width RelativeLayout ones; an
			// alignMode outside 0 to 2 adds no vertical rule.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT
			);
			switch (alignMode) {
				case 0: // 安插窗口上沿
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					break;
				case 1: // 居中
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					break;
				case 2: // 安插沿
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					break;
			}
			bottomNavContainer.setLayoutParams(layoutParams);

		}catch (Exception e) {

			e.printStackTrace();
		}
        // 设置指示器容器内部对齐方式（控制圆点排列）
        switch (gravityMode) {
            case 0: // 靠左
				indicatorContainer.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                break;
            case 1: // 居中
				indicatorContainer.setGravity(Gravity.CENTER);
                break;
            case 2: // 靠右
				indicatorContainer.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                break;
        }

		// The padding applies to the dot row itself; a gravityMode outside 0 to 2 above leaves the
		// earlier gravity in place.
		indicatorContainer.setPadding(paddingL, paddingT, paddingR, paddingB);
	}

	public void set颜色监听(boolean b) {
		this.colorListenerEnabled = b;

	}

	boolean colorListenerEnabled=false;

	/** The detail pages' name for setIndicatorLayout (dot gravity, bar alignment, padding). */
	public void setIndicatorStyle(int gravityMode, int alignMode, int paddingL, int paddingT, int paddingR, int paddingB) {
		setIndicatorLayout(gravityMode, alignMode, paddingL, paddingT, paddingR, paddingB);
	}

	/** The detail pages' name for setDotStyle (dot width, height, corner radius, gap). */
	public void setIndicatorSize(int width, int height, int radius, int spacing) {
		setDotStyle(width, height, radius, spacing);
	}

	/** Moves the dot bar by x and y pixels from where its alignment puts it. */
	public void setIndicatorOffset(int x, int y) {
		// Translation moves only the drawing, so the bar keeps its laid-out space and its
		// alignment rules.
		bottomNavContainer.setTranslationX(x);
		bottomNavContainer.setTranslationY(y);
	}

}// class
