/*
 * Checks that the user agreement and privacy links on the password-login and code-login screens,
 * and the privacy link in settings, each open CommonRichTextActivity with the expected title and
 * URL. opensPage taps through clickGuarded, which sleeps 600 ms first so the 500 ms double-tap
 * guard never drops a tap. It then takes the started page and reads its title view and its
 * WebView's last loaded URL.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.ui.activities.login.CodeLoginActivity;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.ui.activities.mine.SystemSetActivity;
import com.example.educationmodad.utils.CommonRichTextActivity;

import org.junit.Test;

/** The user agreement and privacy policy pages open from both login screens and from settings. */
public class AgreementPagesJobTest extends LoginJobCase {

    private void opensPage(Activity from, int link, String title, String url) {
        clickGuarded(from, link);
        CommonRichTextActivity page = openNext(from, CommonRichTextActivity.class);
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.tv_title));
        // Robolectric's WebView shadow records the requested URL without fetching it, so it can be
        // compared with the constant directly.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void readsAgreementAndPolicy() {
        for (Activity login : new Activity[]{open(PasswordLoginActivity.class), open(CodeLoginActivity.class)}) {
            opensPage(login, R.id.tv_user_agreement, "用户协议", ConstantInfo.useArgumentUrl);
            opensPage(login, R.id.tv_policy, "隐私政策", ConstantInfo.privacyArgumentUrl);
        }
        // Settings is checked only after signing in with a known account.
        signIn("13800000001", "123456");
        opensPage(open(SystemSetActivity.class), R.id.tv_private_policy, "隐私政策", ConstantInfo.privacyArgumentUrl);
    }
}
