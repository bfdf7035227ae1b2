// Stand-in for EasyPermissions' PermissionHelper for an Activity (k.a.a.j.e_2): asks for permissions,
// first through a rationale dialog when the system says one should be shown.
package k.a.a.j;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class e_2<T extends Activity> {
    public final T a_4;

    public e_2(T host) {
        this.a_4 = host;
    }

    public static e_2<? extends Activity> a(Activity host) {
        return new e_2<>(host);
    }

    public Context a() {
        return a_4;
    }

    /** requestPermissions, with a rationale dialog first when any permission calls for one. */
    public void a(String rationale, String positiveButton, String negativeButton, int theme,
            int requestCode, String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            if (a(perm)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            a_4.requestPermissions(perms, requestCode);
            return;
        }
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(a_4, theme)
                : new AlertDialog.Builder(a_4);
        builder.setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(positiveButton,
                        (dialog, which) -> a_4.requestPermissions(perms, requestCode))
                .setNegativeButton(negativeButton, (dialog, which) -> {
                    int[] results = new int[perms.length];
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    a_4.onRequestPermissionsResult(requestCode, perms, results);
                })
                .show();
    }

    /** shouldShowRequestPermissionRationale. */
    public boolean a(String perm) {
        return a_4.shouldShowRequestPermissionRationale(perm);
    }
}
