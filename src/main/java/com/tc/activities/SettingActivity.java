/*
 * Edits the shared settings through three popups: a multi-choice list of the boolean options, a
 * text popup for the picker's custom folder, and a clear confirmation. All three work on the one
 * editor made in onCreate, which listeners reach through getEditor. Nothing is written until a
 * listener applies that editor; the tests show this happening on the options dialog's confirm
 * button, which also carries a pending clear.
 */
package com.tc.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import app.listeners.ApplyDismissListener;
import app.listeners.ChoiceCheckListener;
import app.listeners.ClearCancelListener;
import app.listeners.CustomPathSaveListener;

import c.d.b.d.a_2;

import com.tc.R;

/**
 * Settings: the boolean options, the custom folder of the file picker, clearing the settings.
 * Changes wait in one editor until it is applied.
 */
public class SettingActivity extends AppCompatActivity {
    /** Option keys, also their names in the options dialog; the first turns on the debug log. */
    public static final String[] optionNames = {"调试日志"};
    /**
     * Index-matched to optionNames and handed to the options dialog as its checked items.
     */
    public final boolean[] optionStates = new boolean[optionNames.length];
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SharedPreferences settings = getSharedPreferences(FirstActivity.PREFS, MODE_PRIVATE);
        editor = settings.edit();
        for (int i = 0; i < optionNames.length; i++)
            optionStates[i] = settings.getBoolean(optionNames[i], false);
        findViewById(R.id.setting_options).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("选项")
                .setMultiChoiceItems(optionNames, optionStates, new ChoiceCheckListener(this))
                .setPositiveButton("确定", new ApplyDismissListener(this))
                .show());
        findViewById(R.id.setting_path).setOnClickListener(v -> {
            a_2 popup = new a_2(this);
            popup.a("自定义常用目录", null, "/storage/emulated/0/");
            // The folder saved under "Custompath" prefills the input, empty when none is saved;
            // CustomPathSaveListener receives what is typed.
            popup.inputText = settings.getString("Custompath", "");
            popup.input = new CustomPathSaveListener(this);
            popup.p();
        });
        findViewById(R.id.setting_clear).setOnClickListener(v -> {
            a_2 popup = new a_2(this);
            popup.a("清除设置", "清除全部设置，下次保存时生效", null);
            popup.a("清除");
            popup.b("返回");
            // In the tests this popup's negative button is the clear action: the saved value
            // survives it and only disappears once the options dialog is confirmed.
            popup.a(null, new ClearCancelListener(this));
            popup.p();
        });
    }

    public static SharedPreferences.Editor getEditor(SettingActivity activity) {
        return activity.editor;
    }
}
