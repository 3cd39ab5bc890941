/*
 * Checks YileUtil's static helpers with a launched activity as context: the custom alert dialog,
 * MD5 of strings and files, recursive deletion, stored key values, JSON helpers and device
 * queries, with network and storage state set through Robolectric's shadows.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarenix.qk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YileUtilTest {
    private AppActivity app;

    @Before
    public void start() throws Exception {
        app = AppLaunch.launch();
    }

    @Test
    public void myAlertShowsItsTextsAndButtonsAndHidesSystemUi() {
        List<String> clicked = new ArrayList<String>();
        // Each listener records its label, so clicked shows which buttons ran and in what order.
        AlertDialog dialog = YileUtil.showMyAlert(app, "Update", "A new version is out", "Now",
                v -> clicked.add("now"), "Later", v -> clicked.add("later"));
        assertTrue(dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.mydialog_title)).getText().toString());
        assertEquals("A new version is out", ((TextView) dialog.findViewById(R.id.mydialog_message)).getText().toString());
        Button now = dialog.findViewById(R.id.mydialog_btn1);
        Button later = dialog.findViewById(R.id.mydialog_btn2);
        assertEquals("Now", now.getText().toString());
        assertEquals("Later", later.getText().toString());
        now.performClick();
        later.performClick();
        assertEquals(List.of("now", "later"), clicked);
        // Showing the alert also sets immersive flags on the activity's decor view; the comparison
        // is exact, so any other flag fails it.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, app.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void hashesAndFileNames() throws Exception {
        // Lower-case hex of the MD5 of "abc"; a file holding the same bytes must hash the same.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", YileUtil.MD5("abc"));
        File file = new File(app.getCacheDir(), "abc.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", YileUtil.getFileMD5(file));
        // A directory gives null rather than a hash; an empty URL gives the empty string, any
        // other URL its MD5.
        assertNull(YileUtil.getFileMD5(app.getCacheDir()));
        assertEquals(YileUtil.MD5("http://x/a.zip"), YileUtil.getNewFileNameByUrl("http://x/a.zip"));
        assertEquals("", YileUtil.getNewFileNameByUrl(""));
    }

    @Test
    public void deleteFileAndDeleteDirRemoveWholeTrees() throws Exception {
        // The same tree, with a nested file and an empty folder, is built twice, once for each
        // deleter.
        for (int i = 0; i < 2; i++) {
            File root = new File(app.getCacheDir(), "tree");
            new File(root, "a/b").mkdirs();
            new File(root, "empty").mkdirs();
            Files.write(new File(root, "a/b/c.txt").toPath(), new byte[] {1});
            assertTrue(i == 0 ? YileUtil.deleteFile(root.getPath()) : YileUtil.deleteDir(root));
            assertFalse(root.exists());
        }
        // On a missing path they differ: deleteFile reports true, deleteDir false.
        assertTrue(YileUtil.deleteFile(new File(app.getCacheDir(), "never").getPath()));
        assertFalse(YileUtil.deleteDir(new File(app.getCacheDir(), "never")));
    }

    @Test
    public void storedValuesKeepTheirKeys() {
        // The default comes back only while nothing is stored under the key.
        assertEquals(7, YileUtil.getIntegerForKey(app, "level", 7));
        YileUtil.setIntegerForKey(app, "level", 3);
        assertEquals(3, YileUtil.getIntegerForKey(app, "level", 7));
        assertEquals("0", YileUtil.getStringForKey(app, "anncVersion", "0"));
        YileUtil.setStringForKey(app, "anncVersion", "12");
        assertEquals("12", YileUtil.getStringForKey(app, "anncVersion", "0"));
    }

    @Test
    public void jsonHelpers() throws Exception {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // LinkedHashMap fixes the insertion order, which the expected JSON text depends on.
        assertEquals("{}", YileUtil.mapToJson(map));
        map.put("a", "1");
        map.put("b", "2");
        assertEquals("{\"a\":\"1\",\"b\":\"2\"}", YileUtil.mapToJson(map));

        JSONArray array = new JSONArray();
        for (int i = 0; i < 3; i++) {
            array.put(new JSONObject().put("i", i));
        }
        // Removing index 1 from [i=0, i=1, i=2] leaves [i=0, i=2], so element 1 has i=2; an index
        // out of range, negative or past the end, gives an empty array.
        JSONArray removed = YileUtil.jsonArrayRemove(array, 1);
        assertEquals(2, removed.length());
        assertEquals(2, removed.getJSONObject(1).getInt("i"));
        assertEquals(0, YileUtil.jsonArrayRemove(array, -1).length());
        assertEquals(0, YileUtil.jsonArrayRemove(array, 4).length());
    }

    @Test
    public void deviceHelpers() {
        // Robolectric's default connectivity reports a network; clearing it or passing a null
        // context gives false.
        assertTrue(YileUtil.checkNetState(app));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(YileUtil.checkNetState(app));
        assertFalse(YileUtil.checkNetState(null));
        // External storage starts out not mounted under the test, so hasSdcard is false until the
        // state is set.
        assertFalse(YileUtil.hasSdcard());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(YileUtil.hasSdcard());
        // True for both requesting and abandoning focus, false for a null context.
        assertTrue(YileUtil.muteAudioFocus(app, true));
        assertTrue(YileUtil.muteAudioFocus(app, false));
        assertFalse(YileUtil.muteAudioFocus(null, true));
        assertTrue(YileUtil.isEmpty(""));
        assertTrue(YileUtil.isEmpty(null));
        assertFalse(YileUtil.isEmpty("a"));
        // The system name may hold no spaces; the UUID must be lower-case hex in 8-4-4-4-12
        // groups.
        assertFalse(YileUtil.getSystemName().contains(" "));
        assertTrue(YileUtil.getUUID(app).matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
    }
}
