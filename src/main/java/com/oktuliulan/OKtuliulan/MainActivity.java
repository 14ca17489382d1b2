package com.oktuliulan.OKtuliulan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The picture viewer: the pictures of extra "img" (a list of addresses) side by side on a black
 * pager, starting at extra "weizhi", with "n/total" at the bottom. A tap on a picture closes the
 * viewer with a fade, as it was opened.
 */
public class MainActivity extends Activity {

    ArrayList<String> images = new ArrayList<String>();
    ViewPager pager;
    TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra("img");
        if (given != null) {
            images = given;
        }
        int start = getIntent().getIntExtra("weizhi", 0);
        if (start < 0 || start >= images.size()) {
            start = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        indexText.setPadding(pad, pad, pad, pad);
        root.addView(indexText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PicturePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(start);
        showIndex(start);
    }

    void showIndex(int position) {
        indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView picture = new ImageView(MainActivity.this);
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.getInstance().displayImage(images.get(position), picture);
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
