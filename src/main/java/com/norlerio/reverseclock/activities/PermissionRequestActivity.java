package com.norlerio.reverseclock.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permission that reading a picked image's file needs, then closes and goes back to
 * the app through the intent it was started with.
 */
public class PermissionRequestActivity extends AppCompatActivity {

    private static final String EXTRA_RETURN_INTENT = "return_intent";
    private static final int REQUEST_PERMISSION = 1;

    // Images are read through READ_MEDIA_IMAGES from API 33 on, through external storage before.
    private static String getPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean havePermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, getPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showPermissionRequest(Activity activity, Intent returnIntent) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_RETURN_INTENT, returnIntent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, new String[]{getPermission()}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent returnIntent = getIntent().getParcelableExtra(EXTRA_RETURN_INTENT);
        // Brings the running MainActivity to the front rather than starting a second one.
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnIntent);
        finish();
    }
}
