// Stand-in for Material's snackbar action click wrapper (obfuscated f.d.b.e.i0.m): runs the action, then
// dismisses the snackbar.
package f.d.b.e.i0;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class m implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public m(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        n.b().dismiss(snackbar.r_2);
    }
}
