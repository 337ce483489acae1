/*
 * A WebViewClient with default behavior, built with a LuaHelpWeb instance.
 */
package app.listeners;

import android.webkit.WebViewClient;

import com.tc.activities.LuaHelpWeb;

public class HelpWebViewClient extends WebViewClient {
    public HelpWebViewClient(LuaHelpWeb luaHelpWeb) {
    }
}
