// Stand-in for EasyPermissions' PermissionHelper for an Activity: asks for permissions,
// first through a rationale dialog when the system says one should be shown.
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PermissionHelper<T extends Activity> {
    public final T host;

    public PermissionHelper(T host) {
        this.host = host;
    }

    public static PermissionHelper<? extends Activity> newInstance(Activity host) {
        return new PermissionHelper<>(host);
    }

    public Context getContext() {
        return host;
    }

    /** requestPermissions, with a rationale dialog first when any permission calls for one. */
    public void requestPermissions(String rationale, String positiveButton, String negativeButton, int theme,
            int requestCode, String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            host.requestPermissions(perms, requestCode);
            return;
        }
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(host, theme)
                : new AlertDialog.Builder(host);
        builder.setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(positiveButton,
                        (dialog, which) -> host.requestPermissions(perms, requestCode))
                .setNegativeButton(negativeButton, (dialog, which) -> {
                    // Declining the rationale is reported by calling the activity's
                    // onRequestPermissionsResult with every permission denied; EasyPermissions
                    // instead calls the host's onPermissionsDenied callback directly.
                    int[] results = new int[perms.length];
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    host.onRequestPermissionsResult(requestCode, perms, results);
                })
                .show();
    }

    public boolean shouldShowRequestPermissionRationale(String perm) {
        return host.shouldShowRequestPermissionRationale(perm);
    }
}
