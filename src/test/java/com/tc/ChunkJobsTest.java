/*
 * Robolectric tests that drive FirstActivity through its real UI: picking a file, confirming it,
 * then using the list rows and floating-menu jobs and checking the dialogs and the files written
 * beside the chunk. start, click, dialog, item, idle, await and chunk come from TestSupport, and
 * await covers the jobs that run on worker threads. SOURCE compiles to four functions, main, add,
 * outer and the closure inside outer, which is why the list counts four and the last row is
 * %func-2-1.
 */
package com.tc;

import static com.tc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.decompile.FileUtil;
import app.model.FunctionItem;
import app.model.Range;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tc.activities.FirstActivity;
import com.tc.activities.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChunkJobsTest {
    /**
     * add loads the two constants 10 and 'x' that the info test reads back; outer holds a CLOSURE,
     * which the listing of add alone must not show.
     */
    static final String SOURCE = "local function add(a) return a + 10, 'x' end\n"
            + "local function outer() return function() return 1 end end\n"
            + "print(add(1), outer())\n";

    /** Picks the file in the picker, confirms, and waits for the listings. */
    static FirstActivity open(String path) throws Exception {
        FirstActivity activity = start();
        click(activity.findViewById(R.id.fab_open));
        // The picker is launched for a result; its intent is checked and then answered directly,
        // without running SecondActivity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SecondActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", path));
        // idle lets the open dialog from showFile appear before its confirm button is clicked.
        idle();
        click(dialog().findViewById(R.id.confirm_button));
        return activity;
    }

    static FirstActivity openChunk() throws Exception {
        FirstActivity activity = open(chunk(SOURCE).getPath());
        // Listings arrive from a worker thread; four entries means one per function.
        await(() -> FirstActivity.getListings(activity) != null && FirstActivity.getListings(activity).size() == 4);
        return activity;
    }

    static View row(FirstActivity activity, int position, int id) {
        return item(activity, R.id.list, position).findViewById(id);
    }

    static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // A missing view gives "", so awaits on a message keep polling instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    static String message(Dialog dialog) {
        // SweetAlertDialog and AlertDialog keep their message in different views.
        return text(dialog, dialog instanceof SweetAlertDialog ? R.id.content_text : android.R.id.message);
    }

    @Test
    public void openingAChunkListsItsFunctions() throws Exception {
        FirstActivity activity = openChunk();
        List<FunctionItem> items = FirstActivity.getItems(activity);
        assertEquals(4, items.size());
        // Row 3 is the first child of main's second child, outer, hence the -2-1 suffix.
        assertEquals("%func-2-1", items.get(3).name);
        int count = items.get(1).getInstructionCount();
        assertEquals("[1]指令总数:" + count, ((TextView) row(activity, 1, R.id.func_name)).getText().toString());
        // Each row starts with its full range 1-count, followed by a space, and is checked.
        assertEquals("1-" + count + " ", ((TextView) row(activity, 1, R.id.list_text)).getText().toString());
        assertTrue(((CheckBox) row(activity, 1, R.id.list_checkbox)).isChecked());
    }

    @Test
    public void openingAFileThatIsNoChunkFails() throws Exception {
        File file = File.createTempFile("notes", ".txt");
        // Text that neither loads as a chunk nor counts as Lua source.
        Files.writeString(file.toPath(), "not lua at all {");
        FirstActivity activity = open(file.getPath());
        SweetAlertDialog failure = (SweetAlertDialog) dialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, failure.getAlertType());
        // The failed open leaves no current file.
        assertNull(FirstActivity.getCurrentFile(activity));
    }

    @Test
    public void aLuaSourceIsCompiledAndShown() throws Exception {
        File lua = File.createTempFile("source", ".lua");
        Files.writeString(lua.toPath(), SOURCE);
        FirstActivity activity = open(lua.getPath());
        // The first confirm opened the file, which raised the compile offer; this one compiles it
        // to path + ".luac".
        click(dialog().findViewById(R.id.confirm_button));
        String dest = lua.getPath() + ".luac";
        assertTrue(new File(dest).isFile());
        assertEquals(dest, FirstActivity.getCurrentFile(activity));
        // The compiled file is then offered for opening, and confirming it gives the same four
        // rows as a direct open.
        click(dialog().findViewById(R.id.confirm_button));
        assertEquals(4, FirstActivity.getItems(activity).size());
    }

    @Test
    public void infoButtonShowsConstantsAndLongClickTheListing() throws Exception {
        FirstActivity activity = openChunk();
        click(row(activity, 1, R.id.button_info));
        // Constants are listed one per line as "<index> value".
        assertEquals("<1> 10\n<2> x\n", message(dialog()));
        row(activity, 1, R.id.button_info).performLongClick();
        idle();
        String listing = message(dialog());
        // The long-click listing covers add alone, so ADD is there and outer's CLOSURE is not.
        assertTrue(listing, listing.contains("ADD") && !listing.contains("CLOSURE"));
    }

    @Test
    public void decompilesChosenRangesAndExportsTheResult() throws Exception {
        FirstActivity activity = openChunk();
        click(row(activity, 0, R.id.button_out));
        Dialog popup = dialog();
        EditText input = popup.findViewById(android.R.id.edit);
        assertEquals("1-" + FirstActivity.getItems(activity).get(0).getInstructionCount(), input.getText().toString());
        // "junk" is not a start-end pair and is skipped, leaving the ranges 1-1 and 3-3.
        input.setText("1-1 junk 3-3");
        click(((AlertDialog) popup).getButton(AlertDialog.BUTTON_POSITIVE));
        FunctionItem item = FirstActivity.getItems(activity).get(0);
        assertTrue(item.changed);
        assertEquals(2, item.ranges.size());
        await(() -> message(dialog()).startsWith("function %func"));
        String result = message(dialog());
        // Only instructions inside the chosen ranges are marked by their number in the result: [1]
        // and [3] but not [2].
        assertTrue(result, result.contains("[1] ") && !result.contains("[2] ") && result.contains("[3] "));
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        String current = FirstActivity.getCurrentFile(activity);
        // The export lands beside the chunk, with a prefix that holds the function's name.
        File out = new File(FileUtil.getParentPath(current), "[反(%func)]" + FileUtil.getFileName(current));
        assertEquals(result, Files.readString(out.toPath()));
    }

    @Test
    public void aRangeTextWithNoValidPairSelectsNothing() throws Exception {
        FirstActivity activity = openChunk();
        // None of "1", "2-x-3", "-2" or "1-y" parses as a start-end pair, so the ranges end up
        // empty and no instruction is marked in the result.
        click(row(activity, 1, R.id.button_out));
        ((EditText) dialog().findViewById(android.R.id.edit)).setText("1 2-x-3 -2 1-y");
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(FirstActivity.getItems(activity).get(1).ranges.isEmpty());
        await(() -> message(dialog()).startsWith("function %func"));
        assertFalse(message(dialog()).contains("[1] "));
    }

    @Test
    public void exportsTheCheckedFunctions() throws Exception {
        FirstActivity activity = openChunk();
        // Unchecking add's row clears its selected flag, which the export then respects.
        click(row(activity, 1, R.id.list_checkbox));
        assertFalse(FirstActivity.getItems(activity).get(1).selected);
        click(activity.findViewById(R.id.fab_export));
        String current = FirstActivity.getCurrentFile(activity);
        File out = new File(FileUtil.getParentPath(current), "[反]" + FileUtil.getFileName(current));
        await(() -> dialog() instanceof SweetAlertDialog && ((SweetAlertDialog) dialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        String text = Files.readString(out.toPath());
        // Unchecked add appears as a header plus a skipped line, while the closure nested two
        // levels down is indented twice and carries its LOADK.
        assertTrue(text, text.contains("function %func-1 ") && text.contains("  -- skipped"));
        assertTrue(text, text.contains("    function %func-2-1 ") && text.contains("LOADK"));
    }

    @Test
    public void testMarksWhatDecompilesAndUnchecksTheRest() throws Exception {
        StringBuilder big = new StringBuilder("local function big()\n");
        // The extra function big is long enough that the test job is expected to skip it.
        for (int i = 0; i < 3001; i++) big.append("a = 1\n");
        FirstActivity activity = open(chunk(big + "end\n" + SOURCE).getPath());
        List<FunctionItem> items = FirstActivity.getItems(activity);
        items.get(2).originalCode[0] = 63;
        click(activity.findViewById(R.id.fab_test));
        await(() -> message(dialog()).startsWith("成功"));
        // Five functions: main, outer and the closure succeed, add fails and big is skipped.
        assertEquals("成功：3 失败：1 跳过：1", message(dialog()));
        assertFalse(items.get(1).selected);
        assertFalse(items.get(2).selected);
        assertTrue(items.get(3).selected);
    }

    @Test
    public void writesTheFullListing() throws Exception {
        FirstActivity activity = openChunk();
        click(activity.findViewById(R.id.fab_listing));
        File out = new File(FirstActivity.getCurrentFile(activity) + ".txt");
        await(() -> dialog() instanceof SweetAlertDialog && ((SweetAlertDialog) dialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        String listing = Files.readString(out.toPath());
        // The full listing at chunk path + ".txt" includes the nested functions, so CLOSURE and
        // ADD both appear.
        assertTrue(listing, listing.contains("CLOSURE") && listing.contains("ADD"));
    }

    @Test
    public void applySelectionKeepsOnlyTheRangesAndRestoreUndoesIt() throws Exception {
        FunctionItem item = FirstActivity.getItems(openChunk()).get(1);
        int[] code = item.originalCode.clone();
        item.ranges.clear();
        item.ranges.add(new Range(2, 2));
        // The second range runs past the end and is clipped to the last instruction.
        item.ranges.add(new Range(code.length, code.length + 5));
        int[] selected = item.applySelection().code;
        for (int i = 0; i < code.length; i++)
            assertEquals(i == 1 || i == code.length - 1 ? code[i] : 47, selected[i]);
        item.restore();
        // restore puts the original code back into the prototype.
        assertArrayEquals(code, item.proto.code);
    }
}
