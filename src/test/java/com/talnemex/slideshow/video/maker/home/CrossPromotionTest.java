/*
 * Exercises the cross-promotion flow against a local HttpServer that answers /app/count and
 * /app/list and counts the hits on each. The first MainActivity launch is expected to post one
 * install count, fetch two lists (home and share), cache six rows of each in the DatabaseHelper
 * tables and mark keys in the MyAppPrfs preferences. Later launches read the cache and raise
 * KEY_AD_COUNT instead. The requests run off the main thread and report back through the looper,
 * so tests wait on preference values with idleUntil.
 */
package com.talnemex.slideshow.video.maker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.GridView;
import android.widget.TextView;

import app.ads.util.DatabaseHelper;
import app.ads.util.DialogUtils;

import com.dwi.lib.models.Application;
import com.sun.net.httpserver.HttpServer;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Install count, the home and share lists, their cache, and the fifth-launch refetch. */
public class CrossPromotionTest extends HomeTestBase {
    /**
     * The server's handler thread writes these counters while the test thread reads them, which is
     * why they are atomic.
     */
    private HttpServer server;
    private final AtomicInteger counts = new AtomicInteger();
    private final AtomicInteger lists = new AtomicInteger();

    @Before
    public void servePromotions() throws Exception {
        // Port 0 lets the system pick a free port, which is then written into promo.server. JUnit
        // runs this @Before after HomeTestBase's, so it replaces the base default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/count", x -> reply(x, counts, "{'status':'success'}"));
        server.createContext("/app/list", x -> {
            // The cat_id query picks the category: home gets names h1 to h8 and anything else s1
            // to s8, so the first home row is App h1 with id app.h1.
            String cat = x.getRequestURI().getQuery().contains("cat_id=home") ? "h" : "s";
            StringBuilder apps = new StringBuilder();
            // Eight apps are served, but the tests expect only six of them in the grid and in each
            // table.
            for (int i = 1; i <= 8; i++) {
                apps.append(",{'appName':'App ").append(cat + i).append("','appUrl':'market://details?id=app.").append(cat + i).append("'}");
            }
            // Each entry starts with a comma, so substring(1) drops the leading one before the
            // entries are wrapped in the result array.
            reply(x, lists, "{'status':'success','result':[" + apps.substring(1) + "]}");
        });
        server.start();
        System.setProperty("promo.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void reply(com.sun.net.httpserver.HttpExchange x, AtomicInteger hits, String body) throws java.io.IOException {
        hits.incrementAndGet();
        // Bodies are written with single quotes and turned into JSON double quotes here; the
        // content length is the UTF-8 byte count.
        byte[] bytes = body.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(200, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Counts the rows of one cache table through a new DatabaseHelper, which try-with-resources
     * closes.
     */
    private static long rows(String table) {
        try (DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication())) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
        }
    }

    private static String homeAds() {
        // Returns an empty string when the key is absent, which the tests read as not yet fetched
        // or cleared.
        return prefs("MyAppPrfs").getString(DialogUtils.KEY_HOME_ADS, "");
    }

    private static String shareAds() {
        return prefs("MyAppPrfs").getString(DialogUtils.KEY_SHARE_ADS, "");
    }

    @Test
    public void firstLaunchCountsFetchesAndCachesThenLaterLaunchUsesCache() throws Exception {
        MainActivity first = home();
        // Waits for both list keys and the installCount marker, since the three requests finish in
        // no fixed order.
        idleUntil(() -> !homeAds().isEmpty() && !shareAds().isEmpty()
                && "installed".equals(prefs("MyAppPrfs").getString("installCount", "")));
        assertEquals(DialogUtils.HOME_ADS_DONE, homeAds());
        assertEquals(1, counts.get());
        // One count request and two list requests, one for home and one for share.
        assertEquals(2, lists.get());
        GridView grid = first.moreAppGrid;
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(6, rows("homeadsInfo"));
        assertEquals(6, rows("shareadsInfo"));
        android.view.View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("App h1", ((TextView) cell.findViewById(R.id.txtAppName)).getText().toString());
        cell.performClick();
        assertEquals("market://details?id=app.h1", nextStarted().getDataString());

        // The share screen is built with a videourl extra, and its grid is expected to come from
        // the share list, with App s1 first.
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), SaveVideoFileActivity.class).putExtra("videourl", "/none.mp4");
        SaveVideoFileActivity share = Robolectric.buildActivity(SaveVideoFileActivity.class, saved).setup().get();
        assertEquals("App s1", ((Application) share.moreAppGrid.getAdapter().getItem(0)).getAppName());
        assertEquals(6, share.moreAppGrid.getAdapter().getCount());

        MainActivity second = home();
        assertEquals(6, second.moreAppGrid.getAdapter().getCount());
        // The 300 ms sleep gives any extra background request time to reach the server; the
        // counters must still read 1 and 2, and KEY_AD_COUNT has risen to 1.
        Thread.sleep(300);
        assertEquals(2, lists.get());
        assertEquals(1, counts.get());
        assertEquals(1, prefs("MyAppPrfs").getInt(DialogUtils.KEY_AD_COUNT, 0));
    }

    @Test
    public void refetchReplacesCachedRowsInsteadOfAddingThem() throws Exception {
        home();
        idleUntil(() -> !homeAds().isEmpty() && !shareAds().isEmpty());
        // Clearing both keys makes the next launch fetch again while the old rows remain, so six
        // rows afterwards, not twelve, shows that rows are replaced rather than appended.
        prefs("MyAppPrfs").edit().putString(DialogUtils.KEY_HOME_ADS, "").putString(DialogUtils.KEY_SHARE_ADS, "").commit();
        home();
        idleUntil(() -> !homeAds().isEmpty() && !shareAds().isEmpty());
        // Two fetching launches with two list requests each make four.
        assertEquals(4, lists.get());
        assertEquals(6, rows("homeadsInfo"));
        assertEquals(6, rows("shareadsInfo"));
    }

    @Test
    public void fifthCachedLaunchClearsBothKeysAndFetchesAgain() throws Exception {
        home();
        idleUntil(() -> !homeAds().isEmpty() && !shareAds().isEmpty());
        // Each cached launch raises KEY_AD_COUNT by one (1, 2, 3, 4) without new list requests.
        for (int launch = 1; launch <= 4; launch++) {
            home();
            assertEquals(launch, prefs("MyAppPrfs").getInt(DialogUtils.KEY_AD_COUNT, 0));
        }
        assertEquals(2, lists.get());
        // The fifth launch resets the counter to 0 and empties the home key; the default of -1
        // shows the key was written as 0, not removed.
        home();
        assertEquals(0, prefs("MyAppPrfs").getInt(DialogUtils.KEY_AD_COUNT, -1));
        assertEquals("", homeAds());
        // The waits expect a third list request with the share key filled, then, after one more
        // launch, a fourth with the home key filled.
        idleUntil(() -> lists.get() == 3 && !shareAds().isEmpty());
        home();
        idleUntil(() -> lists.get() == 4 && !homeAds().isEmpty());
    }

    @Test
    public void withoutServerTheGridStaysEmpty() throws Exception {
        // The server is stopped before launch, so every request fails; the sleep and idle let
        // those failures arrive before the checks for no adapter, no home key and no installCount.
        server.stop(0);
        MainActivity home = home();
        Thread.sleep(500);
        idleUntil(() -> true);
        assertNull(home.moreAppGrid.getAdapter());
        assertEquals("", homeAds());
        assertEquals("", prefs("MyAppPrfs").getString("installCount", ""));
    }
}
