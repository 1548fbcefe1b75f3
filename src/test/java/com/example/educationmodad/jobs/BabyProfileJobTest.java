/*
 * Drives the baby-profile screen that a password login with 13800000004 leads to: type a nickname,
 * pick a sex and a birthday from wheel dialogs, confirm, then read the saved profile back through
 * DataManager. logInWithoutBaby passes the Intent returned by passwordLogin to open, so the screen
 * starts with the extras the login produced. The birthday picker is searched by collect instead of
 * by id.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.ui.activities.login.InfoCollectionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A user without a baby profile completes it after logging in. */
public class BabyProfileJobTest extends LoginJobCase {

    private InfoCollectionActivity logInWithoutBaby() {
        return open(InfoCollectionActivity.class, passwordLogin("13800000004", "123456"));
    }

    /**
     * Depth-first walk that appends, in tree order, every WheelView and every TextView whose text
     * is exactly 确定. && binds tighter than ||, so the text test applies only to TextViews, and the
     * indices used on found follow the layout order.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof WheelView || view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void completesBabyProfile() {
        InfoCollectionActivity info = logInWithoutBaby();
        type(info, R.id.edt_input_nickname, "豆豆");
        click(info, R.id.tv_select_sex);
        // Wheel item 1 is the second option, which the later assertions expect to show 女 and to be
        // stored as sex 2.
        Dialog sex = ShadowDialog.getLatestDialog();
        ((WheelView) sex.findViewById(R.id.wheelview)).setCurrentItem(1);
        sex.findViewById(R.id.tv_done).performClick();
        // Advancing 300 ms of main-looper time lets a delayed dismissal run before isShowing is
        // checked.
        idleFor(300);
        assertFalse(sex.isShowing());

        click(info, R.id.tv_select_birthday);
        List<View> picker = new ArrayList<>();
        // Index 0 is clicked as the confirm button and 1 to 3 are set as year, month and day. With
        // a year wheel starting at 1900, item 2020 - 1900 = 120 is 2020, zero-based month item 2
        // is March and day item 14 is the 15th, giving the asserted 2020-03-15.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), picker);
        ((WheelView) picker.get(1)).setCurrentItem(2020 - 1900);
        ((WheelView) picker.get(2)).setCurrentItem(2);
        ((WheelView) picker.get(3)).setCurrentItem(14);
        picker.get(0).performClick();
        View root = info.getWindow().getDecorView();
        assertEquals("女", text(root, R.id.tv_select_sex));
        assertEquals("2020-03-15", text(root, R.id.tv_select_birthday));

        click(info, R.id.stv_confirm);
        waitForToast("信息完善成功！");
        started(info, MainActivity.class);
        // The profile is read from the backend through the app's own DataManager, blocking on its
        // first emission, so the checks cover what was saved rather than what the screen shows.
        MyPersonalEntity me = new DataManager(RuntimeEnvironment.getApplication()).getUserInfoDetails().blockingFirst().getData();
        assertEquals("豆豆", me.getBaby_name());
        assertEquals(2, me.getBaby_sex());
        assertEquals("2020-03-15", me.getBaby_brithday());
    }

    @Test
    public void sexMustBeChosen() {
        InfoCollectionActivity info = logInWithoutBaby();
        type(info, R.id.edt_input_nickname, "豆豆");
        click(info, R.id.stv_confirm);
        waitForToast("请选择性别");
        // With sex unset, the toast is the only outcome and no next screen is started.
        nothingStarted(info);
    }
}
