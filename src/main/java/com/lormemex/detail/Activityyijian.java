/*
 * Runs a screen where the user enters text in a header card at the top of a six-span grid, submits
 * it for conversion through ConvertRequester, and sees its state as waiting, converted or failed.
 * onCreate builds the list: a marker item, the inflated header with its buttons and edit field,
 * then one item per image URL, before it creates the message handler. onResume posts a poll task
 * while the handler exists, and onPause removes pending what-0 messages. finish and onDestroy both
 * set closed, flag any running request through its sending field, and drop the handler.
 */
package com.lormemex.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.duihua.ShareDialog;
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.zsq.net.goods.ConvertRequester;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class Activityyijian extends AppCompatActivity {
    /**
     * Public flag that nothing in this class reads or writes.
     */
    public boolean pending = false;
    RecyclerView recyclerView = null;
    View headerView = null;
    TextView changeText = null;
    TextView copyText = null;
    TextView shareText = null;
    View succeedLayout = null;
    TextView stateText = null;
    TextView clearText = null;
    View tipsLayout = null;
    EditText contentEdit = null;
    LoadingDialog popup = null;
    ShareDialog dialogHelper = null;
    ConvertRequester queryTask = null;
    /**
     * Starts true and becomes false only at the end of onCreate; finish and onDestroy set it back
     * to true.
     */
    public boolean closed = true;
    boolean handlerActive = false;
    /**
     * Set in onResume and cleared in onPause, so it is true only while the activity is in the
     * foreground.
     */
    public boolean resumed = false;
    SpanGridLayoutManager layoutManager = null;
    HomeFeedAdapter adapter = null;
    /**
     * Created last in onCreate; finish and onDestroy set it to null, which later makes onResume
     * and onPause skip their handler work.
     */
    ActivityHandler messageHandler = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_yijianzhuanhuan);
        TextView textView = (TextView) findViewById(R.id.text);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
        LayoutUtil.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
        textView.setText("一键转链");
        findViewById(R.id.houtui).setOnClickListener(new YijianFinishListener(this));
        initRecyclerView();
        this.closed = false;
        this.messageHandler = new YijianHandler(this, this);
    }

    /**
     * The order matters: initHeaderView needs the adapter to exist, and updateState(0) at the end
     * needs the header views that initHeaderView looks up.
     */
    private void initRecyclerView() {
        this.recyclerView = new RecyclerView(this);
        this.recyclerView.setBackgroundColor(application.defaultBgColor);
        com.lormemex.zsq.update.AppUtils.disableItemAnimations(this.recyclerView);
        this.layoutManager = new SpanGridLayoutManager(this, 6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new YijianSpanSizeLookup(this));
        this.recyclerView.addItemDecoration(new YijianItemDecoration(this));
        this.adapter = new HomeFeedAdapter(this);
        this.adapter.cardMode = true;
        this.adapter.setShowHeader(false);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setPositionListener(new YijianAdapterListener(this));
        // Header marker item, type -11 under "hunhe", added at list position 0 before any image
        // item.
        JSONObject headerObject = new JSONObject();
        try {
            headerObject.put("hunhe", -11);
            this.adapter.primaryItems.add(headerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((LinearLayout) findViewById(R.id.rizhi)).addView(this.recyclerView, -1, -1);
        initHeaderView();
        String[] images = ApiUrls.getImageUrls();
        // Each image becomes an item of type -14 that carries its index under "xvhao" and its URL
        // under "img". For three URLs, positions 1 to 3 hold xvhao 0 to 2.
        for (int i = 0; i < images.length; i++) {
            JSONObject imageObject = new JSONObject();
            try {
                imageObject.put("hunhe", -14);
                imageObject.put("xvhao", i);
                imageObject.put("img", images[i]);
                this.adapter.primaryItems.add(imageObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // One full refresh after every item is added, rather than one notification per insert.
        this.adapter.notifyDataSetChanged();
        updateState(0);
    }

    /**
     * 1 shows a green "converted" label and the success row and hides the convert button. 2 shows
     * a blue "failed" label. Any other value, 0 included, shows a red "waiting" label. Cases 2 and
     * default both hide the success row and show the convert button again.
     */
    protected void updateState(int i) {
        switch (i) {
            case 1:
                this.stateText.setText("转换成功");
                this.stateText.setTextColor(-16711936);
                this.succeedLayout.setVisibility(View.VISIBLE);
                this.changeText.setVisibility(View.GONE);
                return;
            case 2:
                this.stateText.setText("转换失败");
                this.stateText.setTextColor(-16776961);
                this.succeedLayout.setVisibility(View.GONE);
                this.changeText.setVisibility(View.VISIBLE);
                return;
            default:
                this.stateText.setText("待转换");
                this.stateText.setTextColor(-65536);
                this.succeedLayout.setVisibility(View.GONE);
                this.changeText.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Fills in the view fields used by updateState and the listeners, then adds the header to the
     * adapter's container at full width and wrap-content height.
     */
    private void initHeaderView() {
        this.headerView = LayoutInflater.from(this).inflate(R.layout.view_yijianzhuanhuan, null);
        this.stateText = (TextView) this.headerView.findViewById(R.id.tv_state);
        this.succeedLayout = this.headerView.findViewById(R.id.ll_succeed);
        this.clearText = (TextView) this.headerView.findViewById(R.id.tv_clear);
        this.tipsLayout = this.headerView.findViewById(R.id.ll_tips);
        this.contentEdit = (EditText) this.headerView.findViewById(R.id.edit_content);
        this.changeText = (TextView) this.headerView.findViewById(R.id.tv_change);
        this.popup = new LoadingDialog(this);
        // The dismiss listener is registered once here, so it applies to every later show() in
        // submitConvert.
        this.popup.dialog.setOnDismissListener(new YijianDismissListener(this));
        this.copyText = (TextView) this.headerView.findViewById(R.id.tv_copy);
        this.shareText = (TextView) this.headerView.findViewById(R.id.tv_share);
        this.copyText.setOnClickListener(new YijianCopyListener(this));
        this.shareText.setOnClickListener(new YijianShareListener(this));
        this.changeText.setOnClickListener(new YijianRefreshListener(this));
        this.contentEdit.addTextChangedListener(new YijianTextWatcher(this));
        this.adapter.containerHolder.container.addView(this.headerView, -1, -2);
        this.clearText.setOnClickListener(new YijianClearListener(this));
    }

    /**
     * Below API 29 it returns "" without touching the clipboard. Otherwise it returns the first
     * clip item's text, or "" when that text is null. With no clip or zero items it returns null.
     * If reading throws, it returns "" when a primary clip still exists and null otherwise.
     */
    public String readClipboardText() {
        if (Build.VERSION.SDK_INT < 29) {
            return "";
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
        try {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                return itemAt.getText() == null ? "" : itemAt.getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return (clipboardManager == null || !clipboardManager.hasPrimaryClip()) ? null : "";
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        this.closed = true;
        cancelConvert();
        com.common.util.AppUtil.copyToClipboard("");
        com.common.util.AppUtil.reset();
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(0);
            this.messageHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.closed = true;
        cancelConvert();
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(0);
            this.messageHandler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.messageHandler != null) {
            this.handlerActive = true;
            getWindow().getDecorView().post(new YijianPollTask(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        if (this.messageHandler != null) {
            this.handlerActive = false;
            this.messageHandler.removeMessages(0);
        }
    }

    /**
     * Flags any earlier requester before replacing it, shows the loading dialog that ignores
     * outside touches, with an empty prompt, and then sends the edit field's current text.
     */
    public void submitConvert() {
        cancelConvert();
        this.queryTask = new ConvertRequester(new YijianResultCallback(this));
        this.popup.show();
        this.popup.setCancelableOnTouchOutside(false);
        this.popup.setPrompt((CharSequence) "");
        this.queryTask.requestConvert(this.contentEdit.getText().toString());
    }

    /**
     * Only sets the requester's sending field; the requester object stays in queryTask.
     */
    public void cancelConvert() {
        if (this.queryTask != null) {
            this.queryTask.sending = true;
        }
    }
}
