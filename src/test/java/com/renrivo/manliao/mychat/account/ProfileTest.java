/*
 * Drives the account screens under Robolectric against the fake server. A WeChat login of a new
 * account goes to profile completion, which checks sex and nickname before it saves them to
 * `server.store` and opens the main screen. A sex the server already holds cannot be replaced. The
 * tag screen loads its tags, rejects an empty nickname and saves the chosen tags. The login links
 * open the agreement and clause pages. State passes between steps through static `Config` fields
 * and the shared server store, and the inherited helpers wait for started intents and then launch
 * them.
 */
package com.renrivo.manliao.mychat.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.myActivity.AgreementActivity;
import com.renrivo.manliao.mychat.myActivity.ChoiceActivity;
import com.renrivo.manliao.mychat.myActivity.ClauseActivity;
import com.renrivo.manliao.mychat.myActivity.CompleteInfoActivity;
import com.renrivo.manliao.mychat.myActivity.LoginActivity;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.sdklibrary.base.wx.share.MyWXShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountCase {

    /** Logs in a new WeChat account with no sex and opens the profile completion it is sent to. */
    private CompleteInfoActivity newAccountCompletes() {
        // The test account has to be set before the login activity is built, so that tapping the
        // WeChat button signs in as this account.
        MyWXShare.setTestAccount(wx("o3", "小林", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.wechatlogin));
        // `waitForStarted` only returns the intent that login asked for, so the next line launches
        // it to get a live screen.
        Intent next = waitForStarted(CompleteInfoActivity.class);
        // Dialogs from the login screen are cleared here, so `getLatestDialog` in the tests only
        // sees what the completion screen shows.
        ShadowDialog.reset();
        return launch(CompleteInfoActivity.class, next);
    }

    @Test
    public void newAccountSavesSexNicknameAndAvatarThenOpensMain() {
        CompleteInfoActivity a = newAccountCompletes();
        // The notice dialog appears as soon as the completion screen opens, before the user taps
        // anything.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("注册成功后性别不能修改！", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        tap(notice.findViewById(R.id.tv_submit));
        assertFalse(notice.isShowing());
        // The nickname field starts filled with the WeChat name given to `wx`.
        assertEquals("小林", ((TextView) a.findViewById(R.id.et_nickname)).getText().toString());

        // The sex check runs before the nickname check, so submitting with the prefilled name
        // still fails on the missing sex.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请选择性别", toast());
        tap(a.findViewById(R.id.tv_woman));
        // A single space is refused like an empty name.
        type(a.findViewById(R.id.et_nickname), " ");
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入昵称", toast());

        type(a.findViewById(R.id.et_nickname), "林林");
        tap(a.findViewById(R.id.tv_submit));
        waitForStarted(MainActivity.class);
        JsonObject user = server.store.user(Config.uid);
        // Choosing `tv_woman` is stored as sex "1" on the server, in `Config.sex` and in the
        // cached `user_info`, so all three places must agree.
        assertEquals("1", user.get("sex").getAsString());
        assertEquals("林林", user.get("nickname").getAsString());
        // The avatar comes from the WeChat account "o3", not from anything typed on the screen.
        assertEquals("http://img.example/o3.png", user.get("avatar").getAsString());
        assertEquals("1", Config.sex);
        assertEquals("1", ((LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info")).getSex());
    }

    @Test
    public void aSavedSexCannotBeChanged() {
        CompleteInfoActivity a = newAccountCompletes();
        // The server gets a sex for this user after the screen opens, so the submit that follows
        // is judged against an existing value.
        server.store.user(Config.uid).addProperty("sex", "0");
        tap(a.findViewById(R.id.tv_woman));
        tap(a.findViewById(R.id.tv_submit));
        // The refusal toast only appears after the server replies, so the test polls for it.
        waitFor("refusal", () -> "注册成功后性别不能修改".equals(toast()));
        // A refused save starts no screen and leaves the stored "0" in place.
        assertTrue(nothingStarted());
        assertEquals("0", server.store.user(Config.uid).get("sex").getAsString());
    }

    @Test
    public void tagsAreListedAndSavedWithTheNickname() {
        // The test keeps the stored JsonObject itself and reads the screen's later writes straight
        // from it.
        JsonObject user = server.store.user(100001);
        Config.uid = 100001;
        // `Tourist` is true only while the screen is set up, which gives the default nickname "游客"
        // plus the uid. The flag is cleared at once because static `Config` carries over to later
        // tests.
        Config.Tourist = true;
        ChoiceActivity a = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        Config.Tourist = false;
        ViewGroup tags = a.findViewById(R.id.id_flowlayout);
        // The tags load asynchronously, so the test waits until the flow layout holds all three.
        waitFor("tags", () -> tags.getChildCount() == 3);
        assertEquals(java.util.Arrays.asList("温柔", "活泼", "知性"), texts(tags));
        assertEquals("游客100001", ((TextView) a.findViewById(R.id.editnicheng)).getText().toString());

        type(a.findViewById(R.id.editnicheng), "");
        tap(a.findViewById(R.id.submit_text));
        assertEquals("昵称不能为空", toast());
        // An empty nickname is refused before anything is saved, so no tags are written.
        assertFalse(user.has("tags"));

        type(a.findViewById(R.id.editnicheng), "阿杰杰");
        // Tapping the first and third tags saves them as [1,3].
        tap(tags.getChildAt(0));
        tap(tags.getChildAt(2));
        tap(a.findViewById(R.id.submit_text));
        waitForStarted(MainActivity.class);
        assertEquals("[1,3]", user.get("tags").toString());
        assertEquals("阿杰杰", user.get("nickname").getAsString());
    }

    @Test
    public void agreementAndClauseLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.agreetext));
        // The agreement page loads a bundled asset, while the clause page loads the URL in
        // `Config.clause`.
        AgreementActivity agreement = launch(AgreementActivity.class, waitForStarted(AgreementActivity.class));
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        // The toolbar image only finishes the page, and the login screen stays underneath.
        tap(agreement.findViewById(R.id.toolbar_image));
        assertTrue(agreement.isFinishing());

        tap(login.findViewById(R.id.clauseText));
        ClauseActivity clause = launch(ClauseActivity.class, waitForStarted(ClauseActivity.class));
        assertEquals(Config.clause, shadowOf((WebView) clause.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(clause.findViewById(R.id.toolbar_image));
        assertTrue(clause.isFinishing());
    }
}
