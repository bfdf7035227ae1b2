/*
 * A lifecycle owner that also hands out a back-press dispatcher, so one object carries both
 * contracts.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers return their OnBackPressedDispatcher from getOnBackPressedDispatcher().
 */
public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
