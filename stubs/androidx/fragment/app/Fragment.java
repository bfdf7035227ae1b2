// Stand-in for AndroidX's Fragment: the lifecycle a fragment manager drives (create, view, start,
// resume and back down), its host activity, child manager, arguments and resources.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    public static final int CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    public int state;
    public FragmentActivity host;
    public FragmentManager manager;
    public FragmentManager children;
    public ViewGroup container;
    public int maxState = RESUMED;
    public View view;
    public Bundle arguments;

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(host, this);
            children.state = state;
        }
        return children;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Resources getResources() {
        // With no host this throws NullPointerException, while AndroidX throws
        // IllegalStateException for a fragment that is not attached.
        return host.getResources();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes the code straight to the activity, so the result reaches the activity, while
        // AndroidX routes it back to this fragment's onActivityResult.
        host.startActivityForResult(intent, requestCode);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Moves one step at a time to the target state; children follow after each step up and before each step down. */
    public void moveTo(int target) {
        while (state < target) {
            switch (state) {
                // Goes straight to onCreate, while AndroidX calls onAttach before it.
                case 0:
                    onCreate(null);
                    break;
                case CREATED:
                    view = onCreateView(LayoutInflater.from(host), container, null);
                    if (view != null) {
                        container.addView(view);
                        onViewCreated(view, null);
                    }
                    break;
                case VIEW_CREATED:
                    onStart();
                    break;
                default:
                    onResume();
            }
            state++;
            if (children != null) children.dispatch(state);
        }
        while (state > target) {
            if (children != null) children.dispatch(state - 1);
            switch (state) {
                case RESUMED:
                    onPause();
                    break;
                case STARTED:
                    onStop();
                    break;
                case VIEW_CREATED:
                    onDestroyView();
                    if (view != null) container.removeView(view);
                    view = null;
                    break;
                default:
                    onDestroy();
            }
            state--;
        }
    }
}
