/*
 * Opens 兑換中心 from the Mine tab, submits redeem codes and checks the coins shown on the tab
 * afterwards, starting from the seeded 300. openCenter launches the screen, and submit types and
 * commits a code, then waits for the progress dialog to close. An accepted code finishes the
 * screen; a refused one leaves it open.
 */
package com.example.educationmodad.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.mine.ChangeCenterActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Redeeming a code in 兑换中心 and the coins it adds. */
public class RedeemJobTest extends MineTestCase {

    /**
     * The empty-code check is made without waiting, so the screen refuses it before any request
     * goes out.
     */
    @Test
    public void redeemCodeRaisesCoins() {
        View tab = mineTab("13800000001");
        ActivityController<ChangeCenterActivity> center = openCenter(tab);
        click(center.get(), R.id.stv_commit);
        assertEquals("请输入兑换码！", ShadowToast.getTextOfLatestToast());

        submit(center, "QLB100");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(center.get().isFinishing());
        back(main);
        // 300 seeded plus 100 from QLB100 gives 400.
        waitFor("coins after redeem", () -> text(tab, R.id.tv_my_integral).equals("潜龙币：400"));
    }

    /** Rule: each code adds its value once (300 + 100 + 50); a used code changes nothing and keeps the screen open. */
    @Test
    public void codesAddTheirValueOnce() {
        View tab = mineTab("13800000001");
        String[] codes = {"QLB000", "QLB100", "QLB100", "QLB050"};
        // Expected outcome for each code in turn: QLB000 is refused, QLB100 is accepted the first
        // time only, and QLB050 is accepted.
        boolean[] accepted = {false, true, false, true};
        for (int i = 0; i < codes.length; i++) {
            ActivityController<ChangeCenterActivity> center = openCenter(tab);
            submit(center, codes[i]);
            assertEquals(codes[i] + " #" + i, accepted[i], center.get().isFinishing());
            if (!accepted[i]) {
                // A refused code leaves the center open, so it is closed with its back button
                // before returning to main.
                click(center.get(), R.id.iv_back);
            }
            back(main);
        }
        // 300 + 100 + 50 = 450, since QLB000 and the second QLB100 add nothing.
        waitFor("coins after two codes", () -> text(tab, R.id.tv_my_integral).equals("潜龙币：450"));
        // At 450 coins the tab shows five stars.
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.rv_star_level)).getAdapter().getItemCount());
    }

    private ActivityController<ChangeCenterActivity> openCenter(View tab) {
        tab.findViewById(R.id.tv_dh_center).performClick();
        idle();
        return next(main, ChangeCenterActivity.class);
    }

    /** Types the code, commits it and waits until the request is answered (the progress dialog closes). */
    private static void submit(ActivityController<ChangeCenterActivity> center, String code) {
        type(center.get(), R.id.edt_input_code, code);
        click(center.get(), R.id.stv_commit);
        // The latest dialog right after commit is the request's progress dialog, so its closing
        // marks the answer.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("answer to " + code, () -> !progress.isShowing());
    }
}
