/*
 * Handles taps on a download row's main button by reading the button's current label and acting on
 * the task at the captured position. The labels come from DownloadAdapter.updateButtons, so each
 * string compared here must match one written there. The finished-file label installs an APK or
 * opens an MP4 in one of two player screens, chosen by the task's stored source string. The delete
 * label removes the task and reloads the list, the pause and resume labels drive the task, and the
 * retry label restarts or removes it.
 */
package com.cymetor.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.StringUtils;
import com.okxvitamiosp.okvitamiomg.MainActivity2;

import org.json.JSONException;
import org.json.JSONObject;

class ButtonClickListener implements View.OnClickListener {
    /**
     * Index into adapter.tasks fixed at bind time; it is read again on each click, so it indexes
     * whatever list the adapter holds by then.
     */
    private final int position;
    final DownloadAdapter adapter;

    ButtonClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Any failure below, such as a missing extra field or an unsupported URI, is printed and
        // swallowed so a tap never crashes the list.
        try {
            TextView btn = ((TextView) v);
            // This is the label updateButtons gives a task in FINISH status.
            if (btn.getText().toString().equals("打开")) {
                if (adapter.tasks.get(position).progress.extra1.equals("apk")) {
                    // extra1 selects how a finished file is opened; values other than "apk" and
                    // "MP4" do nothing.
                    AppUtils.installApk(adapter.tasks.get(position).progress.filePath.toString());
                } else if (adapter.tasks.get(position).progress.extra1.equals("MP4")) {
                    JSONObject extra3json;
                    try {
                        // extra3 holds the JSON with the "img" thumbnail and the "laiyuan" source
                        // string.
                        extra3json = new JSONObject(adapter.tasks.get(position).progress.extra3.toString());
                        String img = extra3json.optString("img", "");
                        String laiyuan = extra3json.optString("laiyuan", "");
                        String biaoshi = adapter.context.getString(R.string.app_biaoshi);
                        // Replace the source's scheme prefix with this app's own prefix
                        if (laiyuan.startsWith("zsq") || laiyuan.startsWith("xsl") || laiyuan.startsWith("zzb") || laiyuan.startsWith("hzn")) {
                            laiyuan = biaoshi + StringUtils.takeRight(laiyuan, laiyuan.length() - 3);
                        }
                        // The four-letter prefix gets the same rewrite, with the count shortened
                        // by four instead of three.
                        if(laiyuan.startsWith("dftb")){
                            laiyuan = biaoshi + StringUtils.takeRight(laiyuan, laiyuan.length() - 4);
                        }
                        Uri itemuri = Uri.parse(laiyuan);
                        // Sources with the spjd scheme open in MainActivity via openDetail, using
                        // the file path and extra2 as the title.
                        if (itemuri.toString().startsWith(biaoshi + "spjd://")) {
                            adapter.openDetail(adapter.tasks.get(position).progress.filePath.toString(), adapter.tasks.get(position).progress.extra2.toString());
                            // This return skips the notifyDataSetChanged at the end of the method.
                            return;
                        } else {
                            try {
                                JSONObject commandParam = new JSONObject();
                                commandParam.put("shipin", adapter.tasks.get(position).progress.filePath.toString());
                                // Both values come from the source URI's query; a missing
                                // parameter gives null, and Android's JSONObject.put then leaves
                                // that key out.
                                commandParam.put("item_id", itemuri.getQueryParameter("spid"));
                                commandParam.put("activityid", itemuri.getQueryParameter("qhjid"));
                                commandParam.put("img", img);

                                Intent intent = new Intent(adapter.context, MainActivity2.class);
                                intent.putExtra("json", commandParam.toString());
                                // Needed because adapter.context is a plain Context that may not
                                // be an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                adapter.context.startActivity(intent);
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        extra3json = new JSONObject();
                    }
                }
            } else if (btn.getText().toString().equals("删除")) {
                // The list is reloaded from DownloadManager and the callback told, so the host can
                // refresh counts for the same filter.
                adapter.tasks.get(position).remove(true);
                adapter.setFilter(adapter.filter);
                adapter.callback.onFilterChanged(adapter.filter);
            } else if (btn.getText().toString().equals("暂停")) {
                adapter.tasks.get(position).pause();
            } else if (btn.getText().toString().equals("继续")) {
                adapter.tasks.get(position).start();
            } else if (btn.getText().toString().equals("重试")) {
                // Only a host-lookup failure is restarted; any other error removes the task
                // instead.
                String message = adapter.tasks.get(position).progress.exception.getMessage().toString();
                if (message.contains("No address associated with hostname")) {
                    adapter.tasks.get(position).start();
                } else {
                    adapter.tasks.get(position).remove();
                }
            }
            // Redraws rows so labels and status reflect the action just taken.
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
