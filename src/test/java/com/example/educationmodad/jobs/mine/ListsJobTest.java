/*
 * Tests the My Share and My Achievement screens, which are opened from the Mine tab after signing
 * in as 13800000001, against a seeded server. Tests that need more data extend the seed with
 * useSeed before opening a screen. rows counts adapter data after running pending main-thread
 * work. whenIdle waits until a SmartRefreshLayout is back in RefreshState.None before each
 * autoLoadMore or autoRefresh, because a request made while the last one is closing is dropped.
 * The server pages lists by 10, so seeds of 11 extra entries push each list onto a second page.
 */
package com.example.educationmodad.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.ui.activities.mine.MyAchievementActivity;
import com.example.educationmodad.ui.activities.mine.MyShareActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/** The people I shared with, and my achievements (study records, medals, coin log). */
public class ListsJobTest extends MineTestCase {

    /** The registered tab lists the server's invitees; the other tab shows its placeholder rows. */
    @Test
    public void myShareListsInvitees() {
        // openShare signs in, opens the Mine tab, taps my-share and returns the controller; get()
        // gives the live screen.
        MyShareActivity share = openShare().get();
        RecyclerView have = share.findViewById(R.id.rv_have_sj);
        // The seed holds two invitees of the signed-in user, one per row in order.
        waitFor("invitees", () -> rows(have) == 2);
        assertEquals("乐乐爸爸", text(have.getChildAt(0), R.id.tv_name));
        assertEquals("完成支付99.00元", text(have.getChildAt(0), R.id.tv_amount));
        assertEquals("朵朵妈妈", text(have.getChildAt(1), R.id.tv_name));
        assertEquals("完成支付199.00元", text(have.getChildAt(1), R.id.tv_amount));

        // The other tab hides the invitee list and shows one whose row count equals
        // ConstantInfo.testData, so its rows are local and not from the server.
        click(share, R.id.ll_click_wsj);
        RecyclerView not = share.findViewById(R.id.rv_no_sj);
        assertEquals(View.GONE, have.getVisibility());
        assertEquals(View.VISIBLE, not.getVisibility());
        assertEquals(ConstantInfo.testData.size(), not.getAdapter().getItemCount());
        // Switching back must restore the invitee list's visibility, not just the other list's.
        click(share, R.id.ll_click_ysj);
        assertEquals(View.VISIBLE, have.getVisibility());
        assertEquals(View.GONE, not.getVisibility());
    }

    /** Shares paging: 10 a page; load more appends the rest, then stops; refresh starts over. */
    @Test
    public void myShareLoadsMorePages() throws Exception {
        useSeed(seed -> {
            JsonArray users = seed.getAsJsonArray("users");
            // Eleven users with ids 20 to 30, each with its own phone number, are all made
            // invitees of user 1. Added to the seed's two, that gives 13.
            for (int i = 0; i < 11; i++) {
                JsonObject u = new JsonObject();
                u.addProperty("id", 20 + i);
                u.addProperty("mobile", "1390000010" + i);
                u.addProperty("name", "好友" + i);
                u.addProperty("avatar", "/media/avatar.png");
                u.addProperty("parent_id", 1);
                u.addProperty("amount", "0.00");
                users.add(u);
            }
        });
        MyShareActivity share = openShare().get();
        RecyclerView have = share.findViewById(R.id.rv_have_sj);
        SmartRefreshLayout layout = share.findViewById(R.id.smartLayout);
        // With 13 invitees, the first page holds 10.
        waitFor("first page", () -> rows(have) == 10);
        whenIdle(layout);
        layout.autoLoadMore();
        settle();
        // Load more appends the remaining 3, for 13 in all.
        waitFor("second page", () -> rows(have) == 13);
        whenIdle(layout);
        layout.autoLoadMore();
        settle();
        // A further load more finds no page and must not add or repeat rows.
        assertEquals(13, rows(have));
        whenIdle(layout);
        layout.autoRefresh();
        settle();
        // Refresh replaces the list with the first page again, so there are 10 rows, not 23.
        waitFor("refreshed first page", () -> rows(have) == 10);
    }

