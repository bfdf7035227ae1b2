package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.p.l_2;

/**
 * Implementers return their OnBackPressedDispatcher from k().
 */
public interface c_2 extends l_2 {
    OnBackPressedDispatcher k();
}
