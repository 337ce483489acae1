package app.listeners;

import android.widget.Toast;

import com.tc.activities.FirstActivity;

import app.decompile.DecompilerTool;
import app.decompile.FileUtil;

import decompiler.LoadOptions;

public class ExportTask implements Runnable {
    public final FirstActivity activity;

    public ExportTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FirstActivity.postMessage(activity, 0, null);
        // The output sits beside the input, named "[反]" plus the input's file name, so a.lua
        // becomes [反]a.lua.
        String selectedOut = FileUtil.getParentPath(FirstActivity.getCurrentFile(activity)) + "/[反]" + FileUtil.getFileName(FirstActivity.getCurrentFile(activity));
        try {
            boolean done = DecompilerTool.decompileToFile(DecompilerTool.loadPrototype(FirstActivity.getCurrentFile(activity), new LoadOptions()), selectedOut, DecompilerTool.buildTree(FirstActivity.getItems(activity)));
            // A false return only adds a short toast; codes 2 and 5 are still posted below.
            if (!done) {
                Toast.makeText(activity, "写出文件失败", Toast.LENGTH_SHORT).show();
            }
            FirstActivity.postMessage(activity, 2, null);
            FirstActivity.postMessage(activity, 5,null);
        } catch (Throwable e) {
            e.printStackTrace();
            FirstActivity.postMessage(activity, 2, null);
            FirstActivity.postMessage(activity, 3, e + "");
        }
    }
}
