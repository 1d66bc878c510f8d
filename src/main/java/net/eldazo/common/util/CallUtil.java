/*
 * Places a phone call through ACTION_CALL, asking for the CALL_PHONE runtime permission first on
 * Android 6.0 and later. requestPermission either calls at once or stores the number in
 * pendingPhone and starts the permission request. The host activity must then pass the answer to
 * onRequestPermissionsResult here, which dials pendingPhone on grant and shows a toast on denial.
 * Only one pending number is kept, so a second request made before the answer replaces the first.
 */
package net.eldazo.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class CallUtil {

    private static String pendingPhone;

    public static void requestPermission(Context mContext, String phone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int REQUEST_CODE_CALL_PHONE = 100;//定义一个常量
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // mContext must be an Activity or the cast throws. The answer arrives in that
                // activity's onRequestPermissionsResult with code 100, and the phone argument is
                // kept until then.
                pendingPhone = phone;
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
            } else {//   有权限    点击调用方法
                callPhone(mContext, phone);
            }
        } else {
            callPhone(mContext, phone);
        }
    }

    /**
     * 请求权限结果
     */
    public static void onRequestPermissionsResult(int[] grantResults, Context mContext) {
        // Reads only the first entry, which matches the single permission requested above. The
        // request code is not checked here, so the host should forward only the answer for code
        // 100.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone(mContext, pendingPhone);
        } else {
            Toast.makeText(mContext, "获取电话权限失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static void callPhone(Context mContext, String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The phone string is parsed as the whole Uri, so it must already include its scheme, such
        // as tel:.
        intent.setData(Uri.parse(phone));
        mContext.startActivity(intent);
    }
}
