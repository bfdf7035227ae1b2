// Stand-in for AndroidX's FragmentActivity: hosts a fragment manager that follows the activity's
// lifecycle, and a back dispatcher that runs fragment back callbacks before the activity's own.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Extends Activity and is no LifecycleOwner here, while AndroidX's FragmentActivity extends
 * ComponentActivity, which is one and owns the back dispatcher.
 */
public class FragmentActivity extends Activity implements androidx.activity.OnBackPressedDispatcherOwner {
    public final FragmentManager fragments = new FragmentManager(this, null);
    public final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    @Override
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    /** The support fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(Fragment.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragments.dispatch(Fragment.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragments.dispatch(Fragment.RESUMED);
    }

    @Override
    public void onPause() {
        fragments.dispatch(Fragment.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        fragments.dispatch(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragments.dispatch(0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        dispatcher.onBackPressed();
    }
}
