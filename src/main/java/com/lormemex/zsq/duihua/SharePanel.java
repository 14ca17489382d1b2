/*
 * Builds and shows a bottom share panel for a list of images. show2 copies each image into a
 * private cache folder, registers each copy with the media store, turns the copies into URIs and
 * asks the package manager which activities accept an image send intent. Those activities become
 * ShareTarget entries, split into a preferred group, whose class names appear in a
 * newline-separated list, and the rest, and are laid out eight per page in a ViewPager of
 * four-column grids with a row of indicator bars. createPager must run before any target is added,
 * because it creates the first grid adapter that later steps index as gridAdapters.get(0). Static
 * helpers read and write a private SharedPreferences file.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.DisplayUtil;
import com.df.hzn.R;
import com.lormemex.detail.ShapeUtil;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.goods.FileUris;
import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SharePanel {
    Context context = null;

    ArrayList<Uri> imageUris;
 
    ArrayList<String> validPaths;
    boolean multiple;
    /**
     * Holds the matches from the preferred list. fillPages also appends otherTargets to it, so
     * after that call it holds every target in display order.
     */
    List<ShareTarget> preferredTargets;
    List<ShareTarget> otherTargets;
    
    RelativeLayout rootView;
    TextView cancelButton;
    TextView cancelButton2;
    ShareCallback shareCallback;
    Dialog shareDialog;
    LinearLayout copyLayout;
    Intent shareIntent;
    
    /**
     * A value of 1 makes the second cancel button visible in show2. Other values leave it as the
     * layout defines it.
     */
    int mode = 0;
 
    ViewPager viewPager;
    SharePagerAdapter pagerAdapter;
    LinearLayout indicatorLayout;
    LinearLayout container;
    /**
     * createPager replaces both lists on every show2, so these initial lists only matter before
     * the first call.
     */
    List<LinearLayout> pages = new ArrayList<LinearLayout>();
    List<ShareGridAdapter> gridAdapters = new ArrayList<ShareGridAdapter>();

    /**
     * Built during field initialisation, before the constructor body runs, and handed to each grid
     * adapter that createGridPage makes.
     */
    public ShareTargetCallback listener = new ShareTargetListener(this);

    List<String> paths;
    List<String> imagePaths;
    String subject = "";
    /**
     * Defaults only; buildIndicators overwrites both colours before any indicator is drawn.
     */
    int selectedColor = Color.parseColor("#0BB306");
    int unselectedColor = Color.parseColor("#999999");
    /**
     * Position of the highlighted indicator bar. selectPage repaints that child as unselected
     * before it highlights the new one.
     */
    int selectedIndex;
    
    /**
     * Never reset, so the file names made by saveImage keep counting up across calls to show2 on
     * the same panel.
     */
    int imageCounter = 0;
    /**
     * Folder path with a trailing slash; saveImage appends the file name to it.
     */
    String picturesDir = "";
    
    int imageCount = 0, validCount = 0;
	com.okdfg.Wxpzt.FileCache fileCache;
	File cacheDir;
	File tempDir;
	File pictureDir;
	
	public  interface ShareCallback {
		public abstract void onConfirm();
		public abstract void onCancel();
	}
	
	/**
	 * Pages are the LinearLayouts in the pages field. instantiateItem returns the page view
	 * itself, so isViewFromObject can compare by identity. The field is read on each call, so the
	 * list that createPager puts there is the one shown.
	 */
	class SharePagerAdapter extends PagerAdapter {
		 @Override
		 public int getCount() {
			 return pages.size();
		 }

		 @Override
		 public boolean isViewFromObject(View view, Object object) {
			 return view == object;
		 }

		 @Override
		 public Object instantiateItem(ViewGroup container, int position) {
		     container.addView(pages.get(position));
	         return pages.get(position);
		 }

		 @Override
		 public void destroyItem(ViewGroup container, int position,
			 Object object) {
			 container.removeView((View) object);
		 }
	 }
	
	public  SharePanel(Context context, ShareCallback shareCallback, int mode) {
		this.context = context;
		this.shareCallback = shareCallback;
		this.mode = mode;
		this.fileCache = new com.okdfg.Wxpzt.FileCache(context); 
		// Both cache folders are emptied at the start of each show2; copies made there live only
		// until the next call.
		this.cacheDir = StorageUtils.getOwnCacheDirectory(context, application.cacheRoot + "/azsqfz"); 
		this.tempDir = StorageUtils.getOwnCacheDirectory(context, "/wsxc/tempFile");  

		this.pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		picturesDir = cacheDir.toString() + "/";
	}
	
	/**
	 * Shows the panel for the given image paths. The caller's list is changed in place, with each
	 * entry replaced by the path of its copy. preferredList holds activity class names, one per
	 * line, to place first. The steps run in this order: clear the caches, build the dialog and
	 * first grid page, copy the images, build the URIs, query the share targets, then fill the
	 * grid and show.
	 */
	public void show2(final List<String> paths, String subject, final String preferredList) {
		this.paths = paths;
		this.subject = subject;
		this.imagePaths = paths;
		
		com.okdfg.Wxpzt.DirUtil.clearDir(cacheDir);
		com.okdfg.Wxpzt.DirUtil.clearDir(tempDir); 
		
		imageCount = 0; 
		validCount = 0;
		validPaths = new ArrayList<String>();
		
		shareDialog = new Dialog(context, R.style.ok_ios_custom_dialog);
		shareDialog.setOnDismissListener(new RefreshOnDismissListener(this));

		rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.okfengxiangfakai, null);
		
		shareDialog.setContentView(rootView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
			    ViewGroup.LayoutParams.WRAP_CONTENT));
		// Set before the dialog is shown so its window sits at the bottom of the screen and spans
		// its full width.
		android.view.WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
		if (params != null) {
			params.gravity = android.view.Gravity.BOTTOM; 
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		}
		cancelButton = (TextView) rootView.findViewById(R.id.fenxiangquxiao);
		cancelButton2 = (TextView) rootView.findViewById(R.id.fenxiangquxiao2); 
		if(this.mode == 1) this.cancelButton2.setVisibility(View.VISIBLE);
		cancelButton2.setOnClickListener(new UseTemplateClickListener(this));

		copyLayout = (LinearLayout) rootView.findViewById(R.id.fx_fuzhi);   
		container = (LinearLayout) rootView.findViewById(R.id.hengxiang);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.zhishiqi);
		 
		// Must run before any target list is filled: it resets pages and gridAdapters and creates
		// the first grid, which later steps reach as gridAdapters.get(0).
		container.addView(createPager(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		imageUris = new ArrayList<Uri>();
		String[] imageTitles;
		String[] imageTypes; 
		int i;

		if (paths.size() > 0) {
			imageTitles = new String[paths.size()];
			imageTypes = new String[paths.size()];

			// Walks backwards, so with a fresh panel and three paths, index 2 is copied first as
			// img1, index 1 as img2 and index 0 as img3.
			for (i = paths.size() - 1; i >= 0; i--) {
				paths.set(i, saveImage(paths.get(i)));
				imageTypes[i] = "image/png";
			}
			
			imageCount = imageTitles.length;
		}
		
		// Only copies that exist as files and get a non-null URI are kept. A failure is printed
		// and that image is skipped, so imageUris may be shorter than paths but keeps their order,
		// matching validPaths entry for entry.
		for (i = 0; i < paths.size(); i++) { 
			if (FileUtil.isFile(paths.get(i))) {
				try {
					Uri fileUri = FileUris.getFileUri(this.context, new File(paths.get(i)));
					if (fileUri != null) { 
						validPaths.add(paths.get(i));
						imageUris.add(fileUri);
					}
				} catch (Exception ex) {ex.printStackTrace();}
			}
		}

		multiple = imageUris.size() > 1;
		multiple = true;

		shareIntent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		
		// 添加文件
		if (multiple) {
		    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		} else {
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
		}

		PackageManager pm = context.getPackageManager();
	    // Every activity that can receive this send intent becomes a ShareTarget; flag 0 adds no
	    // extra filtering.
	    List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(shareIntent, 0);
 
	    preferredTargets = new ArrayList<ShareTarget>();
	   
	    otherTargets = new ArrayList<ShareTarget>();
	    for (int in = 0; in < resolveInfoList.size(); in++) {
	    	ShareTarget target = new ShareTarget();
	    	
		    target.packageName = resolveInfoList.get(in).activityInfo.packageName;
		    target.className = resolveInfoList.get(in).activityInfo.name;
		    target.label = resolveInfoList.get(in).loadLabel(pm).toString();
		    target.icon = resolveInfoList.get(in).loadIcon(pm);
		    
		    // An exact class-name match against preferredList decides the group.
		    if (containsTarget(target.className, preferredList)) {
		    	preferredTargets.add(target);
		    } else {
		    	otherTargets.add(target);
		    }
	    }
	    
		// All preferred targets go on the first page without paging. The others stay in
		// otherTargets and are not shown by this branch.
		if (preferredTargets.size() > 0) {// 全部放在第一页
			for (int index = 0; index < preferredTargets.size(); index++) {
				gridAdapters.get(0).targets.add(preferredTargets.get(index));
			}
			 
			boolean includeWeChat = false, wechatCircleFriend = false;
			
			// Scans the first page for the timeline activity class and for any target in the
			// com.tencent.mm package.
			for (int i2 = 0; i2 < gridAdapters.get(0).targets.size(); i2++) {
				if (gridAdapters.get(0).targets.get(i2).className.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
					wechatCircleFriend = true;
				}

				if (gridAdapters.get(0).targets.get(i2).packageName.equals("com.tencent.mm")) {
					includeWeChat = true;
				}
			}

			// When any target from that package is present, a timeline entry is added if it is
			// missing. Then an entry is added whose package and class are both the placeholder
			// string weixinshoudong rather than a real activity.
			if (includeWeChat) {
				if (!wechatCircleFriend) {
					ShareTarget target = new ShareTarget();
					
				    target.packageName = "com.tencent.mm";
				    target.className = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
				    target.label = "发送到朋友圈";
				    target.icon = ContextCompat.getDrawable(context, R.drawable.lk_circle_friend);
				    gridAdapters.get(0).targets.add(target);
				}
				ShareTarget target2 = new ShareTarget();
				
			    target2.packageName = "weixinshoudong";
			    target2.className = "weixinshoudong";
			    target2.label = "手动发圈";
			    target2.icon = ContextCompat.getDrawable(context, R.drawable.lk_circle_friend);
			    gridAdapters.get(0).targets.add(target2);
			}
	
			// A final placeholder entry, gengduo, always ends the first page in this branch.
			ShareTarget target = new ShareTarget();
			
		    target.packageName = "gengduo";
		    target.className = "gengduo";
		    target.label = "更多";
		    target.icon = context.getResources().getDrawable(R.drawable.fenxiangcd_genguo);
		    gridAdapters.get(0).targets.add(target); 
			
			gridAdapters.get(0).notifyDataSetChanged();
		} else {
			// With no matching activity at all, only a toast is shown, and the dialog still opens
			// with an empty grid.
			if (otherTargets.size() == 0) {
				Toast.makeText(context, "未发现有效打开方式", Toast.LENGTH_SHORT).show();
			} else {
				fillPages();
			} 
		}

		gridAdapters.get(0).notifyDataSetChanged();
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
		copyLayout.setOnClickListener(new CopyClickListener(this));

		shareDialog.show();
		shareDialog.getWindow().setWindowAnimations(R.style.AnimBottoms);
	}

	/**
	 * Splits preferredList on newlines and compares each item with value using equals, so matching
	 * is exact and case-sensitive, and value must not be null. Returns true if any item matches
	 * and false otherwise, including for an empty list.
	 */
	public boolean containsTarget(String value, String preferredList) { 
		String[] items = com.lormemex.zsqdlb.util.StringUtils.split(preferredList, "\n");
		boolean result = false;

		for (int index = 0; index < items.length; index++) {
			if (value.equals(items[index])) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Resets pages and gridAdapters, adds one grid page, and wires the adapter and a page-change
	 * listener to a new ViewPager.
	 */
	protected View createPager() {
		viewPager = new ViewPager(context);

		pages = new ArrayList<LinearLayout>();
		gridAdapters = new ArrayList<ShareGridAdapter>();
		LinearLayout page = createGridPage();
		pages.add(page);
		
		pagerAdapter = new SharePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

		viewPager.addOnPageChangeListener(new PageSelectedListener(this));

		return viewPager;
	}
 
	/**
	 * Each page is a four-column GridView with its own ShareGridAdapter, all sharing the same
	 * listener. The adapter is appended to gridAdapters, so adapter i backs page i.
	 */
	public LinearLayout createGridPage() {
	    LinearLayout page = new LinearLayout(context);
		GridView gridView = new GridView(context);
		gridView.setPadding(DisplayUtil.scaleToPx(10), 0, DisplayUtil.scaleToPx(10), 0);
		page.addView(gridView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		gridView.setNumColumns(4);
		gridView.setVerticalSpacing(DisplayUtil.scaleToPx(10));
		gridView.setHorizontalSpacing(0);
		gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		gridView.setFadingEdgeLength(0); 
 
		ShareGridAdapter gridAdapter = new ShareGridAdapter(context, listener);
		gridAdapters.add(gridAdapter);
		
		gridView.setAdapter(gridAdapter);
		
		return page;
	}

	/**
	 * Lays out every target eight per page, which with four columns is two rows. It appends
	 * otherTargets to preferredTargets, rounds the page count up, adds the pages after the first,
	 * then fills each page's adapter from its slice. For 13 targets, 13 / 8 is 1 with remainder 5,
	 * so there are 2 pages: page 0 gets indices 0 to 7 and page 1 gets 8 to 12. show2 calls it
	 * only when preferredTargets is empty.
	 */
	public void fillPages() {
		int index, pageCount;
		for (index = 0; index < otherTargets.size(); index++) {
			preferredTargets.add(otherTargets.get(index));
		}
	    pageCount = preferredTargets.size() / 8;
		if (preferredTargets.size() % 8 > 0) {
			pageCount++;
		}
		
		for (index = 1; index < pageCount; index++) {
			LinearLayout page = createGridPage();
			pages.add(page);
		}
		
		// The first page's list is replaced with an empty one before filling; the pages after it
		// were just made by createGridPage.
		gridAdapters.get(0).targets = new ArrayList<ShareTarget>();
		for (int i3 = 0; i3 < pagerAdapter.getCount(); i3++) {
			for (int i2 = 0; i2 < 8; i2++) {
				if (i3 * 8 + i2 < preferredTargets.size()) {
					gridAdapters.get(i3).targets.add(preferredTargets.get(i3 * 8 + i2));
				}
			}

			gridAdapters.get(i3).notifyDataSetChanged();
		}

		pagerAdapter.notifyDataSetChanged();
		
		// Indicators are built only after the pager has its final page count, one bar per page,
		// and then the first bar is highlighted.
		buildIndicators();

		selectPage(0);
	}
	
	/**
	 * Repaints the previously selected bar in the unselected colour and paints pageIndex in the
	 * selected colour. With no bars it does nothing. An exception, for example from an
	 * out-of-range index, is printed; if it comes on the second step, selectedIndex keeps its old
	 * value.
	 */
	public void selectPage(int pageIndex) {
	    if (indicatorLayout.getChildCount() > 0) {
	        try {
			    indicatorLayout.getChildAt(selectedIndex).setBackgroundDrawable(ShapeUtil.createShape(DisplayUtil.dpToPx(1), unselectedColor, unselectedColor, -2));
	
			    indicatorLayout.getChildAt(pageIndex).setBackgroundDrawable(ShapeUtil.createShape(DisplayUtil.dpToPx(1), selectedColor, selectedColor, -2));
	
			    selectedIndex = pageIndex;
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        }
	    }
	}

	/**
	 * value is the selected colour and value2 the unselected one.
	 */
	public void setColors(int value, int value2) {

		selectedColor = value;
		unselectedColor = value2;
	} 
	// 构造页面指示器
    private void buildIndicators() {
    	int i;
    	
    	// Uses the app's main colour resource for the selected bar and grey for the rest. It then
    	// rebuilds one 8 by 2 dp bar per page with a 4 dp right margin, all unselected, and resets
    	// selectedIndex to 0 to match.
    	this.setColors(this.context.getResources().getColor(R.color.appzhuse), Color.parseColor("#999999"));
    	
    	indicatorLayout.removeAllViews();
    	selectedIndex = 0;
		for (i = 0; i < pagerAdapter.getCount(); i++) {
			View indicatorView = new View(this.context); 
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(2));
			params.rightMargin = DisplayUtil.dpToPx(4);
			indicatorView.setLayoutParams(params);
			indicatorLayout.addView(indicatorView);
			indicatorView.setBackgroundDrawable(ShapeUtil.createShape(DisplayUtil.dpToPx(1), unselectedColor, unselectedColor, -2));
		}
    }
    
    public String getTextConfig() {
    	// Reads through PrefsUtil under the names shown, passing an empty default.
    	String fzwe = com.lormemex.zsqdlb.util.PrefsUtil.getString("wzpeizhi", "lswenanfuzhi", "");
    	return fzwe;
    }
    
    // 向SharedPreferences数据source中存储一个String类型的k-v值对
    public static void saveString(Context context, String key, String value) {
        // The save helpers below share one private preferences file. Each one commits
        // synchronously and ignores the returned success flag.
        SharedPreferences s = context.getSharedPreferences("zsqfzgn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static void saveInt(Context context, String key, int value) {
    	SharedPreferences s = context.getSharedPreferences("zsqfzgn", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = s.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static void saveBoolean(Context context, String key, boolean value) {
    	SharedPreferences s = context.getSharedPreferences("zsqfzgn", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = s.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    // 从SharedPreferences数据source中取出String类型的数据
    public static String loadString(Context context, String key) {
        // The load helpers return an empty string, 0 or false when the key is absent.
        SharedPreferences s = context.getSharedPreferences("zsqfzgn", Context.MODE_PRIVATE);
        return s.getString(key, "");
    }
    public static int loadInt(Context context, String key) {
    	SharedPreferences s = context.getSharedPreferences("zsqfzgn", Context.MODE_PRIVATE);
    	return s.getInt(key, 0);
    }
    public static boolean loadBoolean(Context context, String key) {
    	SharedPreferences s = context.getSharedPreferences("zsqfzgn", Context.MODE_PRIVATE);
    	return s.getBoolean(key,false);
    }

	/**
	 * Copies the file at path into picturesDir under a new name made of img, the counter, a
	 * timestamp, five random characters and .png. It registers the copy with the media store, asks
	 * the media scanner to scan it and returns the new path. The path is returned even if the copy
	 * fails; show2 later drops entries that are not files.
	 */
	public String saveImage(String path) {
		String value, result;
		
		imageCounter++;
		
		value = "img" + imageCounter + com.lormemex.zsqdlb.util.TimeUtil.getTimeStamp(1) + com.lormemex.zsqdlb.util.StringUtils.randomString(5) + ".png";
	
		result = picturesDir + value;
		com.lormemex.zsqdlb.util.FileUtil.copyFile(path, result);
		
		File file = new File(result);
		
		try {
			// A missing file is printed and does not stop the scan broadcast below.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), result, value, null);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result)));
  
		return result;
	}
}
