/*
 * Manages downloaded videos on two tabs, each a page in a JazzyViewPager that holds a placeholder
 * image and a ListView backed by a DownloadAdapter. It shows external storage usage as text and as
 * two weighted bars. It also toggles an edit mode shared with EditModeClickListener,
 * ExitEditModeClickListener and the back key. As the adapters' Callback2 it switches each page
 * between list and placeholder. onActivityResult either shares a cropped file or saves a newly
 * chosen download folder under the preference keys DownloadDirClickListener reads.
 */
package com.cymetor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.config.SettingsManager;
import com.lormemex.zsq.duihua.ShareDialog3;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.common.util.AppUtil;
import com.lzy.okserver.OkDownload;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;
import com.okkeshi.Yinying.ScaleImageView;
import com.cymetor.download.DownloadAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class okXiazai extends Activity implements DownloadAdapter.Callback2
{
	
	/**
	 * Lists and adapters come in pairs by page: page 0 uses filter 2 and page 1 uses filter 1, in
	 * the order of tabTitles.
	 */
	ListView downloadingList;
	ListView finishedList;
	DownloadAdapter downloadingAdapter;
	DownloadAdapter finishedAdapter;
    public JazzyViewPager viewPager;
    SettingsManager settingsManager;
    LinearLayout rootLayout;
    TextView titleView;
    LoadingDialog topBarHelper;
    ImageView avatarView;
	TextView priceNowView, priceOriginalView, subtitleText,shotLabel,priceLabel3;
	View imageBackground;
    LinearLayout productLayout;
	SlidingTabLayout tabLayout;
	/**
	 * The number of titles sets how many pages onCreate builds.
	 */
	String[] tabTitles={"下载中","已完成"};
    View moreButton, settingsButton, doneButton;
	/**
	 * One placeholder per page; each is visible only while its page's list is empty.
	 */
	List<ScaleImageView> imageViews;
	TextView storageText;
    TextView storageUsedBar;
    TextView storageFreeBar;
    PageAdapter pagerAdapter;
	/**
	 * Held here so DownloadDirClickListener can dismiss the previous dialog before it creates
	 * another.
	 */
	ConfirmDialog directoryDialog;
    int requestCode = 998;
    String pendingPath = "";
    ArrayList<View> pageViews = new ArrayList<>();
    private long lastBackTime = 0L;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putongye);
        StatusBarHelper.apply(this, new View[] {findViewById(R.id.chenjin)});
        titleView = (TextView)findViewById(R.id.biaoti);
        titleView.setText("视频管理");
        AppUtils.reserveText(titleView, "BigYoungBoldGB.TTF");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F);
        settingsManager = SettingsManager.getInstance(this);
        ImageView leftButton = (ImageView)findViewById(R.id.houtui);
        ImageView rightButton = (ImageView)findViewById(R.id.gengduo_img);
        ImageView centerButton = (ImageView)findViewById(R.id.shezhi_img);
        leftButton.setOnClickListener(new BackClickListener(this));
        rootLayout = (LinearLayout)findViewById(R.id.root);
		
		doneButton = findViewById(R.id.wancheng);
		moreButton = findViewById(R.id.gengduo);
        settingsButton = findViewById(R.id.shezhi);
        topBarHelper = new LoadingDialog(this);
		
        settingsButton.setOnClickListener(new DownloadDirClickListener(this));
        moreButton.setOnClickListener(new EditModeClickListener(this));
        doneButton.setOnClickListener(new ExitEditModeClickListener(this));

        storageUsedBar = (TextView)findViewById(R.id.cunchu_jindu);
        storageFreeBar = (TextView)findViewById(R.id.cunchu_jindu2);
        storageText = (TextView)findViewById(R.id.cunchu_text);
        storageText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        // This runs after storageText is looked up, because updateStorageBar writes to it and to
        // both bar views.
        updateStorageBar();
		
		this.viewPager= new JazzyViewPager(this);

        pageViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        // Builds one LinearLayout per tab title, starting with a placeholder image; the lists are
        // appended to these layouts below, so each page holds the image and then the list.
        for(int i = 0; i < tabTitles.length; i++)
		{
			LinearLayout layout = new LinearLayout(this);

			ScaleImageView imageView = new ScaleImageView(this);
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-1, -2);
			imageParams.gravity = Gravity.CENTER;
			layout.addView(imageView, imageParams);
			imageView.setImageResource(R.drawable.ic_no_download);
			imageViews.add(imageView);

			pageViews.add(layout);
		}
		
		downloadingList = new ListView(this);
		downloadingList.setDivider(new ColorDrawable(Color.parseColor("#e3e3e3")));
		downloadingList.setDividerHeight(1);
		downloadingAdapter = new DownloadAdapter(this, this);
		downloadingList.setAdapter(downloadingAdapter);
        ((LinearLayout)pageViews.get(0)).addView(downloadingList, -1, -1);
		// The count checked below is read after setFilter(2), so the visibility choice uses the
		// adapter as filtered.
		downloadingAdapter.setFilter(2);
		// Exactly one of placeholder and list is visible; onFilterChanged and finish repeat the
		// same choice.
		if(downloadingAdapter.getCount() > 0)
        {
            imageViews.get(0).setVisibility(View.GONE);
            downloadingList.setVisibility(View.VISIBLE);
        } else
        {
            imageViews.get(0).setVisibility(View.VISIBLE);
            downloadingList.setVisibility(View.GONE);
        }

		
        finishedList = new ListView(this);
        finishedList.setDivider(new ColorDrawable(Color.parseColor("#e3e3e3")));
        finishedList.setDividerHeight(1);
        finishedAdapter = new DownloadAdapter(this, this);
        finishedList.setAdapter(finishedAdapter);
        ((LinearLayout)pageViews.get(1)).addView(finishedList, -1, -1);
		finishedAdapter.setFilter(1);
        if(finishedAdapter.getCount() > 0)
        {
            imageViews.get(1).setVisibility(View.GONE);
            finishedList.setVisibility(View.VISIBLE);
        } else
        {
            imageViews.get(1).setVisibility(View.VISIBLE);
            finishedList.setVisibility(View.GONE);
        }
		// All pages exist before the adapter is set, since PageAdapter reads pageViews directly.
		pagerAdapter = new PageAdapter();
		this.viewPager.setAdapter(pagerAdapter);
		
        tabLayout = (SlidingTabLayout)LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));

        tabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.appzhuse));
        tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.appzhuse));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.chenjinse2));
        Typeface typeface = AppUtils.getTypeface("BigYoungBoldGB.TTF");
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14F);
        tabLayout.setTextSelectsize(18);
        tabLayout.setTabPadding(10F);
        tabLayout.setIndicatorGravity(80);
        tabLayout.setIndicatorWidth(100F);
        tabLayout.setTabSpaceEqual(true);
        // The tabs are linked to the pager only after its adapter is set, with one title per page.
        tabLayout.setViewPager(this.viewPager, tabTitles);
        tabLayout.setPadding(0, 0, 0, AppUtil.dipToPx(2));
        rootLayout.addView(tabLayout, -1, AppUtil.dipToPx(37));

        // Adds a one-pixel line between the tab strip and the pager.
        View gridView = new View(this);
        gridView.setBackgroundColor(Color.parseColor("#e3e3e3"));
        rootLayout.addView(gridView, -1, 1);
		
		// Weight 1 lets the pager take whatever height is left in rootLayout below the tabs and
		// the divider.
		LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(-1, -1);
        pageParams.weight = 1.0F;
        rootLayout.addView(this.viewPager, pageParams);
		// With nothing in progress, the activity opens on the second tab instead of the first.
		if(downloadingAdapter.getCount() == 0)
		this.viewPager.setCurrentItem(1);
		
		
		bindProductViews();
		
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
	
		
	/**
	 * Gives the used and free bars layout weights equal to their megabyte counts, so they split
	 * the row in that ratio. For example, 64000 MB total and 16000 MB free give weights 48000 and
	 * 16000, a 3:1 split. The text shows both figures through formatSize.
	 */
	public void updateStorageBar()
	{
		long totalMb = getTotalStorageMb();
        long availableMb = getAvailableStorageMb();
        storageText.setText((new StringBuilder("主储存:")).append(formatSize(totalMb)).append(" / 可用:").append(formatSize(availableMb)).toString());
        LinearLayout.LayoutParams usedParams = (LinearLayout.LayoutParams)storageUsedBar.getLayoutParams();
        usedParams.weight = totalMb - availableMb;
        LinearLayout.LayoutParams freeParams = (LinearLayout.LayoutParams)storageFreeBar.getLayoutParams();
        freeParams.weight = availableMb;
        storageUsedBar.setLayoutParams(usedParams);
        storageFreeBar.setLayoutParams(freeParams);
	}
	
	/**
	 * Returns the total size of the external storage volume in whole megabytes: block size times
	 * block count, divided by 1024 twice. The block size is widened to long before the
	 * multiplication, so the product is computed in long. For example, 4096-byte blocks × 262144
	 * blocks is 1073741824 bytes, which gives 1024.
	 */
	public static long getTotalStorageMb()
	{
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
		return (blockSize * totalBlocks) / 1024L / 1024L;
	}
	/**
	 * Uses the same calculation as getTotalStorageMb but with the blocks available to the app;
	 * integer division rounds any partial megabyte down.
	 */
	public static long getAvailableStorageMb()
	{
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
		return (blockSize * availableBlocks) / 1024L / 1024L;
	}
	
	
	/**
	 * Values above 1024 are shown in GB and anything else in MB, each with two decimals. For
	 * example, 2048 gives 2.00GB, while exactly 1024 stays 1024.00MB because the test is strictly
	 * greater.
	 */
	public String formatSize(double paramDouble)
    {
        if (paramDouble > 1024)
        {
            return formatNumber(paramDouble / 1024, 2) + "GB";
        }
        else
        {
            return formatNumber(paramDouble, 2) + "MB";
        }
    }
	
	
	 /**
	  * Formats with the fixed pattern #0.00, so 0.5 becomes 0.50 and 1536 becomes 1536.00.
	  */
	 public String formatNumber(double paramDouble, int paramInt)
    {
        DecimalFormat localDecimalFormat = new DecimalFormat("#0.00");
        return localDecimalFormat.format(paramDouble);
    }

    /**
     * The DownloadAdapter instances call this back. Index 2 also reapplies filter 1 to the
     * finished adapter and redoes that page's visibility. For every index, the first page then
     * switches between list and placeholder by its current count.
     */
    @Override
    public void onFilterChanged(int index)
    {   
        if (index == 2) {
            finishedAdapter.setFilter(1);
            if(finishedAdapter.getCount() > 0)
            {
                imageViews.get(1).setVisibility(View.GONE);
                finishedList.setVisibility(View.VISIBLE);
            } else
            {
                imageViews.get(1).setVisibility(View.VISIBLE);
                finishedList.setVisibility(View.GONE);
            }
        }
        if(downloadingAdapter.getCount() > 0)
        {
            imageViews.get(0).setVisibility(View.GONE);
            downloadingList.setVisibility(View.VISIBLE);
        } else
        {
            imageViews.get(0).setVisibility(View.VISIBLE);
            downloadingList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks guard against adapters that were never created.
        if (downloadingAdapter != null) downloadingAdapter.unregisterTasks();
        if (finishedAdapter != null) finishedAdapter.unregisterTasks();
    }

    @Override
    public void finish() {
        // The adapters' tasks are unregistered as soon as finishing starts; the finished page's
        // placeholder visibility is then recomputed.
        super.finish();
        if (downloadingAdapter != null) downloadingAdapter.unregisterTasks();
        if (finishedAdapter != null) finishedAdapter.unregisterTasks();
		if(finishedAdapter.getCount() > 0)
        {
            imageViews.get(1).setVisibility(View.GONE);
            finishedList.setVisibility(View.VISIBLE);
        } else
        {
            imageViews.get(1).setVisibility(View.VISIBLE);
            finishedList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the key-down action of the back key is handled here; returning true keeps the
        // system from handling it as well.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            // A hidden done button means edit mode is off, so back closes the activity. Otherwise
            // back only leaves edit mode, with the same steps as ExitEditModeClickListener.
            if (doneButton.getVisibility()==View.GONE) {
                finish();
            } else {
                doneButton.setVisibility(View.GONE);
                settingsButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                downloadingAdapter.editMode = false;
                downloadingAdapter.notifyDataSetChanged();
                finishedAdapter.editMode = false;
                finishedAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 102 with result code 2 carries a JSON string in the "json" extra, whose "lujing"
        // field is a file path.
        if (requestCode == 102)
        {
            if (resultCode == 2)
            {
                try
                {
                    Bundle bundle = intent.getExtras();
                    String arg2 = bundle.getString("json");
                    if (arg2 == null)
                    {
                        AppUtil.showToast("裁剪失败");
                        return;
                    }
                    JSONObject pathObject = new JSONObject(arg2);
                    String pathp = pathObject.getString("lujing");
                    File pathFile = new File(pathp);
                    // Only an existing regular file is shared; a missing path or a directory falls
                    // through to the failure toast.
                    if (pathFile.exists() && !pathFile.isDirectory())
                    {
                        AppUtil.showToast("裁剪成功/DFG/Video");
                        // The share dialog gets a one-element path list and a newline-separated
                        // list of target activity class names.
                        ShareDialog3 shareDialog = new ShareDialog3(this);
                        shareDialog.copyAfterShare = false;
                        List<String> list = new ArrayList<>();
                        list.add(pathp);
                        shareDialog.show3(list, "", "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        return;
                    }
                    AppUtil.showToast("裁剪失败");
                    return;
                }
                catch (Exception p)
                {
                    p.printStackTrace();
                    AppUtil.showToast("裁剪失败");
                }
            }
        } else if (resultCode == RESULT_OK)
        {
            File cache= StorageUtils.getOwnCacheDirectory(this, application.cacheRoot + "/Download/");
            String dir = intent.getExtras().getString("lujing", cache.toString());
            PrefsUtil.putString("peizhi", "xiazaimulu", dir);
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            OkDownload.getInstance().setFolder(dir);
        }
    }

    /**
     * DownloadAdapter.Callback2 requires this method; opening an item does nothing here.
     */
    @Override
    public void onItemOpen(String arg0, String arg1, String arg2) {
    }
	
	
	/**
	 * Serves the prebuilt pages in pageViews by position, so the page count always equals the
	 * number of tab titles.
	 */
	private class PageAdapter extends PagerAdapter
    {
		public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
		{
			View paramArrayOfView = pageViews.get(paramInt);
			paramViewGroup.addView(paramArrayOfView, -1, -1);
			// Registering the page with the pager lets destroyItem get it back later through
			// findViewFromObject.
			viewPager.setObjectForPosition(paramArrayOfView, paramInt);
			return paramArrayOfView;
		}
		public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
		{
			View paramArrayOfView = viewPager.findViewFromObject(paramInt);
			paramViewGroup.removeView(paramArrayOfView);
		}
		public int getCount()
		{
			return pageViews.size();
		}
		public boolean isViewFromObject(View paramView, Object paramObject)
		{
            // When the pager passes an OutlineContainer, the page is its first child, so that
            // child is compared with the object returned by instantiateItem.
            if (paramView instanceof OutlineContainer)
            {
                return ((OutlineContainer)paramView).getChildAt(0) == paramObject;
            }
            else
            {
                return paramView == paramObject;
            }
		}
    }
    
	/**
	 * Looks up the product-area views from the layout and sets the avatar's alpha to 180 out of
	 * 255, so it is drawn partly transparent.
	 */
	public void bindProductViews() {
        productLayout = (LinearLayout) findViewById(R.id.shangpin);
        priceNowView = (TextView) findViewById(R.id.xianjia);
        priceOriginalView = (TextView) findViewById(R.id.yuanjia);
        priceLabel3 = (TextView) findViewById(R.id.xianjia3);
        subtitleText = (TextView) findViewById(R.id.xbiaoti);
        shotLabel = (TextView) findViewById(R.id.pai_ji);
        avatarView = (ImageView) findViewById(R.id.avater);
        imageBackground = findViewById(R.id.imgbj);
        avatarView.setAlpha(180);
    }
  
  
	
}
