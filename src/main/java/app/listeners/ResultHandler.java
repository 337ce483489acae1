/*
 * Runs on the thread that owns its Looper and turns integer codes from the worker tasks into UI.
 * These cover a progress dialog shown by code 0 and cancelled by code 2, the result, success and
 * failure dialogs, the list-test summary, the sentence text, and the version and announcement
 * prompts. Button listeners created here receive this handler and reach the activity through it.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import c.d.b.b.A;
import c.d.b.d.a_2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tc.R;
import com.tc.activities.FirstActivity;

import app.model.FunctionItem;

import java.util.Map;

public class ResultHandler extends Handler {
    public final FirstActivity activity;

    public ResultHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Shared by cases 7 and 8, each of which builds its own instance.
        a_2 dialog;
        switch (msg.what) {
            case 1: // decompiling finished, show the result
                Log.w("ContentValues", "反编译完成");
                // The text is both shown and handed to ExportFileListener, which saves that same
                // text.
                String result = (String) msg.obj;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.result);
                builder.setMessage(result);
                builder.setPositiveButton(R.string.export_to_file, new ExportFileListener(this, result));
                builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
                builder.show();
                break;
            case 0: // show the progress dialog
                // The new dialog is stored on the activity so a later code 2 can cancel it.
                FirstActivity.setDialog(activity, new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE));
                Log.w("ContentValues", "反编译中");
                FirstActivity.getDialog(activity)
                        .setContentText(activity.getString(R.string.DECOMPILING))
                        .setCancelable(false);
                FirstActivity.getDialog(activity).show();
                break;
            case 5: // succeeded
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(R.string.decompile_succeeded)
                        .setConfirmText("确定")
                        .show();
                break;
            case 3: // failed, message text is the reason
                Log.w("ContentValues", "反编译失败");
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(R.string.decompile_failed)
                        .setContentText((String) msg.obj)
                        .setConfirmText("确定")
                        .show();
                break;
            case 2: // hide the progress dialog
                Log.w("ContentValues", "加载框消失");
                // Cancels whichever dialog code 0 stored last; the tasks here post 2 before their
                // outcome code, so the result dialog does not sit under the spinner.
                FirstActivity.getDialog(activity).cancel();
                break;
            case 6: // test results: 1 succeeded, -1 failed, 0 skipped
                StringBuilder buffer = new StringBuilder();
                Map<Integer, Integer> results = (Map<Integer, Integer>) msg.obj;
                int green = 0;
                int red = 0;
                int blue = 0;
                // Walks every adapter position and looks it up in the map; a value other than 1, 0
                // or -1 leaves that item's selection unchanged and uncounted.
                for (int i = 0; i < FirstActivity.getAdapter(activity).items.size(); i++) {
                    FunctionItem item = (FunctionItem) FirstActivity.getAdapter(activity).items.get(i);
                    switch (results.get(i)) {
                        case 1:
                            green++;
                            item.selected = true;
                            break;
                        case 0:
                            blue++;
                            item.selected = false;
                            break;
                        case -1:
                            red++;
                            item.selected = false;
                            break;
                        default:
                    }
                }
                // For example, values 1, -1, 0, 1 give 成功：2 失败：1 跳过：1, with items 0 and 3
                // selected.
                buffer.append("成功：").append(green).append(" 失败：").append(red).append(" 跳过：").append(blue);
                new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("测试完成")
                        .setContentText(buffer.toString())
                        .setConfirmText("确定")
                        .show();
                // Redraws all rows so the new selected flags show.
                FirstActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            case 4: // show the fetched sentence
                TextView oneword = activity.findViewById(R.id.oneword);
                oneword.setText((String) msg.obj);
                break;
            case 7: // a newer version is available
                // msg.obj is turned into text and used as the version name, which
                // VersionCancelListener stores under "Version" plus that name.
                final String version = "" + msg.obj;
                dialog = new a_2(activity);
                dialog.a("有新版本:" + version, "已有新的版本，请加群更新", null);
                dialog.a("不再提示");
                dialog.b("立即加群");
                // JoinGroupListener opens the group link, and VersionCancelListener records the
                // dismissal so VersionCheckTask stays quiet for that name.
                dialog.a(new JoinGroupListener(this), new VersionCancelListener(this, version));
                dialog.b = new A();
                dialog.p();
                break;
            case 8: // announcement: title, content, identifier
                final String[] messagecontent = (String[]) msg.obj;
                dialog = new a_2(activity);
                dialog.a(messagecontent[0], messagecontent[1], null);
                dialog.a("不再提醒");
                dialog.b("我已了解");
                // There is no join action here; AnnouncementCancelListener gets the whole array
                // and keys the dismissal on the identifier at [2].
                dialog.a(null, new AnnouncementCancelListener(this, messagecontent));
                dialog.b = new A();
                dialog.p();
                break;
            default:
                break;
        }
    }
}
