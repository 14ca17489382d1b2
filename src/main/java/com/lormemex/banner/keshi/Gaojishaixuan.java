/*
 * Builds a filter panel in code and turns the user's choices into a query-string fragment for one
 * of two search modes. initViews stacks a divider and then a vertical panel holding a mode
 * selector, several groups of pill-style options in flow layouts, and two price inputs inflated
 * from a layout. Each option group keeps its buttons in a list with one listener that clears every
 * button, highlights the clicked one and copies its tag into that group's value field. The mode
 * buttons show and hide groups, and categoryLabel's visibility doubles as the mode flag. get搜索参数
 * reads that flag and joins the matching getters into an "&key=value" string.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.DrawableUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选面板，包含站内搜索和超级搜索两种模式的筛选条件。
 */

public class Gaojishaixuan extends LinearLayout {

    // 搜索面板的视图组件
    LinearLayout  searchPanel,superButton,inSiteButton;		// 搜索面板根视图及搜索方式按钮
    /**
     * These flow layouts hold the mode buttons and the in-site category and sort options.
     */
    BGAFlowLayout categoryFlow,sortFlow,searchFlow;
    TextView categoryLabel,sortLabel,priceLabel, couponLabel, tmallLabel;

    // 按钮行的视图组件
    BGAFlowLayout sortFlowSuper,couponFlow,tmallFlow;
    TextView sortLabelSuper;

    // 价格区间的输入框
    LinearLayout priceRangeView; // 内嵌布局作为父视图
    /**
     * Both price getters read these fields directly; they are set in initPriceInputs.
     */
    EditText minPriceEdit, maxPriceEdit; // 最小/最大价格输入框

    /**
     *  站内搜索的类别名称
     */
    String[]categoryNames={"精选","女装","男装","内衣","美妆","鞋包配饰","母婴","居家","美食","数码家电","文体车品"};
    //类别ID
    String[]categoryIds={"","2","3","4","5","6","7","8","9","10","11"};
    //默认配置的，也是预定义值。
    String categoryId="";
    //成员变量集合，用于选中不同样式
    List<LinearLayout> categoryOptions;

    /**
     * 类别选项的点击处理
     */
    View.OnClickListener categoryClickListener= new View.OnClickListener() {
        // This listener is shared by every category option. It clears them all before highlighting
        // the clicked one, so exactly one stays selected. The cast assumes the clicked view came
        // from createOption.
        public void onClick(View v) {
            for (LinearLayout option : categoryOptions) {
                setOptionSelected(option, false);
            }
            setOptionSelected((LinearLayout)v, true);
            // Each tag holds the categoryIds entry at the same index as its name.
            categoryId=(String)v.getTag();

        }
    };


