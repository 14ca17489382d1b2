/*
 * A row of five flash-sale time tabs, each showing a start time above a status. refreshStates, run
 * from the constructor, finds the time window holding the current second of the day, stores it in
 * selectedIndex and relabels the tabs. set当前选中 only restyles the tabs and must be called
 * separately to highlight one. Each tab's taps go to its own click listener given this view.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsqdlb.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class Ok喵喵抢tab extends LinearLayout {
    String[] times = {"00:00", "10:00", "12:00", "15:00", "20:00"};
    String[] states = {"已开抢", "已开抢", "已开抢", "已开抢", "已开抢"};
    /**
     * startSeconds[i] is the second of the day at which tab i's window ends, equal to the start
     * time of tab i + 1, with the last window ending at 24 hours; times and states line up with it
     * by index.
     */
    int[] startSeconds = {10 * 60 * 60, 12 * 60 * 60, 15 * 60 * 60, 20 * 60 * 60, 24 * 60 * 60};
    public int selectedIndex = 0; // 0 = 第一个

    TextView tabText1, tabText2, tabText3, tabText4, tabText5;
    /**
     * tabTexts and tabArrows hold the views in the same tab order, which set当前选中 relies on to pair
     * each label with its arrow.
     */
    List<TextView> tabTexts;

    View tabArrow1, tabArrow2, tabArrow3, tabArrow4, tabArrow5;
    List<View> tabArrows;

    FlashTabListener tabListener;

    public Ok喵喵抢tab(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.miaomiao_qiang_tab, this);

        tabText1 = (TextView) findViewById(R.id.text1);
        tabText2 = (TextView) findViewById(R.id.text2);
        tabText3 = (TextView) findViewById(R.id.text3);
        tabText4 = (TextView) findViewById(R.id.text4);
        tabText5 = (TextView) findViewById(R.id.text5);

        tabArrow1 = findViewById(R.id.sanjiao1);
        tabArrow2 = findViewById(R.id.sanjiao2);
        tabArrow3 = findViewById(R.id.sanjiao3);
        tabArrow4 = findViewById(R.id.sanjiao4);
        tabArrow5 = findViewById(R.id.sanjiao5);

        tabTexts = new ArrayList<>();
        tabTexts.add(tabText1);
        tabTexts.add(tabText2);
        tabTexts.add(tabText3);
        tabTexts.add(tabText4);
        tabTexts.add(tabText5);

        tabArrows = new ArrayList<>();
        tabArrows.add(tabArrow1);
        tabArrows.add(tabArrow2);
        tabArrows.add(tabArrow3);
        tabArrows.add(tabArrow4);
        tabArrows.add(tabArrow5);

        // Labels are set here, but no tab is highlighted until set当前选中 is called.
        refreshStates();

        // 设置点击
        tabText1.setOnClickListener(new TabClick0Listener(this));

        tabText2.setOnClickListener(new TabClick1Listener(this));

        tabText3.setOnClickListener(new TabClick2Listener(this));

        tabText4.setOnClickListener(new TabClick3Listener(this));

        tabText5.setOnClickListener(new TabClick4Listener(this));
    }


    // 计算当天（北京时间）已过去的秒数
    public int get取当前时间() {
        // The remainder by one day's seconds lies in 0 to 86399 when the difference is
        // non-negative; for example, a difference of 90000 leaves 3600, which falls in tab 0's
        // window.
        int ssf = TimeUtil.currentSeconds() - 1262275200;
        int pjfsj = 60 * 60 * 24;
        ssf = ssf % pjfsj;
        return ssf;
    }

    // 更新 5 个 tab 的抢购状态
    public void refreshStates() {
        // Any remainder is below 86400, so one branch always matches, and a negative remainder
        // lands in the first. For example, 46800 passes the first two checks and stops at 54000,
        // so tab 2 is selected, tabs 0 and 1 read "已开抢" and tabs 3 and 4 read "即将开抢".
        int secondOfDay = get取当前时间();

        if (secondOfDay < startSeconds[0]) {
            selectedIndex = 0;
            states[0] = "疯抢中";
            states[1] = "即将开抢";
            states[2] = "即将开抢";
            states[3] = "即将开抢";
            states[4] = "即将开抢";
        } else if (secondOfDay < startSeconds[1]) {
            selectedIndex = 1;
            states[0] = "已开抢";
            states[1] = "疯抢中";
            states[2] = "即将开抢";
            states[3] = "即将开抢";
            states[4] = "即将开抢";
        } else if (secondOfDay < startSeconds[2]) {
            selectedIndex = 2;
            states[0] = "已开抢";
            states[1] = "已开抢";
            states[2] = "疯抢中";
            states[3] = "即将开抢";
            states[4] = "即将开抢";
        } else if (secondOfDay < startSeconds[3]) {
            selectedIndex = 3;
            states[0] = "已开抢";
            states[1] = "已开抢";
            states[2] = "已开抢";
            states[3] = "疯抢中";
            states[4] = "即将开抢";
        } else if (secondOfDay < startSeconds[4]) {
            selectedIndex = 4;
            states[0] = "已开抢";
            states[1] = "已开抢";
            states[2] = "已开抢";
            states[3] = "已开抢";
            states[4] = "疯抢中";
        }

        // 更新文字显示
        for (int i = 0; i < tabTexts.size(); i++) {
            // Html.fromHtml renders the time on one line and the smaller status on the next.
            String text = times[i] + "<br /><small>" + states[i] + "</small>";
            TextView tv = tabTexts.get(i);
            tv.setText(Html.fromHtml(text));
        }
    }

    public void setOn喵喵抢tab(FlashTabListener listener) {
        tabListener = listener;
    }

    public void set当前选中(int index) {
        // 更新选中状态显示
        for (int i = 0; i < tabTexts.size(); i++) {
            // An index outside 0 to 4 leaves every tab unselected; unselected arrows use
            // INVISIBLE, so they keep their space.
            if (i == index) {
                tabTexts.get(i).setTextColor(Color.parseColor("#EF287D")); // 选中颜色
                tabArrows.get(i).setVisibility(View.VISIBLE);            // 显示箭头
                tabTexts.get(i).setBackgroundResource(R.drawable.all_bg_5_white); // 选中背景
            } else {
                tabTexts.get(i).setTextColor(Color.WHITE);               // 非选中颜色
                tabTexts.get(i).setBackgroundColor(Color.TRANSPARENT);   // 背景透明
                tabArrows.get(i).setVisibility(View.INVISIBLE);             // 隐藏箭头
            }
        }
    }


    public interface FlashTabListener {
        /**
         * The only abstract method, so a lambda can implement the interface.
         */
        void onTabSelected(int index);

        /** A tab was tapped (TabClick0Listener to TabClick4Listener): selects it by default. */
        default void onTabClick(int index) {
            onTabSelected(index);
        }
    }

}