    /** Study records with media, likes and comments; medals; coin log with its total. */
    @Test
    public void achievementsShowRecordsMedalsAndCoins() {
        // The default seed gives a single study record, checked field by field below.
        MyAchievementActivity a = openAchievements().get();
        RecyclerView records = a.findViewById(R.id.rv_study_record);
        waitFor("study records", () -> rows(records) == 1);
        View row = records.getChildAt(0);
        assertEquals("第一节 小星星", text(row, R.id.tv_chapter_title));
        assertEquals("宝宝今天会唱小星星啦！", text(row, R.id.tv_clock_content));
        assertEquals("乐乐爸爸等1人觉得很赞", text(row, R.id.tv_thumb_people));
        assertEquals("点赞", text(row, R.id.tv_thumb));
        RecyclerView media = row.findViewById(R.id.rv_clock_video_pic);
        assertEquals(1, media.getChildCount());
        // model reads the URL Glide was last asked to load, so only its path ending is compared.
        assertTrue(model(media.getChildAt(0).findViewById(R.id.img_url)).endsWith("/media/cover.png"));
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_clock_audio)).getChildCount());
        RecyclerView comments = row.findViewById(R.id.rv_comment_content);
        assertEquals("乐乐爸爸", text(comments.getChildAt(0), R.id.tv_comment_user_name));
        assertEquals("唱得真好！", text(comments.getChildAt(0), R.id.tv_comment_or_replay));

        // Each tab click shows its own list; the medal list holds two groups with one medal each.
        click(a, R.id.ll_click_xzq);
        RecyclerView medals = a.findViewById(R.id.rv_xzq);
        assertEquals(View.VISIBLE, medals.getVisibility());
        assertEquals(2, rows(medals));
        assertMedals(medals.getChildAt(0), "打卡勋章", "初次打卡");
        assertMedals(medals.getChildAt(1), "潜龙币勋章", "小有积蓄");

        // The coin tab's list is settled first, since its rows and total arrive after the click.
        click(a, R.id.ll_click_integral);
        settle();
        RecyclerView coins = a.findViewById(R.id.rv_integral);
        // The total comes from the server, not from summing the rows shown.
        assertEquals("潜龙币总数：300", text(a.getWindow().getDecorView(), R.id.tv_total_integral));
        assertEquals(4, rows(coins));
        // Rows appear in the server's order, so the first two are checked by position.
        assertCoin(coins.getChildAt(0), "兑换礼品", "-10");
        assertCoin(coins.getChildAt(1), "兑换码兑换", "+100");
    }

    /** Achievements paging: records and coin log load more past 10 rows; refresh shows the server's new state. */
    @Test
    public void achievementsRefreshAndLoadMore() throws Exception {
        useSeed(seed -> {
            // Each of the 11 passes adds a record with id 100 + i and a 1-coin entry. That gives 1
            // + 11 = 12 records and 4 + 11 = 15 coin rows, so both lists have a second page.
            for (int i = 0; i < 11; i++) {
                JsonObject check = new JsonObject();
                check.addProperty("id", 100 + i);
                check.addProperty("user_id", 1);
                check.addProperty("section_id", 2002);
                check.addProperty("text", "第" + i + "次复习");
                check.addProperty("create_time", "2024-04-01 08:00:00");
                // Only the record with i = 10 gets five comments; the checks below expect it in
                // the top row.
                if (i == 10) {
                    check.add("comments", new JsonParser().parse("[" + String.join(",", Collections.nCopies(5,
                            "{user_id: 2, return_user_id: 0, content: '加油', create_time: '2024-04-01 09:00:00'}")) + "]"));
                }
                seed.getAsJsonArray("checks").add(check);
                JsonObject coin = new JsonObject();
                coin.addProperty("user_id", 1);
                coin.addProperty("type", 1);
                coin.addProperty("value", 1);
                coin.addProperty("remark", "复习奖励");
                coin.addProperty("create_time", "2024-04-01 08:00:00");
                seed.getAsJsonArray("coins").add(coin);
            }
        });
        MyAchievementActivity a = openAchievements().get();
        RecyclerView records = a.findViewById(R.id.rv_study_record);
        waitFor("first page of records", () -> rows(records) == 10);
        // Show more on the top record expands its comment list to all five.
        records.getChildAt(0).findViewById(R.id.ll_show_more_comment).performClick();
        settle();
        assertEquals(5, comments(records).getAdapter().getItemCount());
        SmartRefreshLayout recordLayout = a.findViewById(R.id.smartLayout_record);
        whenIdle(recordLayout);
        recordLayout.autoLoadMore();
        settle();
        // The second page brings the total to 12, the seeded one plus eleven.
        waitFor("all 12 records", () -> rows(records) == 12);
        // findViewHolderForAdapterPosition gives no holder for an off-screen row, so the list is
        // scrolled back to row 0 before comments reads it.
        records.scrollToPosition(0);
        settle();
        // the rows are bound afresh with the new page; the expanded one still shows all its comments
        assertEquals(5, comments(records).getAdapter().getItemCount());

        click(a, R.id.ll_click_integral);
        settle();
        RecyclerView coins = a.findViewById(R.id.rv_integral);
        SmartRefreshLayout coinLayout = a.findViewById(R.id.smartLayout_integral);
        // The coin tab pages the same way: 10 first, then all 15.
        waitFor("first page of coins", () -> rows(coins) == 10);
        whenIdle(coinLayout);
        coinLayout.autoLoadMore();
        settle();
        waitFor("all 15 coin rows", () -> rows(coins) == 15);

        // A redemption code is committed through DataManager outside the screen, so the server's
        // coins change without any tap on this screen.
        BaseResultEntity<Object> redeemed = new DataManager(RuntimeEnvironment.getApplication()).userCodeAddCommit("QLB050").blockingFirst();
        assertEquals(200, redeemed.getCode());
        whenIdle(coinLayout);
        coinLayout.autoRefresh();
        settle();
        // After refresh the total must be 361, that is 300 seeded + 11 one-coin entries + the 50
        // just redeemed.
        waitFor("refreshed total", () -> text(a.getWindow().getDecorView(), R.id.tv_total_integral).equals("潜龙币总数：361"));
        waitFor("refreshed first page", () -> rows(coins) == 10);
        // The refreshed first page starts with the newest entry, the +50 redemption.
        assertCoin(coins.getChildAt(0), "兑换码兑换", "+50");
    }

    /** Achievement recordings: each record's clip plays and seeks on its own player; starting another releases the one before. */
    @Test
    public void eachRecordingPlaysOnItsOwnPlayer() throws Exception {
        useSeed(seed -> {
            seed.getAsJsonArray("checks").add(new JsonParser().parse(
                    "{id: 100, user_id: 1, section_id: 2002, text: '两只老虎', urls: ['/media/audio.wav'], create_time: '2024-04-01 08:00:00'}"));
            seed.add("home", new JsonArray()); // no player of the home tab behind this screen
        });
        // A 5000 ms clip shows a total time of 00:05 on each row.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(seeded.url() + "media/audio.wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is recorded, so the test can count and inspect them
        // after the screen closes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MyAchievementActivity> c = openAchievements();
        RecyclerView records = c.get().findViewById(R.id.rv_study_record);
        // Two records: the one just seeded and the default one, with clip taking each row's first
        // recording.
        waitFor("two records", () -> rows(records) == 2);
        View newer = clip(records, 0);
        View older = clip(records, 1);
        newer.findViewById(R.id.cb_pause_start).performClick();
        settle();
        assertEquals("00:05", text(newer, R.id.tv_total_time));

        // Starting the older clip must leave the newer row's checkbox checked and its current time
        // at 00:00.
        older.findViewById(R.id.cb_pause_start).performClick();
        settle();
        assertEquals("00:05", text(older, R.id.tv_total_time));
        assertTrue(((CheckBox) newer.findViewById(R.id.cb_pause_start)).isChecked());
        assertEquals("00:00", text(newer, R.id.tv_current_time));

        // dragging the first clip's bar leaves the playing one where it is
        SeekBar bar = newer.findViewById(R.id.music_seekBar);
        // Progress 4000 is applied only when tracking stops, which is why the listener's
        // onStopTrackingTouch is called by hand.
        bar.setProgress(4000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
        // The playing clip must not have jumped to 4000; staying under 3000 shows the seek did not
        // reach its player.
        assertTrue(((SeekBar) older.findViewById(R.id.music_seekBar)).getProgress() < 3000);

        // Closing the screen must leave exactly two players, one per recording, and each in the
        // END state that MediaPlayer reaches after release.
        c.pause().stop().destroy();
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    private ActivityController<MyShareActivity> openShare() {
        View tab = mineTab("13800000001");
        tab.findViewById(R.id.tv_my_share).performClick();
        // idle lets the tap's startActivity happen before next checks the started screen and moves
        // the main page to the background.
        idle();
        return next(main, MyShareActivity.class);
    }

    private ActivityController<MyAchievementActivity> openAchievements() {
        View tab = mineTab("13800000001");
        tab.findViewById(R.id.tv_my_achievement).performClick();
        idle();
        return next(main, MyAchievementActivity.class);
    }

    /** The recorded-clip row of the record at that position. */
    private static View clip(RecyclerView records, int position) {
        // The holder exists only while the row is laid out on screen.
        return ((RecyclerView) records.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv_clock_audio)).getChildAt(0);
    }

    /** The comment list of the first record. */
    private static RecyclerView comments(RecyclerView records) {
        return records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_comment_content);
    }

    /** Rows the list holds (the empty-list placeholder is not one). */
    private static int rows(RecyclerView list) {
        settle();
        // The count is taken from the adapter's data after settle, not from child views, so
        // unbound rows and the empty-list view do not affect it.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void assertMedals(View group, String title, String medal) {
        assertEquals(title, text(group, R.id.tv_prize_classify));
        RecyclerView list = group.findViewById(R.id.rv_second_prize);
        // Each medal group holds exactly one medal, whose name and Glide image path are checked.
        assertEquals(1, list.getChildCount());
        assertEquals(medal, text(list.getChildAt(0), R.id.tv_name));
        assertTrue(model((ImageView) list.getChildAt(0).findViewById(R.id.iv_prize_logo)).endsWith("/media/medal.png"));
    }

    private static void assertCoin(View row, String remark, String value) {
        // A coin row shows its remark and its signed value text, such as +100 or -10.
        assertEquals(remark, text(row, R.id.tv_integral_title));
        assertEquals(value, text(row, R.id.tv_integral_score));
    }

    /** A pull or load-more asked for while the last one is still closing is ignored, as for a user. */
    private static void whenIdle(SmartRefreshLayout layout) {
        await("refresh layout idle", () -> layout.getState() == RefreshState.None);
    }
}
