// Stand-in for EasyPermissions' AppSettingsDialog: the texts of the "open app settings"
// dialog that AppSettingsDialogHolderActivity shows, with the host that opens it.
package pub.devrel.easypermissions;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class AppSettingsDialog implements Parcelable {
    public static final Creator<AppSettingsDialog> CREATOR = new Creator<AppSettingsDialog>() {
        @Override
        public AppSettingsDialog createFromParcel(Parcel in) {
            return new AppSettingsDialog(in);
        }

        @Override
        public AppSettingsDialog[] newArray(int size) {
            return new AppSettingsDialog[size];
        }
    };

    public final int theme;
    public final String rationale;
    public final String title;
    public final String positiveButton;
    public final String negativeButton;
    public final int requestCode;
    public final int intentFlags;
    public Object activityOrFragment;
    public Context context;

    public AppSettingsDialog(Object host, int theme, String rationale, String title, String positiveButton,
            String negativeButton, int requestCode, int intentFlags, Object unused) {
        // A host that is not a Context throws here, so a Fragment host is rejected, unlike
        // EasyPermissions, which also accepts a Fragment and takes its context from it.
        if (!(host instanceof Context)) {
            throw new IllegalStateException("Unknown object: " + host);
        }
        this.activityOrFragment = host;
        this.context = (Context) host;
        this.theme = theme;
        this.rationale = rationale;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.requestCode = requestCode;
        this.intentFlags = intentFlags;
    }

    private AppSettingsDialog(Parcel in) {
        theme = in.readInt();
        rationale = in.readString();
        title = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        requestCode = in.readInt();
        intentFlags = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(theme);
        dest.writeString(rationale);
        dest.writeString(title);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        dest.writeInt(requestCode);
        dest.writeInt(intentFlags);
    }
}
