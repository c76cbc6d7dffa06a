/*
 * Robolectric tests for the ALog library. setUp points both upload URLs at a local LogReportServer
 * and sets ANDROID_ID, and tearDown restores the static URLs and limits the tests overwrite. The
 * tests cover log lines reaching logcat and the hourly file, zipping the hour files of a time
 * range with a FileList entry, and chunked upload with its form fields. They also cover the self
 * report with its command, the error report sent when a zip needs too many chunks, and the
 * screen-off cleanup of old logs.
 */
package org.obroto.alog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AlogLogTest {

    private static final long HOUR = 3600000L;

    /**
     * Static settings are copied when the instance is built so tearDown can restore them after a
     * test changes them.
     */
    private final long maxSize = AlogConstants.REPORTLOGONCEMAXSIZE;
    private final int maxCount = AlogConstants.REPORTLOGMAXPACKAGECOUNT;
    private final String url = AlogConfig.targetURL;
    private final String urlSelf = AlogConfig.targetURLSelf;
    private LogReportServer server;

    @Before
    public void setUp() throws IOException {
        server = new LogReportServer(0, null);
        server.start();
        AlogConfig.targetURL = server.getUrl();
        AlogConfig.targetURLSelf = server.getUrl();
        // Uploads send this ANDROID_ID in their imei field.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @After
    public void tearDown() {
        server.stop();
        AlogConstants.REPORTLOGONCEMAXSIZE = maxSize;
        AlogConstants.REPORTLOGMAXPACKAGECOUNT = maxCount;
        AlogConfig.targetURL = url;
        AlogConfig.targetURLSelf = urlSelf;
    }

    /**
     * The name ALog uses for the hour containing time: log directory, name head, the formatted
     * time and ".log".
     */
    private static File hourFile(long time) {
        return new File(ALogImpl.getLogPath(), ALogImpl.getLogFileNameHead()
                + ALogImpl.getLogFileFormatter().format(new Date(time)) + ".log");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to end of stream, then closes it.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static File write(File file, byte[] data) throws IOException {
        // Creates the log or cache directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Fixed, index-derived filler, so chunks reassembled on the server can be compared
            // byte for byte.
            data[i] = (byte) (i * 31 + 7);
        }
        return data;
    }

    @Test
    public void logLinesGoToLogcatAndTheHourFile() throws IOException {
        long before = System.currentTimeMillis();
        ALog.d("AlogT", 2, "first line");
        ALog.i("AlogT", 1, "second line", new IllegalStateException("boom"));
        String text = new String(read(new FileInputStream(hourFile(before))), StandardCharsets.UTF_8);
        File after = hourFile(System.currentTimeMillis());
        // If the hour rolls over during the test the lines are split across two files, so the
        // second file is appended.
        if (!after.equals(hourFile(before))) {
            text += new String(read(new FileInputStream(after)), StandardCharsets.UTF_8);
        }

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AlogT");
        // d and i map to the DEBUG and INFO logcat levels in call order.
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("first line", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(1).type);
        assertTrue(text.indexOf("first line") >= 0);
        assertTrue(text.indexOf("second line") > text.indexOf("first line"));
        // The file also records the throwable's class and message.
        assertTrue(text.contains("IllegalStateException: boom"));
    }

    @Test
    public void zipLogPacksTheHoursOfTheRangeAndTheFileList() throws IOException {
        long now = System.currentTimeMillis();
        byte[] twoHoursAgo = "two hours ago\n".getBytes(StandardCharsets.UTF_8);
        // Two hours ago falls inside the 3-hour range; ten hours ago falls outside.
        write(hourFile(now - 2 * HOUR), twoHoursAgo);
        File old = write(hourFile(now - 10 * HOUR), "too old\n".getBytes(StandardCharsets.UTF_8));
        ALog.d("AlogT", 2, "this hour");

        String zip = ALogManager.zipLog(now - 3 * HOUR, now);

        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                entries.put(e.getName(), out.toByteArray());
            }
        }
        assertArrayEquals(twoHoursAgo, entries.get(hourFile(now - 2 * HOUR).getName()));
        assertTrue(new String(entries.get(hourFile(now).getName()), StandardCharsets.UTF_8)
                .contains("this hour"));
        // The file outside the range is not packed, but FileList.log still names it.
        assertFalse(entries.containsKey(old.getName()));
        assertTrue(new String(entries.get("FileList.log"), StandardCharsets.UTF_8).contains(old.getName()));
        // Three entries: the two in-range hour files and FileList.log.
        assertEquals(3, entries.size());
        // the name tells the range: begin stamp first
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now - 3 * HOUR);
        // Calendar.MONTH is zero-based, so March appears as 2 in the name.
        assertTrue(zip, zip.startsWith(ALogImpl.getLogPath() + cal.get(Calendar.YEAR) + "_"
                + cal.get(Calendar.MONTH) + "_" + cal.get(Calendar.DAY_OF_MONTH) + "_"
                + cal.get(Calendar.HOUR_OF_DAY) + "-"));
    }

    @Test
    public void zipLogKeepsTheEndHourWhenTheRangeIsNotWholeHours() throws IOException {
        long now = System.currentTimeMillis();
        File thisHour = write(hourFile(now), "this hour\n".getBytes(StandardCharsets.UTF_8));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // The range starts 1 ms into the previous hour, so it covers parts of two hours, and the
        // hour holding the end must still be packed.
        String zip = ALogManager.zipLog(cal.getTimeInMillis() - 1, now);

        try (ZipFile z = new ZipFile(zip)) {
            assertNotNull(z.getEntry(thisHour.getName()));
        }
    }

    @Test
    public void reportLogUploadsTheZipInChunks() throws Exception {
        // 2500 bytes in 1024-byte chunks makes 1024 + 1024 + 452, three packages, which is exactly
        // the limit.
        AlogConstants.REPORTLOGONCEMAXSIZE = 1024;
        AlogConstants.REPORTLOGMAXPACKAGECOUNT = 3;
        byte[] data = bytes(2500);
        File zip = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "r.zip"), data);

        // appid 7 and sequence 42 are echoed as the appid and seq fields.
        ALogManager.reportLog(7, zip, 42L);

        List<LogReportServer.Upload> got = server.getUploads();
        assertEquals(3, got.size());
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            LogReportServer.Upload u = got.get(i);
            assertEquals("mType=reportLog", u.query);
            assertEquals("7", u.fields.get("appid"));
            assertEquals("r.zip", u.fields.get("fileKey"));
            assertEquals("a1b2c3", u.fields.get("imei"));
            // fileSeq counts chunks from 1 up to fileMaxSeq.
            assertEquals(String.valueOf(i + 1), u.fields.get("fileSeq"));
            assertEquals("3", u.fields.get("fileMaxSeq"));
            assertEquals("42", u.fields.get("seq"));
            assertEquals("true", u.fields.get("gzip"));
            // A normal upload sends an empty errormsg and no cmdstr.
            assertEquals("", u.fields.get("errormsg"));
            assertFalse(u.fields.containsKey("cmdstr"));
            assertEquals("r.zip", u.fileName);
            sent.write(u.file);
        }
        assertEquals(1024, got.get(0).file.length);
        // The chunks, joined in order, rebuild the original file.
        assertArrayEquals(data, sent.toByteArray());
    }

    @Test
    public void selfReportSendsCommandAndSkipsMissingNames() throws Exception {
        AlogConstants.REPORTLOGONCEMAXSIZE = 10;  // raised to the 1K floor
        AlogConstants.REPORTLOGMAXPACKAGECOUNT = 1;
        byte[] data = bytes(1024);
        File zip = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "s.zip"), data);

        // A null, empty or missing path uploads nothing.
        ALogManager.doReportLogSelf(9, null, "c", "o");
        ALogManager.doReportLogSelf(9, "", "c", "o");
        ALogManager.doReportLogSelf(9, zip.getPath() + ".none", "c", "o");
        assertTrue(server.getUploads().isEmpty());

        ALogManager.doReportLogSelf(9, zip.getPath(), "dump", "op-1");
        List<LogReportServer.Upload> got = server.getUploads();
        // With the 1 KB floor the 1024-byte file fits in one chunk.
        assertEquals(1, got.size());
        LogReportServer.Upload u = got.get(0);
        // The self report sends no query string, but it carries cmdstr and opinfo, with seq 0.
        assertNull(u.query);
        assertEquals("9", u.fields.get("appid"));
        assertEquals("dump", u.fields.get("cmdstr"));
        assertEquals("op-1", u.fields.get("opinfo"));
        assertEquals("1", u.fields.get("fileMaxSeq"));
        assertEquals("0", u.fields.get("seq"));
        assertArrayEquals(data, u.file);
    }

    @Test
    public void tooManyPackagesSendsTheErrorReportInstead() throws Exception {
        AlogConstants.REPORTLOGONCEMAXSIZE = 1024;
        AlogConstants.REPORTLOGMAXPACKAGECOUNT = 2;
        // 3000 bytes at 1024 per chunk needs 3 packages, one over the limit of 2.
        File zip = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "t.zip"), bytes(3000));

        ALogManager.reportLog(7, zip, 1L);
        // Both report paths then send only the error report, with the size in errormsg, fileMaxSeq
        // 3 and no file.
        ALogManager.doReportLogSelf(7, zip.getPath(), "c", "o");

        List<LogReportServer.Upload> got = server.getUploads();
        assertEquals(2, got.size());
        for (LogReportServer.Upload u : got) {
            assertEquals("mType=reportLog", u.query);
            assertEquals("report size is too big 3000", u.fields.get("errormsg"));
            assertEquals("3", u.fields.get("fileMaxSeq"));
            assertEquals("a1b2c3", u.fields.get("imei"));
            assertNull(u.file);
        }
    }

    @Test
    public void secondScreenOffDeletesLogsOlderThanThreeDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        // Re-initialise only when no screen-off receiver is registered on this application.
        if (!shadowOf(app).hasReceiverForIntent(screenOff)) {
            // ALogManager's static state outlived an earlier test's application: start it as a new process would
            ALogManager.isInited = false;
            app.onCreate();
        }
        // Zeroing the counter makes the next broadcast the first screen-off.
        ALogManager.screenOffCount = 0;
        File old = write(hourFile(System.currentTimeMillis() - 4 * 24 * HOUR), bytes(10));
        // The old file's name hour and its modified time are both set 4 days back; the recent
        // file's are set 2 days back.
        old.setLastModified(System.currentTimeMillis() - 4 * 24 * HOUR);
        File recent = write(hourFile(System.currentTimeMillis() - 2 * 24 * HOUR), bytes(10));
        recent.setLastModified(System.currentTimeMillis() - 2 * 24 * HOUR);

        app.sendBroadcast(screenOff);
        // Idling delivers the broadcast, and the join waits for any deletion thread to finish.
        shadowOf(Looper.getMainLooper()).idle();
        joinDelLogThread();
        // The first screen-off deletes nothing.
        assertTrue(old.exists());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The second screen-off, after a screen-on, removes logs older than three days and keeps
        // the 2-day one.
        app.sendBroadcast(screenOff);
        shadowOf(Looper.getMainLooper()).idle();
        joinDelLogThread();
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }

    private static void joinDelLogThread() throws InterruptedException {
        // Joins every thread named delLogThread for up to 5 s each, and returns at once if none is
        // running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("delLogThread".equals(t.getName())) {
                t.join(5000);
            }
        }
    }
}
