/*
 * Asks for location and contacts permissions through the held Activity and, once all are granted,
 * inserts a placeholder contact. insertDummyContactWrapper collects the missing permissions with
 * addPermission. It requests them with code 124, showing a confirmation dialog first when
 * addPermission returned false for any of them. Only when nothing is missing does it insert the
 * contact in one ContentResolver batch. mContext builds the dialog, while mActivity does the
 * permission calls and the insert.
 */
package net.eldazo.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private Context mContext;
    private Activity mActivity;

    public PermissionsUtils(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * permissionsList holds every missing permission, while permissionsNeeded holds readable names
     * only for those where addPermission returned false.
     */
    private void insertDummyContactWrapper() {
        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("定位权限");
        if (!addPermission(permissionsList, Manifest.permission.READ_CONTACTS))
            permissionsNeeded.add("读取本地数据权限");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_CONTACTS))
            permissionsNeeded.add("写入数据权限");

        if (permissionsList.size() > 0) {
            // A dialog listing those names is shown first; its OK button sends the same request
            // and Cancel sends nothing.
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "您需要授予访问权限" + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        (dialog, which) -> mActivity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS));
                return;
            }
            // Missing permissions for which addPermission returned true are requested directly,
            // without a dialog.
            mActivity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }

        // Reached only when all three permissions are already granted.
        insertDummyContact();
    }

    /**
     * Adds a permission that is not granted to permissionsList. It returns false only when the
     * permission is missing and the system says no rationale should be shown, which holds on a
     * first request and after the user chose not to be asked again.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!mActivity.shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Inserts a raw contact with no account plus a name row for it as one batch, so both rows
     * succeed or fail together.
     */
    private void insertDummyContact() {
        // Two operations are needed to insert a new contact.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(2);

        // First, set up a new raw contact.
        ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null);
        operations.add(op.build());

        // Next, set the name for the contact.
        op = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        "__DUMMY CONTACT from runtime permissions sample");

        operations.add(op.build());

        // Apply the operations.
        ContentResolver resolver = mActivity.getContentResolver();
        try {
            // Failures are only logged, and the caller receives no signal.
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException e) {
            Log.d("MainActivity", "Could not add a new contact: " + e.getMessage());
        }
    }
}
