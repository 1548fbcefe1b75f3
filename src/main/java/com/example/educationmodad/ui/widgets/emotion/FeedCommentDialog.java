package com.example.educationmodad.ui.widgets.emotion;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.educationmodad.R;

/**
 * Bottom input sheet for a comment or reply. "发送" hands the trimmed text to onClickSend (the
 * caller rejects empty text) and closes the sheet when there was text. onDialogStatus hears
 * true when the sheet shows and false when it closes.
 */
public class FeedCommentDialog extends Dialog {

    public interface onDialogStatus {
        void onStatus(boolean visibleStatue, int softInputHeight);
    }

    public interface onClickSend {
        void onCLickSendListener(String text);
    }

    public FeedCommentDialog(Activity activity, onDialogStatus dialogStatus, onClickSend clickSend) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feed_comment);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        EditText edtComment = findViewById(R.id.edt_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String text = edtComment.getText().toString().trim();
            clickSend.onCLickSendListener(text);
            if (!text.isEmpty()) {
                dismiss();
            }
        });
        setOnShowListener(d -> {
            //软键盘高度: 窗口底部与可见区域底部之差
            View decor = activity.getWindow().getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            dialogStatus.onStatus(true, Math.max(0, decor.getHeight() - visible.bottom));
        });
        setOnDismissListener(d -> dialogStatus.onStatus(false, 0));
    }
}
