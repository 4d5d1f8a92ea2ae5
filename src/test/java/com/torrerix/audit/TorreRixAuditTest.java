/*
 * Exercises the audit SDK's image and view helpers under Robolectric, against a fresh activity
 * that setUp registers through TorreRixAuditSdk.init before every test. The tests cover the
 * permission request, saving a bitmap through MediaStore, base64 decoding of null or empty input,
 * the JavaScript interface's download path, and a debug-layout cancel that only runs later on the
 * main looper.
 */
package com.torrerix.audit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;
import com.torrerix.audit.js.TorreRixAuditJsInterface;
import com.torrerix.audit.utils.TorreRixAuditImageUtil;
import com.torrerix.audit.utils.TorreRixAuditViewUtil;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Hidden strings are "": the permission asked for, the JSON key, the split delimiter and every ContentValues key.
@RunWith(RobolectricTestRunner.class)
public class TorreRixAuditTest {
    static final TorreRixAuditImageUtil IMG = TorreRixAuditImageUtil.INSTANCE;
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers the new activity on the shared SDK instance, replacing the one from the
        // previous test.
        TorreRixAuditSdk.getInstance().init(activity);
    }

    @Test
    public void permissionIsRequestedThroughActivityCompatUntilGranted() {
        // ActivityCompat refuses the empty permission name, so no request reaches the activity
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, IMG::requestSaveImagePermission);
        assertTrue(e.getMessage().contains("must not contain null or empty values"));
        // The exception came before any request was made, so the shadow activity recorded none.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity).grantPermissions("");
        // Once the permission is granted, the same call returns true.
        assertTrue(IMG.requestSaveImagePermission());
    }

    @Test
    public void saveBitmapTakesMediaStorePath() {
        Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A null context or a null bitmap returns false before the resolver is touched, as the
        // empty insert list below confirms.
        assertFalse(IMG.saveBitmap(null, bmp));
        assertFalse(IMG.saveBitmap(activity, null));
        ContentResolver resolver = activity.getContentResolver();
        assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
        // SDK 35: a MediaStore insert; with only "" keys the provider stores no row, so the save fails
        assertFalse(IMG.saveBitmap(activity, bmp));
        // Exactly one insert reached the resolver, aimed at the external images collection.
        assertEquals(1, shadowOf(resolver).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(resolver).getInsertStatements().get(0).getUri());
        // The failed insert left no row behind in the images table.
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void base64ToBitmapIsNullForNullOrEmpty() {
        assertNull(IMG.base64ToBitmap(null));
        assertNull(IMG.base64ToBitmap(""));
    }

    @Test
    public void downloadWithEmptyImageShowsToast() throws Exception {
        shadowOf(activity).grantPermissions("");
        // With the permission granted, this request ends in one long toast and no MediaStore
        // insert, as the assertions below check.
        new TorreRixAuditJsInterface().downloadImageInPhotoByBase64(new JSONObject().put("", "").toString());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(""));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void cancelDebugLayoutRunsPostedAndSurvivesMissingField() {
        View view = new View(activity);
        activity.setContentView(view);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // stderr is redirected so the test can read what the posted work prints.
        System.setErr(new PrintStream(out, true));
        try {
            TorreRixAuditViewUtil.INSTANCE.cancelDebugLayout(view);
            // Nothing has been printed yet, because the work is posted to the main looper rather
            // than run at once.
            assertEquals("", out.toString());
            // Idling the main looper runs the posted work.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        // The posted work prints a NoSuchFieldException instead of throwing it, so the test still
        // completes.
        assertTrue(out.toString().contains("java.lang.NoSuchFieldException"));
    }
}
