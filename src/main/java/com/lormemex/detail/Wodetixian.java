/*
 * Shows a withdrawal screen with two panels: the amount form in root and an account-binding form
 * that is inflated into root2. onCreate wires the views and listeners and builds the binding form.
 * It then creates withdrawApi with a RefreshCallback3 and calls refreshInfo, which paints the
 * account, the rules text and the withdrawable balance from UserSession and the last API response.
 * onResume asks withdrawApi to load and refresh again. The two submit buttons only change
 * background colour, driven by isAmountValid and isSubmitBindValid; the shown code never calls
 * setEnabled. The back key chooses between the two panels.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONObject;

import java.text.DecimalFormat;

/** 提现 */
public class Wodetixian extends AppCompatActivity {

    TextView 账号;
    TextView zhanghao修改;
    TextView 修改;
    EditText 金额;
    TextView 全部;
    TextView keti;
    TextView 提交;
    TextView rateView;
    TextView minWithdrawView;
    TextView rulesView;
    LinearLayout root;

    TextView sendCodeView;
    TextView 提交2;

    LoadingDialog helper;

    /**
     * Root of the inflated binding form; the binding fields below are looked up inside it, not in
     * the activity layout.
     */
    View xmview;

    EditText xingming;
    EditText zhifubaohao;
    EditText yanzhengma;
    TextView shoujihaoma;

