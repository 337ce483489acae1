/*
 * Shows the bundled lua_help.html from the app's assets in a WebView built in code, with
 * HelpWebViewClient receiving the page's navigation callbacks.
 */
package com.tc.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import app.listeners.HelpWebViewClient;

/**
 * The Lua help page from the app's assets.
 */
public class LuaHelpWeb extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new HelpWebViewClient(this));
        setContentView(web);
        web.loadUrl("file:///android_asset/lua_help.html");
    }
}
