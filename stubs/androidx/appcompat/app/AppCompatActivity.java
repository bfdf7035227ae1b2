// Stand-in for AndroidX AppCompat's AppCompatActivity (also named d.b.k.l_2 in the code): a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
