/*
 * Fetches text over a URL connection with five-second connect and read timeouts, pulls one
 * "key=value" field out of such text, and opens a link through an Android VIEW intent. field can
 * read the trimmed body that fetch returns, one line at a time.
 */
package a.b.c.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The app's network helper.
 */
public class NetHelper {
    /**
     * The text at url. When the system property tc.server is set (to a stand-in server, see
     * README), it takes the place of the url's scheme and host.
     */
    public static String fetch(String url) throws IOException {
        String server = System.getProperty("tc.server");
        if (server != null) url = url.replaceFirst("^https?://[^/]+", server);
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token, which is then
            // trimmed; an empty body makes next() throw NoSuchElementException rather than return
            // "".
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
        }
    }

    /** The value of the line "key=value" in text, or null. */
    public static String field(String text, String key) {
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            // eq > 0 skips lines with no '=' or with '=' first; key and value are both trimmed and
            // the first matching line wins, so "  ver = 3 " with key "ver" gives "3".
            if (eq > 0 && line.substring(0, eq).trim().equals(key)) return line.substring(eq + 1).trim();
        }
        return null;
    }

    /** Opens the group link. */
    public static void openLink(String link, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
