/*
 * Keeps one FragmentManager in a static field between init and destroy and uses it to stack
 * fragments in R.id.container and pop them again. After destroy, add does nothing.
 */
package de.quavarix.receiver.utils;

import androidx.fragment.app.Fragment;

import de.quavarix.receiver.R;
import de.quavarix.receiver.model.enums.AnimationType;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class NavigationManager {

    private static FragmentManager fragmentManager;

    public static void init(FragmentManager fragmentManager) {
        NavigationManager.fragmentManager = fragmentManager;
    }

    public static void destroy() {
        fragmentManager = null;
    }

    public static void navigateBack() {
        // Pops only if an entry exists, so on an empty back stack nothing happens; init must have
        // been called first.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    public static void add(Fragment fragment, String tag, AnimationType animationType) {
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Animations must be set before add to apply to it; for RIGHT_LEFT the new fragment
            // enters from the right, and popping reverses the slide.
            if (animationType == AnimationType.RIGHT_LEFT) {
                fragmentTransaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left,
                        R.animator.slide_in_left, R.animator.slide_out_right);
            } else {
                // 0 means no animation, so only entering from the bottom and leaving to the bottom
                // on pop are animated.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom);
            }
            fragmentTransaction.add(R.id.container, fragment, tag);
            // add the transaction to the back stack without a name
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
