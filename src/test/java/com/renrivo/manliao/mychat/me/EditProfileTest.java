/*
 * Drives the profile editor reached from the me tab and checks what the stub server stores. The
 * avatar path is played out by hand: the editor asks the gallery for a picture, then a crop screen
 * for it, and the test answers both requests, writes the cropped file itself and waits for the
 * upload's EventBus message. Birthday and city come from picker dialogs, the nickname from its own
 * screen whose result is handed back, and saving writes all of it to the user record, which the me
 * tab shows once resumed. A second rename in one month is routed to VIP.
 */
package com.renrivo.manliao.mychat.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.MessageWrap;
import com.renrivo.manliao.mychat.myActivity.BianjiActivity;
import com.renrivo.manliao.mychat.myActivity.ModifyNicknameActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile (avatar upload, birthday, city, signature, nickname) and its gates. */
public class EditProfileTest extends MeCase {
    /**
     * Messages of every MessageWrap posted while this test object is registered on the default
     * EventBus.
     */
    final List<String> uploads = new ArrayList<>();

    @Subscribe
    public void onUpload(MessageWrap wrap) {
        uploads.add(wrap.message);
    }

    @Test
    public void editsAndSavesTheProfile() throws Exception {
        View tab = meTab().getView();
        BianjiActivity edit = launch(BianjiActivity.class, open(tab, R.id.bianji, BianjiActivity.class));
        View v = edit.getWindow().getDecorView();

        // avatar: the gallery picture, cropped, goes to the server's file store
        EventBus.getDefault().register(this);
        // Registered only around the avatar steps and unregistered in finally, because the default
        // bus outlives this test object.
        try {
            Intent crop = cropOfAGalleryPicture(edit, v);
            // No crop screen runs here, so writeCrop creates its output file before the OK result
            // is delivered.
            writeCrop(edit, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
            // The upload counts as done when a MessageWrap with the message success3 arrives.
            waitFor("the upload", () -> uploads.contains("success3"));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // birthday and city through the pickers, signature typed
        tap(v, R.id.reshengri);
        Dialog date = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1995, 6, 4) is shown as 1995-07-04.
        find(date.getWindow().getDecorView(), DatePicker.class).updateDate(1995, 6, 4);
        tap(button(date, "确定"));
        assertEquals("1995-07-04", text(v, R.id.textshengri));
        tap(v, R.id.recity);
        // Confirming without turning the wheels keeps the picker's first entries; prov and area in
        // the saved record come from the first and last part.
        tap(button(ShadowDialog.getLatestDialog(), "确定"));
        assertEquals("北京市-北京市-东城区", text(v, R.id.citytext));
        type(v, R.id.qianming, "周末去爬山");

        // nickname: allowed once a month, edited on its own screen
        Intent rename = open(v, R.id.renicheng, ModifyNicknameActivity.class);
        assertEquals("阿杰", rename.getStringExtra("nickname"));
        ModifyNicknameActivity nick = launch(ModifyNicknameActivity.class, rename);
        View n = nick.getWindow().getDecorView();
        // An empty name is refused with a toast; a non-empty one finishes the screen with
        // RESULT_OK.
        type(n, R.id.me_nickname_edit, "");
        tap(n, R.id.me_nickname_save);
        assertEquals("昵称不能为空", toast());
        type(n, R.id.me_nickname_edit, "山风");
        tap(n, R.id.me_nickname_save);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // Robolectric does not carry the nickname screen's result back to the editor, so it is
        // delivered with the original request and that screen's result intent.
        shadowOf(edit).receiveResult(rename, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("山风", text(v, R.id.textnicheng));

        tap(v, R.id.baocun);
        // The editor finishes once the save is answered; only then are the stored fields read
        // back.
        waitFor("the save", edit::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject u = user();
        assertEquals("山风", u.get("nickname").getAsString());
        assertEquals("1995-07-04", u.get("birthday").getAsString());
        assertEquals("北京市", u.get("prov").getAsString());
        assertEquals("东城区", u.get("area").getAsString());
        assertEquals("周末去爬山", u.get("signature").getAsString());
        String avatar = u.get("avatar").getAsString();
        // The avatar URL points at the stub server's upload endpoint with a name starting
        // avatar/100001- (slash URL-encoded), and fetching it gives the seven bytes writeCrop
        // wrote.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "upload?name=avatar%2F100001-"));
        assertEquals(7, new java.net.URL(avatar).openConnection().getContentLength());

        resumeMain();
        waitFor("the new profile", () -> text(tab, R.id.nickname).equals("山风"));
        assertEquals("周末去爬山", text(tab, R.id.autograph_text));
    }

    /** Picks a gallery picture as the avatar and answers the crop request it leads to. */
    private static Intent cropOfAGalleryPicture(BianjiActivity edit, View v) {
        // Each poll taps the avatar row again and succeeds once the latest popup window is
        // showing.
        waitFor("the avatar choices", () -> {
            tap(v, R.id.retouxiang);
            android.widget.PopupWindow popup = shadowOf(edit.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        tap(shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView(), R.id.xiangce);
        Intent pick = forResult(edit, Intent.ACTION_PICK);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The gallery's answer is a content URI; the editor then asks for a crop of it, which is
        // returned.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return forResult(edit, "com.android.camera.action.CROP");
    }

    @Test
    public void aCancelledCropUploadsNothing() throws Exception {
        BianjiActivity edit = launch(BianjiActivity.class, open(meTab().getView(), R.id.bianji, BianjiActivity.class));
        EventBus.getDefault().register(this);
        try {
            // A cancelled crop must upload nothing: half a second later no upload message has
            // arrived.
            shadowOf(edit).receiveResult(cropOfAGalleryPicture(edit, edit.getWindow().getDecorView()), Activity.RESULT_CANCELED, null);
            Thread.sleep(500);
            assertTrue(uploads.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theCityPickerListsEachProvinceOnce() {
        BianjiActivity edit = launch(BianjiActivity.class, open(meTab().getView(), R.id.bianji, BianjiActivity.class));
        View v = edit.getWindow().getDecorView();
        tap(v, R.id.recity);
        Dialog first = ShadowDialog.getLatestDialog();
        // find answers the first NumberPicker in depth-first order, so its highest index reflects
        // that column's entry count; reopening the dialog must give the same count, not a longer
        // list.
        int provinces = find(first.getWindow().getDecorView(), android.widget.NumberPicker.class).getMaxValue();
        first.dismiss();
        tap(v, R.id.recity);
        assertEquals(provinces, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class).getMaxValue());
    }

    @Test
    public void secondRenameInAMonthLeadsToVip() {
        // A change already counted for the current yyyy-MM makes this tap the second of the month,
        // which shows the limit dialog instead of the rename screen.
        JsonObject used = new JsonObject();
        used.addProperty("month", new SimpleDateFormat("yyyy-MM").format(new Date()));
        used.addProperty("count", 1);
        user().add("nick_changes", used);
        View tab = meTab().getView();
        BianjiActivity edit = launch(BianjiActivity.class, open(tab, R.id.bianji, BianjiActivity.class));
        tap(edit.getWindow().getDecorView(), R.id.renicheng);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.text).getRootView();
        assertTrue(texts(dialog).contains("您的本月修改昵称次数达到上限，充值VIP无限修改"));
        tap(dialog, R.id.queding);
        Intent vip = waitForStarted(VipActivity.class);
        assertEquals(0, vip.getIntExtra("viptype", -1));
        assertEquals(3, vip.getIntExtra("goodstype", 0));

        // Once the user is VIP and the me tab has reloaded, the same tap opens the rename screen,
        // which open asserts.
        user().addProperty("vip", 1);
        resumeMain();
        waitFor("the VIP badge", () -> tab.findViewById(R.id.vip).getVisibility() == View.VISIBLE);
        edit = launch(BianjiActivity.class, open(tab, R.id.bianji, BianjiActivity.class));
        open(edit.getWindow().getDecorView(), R.id.renicheng, ModifyNicknameActivity.class);
    }

    /** The next screen this activity asked a result of, with this action. */
    private static Intent forResult(Activity activity, String action) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Drains the queue of requests for a result: entries with other actions are consumed and
        // dropped, so a later call cannot find them.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) return next.intent;
        }
        throw new AssertionError("nothing started for " + action);
    }

    private static Button button(Dialog dialog, String label) {
        for (Button b : all(dialog.getWindow().getDecorView(), Button.class)) {
            if (label.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no button " + label);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return all(root, type).get(0);
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Pre-order walk: the root comes first, then each child subtree in order.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** What the crop screen does: writes the cropped picture where it was asked to. */
    private static void writeCrop(Activity activity, Uri out) throws Exception {
        String path;
        // The output URI is resolved to a file path through the media DATA column, and parent
        // folders are created before the file is written.
        try (Cursor c = activity.getContentResolver().query(out, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
    }
}
