/*
 * Stand-in written for this project. Replaces DialogLayer of AnyLayer (per.goweii.anylayer),
 * which no registry serves here. Holds only the members the app calls.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer shown in a full-screen android.app.Dialog: the inflated content sits at the given
 * gravity over a background of the given colour; a tap on the background or the back key closes
 * it. The content is inflated on first need, so getView works before show() too.
 */
public class DialogLayer extends Layer {

    private final Context context;
    private int contentLayoutId;
    private int backgroundColorRes;
    private int gravity;
    private AnimatorCreator animatorCreator;
    private OnVisibleChangeListener onVisibleChangeListener;
    private Dialog dialog;
    private View content;
    private boolean dismissing;

    DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        animatorCreator = creator;
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        onVisibleChangeListener = listener;
        return this;
    }

    private void build() {
        if (dialog != null) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        if (backgroundColorRes != 0) {
            root.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
        }
        content = LayoutInflater.from(context).inflate(contentLayoutId, root, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        root.addView(content, lp);
        // Taps on the content stay there; taps on the background close the layer.
        content.setClickable(true);
        root.setOnClickListener(v -> dismiss());

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (onVisibleChangeListener != null) {
                onVisibleChangeListener.onDismiss(this);
            }
        });
    }

    @Override
    public DialogLayer show() {
        build();
        dialog.show();
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
        if (animatorCreator != null) {
            Animator in = animatorCreator.createInAnimator(content);
            if (in != null) {
                in.start();
            }
        }
        return this;
    }

    /** Runs the out animator (if any), then closes the dialog; onDismiss follows the close. */
    @Override
    public void dismiss() {
        if (dialog == null || !dialog.isShowing() || dismissing) {
            return;
        }
        Animator out = animatorCreator == null ? null : animatorCreator.createOutAnimator(content);
        if (out == null) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                dialog.dismiss();
            }
        });
        out.start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        build();
        return (V) content.findViewById(id);
    }
}
