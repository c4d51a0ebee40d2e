/*
 * Unit tests for the utility classes. They compare CalendarModel's date strings with values worked
 * out using java.time and check BreedingHistoryInformation's stored history and DataHolder's
 * single instance. They also check AsyncImageLoader decoding both a local file and an image served
 * over HTTP. Native graphics mode makes Bitmap create, compress and decode real pixels, so decoded
 * sizes can be checked.
 */
package com.brireno.moneyfeed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void calendarRangesAgainstTodayWithMondayWeeks() {
        CalendarModel calendar = new CalendarModel();
        LocalDate today = LocalDate.now();
        // Weeks start on Monday: on a Wednesday the 10th, the current week runs from Monday the
        // 8th to Sunday the 14th, and the last week from the 1st to the 7th. Every string must
        // match LocalDate's ISO form, yyyy-MM-dd.
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(today.toString(), calendar.currentDay());
        assertEquals(today.minusDays(1).toString(), calendar.lastDay());
        assertEquals(today.minusDays(7).toString(), calendar.sevenDayAgo());
        assertEquals(today.minusDays(30).toString(), calendar.monthAgo());
        assertEquals(monday.toString(), calendar.getCurrentWeekFirstDay());
        assertEquals(monday.plusDays(6).toString(), calendar.getCurrentWeekLastDay());
        assertEquals(monday.minusDays(7).toString(), calendar.getLatestWeekFirstDay());
        assertEquals(monday.minusDays(1).toString(), calendar.getLatestWeekLastDay());
        assertEquals(today.withDayOfMonth(1).toString(), calendar.getCurrentMonthFirstDay());
        assertEquals(today.withDayOfMonth(today.lengthOfMonth()).toString(), calendar.getCurrentMonthLastDay());
        assertEquals(today.minusMonths(1).withDayOfMonth(1).toString(), calendar.getLatestMonthFirstDay());
        assertEquals(today.withDayOfMonth(1).minusDays(1).toString(), calendar.getLatestMonthLastDay());
    }

    @Test
    public void historyIsKeptAcrossInstancesUntilCleared() {
        // New instances read what an earlier one saved, so the history outlives the object, and
        // after clear() another new instance finds null again.
        BreedingHistoryInformation first = new BreedingHistoryInformation(context);
        assertNull(first.getHistory());
        first.setHistory("育肥猪,母猪");
        assertEquals("育肥猪,母猪", new BreedingHistoryInformation(context).getHistory());
        first.clear();
        assertNull(new BreedingHistoryInformation(context).getHistory());
    }

    @Test
    public void dataHolderGivesBackTheSavedObjectAndNullForAnotherKey() {
        Object held = new Object();
        DataHolder.getInstance().save("order", held);
        assertSame(held, DataHolder.getInstance().retrieve("order"));
        assertNull(DataHolder.getInstance().retrieve("never saved"));
    }

    /**
     * Starts the load, then idles the main looper every 10 ms until the callback sets a bitmap or
     * 10 seconds pass. A timeout returns null, which fails the callers' size checks.
     */
    private static Bitmap load(AsyncImageLoader loader, String url) throws Exception {
        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        loader.loadDrawable(url, loaded::set);
        long end = System.currentTimeMillis() + 10000;
        while (loaded.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return loaded.get();
    }

    @Test
    public void imageLoaderSamplesLocalFilesAndFetchesHttpImages() throws Exception {
        Bitmap source = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        File file = new File(context.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AsyncImageLoader loader = new AsyncImageLoader(context);
        assertEquals(100, DensityUtil.dip2px(context, 100));
        Bitmap local = load(loader, file.getPath());
        // The 1000 by 800 file comes back at an eighth of each side, 125 by 100, so local files
        // are subsampled by 8.
        assertEquals(1000 / 8, local.getWidth());
        assertEquals(800 / 8, local.getHeight());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A loopback server on a free port answers every path with the 40 by 30 PNG, and the
        // fetched bitmap must keep that full size.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Bitmap remote = load(loader, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            assertEquals(40, remote.getWidth());
            assertEquals(30, remote.getHeight());
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
