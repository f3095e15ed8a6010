/*
 * Wraps the system permission prompt in its own screen. A caller starts it with
 * startActivityForResult and a list of permissions; onCreate asks for them, and the screen closes
 * as soon as the system answers.
 */
package com.renrivo.manliao.mychat.jurisdiction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks the system for the permissions it is started with, then closes.
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "com.renrivo.manliao.mychat.permission.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Launches the screen for a result under the caller's requestCode, with the permissions stored
     * in the extra.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing or empty list closes the screen at once without showing a prompt.
        if (permissions == null || permissions.length == 0) {
            finish();
        } else {
            // Uses the fixed code 0, since this screen handles only this one request.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes whatever the user chose and sets no result, so the caller learns the outcome only
        // by checking the permissions again, for example with PermissionsChecker.
        finish();
    }
}
