/*
 * Static helpers with no state of their own. They look up version data and manifest meta-data
 * through PackageManager, split version strings into three slots and format byte counts. They also
 * build or fire APK install intents and adjust TextView paint and RecyclerView animations. The
 * install helpers rely on AppContext.getContext(), so that context must be ready before they run.
 */
package com.lormemex.zsq.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import com.base.app.AppContext;
import com.lormemex.zsq.net.goods.FileUris;
import com.lormemex.zsqdlb.util.StringUtils;

import java.io.File;
import java.math.BigDecimal;

public  final class AppUtils {

 
public static void startApp(Context context, String packageName) {
    // Any exception while resolving or starting the launch intent is printed and swallowed, so the
    // caller gets no sign of failure.
    try {
        PackageManager packageManager = context.getPackageManager();
        Intent it = packageManager.getLaunchIntentForPackage(packageName);
        context.startActivity(it);
    } catch (Exception e) {
        e.printStackTrace();
    }
}


	/**
	 * 获取App版本信息
	 */
	public static String[] getVersionNames(Context context,String packageName) {
		// The slots are full name, major.minor and patch, and these defaults come back unchanged
		// when the package is not found. If the name splits into three parts, 2.3.5 gives {2.3.5,
		// 2.3, 5}. If it splits into two, 2.3 gives {2.3, 2.3, 0}. Any other part count leaves
		// slots 1 and 2 at their defaults.
		String[] versionInfo = { "1.0", "1.0", "0" };
		PackageInfo packInfo;
		try {
			packInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			versionInfo[0] = packInfo.versionName;
			String[] versionNames = StringUtils.split(versionInfo[0], ".");
			if (versionNames.length == 2) {
				versionInfo[1] = versionInfo[0];
			} else if (versionNames.length == 3) {
				versionInfo[1] = versionNames[0] + "." + versionNames[1];
				versionInfo[2] = versionNames[2];
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionInfo;
	}

	/**
	 * 获取App版本号
	 */
	public static int getVersionCode(Context context,String packageName) {
		PackageInfo packInfo;
		// Stays 0 if the package lookup throws NameNotFoundException.
		int versionCode = 0;
		try {
			packInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}






	
	
    //生成随机数
	/**
	 * 
	 * @return x<=n<=y
	 */
    public static int randomInt(int x, int y) {
        // A reversed range or a negative bound returns -1. Otherwise Math.random() in [0,1) is
        // scaled by the span y-x+1 and truncated, which covers x to y inclusive: with x=3, y=5 and
        // r=0.9, 3+2.7=5.7 becomes 5.
        if(x > y||x < 0||y < 0){
            return -1;
        }
        return (int)( x + Math.random()*(y-x+1));
    }

 




	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(double size) {
		String text;
		// Each step divides by 1024, and the first unit whose value is below 1024 is kept, rounded
		// half-up to two places. For example, 1536 bytes is 1.5 KB and prints as 1.50KB, while
		// anything under 1024 bytes prints 0K.
		double oneKb = 1024.00;
		int dotLong = 2;
		double kbSize = size / oneKb;
		if (kbSize < 1) {
			text = "0K";
		} else {
			double mbSize = kbSize / oneKb;
			if (mbSize < 1) {
				// Building the BigDecimal from Double.toString rounds the double's short decimal
				// form rather than its exact binary value.
				BigDecimal bf = new BigDecimal(Double.toString(kbSize));
				text = bf.setScale(dotLong, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
			} else {
				double gbSize = mbSize / oneKb;
				if (gbSize < 1) {
					BigDecimal bf = new BigDecimal(Double.toString(mbSize));
					text = bf.setScale(dotLong, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
				} else {
					double tbSize = gbSize / oneKb;
					if (tbSize < 1) {
						BigDecimal bf = new BigDecimal(Double.toString(gbSize));
						text = bf.setScale(dotLong, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
					} else {
						BigDecimal bf = new BigDecimal(tbSize);
						text = bf.setScale(dotLong, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
					}
				}
			}
		}

		return text;
	}
	
	
	
	
	public static void installApk(String apkPath) {
		// 通过Intent安装APK文件
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= 24) {

			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
			intent.setDataAndType(FileUris.getFileUri(AppContext.getContext(), new File(apkPath)), "application/vnd.android.package-archive");
		} else {

			intent.setDataAndType(Uri.fromFile(new File(apkPath)),
					"application/vnd.android.package-archive");
		}


		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The launch goes through the application context, which is why NEW_TASK must be present.
		AppContext.getContext().startActivity(intent);
	}

	/**
	 * Builds the same intent as installApk but returns it for the caller to start.
	 */
	public static Intent  buildInstallIntent(String apkPath) {
		// 通过Intent安装APK文件
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= 24) {

			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
			intent.setDataAndType(FileUris.getFileUri(AppContext.getContext(), new File(apkPath)), "application/vnd.android.package-archive");
		} else {

			intent.setDataAndType(Uri.fromFile(new File(apkPath)),
					"application/vnd.android.package-archive");
		}


		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent ;
	}

	/**
	 * Zeroes every animator duration and turns off change animations so item updates appear at
	 * once. A null animator, or one that is not a SimpleItemAnimator, throws; the catch then
	 * leaves in place any durations already zeroed.
	 */
	public static void disableItemAnimations(RecyclerView lstList2) {
		try {


			lstList2.getItemAnimator().setAddDuration(0);
			lstList2.getItemAnimator().setChangeDuration(0);
			lstList2.getItemAnimator().setMoveDuration(0);
			lstList2.getItemAnimator().setRemoveDuration(0);
			((SimpleItemAnimator) lstList2.getItemAnimator()).setSupportsChangeAnimations(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setStrikeThrough(TextView txtOrigPrice) {
		// setFlags replaces the whole paint flag set, so an underline from setUnderline is lost
		// here, and setUnderline likewise clears a strike-through.
		txtOrigPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	// The names the browser and Caotao use for the members above.
	public static String getVersionName(Context context, String packageName) {
		return getVersionNames(context, packageName)[0];
	}

	public static String[] getVersionInfo(Context context, String packageName) {
		return getVersionNames(context, packageName);
	}

	public static void addStrikeThrough(TextView textView) {
		setStrikeThrough(textView);
	}

	public static void setUnderline(TextView txtOrigPrice) {
		txtOrigPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
	}




	public static String[] splitVersion(String appVersions) {
		// Applies the same split as getVersionNames to a given string, with no package lookup;
		// 4.1.0 gives {4.1.0, 4.1, 0}.
		String[] versionInfo = { "1.0", "1.0", "0" };
		versionInfo[0] = appVersions;
			String[] versionNames = StringUtils.split(versionInfo[0], ".");
			if (versionNames.length == 2) {
				versionInfo[1] = versionInfo[0];
			} else if (versionNames.length == 3) {
				versionInfo[1] = versionNames[0] + "." + versionNames[1];
				versionInfo[2] = versionNames[2];
			}
		return versionInfo;
	}

	public static void setTextOrZero(TextView textView, String price) {
		// price must be non-null. A leading minus sign shows 0 only while
		// ApiUrls.shouldHideNegative() is true.
		if (price.startsWith("-")&& ApiUrls.shouldHideNegative()) {
			textView.setText("0");
		}else {
			textView.setText(price);
		}

	}

	public static void reserveText(TextView textView, String price) {
	}

	/** The PDD detail page's name for reserveText. */
	public static void applyFont(TextView textView, String font) {
		reserveText(textView, font);
	}

	public static Typeface getTypeface(String font) {
		return  null;
	}

	/** 读取清单中键为 ATJQD 的 meta-data */
	public static String getChannel(Context ctxApplication) {
		return readMetaData(ctxApplication, "ATJQD");
	}

	/** 读取meta信息 */
	public static String readMetaData(Context ctxApplication, String key) {
		// Any Throwable, including the NullPointerException raised when the manifest declares no
		// meta-data and metaData is null, ends in the empty-string return, as does a missing key.
		try {
			PackageManager pm = ctxApplication.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(	ctxApplication.getPackageName(), PackageManager.GET_META_DATA);
			if (null != ai) {
				String value = ai.metaData.getString(key);
				if (null != value) {
					return value;
				}
			}
		} catch (Throwable e) {
		}

		return "";
	}







}
