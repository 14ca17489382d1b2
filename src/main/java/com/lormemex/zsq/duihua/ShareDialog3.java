/*
 * Shows a bottom-anchored dialog that lists the apps able to receive the given images through a
 * multi-image send intent, spread over pages of grid cells with dot indicators. show3 builds
 * everything: it clears the cache folders, fills selectedPaths and shareUris in matching order,
 * and sorts the resolved activities into listed and other targets. The listener classes read and
 * write this object's package-level fields, so show3 must run before any of them fires. Helper
 * methods copy images into cache or camera folders and register them with the media store. Another
 * helper launches a single-image send to a named component.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;
import com.common.util.AppUtil;
import com.lormemex.detail.DrawableUtil;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.goods.FileUris;
import com.lormemex.zsq.net.goods.ShareImageSender;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.okdfg.Wxpzt.DirUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog3 {

	Context context;
	Dialog shareDialog;
	RelativeLayout dialogView;
	
	TextView cancelView;
	LinearLayout copyLayout;
	
	/**
	 * Set by QrScanListener and read by CopyClickListener2. It starts empty, so the copy path acts
	 * on an empty string until a result arrives.
	 */
	String copiedText="";
	/**
	 * Stored with a trailing slash so that a file name can be appended directly.
	 */
	String cacheDirPath="";
	String cameraDirPath="";
	
	/**
	 * Set by ShareTargetListener2 to the number of extra images it copied into the cache.
	 */
	int pendingImageCount=0; //待处理的图片数量
	int shareIndex=0;
	List<String> imagePaths; //原始图片路径列表
	boolean sharing=false; //标志是否正在分享流程中
	
	/**
	 * Parallel to selectedPaths: entry i is the share URI for selectedPaths entry i.
	 */
	ArrayList<Uri> shareUris;
	/**
	 * Filled from imagePaths in show3. SaveClickListener and ShareTargetListener2 use it.
	 */
	ArrayList<String> selectedPaths;
	
	/**
	 * commit writes synchronously to the private "zsqfzgn" preferences. ShareTargetListener2
	 * stores its share flag here.
	 */
	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("zsqfzgn",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	/**
	 * Same preferences file as saveBoolean. It holds the count of remaining images for a share.
	 */
	public static void saveInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences("zsqfzgn",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * Resolves the cache, temp and camera folders once per instance. cacheDir and tempDir are
	 * declared further down.
	 */
	public ShareDialog3(Context context) {
		this.context=context;
		// 初始化文件保存目录
		cacheDir = StorageUtils.getOwnCacheDirectory(context, application.cacheRoot+"/azsqfz");
		tempDir = StorageUtils.getOwnCacheDirectory(context, "/wsxc/tempFile");

		cacheDirPath=cacheDir.toString()+"/";
		// The camera path also gets a trailing slash so file names can be concatenated.
		cameraDirPath=StorageUtils.getOwnCacheDirectory(context, "/DCIM/Camera").toString()+"/";
	}
	/**
	 * imagePaths must hold at least one entry, because the first path is read unconditionally.
	 * weixinAppList is a newline-separated list of activity class names, matched exactly.
	 */
	public void show3(List<String> imagePaths,String title,String weixinAppList) {
		this.imagePaths=imagePaths;
		// Each file still in cacheDir is announced to the media scanner. Then the cache and temp
		// folders are emptied for this round.
		scanDirectory(cacheDir);
		DirUtil.clearDirectory(cacheDir);
		DirUtil.clearDirectory(tempDir);

		// Per-show state is reset so that one instance can be shown repeatedly. selectedPaths gets
		// a fresh list each time.
		pendingImageCount=0;
		sharing=false;
		shareIndex=0;
		selectedDot=0;
		selectedPaths=new ArrayList<String>();
		
		shareDialog = new Dialog(context, R.style.ok_ios_custom_dialog);
        dialogView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.okfengxiangfakai, null);
        shareDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
        // The window is anchored to the bottom and widened to full screen width.
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
		if (params != null) {
			params.gravity = Gravity.BOTTOM; 
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		cancelView=(TextView) dialogView.findViewById(R.id.fenxiangquxiao);
		
		copyLayout=(LinearLayout) dialogView.findViewById(R.id.fx_fuzhi);
		
		contentLayout=(LinearLayout) dialogView.findViewById(R.id.hengxiang);
		dotsLayout=(LinearLayout) dialogView.findViewById(R.id.zhishiqi);
		
		// createPagerView recreates pageViews and gridAdapters with a single page.
		// gridAdapters.get(0) below depends on this call happening first.
		contentLayout.addView(createPagerView(),LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		saveView=(TextView) dialogView.findViewById(R.id.fenxiangquxiao2);
		copyView=(TextView) dialogView.findViewById(R.id.fenxiangquxiao3);
		// The save button is revealed only if showSaveButton was set before show3.
		if(showSaveButton) {
			saveView.setText("保存到相册");
			saveView.setVisibility(View.VISIBLE);
		}
		
		// It is given the first image path and a QrScanListener that may fill copiedText and
		// reveal copyView.
		com.yzq.zxinglibrary.c.d qrDecodeTask = new com.yzq.zxinglibrary.c.d(imagePaths.get(0), new QrScanListener(this));
		qrDecodeTask.run();
		
		copyView.setOnClickListener(new CopyClickListener2(this));
		saveView.setOnClickListener(new SaveClickListener(this));
		
		 shareUris = new ArrayList<Uri>();
		 
		 // Paths and their URIs are added in the same order, so shareUris.get(0) corresponds to
		 // the first image.
		 for (int i = 0; i < imagePaths.size(); i++) {
			 	selectedPaths.add(imagePaths.get(i));
			 	Uri uri=FileUris.getFileUriCompat(context, new File(imagePaths.get(i)));
				 shareUris.add(uri);
			} 

		  if(shareUris.size()>1){
		  
		  }
		  
		  // One intent carries every image URI plus the title under the "Kdescription" extra.
		  // Asking the PackageManager about it lists the activities that can take it.
		  shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		  shareIntent.setType("image/*");
		  shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
		  shareIntent.putExtra("Kdescription", title);
		  PackageManager pm = context.getPackageManager();
		  List<ResolveInfo> resolveInfo = pm.queryIntentActivities(shareIntent, 0);	
	      appTargets=new ArrayList<ShareTarget>();
	      otherTargets=new ArrayList<ShareTarget>();
	      ShareTarget t=null;
		  for (int i = 0; i < resolveInfo.size(); i++) {
			  t=new ShareTarget();
			  t.packageName=resolveInfo.get(i).activityInfo.packageName;
			  t.className=resolveInfo.get(i).activityInfo.name;
			  t.label=resolveInfo.get(i).loadLabel(pm).toString();
			  t.icon=resolveInfo.get(i).loadIcon(pm);
			  // An activity goes to appTargets only when its class name equals one whole line of
			  // weixinAppList. All others go to otherTargets.
			  if(isInList(t.className, weixinAppList)){
				  appTargets.add(t);
			  }else{
				  otherTargets.add(t);
			  }
		  }
		  // When any listed target exists, page 0 shows only those, plus the extra entries added
		  // below. The other targets stay hidden until "more" is tapped.
		  if(appTargets.size()>0){
			  for (int i = 0; i < appTargets.size(); i++) {
				 gridAdapters.get(0).targets.add(appTargets.get(i));
			  }
			  
			  Boolean inWeixin=false;
			  Boolean hasShareToTimeLine=false;
			  for (int i = 0; i < gridAdapters.get(0).targets.size(); i++) {
				  if(gridAdapters.get(0).targets.get(i).className.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")){
					  hasShareToTimeLine=true;
				  }
				  if(gridAdapters.get(0).targets.get(i).packageName.equals("com.tencent.mm")){
					  inWeixin=true;
				  }
			}
			// If a WeChat activity was listed but its timeline activity was not, a timeline entry
			// is added by hand. For example, ShareImgUI alone gives two WeChat cells.
			if(inWeixin&&!hasShareToTimeLine){
				ShareTarget ws2=null;
				  ws2=new ShareTarget();
				  ws2.packageName="com.tencent.mm";
				  ws2.className="com.tencent.mm.ui.tools.ShareToTimeLineUI";
				  ws2.label="发送到朋友圈";
				  ws2.icon=ContextCompat.getDrawable(context, R.drawable.lk_circle_friend);
				  gridAdapters.get(0).targets.add(ws2);
			  }

			//添加更多
			ShareTarget t2=null;
			  t2=new ShareTarget();
			  // The "gengduo" package and class pair is a marker. ShareTargetListener2 checks for
			  // it and calls expandOtherTargets instead of launching anything.
			  t2.packageName="gengduo";
			  t2.className="gengduo";
			  t2.label="更多";
			  t2.icon=context.getResources().getDrawable(R.drawable.fenxiangcd_genguo);
			  gridAdapters.get(0).targets.add(t2);
			  gridAdapters.get(0).notifyDataSetChanged();
		  }else{
			  // With no listed targets, a toast reports that nothing matched. If other targets
			  // exist, all of them are paged out at once.
			  if(otherTargets.size()==0){
				  Toast.makeText(context, "未发现有效打开方式", Toast.LENGTH_SHORT).show();
			  }else{
				  //展开
				  expandOtherTargets();
			  }

		  }
		  gridAdapters.get(0).notifyDataSetChanged();
          
		  cancelView.setOnClickListener(new DismissClickListener(this));
		  
		  
		  // Closes the dialog first, then copies the stored caption through copyText.
		  copyLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareDialog.dismiss();
					
					copyText();
				}
			});
		  
		  shareDialog.show();
		  
		 // The window animation is set after show() is called.
		 shareDialog.getWindow().setWindowAnimations(R.style.AnimBottoms); 

	}

	/**
	 * Only direct children are scanned, and only when the directory exists.
	 */
	public void scanDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File file : directory.listFiles()) {
				scanFile(file);
			}
		}
	}

	/**
	 * The shared counter makes each copy's name unique even within one timestamp. For example, the
	 * third save gives "img3" followed by the timestamp and ".png". The copy is inserted into
	 * MediaStore, where a FileNotFoundException is only printed, and the media scanner is
	 * notified. The copy's path is returned.
	 */
	public String saveImageToCache(String sourceString) {
		cachCount++;	String fileName="img"+cachCount+TimeUtil.timestamp(1)+".png";
		String outString=cacheDirPath+fileName;
		FileUtil.copyFile(sourceString, outString); //复制到缓存
		 try {
			 MediaStore.Images.Media.insertImage(context.getContentResolver(), 
					 outString, fileName, cacheDirPath); //保存图片到相册
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  Uri.parse("file://" +  outString));// 相册
		context.sendBroadcast(intent);
		return outString;
	}
	public void scanFile(File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}
	/**
	 * Incremented by both save methods, so their file names never repeat a count within one
	 * instance.
	 */
	int cachCount=0; //用于生成唯一文件名
	/**
	 * Same steps as saveImageToCache, but the copy goes into the camera folder.
	 */
	public String saveImageToCamera(String sourceString) {
		cachCount++;	String fileName="img"+cachCount+TimeUtil.timestamp(1)+".png";
		String outString=cameraDirPath+fileName;
		FileUtil.copyFile(sourceString, outString); //复制到相机目录
		 try {
			 MediaStore.Images.Media.insertImage(context.getContentResolver(), 
					 outString, fileName, cameraDirPath); //保存图片到相册
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  Uri.parse("file://" +  outString));// 相册
		context.sendBroadcast(intent);
		return outString;
	}
	/**
	 * p is the image path, a the package and c the activity class. A WeChat ShareImgUI target goes
	 * through ShareImageSender when ApiUrls.useShareHelper allows it. Every other case sends one
	 * image to exactly that component.
	 */
	public static void launchTarget(Context con,String p,String a,String c){
		if((a.equals("com.tencent.mm"))
				&&(c.equals("com.tencent.mm.ui.tools.ShareImgUI"))){
			 if(ApiUrls.useShareHelper()){
				 ShareImageSender iSender = new ShareImageSender();
				 iSender.init(con);
				 iSender.sendImage(p, 0);
				 return;
			 }
		  }
		
		Intent shareIntent=null;
		  try {
			  ComponentName componentName = new ComponentName(a,c);	
			  
				Uri imgUri=FileUris.getFileUri(con, new File(p));
				if(imgUri.toString().startsWith("file://")){
					String path=p;
					imgUri=FileUris.getMediaUri(con, new File(path));
		    	}
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.setComponent(componentName); 
				shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

				con.startActivity(shareIntent);
		   } catch (Exception e) {
			   e.printStackTrace();
		 }
		return;
	}

	
	 //点击回调
	ShareCallback callShareTarget=new ShareTargetListener2(this);
	/**
	 * Reads "lswenanfuzhi2" from the "wzpeizhi" store, defaulting to "". It copies that text,
	 * shows a toast and returns the text.
	 */
	public String copyText() {
		String copyStr=PrefsUtil.getString("wzpeizhi", "lswenanfuzhi2", "");
		AppUtil.copyToClipboard(PrefsUtil.getString("wzpeizhi", "lswenanfuzhi2", ""));
			   Toast.makeText(context, "文案已复制", Toast.LENGTH_LONG).show();
				
		return copyStr;
	}
	File cacheDir ,tempDir;
	 /**
	  * When true, ShareTargetListener2 copies the caption after a successful launch.
	  */
	 public boolean copyAfterShare=true;
	 public boolean showSaveButton=false;
	 LinearLayout contentLayout;
	 LinearLayout dotsLayout;
	 List<ShareTarget> appTargets;
	 List<ShareTarget> otherTargets;
	 Intent shareIntent;

	 TextView saveView;
	 TextView copyView;
	 
	 /**
	  * Each page's LinearLayout from pageViews serves as its own key object, so isViewFromObject
	  * is an identity check.
	  */
	 class SharePagerAdapter extends PagerAdapter {
		 
		 @Override
		 public int getCount() {
             return pageViews.size();
         }

         @Override
         public boolean isViewFromObject(View arg0, Object arg1) {
                 return arg0 == arg1;
         }

         @Override
         public Object instantiateItem(ViewGroup container, int position) {
                 container.addView(pageViews.get(position));
                 return pageViews.get(position);
         }

         @Override
         public void destroyItem(ViewGroup container, int position, Object object) {
                 container.removeView((View) object);
         }
     }
	 SharePagerAdapter pagerAdapter;
	    ViewPager viewPager;
	    List<LinearLayout> pageViews=new ArrayList<LinearLayout>();
		List<ShareGridAdapter> gridAdapters=new ArrayList<ShareGridAdapter>();
	    /**
	     * Replaces viewPager, pageViews and gridAdapters, which drops any earlier pages. It leaves
	     * exactly one grid page. Swiping to a page updates the dots through selectPage.
	     */
	    protected View createPagerView() {
	    	 viewPager = new ViewPager(context);
	    	    pageViews = new ArrayList<LinearLayout>();
	    	    gridAdapters = new ArrayList<ShareGridAdapter>();
	   	         LinearLayout page =this.createGridPage();
	   	       pageViews.add(page);
	   	    pagerAdapter = new SharePagerAdapter();
	   	    viewPager.setAdapter(pagerAdapter); 
	   	    pagerAdapter.notifyDataSetChanged();
	   		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	   			@Override
	   			public void onPageSelected(int pageIndex) {
	   				selectPage(pageIndex);
	   			}
	   			@Override
	   			public void onPageScrollStateChanged(int arg0) {
	   			}
	   			@Override
	   			public void onPageScrolled(int arg0, float arg1, int arg2) {
	   			}
	   		});
	   	 
	   	 return viewPager;
	    }

	 /**
	  * Builds a 4-column grid page. Its adapter is appended to gridAdapters, so adapter index j
	  * always belongs to page j in pageViews.
	  */
	 public  LinearLayout createGridPage() {
			LinearLayout page=new LinearLayout(this.context);
			GridView grid = new GridView(this.context);
			grid.setPadding(AppUtil.dipToPx(10),0,AppUtil.dipToPx(10),0);
			page.addView(grid,-1,-1);
			grid.setNumColumns(4);
			grid.setVerticalSpacing(AppUtil.dipToPx(10));
			grid.setHorizontalSpacing(0);
			grid.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
			grid.setFadingEdgeLength(0);
			ShareGridAdapter gridAdapter=new ShareGridAdapter(this.context, this.callShareTarget);
			this.gridAdapters.add(gridAdapter);
			grid.setAdapter(gridAdapter);
			return page;
	  }

	/**
	 * Appends the other targets to appTargets and lays everything out at 8 per page. Page 0's list
	 * is replaced, which removes the added timeline and "more" cells.
	 */
	public void expandOtherTargets(){
		for (int i = 0; i < otherTargets.size(); i++) {
			appTargets.add(otherTargets.get(i));
		}
		// Gives ceil(size/8). For example, 19 targets give 2 full pages plus 1, so 3 pages.
		int pageCount=appTargets.size()/8;
		if((appTargets.size()%8)>0){
			pageCount++;
		}
		// Starts at 1 because createPagerView already made page 0.
		for (int i = 1; i < pageCount; i++) {
			LinearLayout page=this.createGridPage();
			pageViews.add(page); 
		}
		gridAdapters.get(0).targets=new ArrayList<ShareTarget>();
		for (int j = 0; j < pagerAdapter.getCount(); j++) {
			for (int k = 0; k < 8; k++) {
					// Page j takes indices j*8 to j*8+7 while they exist. With 19 targets, page 2
					// gets indices 16 to 18.
					if((j*8+k)<appTargets.size()){
						gridAdapters.get(j).targets.add(appTargets.get(j*8+k));
					}
			}
			gridAdapters.get(j).notifyDataSetChanged();
		}
		
		pagerAdapter.notifyDataSetChanged();
		// Rebuilds one dot per page, then highlights the first page's dot.
		refreshDots();
		selectPage(0);		   		
   }
	 int selectedColor=Color.parseColor("#0BB306");
		 int normalColor=Color.parseColor("#999999");//0xff999999
			int selectedDot;
			 /**
			  * Repaints the previously selected dot in the normal colour and the new one in the
			  * selected colour. It does nothing when there are no dots. An out-of-range index is
			  * caught and printed.
			  */
			 public void selectPage(int dotPosition) {
					if(dotsLayout.getChildCount()>0){
						try {
							dotsLayout.getChildAt(selectedDot).setBackgroundDrawable(
				         	DrawableUtil.createRoundDrawable(AppUtil.dpToPx(1), normalColor, normalColor, -2));
				         	
							dotsLayout.getChildAt(dotPosition).setBackgroundDrawable(
				         			DrawableUtil.createRoundDrawable(AppUtil.dpToPx(1), selectedColor, selectedColor, -2));
				         	selectedDot=dotPosition;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}		
			}
			 
			 
			 
			 
			/**   更改指示点颜色 */
		    public void setColors(int selectedColor,int normalColor) {
		            this.selectedColor = selectedColor;
		            this.normalColor=normalColor;
		    }
		   /**
		    * Before drawing, the selected colour is replaced by the app's R.color.appzhuse. Each
		    * page gets an 8×2 dp dot with a 4 dp right margin, all drawn in the normal colour.
		    */
		   private void refreshDots() {
			   setColors(context.getResources().getColor(R.color.appzhuse), Color.parseColor("#999999"));
				dotsLayout.removeAllViews();
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					View dot = new View(context);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							AppUtil.dpToPx(8),
							AppUtil.dpToPx(2));
					layoutParams.rightMargin=AppUtil.dpToPx(4);
					dot.setLayoutParams(layoutParams);
					dotsLayout.addView(dot);
					dot.setBackgroundDrawable(DrawableUtil.createRoundDrawable(AppUtil.dpToPx(1), normalColor, normalColor, -2));
			    }
		     }	

	/**
	 * Splits the list on newlines and returns true if t equals any line exactly. A substring match
	 * does not count.
	 */
	public boolean isInList(String t,String list){
		String[] s1=StringUtils.split(list, "\n");
		boolean isIn=false;
		for (int i = 0; i < s1.length; i++) {
			if(t.equals(s1[i])){
				isIn=true;
			}
		}
		return isIn;
	}
	
	
}
