/*
 * Shows the invitation screen: a Yaoqing poster view above a share bar that holds page dots and
 * five actions. onCreate builds both views, attaches a page change listener, shows the loading
 * dialog and starts InvitationPicFetcher. updateIndex tracks the visible poster's data and its
 * dot. updateXfShare turns that data and a link into a QR image path, then either shares an
 * existing file or starts QrCodeTask2. The abc field holds the chosen target, which
 * shareToPlatform reads to hand the file to ShareDialog3.launchTarget or save it to the gallery.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.ShareDialog3;
import com.lormemex.zsq.net.goods.InvitationPicFetcher;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tellelor.hengxiahuadong.Yaoqing;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/** 邀请好友 */
public class Wodeyaoqing extends AppCompatActivity {

    LoadingDialog helper;

    Yaoqing yaoqingView;
    View xmview;
    View 复制分享文字;
    View 微信分享;
    View 微信朋友圈分享;
    View QQ分享;
    View 保存分享;

    InvitationPicFetcher withdrawApi;

    //-------------------------
    protected int abc;//分享状态 1是微信，2是朋友圈，3是QQ 4保存
    LinearLayout rizhi;
    LinearLayout pointLayout;   //装点的容器
    int currentIndex; //当前页面
    /**
     * Share link built by updateXfShare; its hashCode is part of the QR file name.
     */
    String shangchuan;
    String 二维码文件路径;  //二维码图片存储路径


    String 邀请文案 = "";
    /**
     * Overwritten in initShareView by the stored setting, which falls back to this same default.
     */
    String 邀请网址配置 = "http://invite.example/wap.php/Index/down/inviteCode/#code?code=#code";

    /**
     * Id of the dot currently painted active; starts at 0, the first dot.
     */
    private int tep = 0;
    /**
     * Raw pixel defaults that initShareView replaces with dp values, so dots must be built only
     * after initShareView has run.
     */
    int 圆点大小 = 8;
    int 圆点大小2 = 3;
    int 圆点边框 = 1;
    int 圆点间隔 = 4;
    int 油滴颜色 = Color.parseColor("#FF0000");
    int 圆点颜色 = Color.parseColor("#DDDDDD");

