/*
 * Stand-in written for this project. Replaces AnimatorHelper of AnyLayer (per.goweii.anylayer),
 * which no registry serves here. Holds only the members the app calls.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorHelper {

    private static final long DURATION = 250;

    /** Slides the target up from below its own bottom edge (the screen height before layout). */
    public static Animator createBottomInAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", distance(target), 0);
        animator.setDuration(DURATION);
        return animator;
    }

    public static Animator createBottomOutAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", 0, distance(target));
        animator.setDuration(DURATION);
        return animator;
    }

    private static float distance(View target) {
        int height = target.getHeight();
        return height > 0 ? height : target.getResources().getDisplayMetrics().heightPixels;
    }
}
