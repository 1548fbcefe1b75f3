/*
 * Stand-in written for this project. Replaces Layer of AnyLayer (per.goweii.anylayer), which no
 * registry serves here. Holds only the members the app calls.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public abstract class Layer {

    /** Makes the animators that bring the content in on show and take it out on dismiss. */
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public abstract Layer show();

    public abstract void dismiss();

    /** Finds a view inside the layer's content. */
    public abstract <V extends View> V getView(int id);
}