    /**
     * Data of the visible poster; stays an empty object until updateIndex runs, and an empty
     * object makes updateXfShare do nothing.
     */
    JSONObject 邀请当前信息 = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);

        TextView title = (TextView) findViewById(R.id.text);
        AppUtils.reserveText(title,"BigYoungBoldGB.TTF");
        title.setText("邀请好友");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        View scan = findViewById(R.id.chenjin);
        StatusBarHelper.applyTopPadding(this, new View[]{scan});

        findViewById(R.id.houtui).setOnClickListener(new InviteBackClickListener(this));

        //初始化视图
        yaoqingView = new Yaoqing(this, new InviteJsonCallback(this));

        helper = new LoadingDialog(this);

        //插入视图
        this.rizhi=  (LinearLayout) this.findViewById(R.id.rizhi);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 1;
        // Weight 1 lets the poster view take whatever height the share bar added below it does not
        // use.
        rizhi.addView(yaoqingView, layoutParams2);


        //加载分享视图
        initShareView();


        withdrawApi = new InvitationPicFetcher(new InviteDataCallback(this));

        //页面改变监听
        yaoqingView.viewPager.addOnPageChangeListener(new YaoqingPageChangeListener(this));

        helper.show();
        withdrawApi.fetchPicUrl();
    }

    private String 邀请网址配置() {
        // Reads the link template from the "peizhi" preferences; the fallback equals the field's
        // initial value.
        return PrefsUtil.getString("peizhi", "yqhy_yqdz_xz", "http://invite.example/wap.php/Index/down/inviteCode/#code?code=#code");

    }

    //分享视图
    void initShareView() {
        xmview = LayoutInflater.from(this).inflate(R.layout.popup_share_bottom_view, null);


        //加载分享连接
        this.邀请网址配置 = this.邀请网址配置();

        this.pointLayout = (LinearLayout) xmview.findViewById(R.id.ll_point);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rizhi.addView(xmview, layoutParams2);

        this.复制分享文字 = xmview.findViewById(R.id.ll_copy_code);
        this.微信分享 = xmview.findViewById(R.id.ll_wx);
        this.微信朋友圈分享  = xmview.findViewById(R.id.ll_wx_time_line);
        this.QQ分享 = xmview.findViewById(R.id.ll_qq);
        this.保存分享 = xmview.findViewById(R.id.ll_save);

        //监听
        this.微信分享.setOnClickListener(new WechatShareClickListener(this));
        this.微信朋友圈分享 .setOnClickListener(new WechatMomentsClickListener(this));
        this.QQ分享.setOnClickListener(new QqShareClickListener(this));
        this.保存分享.setOnClickListener(new PosterClickListener(this));
        this.复制分享文字.setOnClickListener(new CopyInviteClickListener(this));


        // From here each dot is 8dp by 8dp with 6dp gaps, and 圆点边框 becomes 4dp; it is the first
        // argument passed to DrawableUtil.roundRect for every dot.
        圆点大小 = AppUtil.dp(8);
        圆点大小2 = AppUtil.dp(8);
        圆点边框 = AppUtil.dp(4);
        圆点间隔 = AppUtil.dp(6);
    }

    private void buildPageDots(int count) {
        // Old dots are removed first, so calling this again with a new poster count does not stack
        // extra dots.
        this.pointLayout.removeAllViews();
        for (int i = 0; i < count; i ++) {
            View view = new View(this);
            // The dot's id equals its page index, and updateIndex finds dots with
            // findViewById(index), so ids 0 to count-1 must stay unique inside pointLayout.
            view.setId(i);
            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(圆点大小, 圆点大小2);
            // The gap goes only before dots after the first, so 3 dots take 3 widths plus 2 gaps.
            if(i > 0){
                params.leftMargin = 圆点间隔;
            }
            view.setLayoutParams(params);

            pointLayout.addView(view);

            // Every dot starts with the inactive colour; updateIndex paints the active one.
            view.setBackgroundDrawable(DrawableUtil.roundRect(圆点边框, 圆点颜色, 圆点颜色, -2));

        }
    }



    // 按海报数量重建圆点
    static void setPageCount(Wodeyaoqing activity, int count) {
        // Static wrapper so code holding only the activity instance can rebuild the dots for a new
        // poster count.
        activity.buildPageDots(count);
    }

    //页面变化刷新
    public void updateIndex(int count) {
        // currentIndex is updated even if the steps below throw.
        this.currentIndex = count;

        try {
            // Moving from page 0 to page 2 repaints dot 0 inactive, paints dot 2 active and sets
            // tep to 2. If getPageData or a dot lookup throws, the error is logged and tep keeps
            // its old id.
            JSONObject pageData = yaoqingView.getPageData(count);
            邀请当前信息 = pageData;
            pointLayout.findViewById(tep).setBackgroundDrawable(DrawableUtil.roundRect(圆点边框, 圆点颜色, 圆点颜色, -2));
            pointLayout.findViewById(count).setBackgroundDrawable( DrawableUtil.roundRect(圆点边框, 油滴颜色, 油滴颜色, -2));
            tep = count;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //分享界面
    public void updateXfShare(String url) {
        // JSONObject.length() counts keys, so poster data with fewer than 10 keys, including the
        // initial empty object, is ignored.
        if(this.邀请当前信息.length()>= 10){

            String picUrl;
            //判断图片是否存在
            try {
                picUrl = this.邀请当前信息.getString("background_picture_url");
                // Sharing needs the background picture already in ImageLoader's disk cache; if
                // that file is absent the method returns before showing any dialog.
                String picFilePath = ImageLoader.getInstance().getDiscCache().get(picUrl).toString();

                if(!(new File(picFilePath).exists())){
                    return;
                }


            }catch (JSONException e){
                e.printStackTrace();
                return;
            }

            // The code parameter is added first. Then the line-break token in the template becomes
            // a newline, and every #code becomes the user's invite code.
            this.shangchuan=appendInviteCode(url);

            this.shangchuan= StringUtils.replace(this.shangchuan,"#换行符","\n");
            this.shangchuan=StringUtils.replace(this.shangchuan,"#code", UserSession.getInviteCode());

            // The timestamp parameter is appended last, so the link, and the QR file name built
            // from its hash, follows the current time value.
            this.shangchuan += "&t=" + TimeUtil.timestamp();

            // The name joins the hashCode of the link and of the picture URL, so a different
            // poster or a different link gives a different QR file.
            二维码文件路径 = StorageUtils.getOwnCacheDirectory(this, application.cacheRoot+"/Cache").toString() + "/ew_"+this.shangchuan.hashCode()+"_"+picUrl.hashCode()+".png";

            if(new File(二维码文件路径).exists()){
                //二维码文件已存在，直接分享
                shareToPlatform(二维码文件路径);
            }else{
                //二维码文件不存在，先生成
                helper.show();
                new QrCodeTask2(this).execute();
            }
        }
    }

    //分享到微信、朋友圈、QQ或保存到相册
    public void shareToPlatform(String fileName){
        // Does nothing if the file does not exist. For abc 1 to 3 it passes the file, with a fixed
        // package and activity name, to ShareDialog3.launchTarget.
        if(FileUtil.exists(fileName)){
            switch (abc) {
                case 1:
                    ShareDialog3.launchTarget(this, fileName, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2:
                    ShareDialog3.launchTarget(this, fileName, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
                case 3:
                    ShareDialog3.launchTarget(this, fileName, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    break;
                case 4:
                    saveImageToAlbum(fileName);
                    // The toast follows the save call even when insertImage failed, because that
                    // exception is caught inside saveImageToAlbum.
                    AppUtil.showToast("已保存到相册");
                    break;
                default:
                    break;
            }
        }
    }

    //保存到相册
    public String saveImageToAlbum(String picFilePath){
        // The copy goes to a /DCIM/Camera folder obtained through
        // StorageUtils.getOwnCacheDirectory. Its name is Img_, the app name, a suffix from
        // TimeUtil.randomSuffix(1), then .png.
        String p = StorageUtils.getOwnCacheDirectory(this, "/DCIM/Camera").toString() + "/";
        String name = "Img_" + getString(R.string.app_name) + "_" + TimeUtil.randomSuffix(1) + ".png";
        String newPath = p + name;

        FileUtil.copyFile(picFilePath, newPath);

        try {
            // A missing file makes insertImage throw FileNotFoundException, which is only logged;
            // the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(getContentResolver(), newPath, name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  Uri.parse("file://" + newPath)));

        // Returns the path of the copy; shareToPlatform does not use it.
        return newPath;
    }



    //分享连接处理
    public String appendInviteCode(String red_info) {
        // The separator depends on how StringUtils.split cuts on '?'. One piece means there is no
        // query, so '?code=' is added, or just 'code=' if the text already ends in '?'. Two pieces
        // add 'code=' after an empty query or '&code=' after an existing one. Three or more pieces
        // leave the text unchanged. Example: if "page?a=1" splits into two pieces, the result is
        // "page?a=1&code=" followed by the invite code.
        String[] strs=StringUtils.split(red_info,"?");
        if(strs.length==1) {
            if (red_info.endsWith("?")) {
                red_info += "code=" + UserSession.getInviteCode();
            } else {
                red_info += "?code=" + UserSession.getInviteCode();
            }
        }else if(strs.length==2){
            if(strs[1].length()==0) {
                red_info += "code=" + UserSession.getInviteCode();
            }else {
                red_info += "&code=" + UserSession.getInviteCode();
            }
        }
        return red_info;
    }


}
