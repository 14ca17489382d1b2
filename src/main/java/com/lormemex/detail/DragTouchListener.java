/*
 * Turns raw touches on the Shengcheng image grid into either a tap or a drag-and-drop, keeping all
 * gesture state in fields of the activity. Down records the hit test, the start point and a 40dp
 * threshold. Move raises touchState from 0 past the threshold, shows the floating copy tuoqu and
 * then makes it follow the finger. Up either handles a tap or drops the image. The returned
 * hitTest decides whether this view keeps consuming the gesture.
 */
package com.lormemex.detail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.common.util.AppUtil;

class DragTouchListener implements android.view.View.OnTouchListener{
	
    final Shengcheng activity;

    DragTouchListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }
    
    
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int xx = (int) event.getRawX();
        int yy = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This value is returned for every event of the gesture, so a false hit test
                // leaves the whole touch to other handlers.
                activity.hitTest = activity.hitTestGrid(xx, yy);
                activity.touchX = (int) event.getRawX();
                activity.touchY = (int) event.getRawY();
                // The threshold is converted to pixels on each press; a drag needs more than 40dp
                // of travel on one axis.
                activity.dragDistance = AppUtil.dpToPx(40);
                activity.touchState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                /** 计算移动的距离 */
                int offX = xx - activity.touchX;
                int offY = yy - activity.touchY;
                // State 0 means pressed but not dragged. One axis past the threshold is enough,
                // for example 45dp right and 0dp down.
                if (activity.touchState == 0
                        && (Math.abs(offX) > activity.dragDistance || Math.abs(offY) > activity.dragDistance)) {
                    activity.touchState = 1;
                }
                // State 1 lasts only inside this event: the copy is shown and the state jumps to
                // 2, so positioning starts on the next move.
                if (activity.touchState == 1) {
                    activity.显示图片(activity.touchedView);
                    activity.touchState = 2;
                } else if (activity.touchState == 2) {
                    /** 获取到左上角的坐标位移 */
                    AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) activity.tuoqu
                            .getLayoutParams();
                    int x = layoutParams.x;
                    int y = layoutParams.y;

                    // The copy keeps its offset from the finger. With startX 100, touchX 300 and
                    // xx 350, x becomes 150.
                    layoutParams.x = xx + activity.startX - activity.touchX;

                    layoutParams.y = activity.startY + yy - activity.touchY;

                    // 这里修改了图层的属性
                    activity.dragLayout.updateViewLayout(activity.tuoqu, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared here so that the up event is reported as not consumed.
                activity.hitTest = false;
                // No drag happened, so this is a tap. An index of -1 opens the image named by the
                // touched view's tag; any other index toggles that item's selection.
                if (activity.touchState == 0) {
                    try {
                        if (activity.touchedIndex == -1) {

                            activity.imageListAdapter.showImage((String) activity.touchedView.getTag());
                        } else {

                            // Any value other than "0", including "1", becomes "0". A missing key
                            // throws, and the catch only logs it.
                            activity.imageListAdapter.items.get(activity.touchedIndex).put(
                                    "xuanzhong",
                                    activity.imageListAdapter.items.get(activity.touchedIndex).get(
                                            "xuanzhong").equals("0") ? "1"
                                            : "0");
                            activity.imageListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // A drag ends in a drop only when the release point is in the list area; the
                    // copy is hidden either way.
                    try {
                        if (activity.isInListArea(xx, yy)) {
                            activity.onImageDropped((String) activity.touchedView.getTag());
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    activity.tuoqu.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        return activity.hitTest;
    }

}