    View view1;
    View view2;
    View view3;
    String 累计姓名 = "";
    String 累计支付宝账号 = "";
    String 累计收款账号手机号码 = "";
    String 累计验证码 = "";
    String 累计金额 = "";
    LinearLayout root2;
    boolean fasong=true;
    int cishu=60;
    Handler handler=new CountdownHandler2(this);
    /**
     * Withdrawal info request; refreshInfo reads its last response, so this must be assigned
     * before refreshInfo runs.
     */
    BalanceRequest withdrawApi;
    /**
     * Withdrawable cash shown in keti; starts at 0 and keeps its previous value whenever the
     * response can't be read.
     */
    double cashBalance=0.00D;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wode_tixian);

        View scan = findViewById(R.id.chenjin);
        StatusBarHelper.applyTopPadding(this, new View[]{scan});

        ImageView houtui = (ImageView) findViewById(R.id.houtui);    //创建返回按钮
        TextView textView =  (TextView) findViewById(R.id.biaoti);
        textView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        houtui.setOnClickListener(new CancelClickListener(this));	//设置返回监听

        TextView kefu =  (TextView) findViewById(R.id.kefu);
        kefu.setText("联系客服");
        kefu.setOnClickListener(new ServiceClickListener(this));    //加载顶部客服按钮


        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        AppUtils.reserveText(textView,"BigYoungBoldGB.TTF");

        helper = new LoadingDialog(this);

        this.账号  = (TextView) findViewById(R.id.name);
        this.zhanghao修改 = (TextView) findViewById(R.id.zhanghao);
        this.修改 = (TextView) findViewById(R.id.zhanghao_xiugai);
        this.金额 = (EditText) findViewById(R.id.jine);
        this.全部 =  (TextView) findViewById(R.id.quanbu);
        this.keti =  (TextView) findViewById(R.id.keti);
        this.提交 =  (TextView) findViewById(R.id.tijiao);

        root =  (LinearLayout) findViewById(R.id.root);

        root2 =  (LinearLayout) findViewById(R.id.root2);

        minWithdrawView = (TextView) findViewById(R.id.zuidi);
        // The minimum text is set once here; refreshInfo does not update it.
        minWithdrawView.setText("最低提现金额为" + UserSession.getMinShow() + "元");
        rateView = (TextView) findViewById(R.id.tixianshijin);
        rulesView = (TextView) findViewById(R.id.guize);

        全部.setOnClickListener(new FillAmountClickListener(this));

        // Submit starts with the inactive background because the amount field is still empty here.
        提交.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21),(Color.parseColor("#C6C6C6")),(Color.parseColor("#C6C6C6")),-2));

        findViewById(R.id.zhifubao_bj).setOnClickListener(new BackToFormClickListener(this)); //账号修改监听

        TextView gengduo = (TextView) findViewById(R.id.gengduo);

        // The cast assumes gengduo sits in a RelativeLayout; any failure is only logged and the
        // width stays as laid out.
        try {
            ((RelativeLayout.LayoutParams) gengduo.getLayoutParams()).width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        gengduo.setText("提现记录");
        gengduo.setPadding(0, 0, AppUtil.dp( 5), 0);

        gengduo.setBackgroundColor(0);

        gengduo.setTextColor(-1);
        gengduo.setVisibility(View.VISIBLE);
        gengduo.setOnClickListener(new WithdrawRecordClickListener(this));

        // Inflates the binding form into root2 now, so its fields exist before any listener or
        // onKeyDown touches them.
        initBindView();

        // withdrawApi has to be assigned before refreshInfo, which calls
        // withdrawApi.getResponse(); if that read throws, the exception is caught and the balance
        // stays 0.00.
        withdrawApi = new BalanceRequest(new RefreshCallback3(this));
        refreshInfo();
        金额.addTextChangedListener(new AmountInputWatcher(this));

        提交.setOnClickListener(new WithdrawClickListener(this));


    }



    /**
     * Repaints submit from isAmountValid: active colour for a positive amount, inactive otherwise.
     * Only the background changes.
     */
    protected void setSubmitEnabled() {
        if (isAmountValid()) {
            提交.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21), ContextCompat.getColor(this, R.color.app_queren), ContextCompat.getColor(this, R.color.app_queren), -2));
        } else {
            提交.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21),(Color.parseColor("#C6C6C6")),(Color.parseColor("#C6C6C6")),-2));
        }
    }

    /**
     * Empty text, unparsable text, zero and negatives all give false, because a parse failure
     * leaves the amount at 0. For example "0.01" gives true, "abc" and "-5" give false.
     */
    protected boolean isAmountValid() {
        boolean r = false;
        double 金额 = 0D;

        if (this.金额.getText().toString().length() > 0) {
            try {
                金额 = Double.parseDouble(this.金额.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (金额 > 0) {
                r = true;
            }
        }

        return r;
    }

    /**
     * Plays the shake animation on the given view; setSubmitBindEnabled uses it to mark the row of
     * the field that failed.
     */
    public void zuo(View view){
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ok_zhendong_zuo));
    }


    //绑定账号界面监听----------------------------------------
    private void initBindView() {
        // Inflated with a null parent, so its layout params come from the addView call below,
        // which makes it fill root2.
        xmview = LayoutInflater.from(this).inflate(R.layout.wode_tixian_bangding, null);
        this.root2.addView(xmview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        xingming = (EditText) xmview.findViewById(R.id.xingming);
        zhifubaohao = (EditText) xmview.findViewById(R.id.zhifubaohao);
        yanzhengma = (EditText) xmview.findViewById(R.id.yanzhengma);

        shoujihaoma = (TextView) xmview.findViewById(R.id.shoujihaoma);
        sendCodeView = (TextView) xmview.findViewById(R.id.fayanzheng);
        view1 = xmview.findViewById(R.id.view1);
        view2 = xmview.findViewById(R.id.view2);
        view3 = xmview.findViewById(R.id.view3);
        sendCodeView.setText("获取验证码");

        提交2 = (TextView) xmview.findViewById(R.id.tijiao);

        // The binding submit starts inactive because all three fields are empty at this point.
        提交2.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21), (Color.parseColor("#C6C6C6")),(Color.parseColor("#C6C6C6")),-2));
        sendCodeView.setOnClickListener(new ResendCodeClickListener(this));
        提交2.setOnClickListener(new ModifyInfoClickListener(this));

        xingming.addTextChangedListener(new FirstModifyWatcher(this));
        zhifubaohao.addTextChangedListener(new SecondModifyWatcher(this));
        yanzhengma.addTextChangedListener(new ThirdModifyWatcher(this));


    }

    //根据填写内容改变绑定提交按钮颜色
    public void yanzhengmabianse() {
        // Same colour switch as setSubmitEnabled, but driven by isSubmitBindValid.
        if (isSubmitBindValid()) {
            提交2.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21), ContextCompat.getColor(this, R.color.app_queren), ContextCompat.getColor(this, R.color.app_queren), -2));
        } else {
            提交2.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21),(Color.parseColor("#C6C6C6")),(Color.parseColor("#C6C6C6")),-2));
        }
    }

    //提交填写个人信息
    public boolean isSubmitBindValid() {
        // Needs a non-empty name, an account of at least 6 characters and a code of at least 4.
        // For example the account "abcdef" passes and "abcde" fails.
        return xingming.length() != 0 && zhifubaohao.length() > 5 && yanzhengma.length() >= 4;
    }

    //校验个人信息，不合格的输入框抖动
    public boolean setSubmitBindEnabled() {
        // Checks run in the same order and with the same limits as isSubmitBindValid, so only the
        // first failing field's row shakes; true comes back only when all three pass.
        if (xingming.length() == 0) {
            zuo(view1);
        } else if (zhifubaohao.length() <= 5) {
            zuo(view2);
        } else if (yanzhengma.length() < 4) {
            zuo(view3);
        } else {
            return true;
        }

        return false;
    }

    //绑定和修改账号信息界面
    public void initBindView2() {

        // Prefills the form from UserSession and clears the code, so a code must be entered again
        // each time the form is opened.
        xingming.setText(UserSession.getRealName());
        zhifubaohao.setText(UserSession.getAlipayAccount());
        yanzhengma.setText("");
        shoujihaoma.setText(UserSession.getPhone());

        // Inactive because the code field was just cleared, which makes isSubmitBindValid false.
        提交2.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21),(Color.parseColor("#C6C6C6")),(Color.parseColor("#C6C6C6")),-2));
    }

    //绑定账号界面监听----------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the balance is
        // requested again when the user returns from another screen.
        withdrawApi.load();
        withdrawApi.refresh();
    }

    public void refreshInfo() {
        // An account shorter than 5 characters counts as unbound; onKeyDown uses the same test to
        // decide what back does.
        if (UserSession.getAlipayAccount().length() < 5) {
            this.账号 .setText("支付宝");
            this.zhanghao修改 .setText("未绑定");
            this.修改.setText("绑定");
        }else {
            this.账号 .setText(UserSession.getRealName());
            this.zhanghao修改 .setText(UserSession.getAlipayAccount());
            this.修改.setText("修改");
        }

       rateView.setText("*每月21号开始结算，" + UserSession.getDrawMoneyTime() + "号到31号可提现上月订单收益");
       rulesView.setText("二.提现规则:\n①淘宝/天猫\n每月" + UserSession.getDrawMoneyTime() + "日后均可提现上月已结算订单\n②京东\n每月" + UserSession.getDrawMoneyTime() + "日后均可提现上月已结算订单\n③拼多多\n每月" + UserSession.getDrawMoneyTime() + "日后均可提现上月已结算订单" );

        try {
            JSONObject balance = withdrawApi.getResponse().getJSONObject("data").getJSONObject("balance");
            // optDouble yields NaN when balance_cash is missing or not numeric; the check below
            // turns that into 0.
            cashBalance = balance.optDouble("balance_cash");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(Double.isNaN(cashBalance)){
            cashBalance = 0d;
        }
        // Negative balances are shown as 0 only when ApiUrls.shouldHideNegative() returns true.
        if(ApiUrls.shouldHideNegative()){
            if(cashBalance<0d){
                cashBalance = 0d;
            }
        }
        // Two fixed decimals: 12.5 shows as 12.50 and 0 as 0.00.
        df = new DecimalFormat("#0.00");
        this.keti.setText("可提现金额" + df.format(cashBalance) + "元");
        // Before the configured day of the month, submit is forced back to the inactive
        // background. getDrawMoneyTime must be a whole-number string, or parseInt throws. Example:
        // day 15 with a setting of 21 repaints it, while day 25 leaves it alone.
        if(TimeUtil.dayOf(TimeUtil.currentDate()) < Integer.parseInt(UserSession.getDrawMoneyTime())){
            提交.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dp(21),(Color.parseColor("#C6C6C6")),(Color.parseColor("#C6C6C6")),-2));
        }
    }


    //按返回键后操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // While the binding panel is visible, back closes the screen if no account is bound
            // yet (under 5 characters); otherwise it returns to the amount panel.
            if (root2.getVisibility()==View.VISIBLE){
                if(UserSession.getAlipayAccount().length() < 5){
                    finish();
                }else {
                    root2.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }else{
                finish();

            }

            // Only the back key is consumed; other keys return false without calling
            // super.onKeyDown.
            handled = true;
        }
        return handled;
    }

}