    public Gaojishaixuan(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        // An empty listener makes the panel clickable, so taps on its blank areas are consumed
        // rather than passed to views behind it.
        setOnClickListener(new OnClickListener(){public void onClick(View v){}});
        // Field initializers, including the arrays and listeners declared further down, have
        // already run by now, so initViews can use them.
        initViews();
    }
    private void initViews()
    {


        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The weight lets searchPanel take the height
        // left below the divider.
        LayoutParams params= new LayoutParams(-1, -1);
        params.weight=1.0f;



        TextView line = new TextView(getContext());
        line.setBackgroundColor(Color.parseColor("#dddddd"));
        // The divider is a full-width view one pixel tall, filled with a background color.
        this.addView(line, -1, 1);
        //==================================================================================
        searchPanel = new LinearLayout(getContext());
        searchPanel.setOrientation(VERTICAL);
        // Index 1 places the panel directly after the divider at index 0.
        this.addView(searchPanel, 1, params);

        searchFlow=new BGAFlowLayout(getContext());
        //设置 布局的 内边距
        searchFlow.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));
        searchPanel.addView(createTitle("搜索方式"), -1,-2);
        searchPanel.addView(searchFlow, -1,-2);

        inSiteButton = createOption("站内搜索");
        superButton = createOption("超级搜索");
        // In-site mode starts selected, which matches the super-mode groups being hidden further
        // down.
        setOptionSelected(inSiteButton, true);
        searchFlow.addView(inSiteButton, -2,-2);
        searchFlow.addView(superButton, -2,-2);

        // The two mode buttons use their own listeners instead of a group list; each highlights
        // itself, clears the other and switches group visibility.
        inSiteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setOptionSelected(inSiteButton, true);
                setOptionSelected(superButton, false); showSearchPanel();

            }
        });
        superButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setOptionSelected(superButton, true);
                setOptionSelected(inSiteButton, false);
                showSuperPanel();
            }
        });

    categoryLabel = createTitle("类别");
        categoryFlow = new BGAFlowLayout(getContext());
        //设置 布局的 内边距
        categoryFlow.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));
        categoryOptions = new ArrayList<LinearLayout>();
        for (int i = 0; i <categoryNames.length ; i++) {
            LinearLayout btn=createOption(categoryNames[i]);
            // Tags are parallel to the name arrays, so both arrays must keep the same length and
            // order.
            btn.setTag(categoryIds[i]);
            btn.setOnClickListener(categoryClickListener);
            categoryOptions.add(btn);
           categoryFlow.addView(btn, -2,-2);
        }
        //默认选中第一个
        setOptionSelected(categoryOptions.get(0), true);
        searchPanel.addView(categoryLabel, -2,-2);
        searchPanel.addView(categoryFlow, -2,-2);


        sortLabel = createTitle("排序方式");
        sortFlow = new BGAFlowLayout(getContext());
        //设置 布局的 内边距
        sortFlow.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));
        sortOptions = new ArrayList<LinearLayout>();
        for (int i = 0; i < sortNames.length; i++) {
            LinearLayout btn=createOption(sortNames[i]);
            // These tags are the values that get站内排序_类别 sends, one per entry in sortNames.
            btn.setTag(sortValues[i]);
            btn.setOnClickListener(sortClickListener);
            sortOptions.add(btn);
            sortFlow.addView(btn, -2,-2);
        }
        // The highlighted option must agree with the initial sortValue, which equals
        // sortValues[0].
        setOptionSelected(sortOptions.get(0), true);




        // Super mode has its own sort group, hidden until showSuperPanel runs.
        sortLabelSuper = createTitle("排序方式");
        sortFlowSuper = new BGAFlowLayout(getContext());
        //设置 布局的 内边距
        sortFlowSuper.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));
        sortOptionsSuper = new ArrayList<LinearLayout>();
        for (int i = 0; i <sortSuperNames.length ; i++) {
            LinearLayout btn=createOption(sortSuperNames[i]);
            btn.setTag(sortSuperValues[i]);
            btn.setOnClickListener(sortSuperClickListener);
            sortOptionsSuper.add(btn);
            sortFlowSuper.addView(btn, -2,-2);
        }
        setOptionSelected(sortOptionsSuper.get(0), true);
        //======================================================================================

        searchPanel.addView(sortLabelSuper, -2,-2);
        // Views appear in the order they are added: the super sort group sits above the price
        // inputs, while the in-site sort group added below sits under them.
        searchPanel.addView(sortFlowSuper, -2,-2);
       sortLabelSuper.setVisibility(View.GONE);//单独处理的。
        sortFlowSuper.setVisibility(View.GONE);
        //======================================================================================
        initPriceInputs();
        priceLabel = createTitle("价格区间");
        searchPanel.addView(priceLabel, -2,-2);
        // The price row is added after initPriceInputs has inflated it, with a fixed height from
        // AppUtil.dip2px(51).
        searchPanel.addView(priceRangeView, -1,AppUtil.dip2px(51));
        searchPanel.addView(sortLabel, -2,-2);
        searchPanel.addView(sortFlow, -2,-2);

        couponLabel = createTitle("是否有优惠券");
        couponFlow = new BGAFlowLayout(getContext());
        //设置 布局的 内边距
        couponFlow.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));
        couponOptions = new ArrayList<LinearLayout>();
        for (int i = 0; i < couponNames.length; i++) {
            LinearLayout btn=createOption(couponNames[i]);
            btn.setTag(couponValues[i]);
            btn.setOnClickListener(couponClickListener);
            couponOptions.add(btn);
            couponFlow.addView(btn, -2,-2);
        }
        setOptionSelected(couponOptions.get(0), true);
        searchPanel.addView(couponLabel, -2,-2);
        searchPanel.addView(couponFlow, -2,-2);
        // The coupon group starts hidden and is shown only in super mode.
        couponLabel.setVisibility(View.GONE);//单独处理的。
        couponFlow.setVisibility(View.GONE);

        //=========================================================================================


        tmallLabel=createTitle("是否天猫");
        // showSuperPanel never hides this last yes/no group, so it stays visible in both modes,
        // and its getter switches keys by mode.
        tmallFlow = new BGAFlowLayout(getContext());
        //设置 布局的 内边距
        tmallFlow.setPadding(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));
        tmallOptions = new ArrayList<LinearLayout>();
        for (int i = 0; i <tmallNames.length; i++) {
            LinearLayout btn=createOption(tmallNames[i]);
            btn.setTag(tmallValues[i]);
            btn.setOnClickListener(tmallClickListener);
            tmallOptions.add(btn);
            tmallFlow.addView(btn, -2,-2);
        }
        setOptionSelected(tmallOptions.get(0), true);
        searchPanel.addView(tmallLabel, -2,-2);
        searchPanel.addView(tmallFlow, -2,-2);

    }

    public int dpToPx(float dp) {
        // The result is truncated by the int cast, not rounded; for example, 5 dp at density 2.75
        // gives 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }


    /** 站内搜索参数：获取选中的分类 */
    public String get站内类别_类别() {
        String s="";
        // The first option's empty id adds nothing; any other id yields, say, "&category_id=3".
        s=categoryId.length()==0?"":("&category_id="+categoryId);
        return s;
    }

    String[]sortNames={"  综合  ","  销量  ","  券后  ","  券额  "};
    /**
     * The first value embeds a second parameter, so the default sort yields
     * "&orderby=create_time&desc=desc".
     */
    String[]sortValues={"create_time&desc=desc","good_moth_amount","good_price_last_coupon","good_price"};
    String sortValue="create_time&desc=desc";
    //成员变量集合，用于选中不同样式
    List<LinearLayout> sortOptions;
    View.OnClickListener sortClickListener= new View.OnClickListener() {
        public void onClick(View v) {
            for (LinearLayout option : sortOptions) {
                setOptionSelected(option, false);
            }
            setOptionSelected((LinearLayout)v, true);
            sortValue=(String)v.getTag();

        }
    };
    /** 站内搜索参数：获取选中的排序 */
    public String get站内排序_类别() {return "&orderby="+sortValue;}

    /** The order picked in the 综合 drop-down of the search results (0 to 3, as sortNames). */
    public int filterIndex = 0;
    /** The super-search order that goes with each of sortNames (券额 has none: overall). */
    String[] sortSuperForFilter = {"0", "3", "1", "0"};

    /**
     * Applies the order picked in the drop-down (an index into sortNames) to both panels and marks
     * it among the options.
     */
    public void set筛选条件(int index) {
        // An out-of-range index is ignored and leaves every selection unchanged.
        if (index < 0 || index >= sortValues.length) {
            return;
        }
        filterIndex = index;
        sortValue = sortValues[index];
        // For example, index 1 sets sortValue to the second sortValues entry and sortSuperValue to
        // "3".
        sortSuperValue = sortSuperForFilter[index];
        if (sortOptions != null) {
            for (LinearLayout option : sortOptions) {
                // Options are matched by tag with equals, so only the option whose tag equals the
                // new value stays highlighted. In the super group, indexes 0 and 3 both select the
                // first option.
                setOptionSelected(option, sortValue.equals(option.getTag()));
            }
        }
        if (sortOptionsSuper != null) {
            for (LinearLayout option : sortOptionsSuper) {
                setOptionSelected(option, sortSuperValue.equals(option.getTag()));
            }
        }
    }


    /**
     * 搜索价格范围组件的初始化
     */
    public void initPriceInputs(){
        // With a null parent, the layout parameters come from the later addView call instead of
        // the inflated root.
        priceRangeView=(LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.view_shaixuan, null);
        priceRangeView.setPadding(dpToPx(10),dpToPx(10),dpToPx(10),dpToPx(5));
        minPriceEdit = (EditText)priceRangeView.findViewById(R.id.zuidi);//
        minPriceEdit.setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dip2px(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"),-2));
        maxPriceEdit = (EditText)priceRangeView.findViewById(R.id.zuigao);//
        maxPriceEdit.setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dip2px(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"),-2));

    }

    String[]sortSuperNames={"综合","价格低到高","价格高到低","销量高到低","推广量高到低"};
    /**
     * The tags equal their indexes, and get超级排序_类别 sends them as "&sort=n".
     */
    String[]sortSuperValues={"0","1","2","3","4"};
    String sortSuperValue="0";
    //成员变量集合，用于选中不同样式
    List<LinearLayout> sortOptionsSuper;
    View.OnClickListener sortSuperClickListener= new View.OnClickListener() {
        public void onClick(View v) {
            for (LinearLayout option : sortOptionsSuper) {
                setOptionSelected(option, false);
            }
            setOptionSelected((LinearLayout)v, true);
           sortSuperValue=(String)v.getTag();

        }
    };
    /** 超级搜索参数：获取选中的排序 */
    public String get超级排序_类别() {return "&sort="+sortSuperValue;}

    //=================================================================================================
    String[]couponNames={"  不限制  ","有优惠券"};
    String[]couponValues={"0","1"};
    /**
     * "0" matches the first option, which is highlighted by default.
     */
    String couponValue="0";
    //成员变量集合，用于选中不同样式
    List<LinearLayout> couponOptions;
    View.OnClickListener couponClickListener= new View.OnClickListener() {
        public void onClick(View v) {
            for (LinearLayout option : couponOptions) {
                setOptionSelected(option, false);
            }
            setOptionSelected((LinearLayout)v, true);
            couponValue=(String)v.getTag();

        }
    };
    /** 超级搜索参数：获取选中的是否包含优惠券 */
    public String get超级优惠券_类别() {return "&has_coupon="+couponValue;}
    //=================================================================================================

    /** 获取是否是天猫商品 */
    String[]tmallNames={"不限制","  天猫  "};
    String[]tmallValues={"0","1"};
    String tmallValue="0";
    //成员变量集合，用于选中不同样式
    List<LinearLayout> tmallOptions;
    View.OnClickListener tmallClickListener= new View.OnClickListener() {
        public void onClick(View v) {
            for (LinearLayout option : tmallOptions) {
                setOptionSelected(option, false);
            }
            setOptionSelected((LinearLayout)v, true);
            tmallValue=(String)v.getTag();

        }
    };
    public String get超级天猫_类别() {
        // In in-site mode, "0" adds nothing and "1" adds one key. In super mode, another key is
        // always sent, even when the value is "0".
        boolean isSearchPanel=isSearchPanelVisible();
        return isSearchPanel ?
                ("0".equals(tmallValue) ? "" : ("&good_istmall=" + tmallValue)) :
                ("&is_tmall=" + tmallValue);
    }

    public TextView createTitle(String text)
    {
        TextView title = new TextView(getContext());

        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置样式为加粗
        title.setTextColor(Color.BLACK);
        // A plain number in setTextSize is taken in sp.
        title.setTextSize(16);
        title.setText(text);
        // The title is returned unattached; each caller adds it to searchPanel.
        title.setPadding(dpToPx(10F),dpToPx(10F),dpToPx(10F),dpToPx(10F));

        return title;
    }

    private LinearLayout createOption(String text)
    {
        // Each option is an outer layout with one TextView child. setOptionSelected relies on
        // getChildAt(0) being that TextView.
        LinearLayout layout = new LinearLayout(getContext());

        TextView option = new TextView(getContext());
        option.setGravity(Gravity.CENTER);
        option.setSingleLine(true);
        option.setEllipsize(TextUtils.TruncateAt.END);
        //上下padding
        int c = dpToPx(5);
        //左右padding
        int d = dpToPx(7.0F);
        option.setPadding(d, c, d, c);
        option.setText(text);
        // The 1 dp padding leaves a rim where the outer background shows around the inner text
        // background.
        layout.setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
        layout.addView(option, -1, -1);
        //设置 默认样式
        setOptionSelected(layout, false);
        return layout;
    }


    /**
     * 设置选项按钮的选中样式
     * @param layout //按钮
     * @param isSelected //是否选中？  选中就显示高亮，未选中恢复基本样式
     */
    final void setOptionSelected(LinearLayout layout, boolean isSelected)
    {
       //若果选中,主要就是 颜色处理和背景
        if (isSelected)
        {
            ((TextView)layout.getChildAt(0)).setTextColor(Color.parseColor("#F0250F"));
            // When selected, the text and the outer rim share one color and the inner fill uses
            // another, so the rim shows as a ring.
            layout.setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dip2px(15), Color.parseColor("#F0250F"), Color.parseColor("#F0250F"),-2));
            ((TextView)layout.getChildAt(0)).setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dip2px(15), Color.parseColor("#FEF4F3"), Color.parseColor("#FEF4F3"),-2));
        } else {
            ((TextView)layout.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
            // When unselected, both layers use one color, so no ring shows.
            layout.setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dip2px(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"),-2));
            ((TextView)layout.getChildAt(0)).setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dip2px(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"),-2));
        }
    }

    // 切换到站内搜索面板
    final void showSearchPanel() {
        // Every view that depends on the mode must be toggled here, since categoryLabel's
        // visibility is what get搜索参数 uses as the mode.
        categoryLabel.setVisibility(View.VISIBLE);
        categoryFlow.setVisibility(View.VISIBLE);
        sortLabel.setVisibility(View.VISIBLE);
        sortFlow.setVisibility(View.VISIBLE);
        sortLabelSuper.setVisibility(View.GONE);
        sortFlowSuper.setVisibility(View.GONE);
        couponLabel.setVisibility(View.GONE);
        couponFlow.setVisibility(View.GONE);
        tmallLabel.setVisibility(View.VISIBLE);
        tmallFlow.setVisibility(View.VISIBLE);
    }

    // 切换到超级搜索面板
    final void showSuperPanel() {
        // Unlike showSearchPanel, this leaves the last yes/no group untouched, so it stays as it
        // was.
        categoryLabel.setVisibility(View.GONE);
        categoryFlow.setVisibility(View.GONE);
        sortLabel.setVisibility(View.GONE);
        sortFlow.setVisibility(View.GONE);
        sortLabelSuper.setVisibility(View.VISIBLE);
        sortFlowSuper.setVisibility(View.VISIBLE);
        couponLabel.setVisibility(View.VISIBLE);
        couponFlow.setVisibility(View.VISIBLE);
    }

    // 根据类别标题是否可见判断当前是否为站内搜索面板
    public boolean isSearchPanelVisible() {
        // Hiding categoryLabel anywhere else would also change what get搜索参数 and get超级天猫_类别
        // produce.
        return categoryLabel.getVisibility() == View.VISIBLE;
    }

    /**
     * This holds the string returned by the most recent get搜索参数 call.
     */
    String  lastSearchParams="";

    /**
     * 根据当前面板获取所需要的所有搜索参数
     */
    public String get搜索参数() {
        String params = "";
        // With all defaults, in-site mode returns "&orderby=create_time&desc=desc". Super mode
        // returns "&sort=0" plus the yes/no key with 0 and "&has_coupon=0".
        if (isSearchPanelVisible()) {
            // 站内搜索面板参数
            params += get站内类别_类别();
            params += get站内排序_类别();
            params += get价格();
            params += get超级天猫_类别();
        } else {
            // 超级搜索面板参数
            params += get超级排序_类别();
            params += get超级天猫_类别();
            params += get超级优惠券_类别();
            params += get价格2();
        }
        lastSearchParams = params;
        return params;
    }

    /**
     * This getter sends prices as whole numbers, so an input of 12.9 is sent as 12.
     */
    public String get价格2() {
        DecimalFormat d = new DecimalFormat("#0.00");
        double minPrice = 0;
        double maxPrice = 0;

        // 解析最小价格，只取整数部分
        if (minPriceEdit.getText().toString().length() > 0&&minPriceEdit.getText().toString().length() <= 9)
        {
            try {
                minPrice = (int) Double.parseDouble(minPriceEdit.getText().toString());
            } catch (NumberFormatException e) {
                minPrice = 0;
            }
        }

        // 解析最大价格，只取整数部分
        if (maxPriceEdit.getText().toString().length() > 0&&maxPriceEdit.getText().toString().length() <= 9)
        {
            try {
                maxPrice = (int) Double.parseDouble(maxPriceEdit.getText().toString());
            } catch (NumberFormatException e) {
                maxPrice = 0;
            }
        }
        // The values are swapped so min ≤ max, so entering 50 and 20 yields 20..50. A lone max of
        // 30 gives 0..30, and a lone min of 30 is sent with no upper bound.
        if (maxPrice > 0 && maxPrice < minPrice)
        {
            double s = maxPrice;
            maxPrice = minPrice;
            minPrice = s;
        }
        // Both prices being zero means no usable bound, so no price parameter is added.
        if (minPrice + maxPrice == 0) {
            return "";
        }
        // For example, a min of 12.9 and an empty max give "&start_price=12".
        return "&start_price=" + (int) minPrice + (maxPrice > 0 ? "&end_price=" + (int) maxPrice : "");
    }

    /**
     * This getter keeps decimals and formats with two places. For example, 5 and 19.999 give
     * "&price_last_coupon_start=5.00&price_last_coupon_end=20.00".
     */
    public String get价格() {
        DecimalFormat d = new DecimalFormat("#0.00");
        double minPrice = 0;
        double maxPrice = 0;
        double s=0;
        // 解析最小价格
        if (minPriceEdit.getText().toString().length() > 0&&minPriceEdit.getText().toString().length() <= 9)
        {
            try {
                minPrice = Double.parseDouble(minPriceEdit.getText().toString());
            } catch (NumberFormatException e) {
                minPrice = 0;
            }
        }

        // 解析最大价格
        if (maxPriceEdit.getText().toString().length() > 0&&maxPriceEdit.getText().toString().length() <= 9)
        {
            try {
                maxPrice = Double.parseDouble(maxPriceEdit.getText().toString());
            } catch (NumberFormatException e) {
                maxPrice = 0;
            }
        }
        if (maxPrice > 0 && maxPrice < minPrice)
        {
            s = maxPrice;
            maxPrice = minPrice;
            minPrice = s;
        }
        if (minPrice + maxPrice == 0) {
            return "";
        }
        return "&price_last_coupon_start=" + d.format(minPrice) + (maxPrice > 0 ? "&price_last_coupon_end=" + d.format(maxPrice) : "");
    }

}
