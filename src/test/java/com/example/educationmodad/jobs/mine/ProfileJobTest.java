/*
 * Drives the Mine tab and the personal info screens through Robolectric against the seeded test
 * server, and checks what they show and what reaches WeChat or the server. Each test signs in by
 * phone number through mineTab. Edit flows open personal info with personalInfoFrom, act on the
 * child screens, then go back to main to check the tab again. Results of child screens are handed
 * back by hand with receiveResult, because the test walks the screens itself. assertStars reads
 * the level star list from the tab view.
 */
package com.example.educationmodad.jobs.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.mine.ChangePhoneActivity;
import com.example.educationmodad.ui.activities.mine.ModifyNicknameActivity;
import com.example.educationmodad.ui.activities.mine.ModifyPhoneActivity;
import com.example.educationmodad.ui.activities.mine.PersonalInfoActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The Mine tab's profile summary, invite share and personal info edits. */
public class ProfileJobTest extends MineTestCase {

    /** Avatar with its level frame, name, level, coins and one star of the level's image per stage. */
    @Test
    public void mineTabShowsProfileSummary() {
        View tab = mineTab("13800000001");
        assertEquals("小明妈妈", text(tab, R.id.tv_name));
        assertEquals("成长等级：幼苗", text(tab, R.id.tv_cz_level));
        assertEquals("潜龙币：300", text(tab, R.id.tv_my_integral));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_border).getVisibility());
        // Only the end of the loaded image address is checked, so the assertion holds whatever
        // host and port the test server runs on.
        assertTrue(model(tab.findViewById(R.id.iv_border)).endsWith("/media/frame.png"));
        assertTrue(model(tab.findViewById(R.id.ifv_head_icon)).endsWith("/media/avatar.png"));
        // This account has two stars, each drawn with the level-two image.
        assertStars(tab, 2, R.mipmap.user_level_two);
    }

    /** Rule: a level-1 user has no frame; stars follow the stage with the level-1 image. */
    @Test
    public void levelOneShowsNoFrame() {
        View tab = mineTab("13800000004");
        assertEquals("成长等级：萌芽", text(tab, R.id.tv_cz_level));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_border).getVisibility());
        assertStars(tab, 1, R.mipmap.user_level_one);
    }

    /** Rule: the top level (12) shows five stars of the level-12 image. */
    @Test
    public void topLevelShowsFiveStarsOfItsImage() throws Exception {
        // The seed is edited before mineTab signs in, so the tab's first load already counts the
        // extra 5000 coins for user 1 (300 + 5000 = 5300).
        useSeed(seed -> {
            JsonObject coin = new JsonObject();
            coin.addProperty("user_id", 1);
            coin.addProperty("type", 1);
            coin.addProperty("value", 5000);
            coin.addProperty("remark", "活动奖励");
            seed.getAsJsonArray("coins").add(coin);
        });
        View tab = mineTab("13800000001");
        assertEquals("成长等级：龙神", text(tab, R.id.tv_cz_level));
        assertEquals("潜龙币：5300", text(tab, R.id.tv_my_integral));
        assertStars(tab, 5, R.mipmap.user_level_twelve);
    }

    /** Both share entries hand the invite link with my user id to WeChat, for chat and for Moments. */
    @Test
    public void inviteFriendsSharesMyInviteLinkToWeChat() {
        // WeChat is set up before the tab opens, so the share sheet has somewhere to send.
        installWeChat();
        View tab = mineTab("13800000001");
        // Each pass reopens the invite sheet, because the previous tap on a sheet entry sent the
        // message.
        for (int scene : new int[]{SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline}) {
            tab.findViewById(R.id.tv_invite_friend).performClick();
            settle();
            // WXSceneSession is 0 in the WeChat SDK, so the first pass taps the chat entry and the
            // second taps the Moments entry.
            View sheet = ShadowDialog.getLatestDialog().findViewById(scene == 0 ? R.id.ll_wx : R.id.ll_friend_circle);
            sheet.performClick();
            // The request is rebuilt from the extras of the intent handed to WeChat, so scene,
            // title and link are checked as WeChat would receive them.
            SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat().getExtras());
            assertEquals(scene, req.scene);
            assertEquals("快来进入知学大家庭，和我们一起学习打卡吧！", req.message.title);
            // parent_id=1 is the user id of 13800000001, the same id the coin record in the
            // level-12 test is given.
            assertEquals("https://h5.share-host.example/index.html?parent_id=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
    }

    /** Personal info shows phone, nickname and that WeChat is not bound. */
    @Test
    public void personalInfoShowsPhoneNicknameAndWeChatState() {
        // personalInfo returns only once the phone field is filled, so the fields read below are
        // already loaded.
        Activity info = personalInfo("13800000001").get();
        assertEquals("13800000001", text(info.getWindow().getDecorView(), R.id.tv_my_phone));
        assertEquals("小明妈妈", text(info.getWindow().getDecorView(), R.id.tv_my_nick_name));
        assertEquals("去绑定", text(info.getWindow().getDecorView(), R.id.tv_bind_wechat));
    }

    /** Rule: an account bound to WeChat shows "已绑定". */
    @Test
    public void personalInfoShowsBoundWeChat() {
        // 13800000003 is the seeded account that has WeChat bound.
        Activity info = personalInfo("13800000003").get();
        assertEquals("已绑定", text(info.getWindow().getDecorView(), R.id.tv_bind_wechat));
    }

    /** The picked picture is uploaded, the profile edited, and the new avatar shows on both screens. */
    @Test
    public void changeAvatarUploadsPickedPictureAndShowsIt() throws Exception {
        View tab = mineTab("13800000001");
        ActivityController<PersonalInfoActivity> info = personalInfoFrom(tab);
        click(info.get(), R.id.rl_click_head_icon);
        ShadowActivity.IntentForResult pick = shadowOf(info.get()).getNextStartedActivityForResult();
        // The picker result must come back under this same request code, because receiveResult
        // below reuses the intent that started the picker.
        assertEquals(188, pick.requestCode);
        File photo = photo("cover.png", "me.png");
        shadowOf(info.get()).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo));
        waitForToast("修改成功");
        ImageView head = info.get().findViewById(R.id.ifv_head_icon);
        // The avatar counts as changed only once it points under the server's upload folder, not
        // at the old media file.
        waitFor("new avatar", () -> model(head).startsWith(server.url() + "upload/"));
        // Downloading the new avatar and comparing its bytes with the picked file shows the upload
        // reached the server unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), download(model(head)));

        click(info.get(), R.id.iv_back);
        back(main);
        // The tab view is the one fetched before the edit, so this wait shows the tab reloads the
        // profile after main comes back to the front.
        waitFor("new avatar on the Mine tab", () -> model(tab.findViewById(R.id.ifv_head_icon)).equals(model(head)));
    }

    /** The name typed in ModifyNicknameActivity is saved and shows on personal info and the Mine tab. */
    @Test
    public void changeNicknameShowsEverywhere() {
        View tab = mineTab("13800000001");
        ActivityController<PersonalInfoActivity> info = personalInfoFrom(tab);
        click(info.get(), R.id.rl_click_nick_name);
        // peek leaves the started request queued, so next can still launch ModifyNicknameActivity
        // from it; the intent is kept so the result can be returned against it.
        ShadowActivity.IntentForResult asked = shadowOf(info.get()).peekNextStartedActivityForResult();
        ActivityController<ModifyNicknameActivity> nick = next(info, ModifyNicknameActivity.class);
        type(nick.get(), R.id.edt_input_nickname, "明明妈");
        click(nick.get(), R.id.stv_save);
        assertTrue(nick.get().isFinishing());
        // The finished screen's result code and intent are copied to personal info by hand, since
        // the test launched the nickname screen itself.
        shadowOf(info.get()).receiveResult(asked.intent, shadowOf(nick.get()).getResultCode(), shadowOf(nick.get()).getResultIntent());
        back(info);
        waitForToast("修改成功");
        assertEquals("明明妈", text(info.get().getWindow().getDecorView(), R.id.tv_my_nick_name));

        click(info.get(), R.id.iv_back);
        back(main);
        waitFor("new name on the Mine tab", () -> text(tab, R.id.tv_name).equals("明明妈"));
    }

    /** Current phone + code, then new phone + code; a registered new phone is refused. */
    @Test
    public void changeBoundPhone() {
        View tab = mineTab("13800000001");
        ActivityController<PersonalInfoActivity> info = personalInfoFrom(tab);
        click(info.get(), R.id.rl_click_phone);
        ActivityController<ModifyPhoneActivity> first = next(info, ModifyPhoneActivity.class);
        // The first step starts with the current phone already filled in.
        assertEquals("13800000001", text(first.get().getWindow().getDecorView(), R.id.edt_input_phone));
        click(first.get(), R.id.tv_get_code);
        waitFor("code to the current phone", () -> server.smsCode("13800000001") != null);
        // The code typed is the one the server recorded for that phone, read only after the wait
        // above has seen it.
        type(first.get(), R.id.edt_input_code, server.smsCode("13800000001"));
        click(first.get(), R.id.stv_next);
        waitFor("step 1 accepted", () -> first.get().isFinishing());

        // The second step is started by the finishing first step, not by personal info.
        ActivityController<ChangePhoneActivity> second = next(first, ChangePhoneActivity.class);
        type(second.get(), R.id.edt_input_new_phone, "13800000002");
        click(second.get(), R.id.tv_get_code);
        waitForToast("该手机号已注册！");
        // 13800000002 is another seeded account, so it is refused and no code is sent to it.
        assertNull(server.smsCode("13800000002"));

        type(second.get(), R.id.edt_input_new_phone, "13900000009");
        click(second.get(), R.id.tv_get_code);
        waitFor("code to the new phone", () -> server.smsCode("13900000009") != null);
        type(second.get(), R.id.edt_input_code, server.smsCode("13900000009"));
        click(second.get(), R.id.stv_confirm);
        waitForToast("绑定成功");
        assertTrue(second.get().isFinishing());

        // Both step screens are closed by now, so going back reaches personal info, which has to
        // reload to show the new number.
        back(info);
        waitFor("new phone on personal info", () -> text(info.get().getWindow().getDecorView(), R.id.tv_my_phone).equals("13900000009"));
    }

    private ActivityController<PersonalInfoActivity> personalInfo(String phone) {
        return personalInfoFrom(mineTab(phone));
    }

    /**
     * idle lets the click's start request be queued before next launches it; an empty phone field
     * means the profile has not loaded yet.
     */
    private ActivityController<PersonalInfoActivity> personalInfoFrom(View tab) {
        tab.findViewById(R.id.rl_click_personal).performClick();
        idle();
        ActivityController<PersonalInfoActivity> info = next(main, PersonalInfoActivity.class);
        View root = info.get().getWindow().getDecorView();
        waitFor("personal info", () -> !text(root, R.id.tv_my_phone).isEmpty());
        return info;
    }

    private static void assertStars(View tab, int count, int image) {
        RecyclerView stars = tab.findViewById(R.id.rv_star_level);
        assertEquals(count, stars.getAdapter().getItemCount());
        // Adapter count alone could pass with no stars drawn; the child count also checks that
        // every star was laid out.
        assertEquals(count, stars.getChildCount());
        for (int i = 0; i < count; i++) {
            View star = stars.getChildAt(i).findViewById(R.id.v_level);
            // Each star's background is compared by the resource id its drawable was made from.
            assertEquals(image, shadowOf(star.getBackground()).getCreatedFromResId());
        }
    }
}
