/*
 * Builds the app's modal dialogs from layout resources. Each public method gets a dialog from
 * createDialog, fills its text views and wires its buttons so that a click first dismisses the
 * dialog and then runs the button's action. It then hands the dialog to show, which displays it
 * and only afterwards resizes its window. Callers get no return value; the OnConfirmClick callback
 * is the only signal that the user confirmed.
 */
package com.example.educationmodad.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.educationmodad.R;

/**
 * The app's confirmation dialogs.
 */
public final class PopDialogUtils {

    /**
     * Default body text, used when popPrivateDialog receives a null or empty content string.
     */
    private static final String PRIVATE_NOTICE = "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。"
            + "在使用前，请您仔细阅读并充分理解《用户协议》和《隐私政策》。"
            + "为了给您提供打卡、录音和上传图片等服务，我们需要使用您的网络、麦克风和存储权限。"
            + "点击“同意”即表示您已阅读并同意上述协议；如不同意，将无法使用本应用。";

    /**
     * Single-method callback that runs after a confirm button has already dismissed its dialog.
     */
    public interface OnConfirmClick {
        void OnConfirmClickListener();
    }

    private PopDialogUtils() {
    }

    /**
     * Privacy consent shown before anything else. It cannot be dismissed: "同意" closes it and calls
     * back, "不同意" closes the activity.
     */
    public static void popPrivateDialog(final Activity activity, String content, final OnConfirmClick onConfirmClick) {
        final Dialog dialog = createDialog(activity, R.layout.pop_private_dialog);
        // The back key and touches outside cannot close it, so the user has to pick one of the two
        // buttons.
        dialog.setCancelable(false);
        TextView tvContent = dialog.findViewById(R.id.tv_private_content);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to PRIVATE_NOTICE.
        tvContent.setText(TextUtils.isEmpty(content) ? PRIVATE_NOTICE : content);
        dialog.findViewById(R.id.tv_private_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirmClick.OnConfirmClickListener();
            }
        });
        dialog.findViewById(R.id.tv_private_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog window from staying attached to an
                // activity that is being destroyed.
                dialog.dismiss();
                activity.finish();
            }
        });
        show(activity, dialog);
    }

    /**
     * A message with "取消" and a confirm button labelled confirmText; confirm closes the dialog and
     * calls back.
     */
    public static void popCommonDialog(Activity activity, String message, String confirmText, final OnConfirmClick onConfirmClick) {
        final Dialog dialog = createDialog(activity, R.layout.pop_common_dialog);
        TextView tvMessage = dialog.findViewById(R.id.tv_common_message);
        TextView tvConfirm = dialog.findViewById(R.id.tv_common_confirm);
        tvMessage.setText(message);
        tvConfirm.setText(confirmText);
        // Cancel only dismisses; the confirm callback never runs on this path.
        dialog.findViewById(R.id.tv_common_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runs after dismiss, so the caller may open another dialog without this one still
                // on screen.
                onConfirmClick.OnConfirmClickListener();
            }
        });
        show(activity, dialog);
    }

    /**
     * Dialog without a title bar and with a transparent window background, so only the shapes
     * drawn by the layout itself are visible.
     */
    private static Dialog createDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private static void show(Activity activity, Dialog dialog) {
        dialog.show();
        // Width is 80% of the screen and height wraps the content, e.g. a 1080 px wide display
        // gives an 864 px dialog.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
