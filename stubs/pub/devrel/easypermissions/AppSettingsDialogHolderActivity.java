// Stand-in for EasyPermissions' AppSettingsDialogHolderActivity: shows the app-settings dialog;
// the positive button opens this app's system settings page, the negative one cancels.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppSettingsDialogHolderActivity extends Activity {
    private static final String EXTRA_APP_SETTINGS = "extra_app_settings";

    public static Intent createShowDialogIntent(Context context, AppSettingsDialog dialog) {
        Intent intent = new Intent(context, AppSettingsDialogHolderActivity.class);
        intent.putExtra(EXTRA_APP_SETTINGS, dialog);
        intent.addFlags(dialog.intentFlags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettingsDialog settings = getIntent().getParcelableExtra(EXTRA_APP_SETTINGS);
        AlertDialog.Builder builder = settings.theme > 0
                ? new AlertDialog.Builder(this, settings.theme)
                : new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setTitle(settings.title)
                .setMessage(settings.rationale)
                .setPositiveButton(settings.positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(settings.intentFlags);
                    // The settings page is opened with startActivity and this activity finishes at
                    // once, so no result is set; EasyPermissions starts it for a result and
                    // finishes only once the user comes back.
                    startActivity(intent);
                    finish();
                })
                .setNegativeButton(settings.negativeButton, (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .show();
    }
}
