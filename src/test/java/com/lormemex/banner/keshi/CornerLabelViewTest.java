package com.lormemex.banner.keshi;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import com.df.hzn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resource pipeline: a first-commit view reads its styleable attributes from the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class CornerLabelViewTest {
    @Test
    public void readsItsAttributesFromTheAppResources() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.clvPaddingTop, "10px")
                .addAttribute(R.attr.clvPaddingBottom, "10px")
                .addAttribute(R.attr.clvPaddingCenter, "0px")
                .addAttribute(R.attr.clvText1, "HOT")
                .addAttribute(R.attr.clvText1Height, "20px")
                .build();
        CornerLabelView view = new CornerLabelView(RuntimeEnvironment.getApplication(), attrs);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 10 + 0 + 10 + 20 from the attributes, and the secondary label's default 8dp at density 1
        assertEquals((int) (48 * Math.sqrt(2)), view.getMeasuredWidth());
    }
}
