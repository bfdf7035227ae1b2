// Stand-in for EasyPermissions' AppSettingsDialog (k.a.a.b): the texts of the "open app settings"
// dialog that AppSettingsDialogHolderActivity shows. h = request code, j = host, k = host's Context.
package k.a.a;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class b implements Parcelable {
    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            return new b(in);
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };

    public final int theme;
    public final String rationale;
    public final String title;
    public final String positiveButton;
    public final String negativeButton;
    public final int h;
    public final int intentFlags;
    public Object j;
    public Context k;

    public b(Object host, int theme, String rationale, String title, String positiveButton,
            String negativeButton, int requestCode, int intentFlags, Object unused) {
        if (!(host instanceof Context)) {
            throw new IllegalStateException("Unknown object: " + host);
        }
        this.j = host;
        this.k = (Context) host;
        this.theme = theme;
        this.rationale = rationale;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.h = requestCode;
        this.intentFlags = intentFlags;
    }

    private b(Parcel in) {
        theme = in.readInt();
        rationale = in.readString();
        title = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        h = in.readInt();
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
        dest.writeInt(h);
        dest.writeInt(intentFlags);
    }
}
