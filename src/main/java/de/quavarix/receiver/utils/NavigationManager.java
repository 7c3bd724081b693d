package de.quavarix.receiver.utils;

import androidx.fragment.app.Fragment;

import de.quavarix.receiver.R;
import de.quavarix.receiver.model.enums.AnimationType;

import unnamed.FragmentTransaction;
import unnamed.FragmentManager;

/**
 * Holds one static FragmentManager; init must run before navigation and destroy when its host goes
 * away.
 */
public class NavigationManager {

    private static FragmentManager fragmentManager;

    public static void init(FragmentManager fragmentManager) {
        NavigationManager.fragmentManager = fragmentManager;
    }

    public static void destroy() {
        fragmentManager = null;
    }

    public static void navigateBack() {
        // Throws NullPointerException if called before init or after destroy, unlike add, which
        // does nothing then.
        if (fragmentManager.L() > 0) {
            fragmentManager.Z();
        }
    }

    /**
     * Adds fragment into R.id.container with the given animations and puts the transaction on the
     * back stack so navigateBack can reverse it.
     */
    public static void add(Fragment fragment, String tag, AnimationType animationType) {
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            if (animationType == AnimationType.RIGHT_LEFT) {
                // Enter, exit, pop-enter and pop-exit animations, in that order.
                fragmentTransaction.b_3 = R.animator.slide_in_right;
                fragmentTransaction.c = R.animator.slide_out_left;
                fragmentTransaction.d = R.animator.slide_in_left;
                fragmentTransaction.e = R.animator.slide_out_right;
            } else {
                fragmentTransaction.b_3 = R.anim.slide_in_bottom;
                // Zero means no animation for the outgoing fragment and the pop-enter.
                fragmentTransaction.c = 0;
                fragmentTransaction.d = 0;
                fragmentTransaction.e = R.anim.slide_out_bottom;
            }
            fragmentTransaction.f(R.id.container, fragment, tag, 1);
            // add the transaction to the back stack without a name
            if (!fragmentTransaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentTransaction.g = true;
            fragmentTransaction.i = null;
            fragmentTransaction.d();
        }
    }
}
