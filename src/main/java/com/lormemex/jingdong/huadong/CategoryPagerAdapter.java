package com.lormemex.jingdong.huadong;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over the pages of a CategoryViewHolder: page i is the view pages.get(i) itself.
 * A page is detached when it leaves the pager's window and attached again (same view, same
 * state) when it comes back.
 */
public class CategoryPagerAdapter extends PagerAdapter {

    final List<Okjingdongrongqi> pages;

    public CategoryPagerAdapter(List<Okjingdongrongqi> pages) {
        this.pages = pages;
    }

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
        View page = pages.get(position);
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
