/*
 * Each test clears preferences, registers MediaStoreStub for the "media" authority and builds
 * MainActivity. It then selects custom type (position 2) so the image rows show. A pick starts
 * from a Settings button click, and the test takes the intent that the click started. The
 * gallery's answer is built by writing a real PNG and inserting its path into the stub, and the
 * result is fed back through Robolectric's activity shadow. The checks read the stored path
 * preferences and the drawables on the preview and clock views.
 */
package com.norlerio.reverseclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norlerio.reverseclock.activities.MainActivity;
import com.norlerio.reverseclock.activities.PermissionRequestActivity;
import com.norlerio.reverseclock.stubs.MediaStoreStub;
import com.norlerio.reverseclock.utils.SharedPrefHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Custom images through the Settings page, with the media store stand-in answering the gallery's
 * Uri.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomImageTest {

    /**
     * TemporaryFolder removes the written images after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        SharedPrefHelper.deleteAllSharedPreference(application);
        // A new provider is registered for each test, so its path list starts empty and the first
        // insert gets id 1.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_type_clock)).setSelection(2);
        // Running the looper lets the type change reach the Clock page before any pick.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickPick(int buttonId) {
        // Granting READ_MEDIA_IMAGES up front makes the click go straight to the gallery pick
        // instead of to PermissionRequestActivity.
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(buttonId).performClick();
        // The intent the click started is taken from Robolectric's queue so it can be matched with
        // the result later.
        return shadowOf(activity).getNextStartedActivity();
    }

    // The gallery's answer: a Uri of the media store for a PNG file.
    private Intent galleryAnswer() throws IOException {
        // newFile throws if the name already exists, so galleryAnswer can run only once in a test.
        File file = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The stub records the path and hands back the images Uri with the record's 1-based id
        // appended.
        Uri uri = application.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return new Intent().setData(uri);
    }

    private void answer(Intent pick, int resultCode, Intent data) {
        // receiveResult finds the request code the activity used for this intent and delivers the
        // result to onActivityResult.
        shadowOf(activity).receiveResult(pick, resultCode, data);
        idle();
    }

    private int drawableRes(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int bitmapWidth(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void pickWithoutPermissionAsksForItAndReturnsToTheApp() {
        // Denying the permission makes the click take the permission-request path.
        shadowOf(application).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btn_image_face).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());

        // Building the screen from the started intent keeps the return intent extra that it sends
        // back later.
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // getPermission asks for READ_MEDIA_IMAGES only on API 33 and up, so this check holds only
        // on such SDKs.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);

        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Calling onRequestPermissionsResult directly plays the user's answer; the screen then
        // starts its return intent and finishes.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // With the permission now granted, the same button starts the gallery pick.
        activity.findViewById(R.id.btn_image_face).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void pickedImageShowsInPreviewAndOnClock() throws IOException {
        Intent pick = clickPick(R.id.btn_image_hour);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent data = galleryAnswer();
        answer(pick, Activity.RESULT_OK, data);

        // The stored path is the _data value that the stub gave back for the Uri.
        String path = SharedPrefHelper.getStringPreference(application, "url_image_hour", "");
        assertTrue(path, path.endsWith("picked.png"));
        // The file is 40 pixels wide, but both the preview and the clock hand show a bitmap 800
        // pixels wide.
        assertEquals(800, bitmapWidth(R.id.image_hour));
        assertEquals(800, bitmapWidth(R.id.hand_hour));
        // Only the hour image was picked, so the minute hand keeps its float image.
        assertEquals(R.drawable.hand_minute_float, drawableRes(R.id.hand_minute));
    }

    @Test
    public void resetBringsBackBuiltInImageAndDeleteShowsNothing() throws IOException {
        answer(clickPick(R.id.btn_image_second), Activity.RESULT_OK, galleryAnswer());

        // Delete puts ic_transparent on both the preview and the clock hand.
        activity.findViewById(R.id.btn_delete_image_second).performClick();
        assertEquals(R.drawable.ic_transparent, drawableRes(R.id.image_second));
        assertEquals(R.drawable.ic_transparent, drawableRes(R.id.hand_second));

        activity.findViewById(R.id.btn_image_second_reset).performClick();
        assertEquals(R.drawable.hand_second_float, drawableRes(R.id.image_second));
        assertEquals(R.drawable.hand_second_float, drawableRes(R.id.hand_second));
        // Reset stores an empty string; the "x" default shows the key is still present but empty.
        assertEquals("", SharedPrefHelper.getStringPreference(application, "url_image_second", "x"));
    }

    // Legacy graphics decode any path; native ones give null for a missing file, as a device does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedFileGoneGivesBuiltInImageOnNextStart() {
        // The path points into the temporary folder at a file that is never created.
        SharedPrefHelper.setSharedPreference("url_image_face", new File(folder.getRoot(), "gone.png").getPath(), application);
        // The new activity reads the stored path on start, gets no bitmap for it, and falls back
        // to the built-in face on both views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.clock_face_float, drawableRes(R.id.image_face));
        assertEquals(R.drawable.clock_face_float, drawableRes(R.id.face_clock));
    }

    @Test
    public void cancelledPickAsksToSelectAndFailedPickShowsError() {
        // A cancelled result with no data intent gives the select-image toast.
        answer(clickPick(R.id.btn_image_minute), Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.text_select_image), ShadowToast.getTextOfLatestToast());

        // A Uri that the media store does not hold gives no path.
        Uri unknown = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99");
        // Nothing was inserted in this test, so the stub returns an empty cursor and the activity
        // shows the error toast.
        answer(clickPick(R.id.btn_image_minute), Activity.RESULT_OK, new Intent().setData(unknown));
        assertEquals(activity.getString(R.string.text_error), ShadowToast.getTextOfLatestToast());
        // A failed pick leaves the hand on its built-in image.
        assertEquals(R.drawable.hand_minute_float, drawableRes(R.id.hand_minute));
    }
}
