package app.listeners;

import com.tc.activities.FirstActivity;

import app.decompile.DebugLog;
import app.decompile.DecompilerTool;

public class DecompileTask implements Runnable {
    public final DecompileResultListener owner;

    public DecompileTask(DecompileResultListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        try {
            // Every path posts 2 first so the progress dialog from code 0 closes before the result
            // (1) or failure (3) dialog.
            String result = DecompilerTool.decompileToString(FirstActivity.getSelectedItem(owner.activity).applySelection());
            FirstActivity.postMessage(owner.activity, 2, null);
            FirstActivity.postMessage(owner.activity, 1, result);
        } catch (StackOverflowError e) {
            FirstActivity.postMessage(owner.activity, 2, null);
            FirstActivity.postMessage(owner.activity, 3, "建议开启忽略指令");
            DebugLog.logError(e);
        } catch (ArrayIndexOutOfBoundsException e) {
            FirstActivity.postMessage(owner.activity, 2, null);
            FirstActivity.postMessage(owner.activity, 3, "未知错误，请联系作者");
            DebugLog.logError(e);
        } catch (OutOfMemoryError e) {
            FirstActivity.postMessage(owner.activity, 2, null);
            FirstActivity.postMessage(owner.activity, 3, "脚本过大，内存溢出！");
            DebugLog.logError(e);
        } catch (Throwable e) {
            FirstActivity.postMessage(owner.activity, 2, null);
            FirstActivity.postMessage(owner.activity, 3, e + "");
            DebugLog.logError(e);
        }
    }
}
