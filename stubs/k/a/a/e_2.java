// Stand-in for EasyPermissions' R.string (k.a.a.e_2): its default texts, held in the app's resources.
package k.a.a;

public final class e_2 {
    public static final int rationale_ask_again = com.brivaro.shortvideo.R.string.rationale_ask_again;
    public static final int title_settings_dialog = com.brivaro.shortvideo.R.string.title_settings_dialog;

    private e_2() {
    }
}
