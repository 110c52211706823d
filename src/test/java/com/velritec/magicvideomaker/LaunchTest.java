/*
 * Serves a three-entry more-apps JSON list from a local HttpServer, boots FirstActivity under
 * Robolectric and waits until its adItems fill in. It then checks the recycler rows, and that
 * tapping a row starts an ACTION_VIEW intent for that entry's link. It also checks that the start
 * and my-creation buttons start MainActivity and MyCreationVideoActivity. The server is stopped in
 * finally, so the port is freed even when an assertion fails.
 */
package com.velritec.magicvideomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velritec.magicvideomaker.AppActivtiy.FirstActivity;
import com.velritec.magicvideomaker.AppActivtiy.MainActivity;
import com.velritec.magicvideomaker.AppActivtiy.MyCreationVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The launcher, its two buttons and the more-apps list from the server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Builds one entry of the apicall array with an empty apiimg; name and link are pasted in
     * without escaping, so they must hold no quote or backslash.
     */
    private static String item(String name, String link) {
        return "{\"apiname\":\"" + name + "\",\"apiimg\":\"\",\"apilink\":\"" + link + "\"}";
    }

    /** The fixed port of R.string.more_apps_url; another run may hold it for a while. */
    private static HttpServer bindServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            } catch (BindException e) {
                // With a 100 ms sleep between tries, up to 601 attempts are made, about a minute,
                // before the BindException is passed on.
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void launcherListsOtherAppsAndOpensHomeAndCreations() throws Exception {
        String own = "https://play.google.com/store/apps/details?id=com.velritec.magicvideomaker";
        // The order is Alpha, Self, Beta, with Self carrying this app's own store link, so the
        // list shown should be Alpha then Beta.
        byte[] body = ("{\"apicall\":[" + item("Alpha", "https://example.com/alpha") + "," + item("Self", own) + ","
                + item("Beta", "https://example.com/beta") + "]}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = bindServer();
        server.createContext("/more_apps.json", ex -> {
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // Polls up to 400 times with 50 ms sleeps, about 20 seconds, idling the main looper
            // each time so results posted by the background request can run.
            for (int i = 0; i < 400 && activity.adItems.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // the entry linking to this app itself is left out
            assertEquals(2, activity.adsRecycler.getChildCount());
            assertEquals("Alpha", ((TextView) activity.adsRecycler.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
            assertEquals("Beta", ((TextView) activity.adsRecycler.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
            // Row 1 is Beta because Self was dropped, so its link is the one expected below.
            activity.adsRecycler.getChildAt(1).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/beta", view.getDataString());

            activity.findViewById(R.id.btn_start).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.findViewById(R.id.btn_my_creation).performClick();
            assertEquals(MyCreationVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
