/*
 * Collects a recharge complaint (a description, an optional order number and an optional
 * screenshot) and posts it through the presenter. On start it asks the presenter for upload
 * credentials. FeedBackUpSuccess stores them in upload and in Config, and until then picking a
 * picture is refused. A picked image is given an object name and uploaded. Only when the EventBus
 * message "success5" arrives does that name move into picture and the preview show. So submit
 * sends either a name confirmed this way or an empty string.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.MessageWrap;
import com.renrivo.manliao.mychat.bean.TorageSRespone;
import com.renrivo.manliao.mychat.presenter.RechareFeedBackPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Up;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.RechareFeedBackView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值反馈: from RechargeActivity's feedback link. The user describes the problem, may give the
 * order number and attach a payment screenshot (uploaded with the key of app/getCosUploadKey), and
 * sends it all with pay/feedback.
 */
public class RechargeFeedBack extends BaseActivity<RechareFeedBackPresenter> implements RechareFeedBackView {

    /** The request code of the picture picker, and the Up type whose "success5" ends the upload. */
    static final int PICK_PICTURE = 5;

    private EditText etOrderNo, etContent;
    private ImageView ivPicture;
    /**
     * Upload credentials from the presenter, null until FeedBackUpSuccess. Their region and bucket
     * address every upload.
     */
    private TorageSRespone upload;
    /** The object name of the uploaded screenshot, empty while there is none. */
    private String picture = "";
    /**
     * Name and local path of the upload in flight. They become picture and the preview only on the
     * success message, so a failed upload leaves any earlier picture in place.
     */
    private String pendingPicture, pendingPath;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new RechareFeedBackPresenter(this);
        // Registered here and unregistered in onDestroy, so onGetMessage receives messages only
        // while this screen exists.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_tv)).setText("充值反馈");
        etOrderNo = findViewById(R.id.feedback_order_no);
        etContent = findViewById(R.id.feedback_content);
        ivPicture = findViewById(R.id.feedback_picture);
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        ivPicture.setOnClickListener(v -> {
            // Without credentials there is no region or bucket to upload to, so the picker is not
            // opened.
            if (upload == null) {
                ToastUtil.toastShortMessage("请稍后再试");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PICTURE);
        });
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit());

        // The credential request carries only device and app fields. yysign is computed from the
        // map as it stands at that call, so pub_key and android_id, added afterwards, are not in
        // it when getSign runs.
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getCosUploadKey(map);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without a URI.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String path = pathOf(data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtil.toastShortMessage("无法读取该图片");
            return;
        }
        pendingPath = path;
        // The object name puts the uid and Up.data() under feedback/, e.g. uid 1001 gives
        // "feedback/1001-" followed by the Up.data() text and ".png".
        pendingPicture = "feedback/" + Config.uid + "-" + Up.data() + ".png";
        // upload is set at this point, because the picker only opens after FeedBackUpSuccess has
        // stored it, and nothing here clears it.
        Up.Upload(PICK_PICTURE, this, pendingPicture, path, upload.getRegion(), upload.getBucket());
    }

    /**
     * Turns the picked URI into a file path. A file URI gives its path directly; any other URI is
     * queried for the MediaStore DATA column. Returns null when the cursor is null or empty or the
     * query throws, and onActivityResult reports that as an unreadable image.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] column = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        // The expected texts are built from PICK_PICTURE, so with 5 they are "success5" and
        // "fail5". Any other message is ignored.
        if (("success" + PICK_PICTURE).equals(wrap.message)) {
            picture = pendingPicture;
            Glide.with(this).load(pendingPath).into(ivPicture);
        } else if (("fail" + PICK_PICTURE).equals(wrap.message)) {
            ToastUtil.toastShortMessage("图片上传失败");
        }
    }

    /**
     * Only the description is required. An empty order number is sent as "", and image stays ""
     * until an upload has succeeded.
     */
    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toastShortMessage("请描述您遇到的问题");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("no", etOrderNo.getText().toString().trim());
        map.put("content", content);
        map.put("image", picture);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // Signed after uid, ts, token and the form fields, so all of them are in the map when
        // getSign runs.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.PayFeedBack(map);
    }

    @Override
    public void FeedBackUpSuccess(TorageSRespone respone) {
        upload = respone;
        // The temporary credentials are also copied into the shared Config fields, so they outlive
        // this activity.
        Config.tmpSecretId = respone.getTmpSecretId();
        Config.tmpSecretKey = respone.getTmpSecretKey();
        Config.sessionToken = respone.getSessionToken();
        Config.beginTime = respone.getStartTime();
        Config.expiredTime = respone.getExpiredTime();
    }

    @Override
    public void FeedBackFail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void FeedBackPaySuccess(String o) {
        // A successful submit shows a toast and closes the screen. A failure goes to FeedBackFail
        // and keeps the form filled, so the user can send it again.
        ToastUtil.toastShortMessage("反馈成功，我们会尽快处理");
        finish();
    }
}
