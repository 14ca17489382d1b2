/*
 * Builds a styled toast: it picks a system or dialog toaster, inflates the toast layout, colors
 * the frame, shows or hides the icon, sets the text and places the toast on screen. If any step
 * throws, the toaster falls back to plain text. The toaster is returned either way.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.oktanchutishi.R;

@SuppressLint({"InflateParams"})
public class CustomToast {

    private static final int colorWhite;

    private static final int colorRed;

    @SuppressWarnings("unused")
    private static final int colorIndigo;

    @SuppressWarnings("unused")
    private static final int colorGreen;

    @SuppressWarnings("unused")
    private static final int colorAmber;

    public CustomToast() {
    }

    /**
     * 弹出一个白字红框、带关闭图标的信息
     */
    @SuppressWarnings("unused")
    public static Toaster makeToast(Context context, String text, int duration, boolean withIcon) {
        // Fixed style: white text on a red-tinted frame with the white clear icon, centered.
        return makeToast(context, text, ViewUtils.getDrawable2(context, com.example.oktanchutishi.R.drawable.ok_tan_ic_clear_white_48dp), colorWhite, colorRed, duration, withIcon, true);
    }

    @SuppressWarnings("unused")
    public static Toaster makeToast(Context context, String text, Drawable icon, int textColor, int tintColor, int duration, boolean withIcon, boolean shouldTint) {
        return makeToast(context, text, icon, textColor, tintColor, duration, withIcon, shouldTint, Gravity.CENTER);
    }


    // Returns null when the context is null, since ToastMaker gives no toaster then. If withIcon
    // is set and icon is null, the exception is thrown inside the try, so the catch below handles
    // it like any other failure.
    public static Toaster makeToast(Context context, String text, Drawable icon, int textColor, int tintColor, int duration, boolean withIcon, boolean shouldTint, int gravity) {
        //区分context
        Toaster toaster;
        toaster = ToastMaker.create(context);
        try {
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(context).inflate(com.example.oktanchutishi.R.layout.ok_tan_toast_layout, null);
            ImageView iconView = layout.findViewById(com.example.oktanchutishi.R.id.toast_icon);
            TextView textView = layout.findViewById(com.example.oktanchutishi.R.id.toast_text);
            // Tinting recolors the frame drawable to tintColor; otherwise the frame keeps its own
            // colors.
            if (shouldTint) {
                ViewUtils.setBackground(layout, ViewUtils.getTintedFrame(context, tintColor));
            } else {
                ViewUtils.setBackground(layout, ViewUtils.getDrawable2(context, R.drawable.ok_tan_toast_frame));
            }

            if (withIcon) {
                if (icon == null) {
                    throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
                }

                ViewUtils.setBackground(iconView, icon);
            } else {
                iconView.setVisibility(View.GONE);
            }

            String message = text;
            textView.setTextColor(textColor);
            textView.setText(message);
            textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
            toaster.setView(layout);
            // A gravity of 0 means no placement was chosen, so the toast goes to the bottom
            // center, lifted 80 dp. Any other gravity gets a fixed offset of 30 pixels.
            if (gravity != 0) {
                toaster.setGravity(gravity, 0, 30);
            } else {
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                toaster.setGravity(gravity, 0, dpToPx(context, 80));
            }

            toaster.setDuration(duration);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                toaster.setText(text);
            } catch (RuntimeException ignored) {
                // A toast without a text view cannot take text; the toaster is returned as is.
            }
        }
        return toaster;

    }

    // Scales dp by screen density and rounds to the nearest pixel by adding 0.5 before truncating.
    // At density 1.5, 3 dp gives 4.5 + 0.5 = 5 px, and 80 dp gives 120 px.
    public static int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }


    static {
        // The colors are parsed once, when the class loads.
        colorWhite = Color.parseColor("#FFFFFF");
        colorRed = Color.parseColor("#D50000");
        colorIndigo = Color.parseColor("#3F51B5");
        colorGreen = Color.parseColor("#388E3C");
        colorAmber = Color.parseColor("#FFA900");
    }
}
