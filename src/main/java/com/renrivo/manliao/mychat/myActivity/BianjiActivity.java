/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, region and
 * signature, starting from a profile object passed in the launching Intent. The editable values
 * live in string fields that the pickers and the nickname screen overwrite, and the save button
 * sends them through the presenter, whose replies come back through Success, UpSuccess and Fail. A
 * new avatar goes through several steps: temporary upload credentials are requested at start-up,
 * tapping the avatar picks an object name and opens a camera/gallery popup, the chosen image is
 * cropped, and the cropped file is uploaded. An EventBus message then swaps Avatar to that object
 * name. The region picker's three lists are read once from a bundled JSON asset.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.MessageWrap;
import com.renrivo.manliao.mychat.bean.MyinformationRespone;
import com.renrivo.manliao.mychat.bean.TorageSRespone;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.BianjiPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Transformation;
import com.renrivo.manliao.mychat.util.Up;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.BianjiView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BianjiActivity extends BaseActivity<BianjiPresenter> implements BianjiView {

    @BindView(R.id.imagetouxiang)
    ImageView imagetouxiang;
    @BindView(R.id.citytext)
    TextView citytext;
    @BindView(R.id.renicheng)
    RelativeLayout renicheng;
    private String xingbie = "";
    /**
     * Scratch lists that parseJson replaces for each province and city while building cityList and
     * districtList.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> districts;
    ArrayList<String> district;
    /**
     * Province, City, Area, Avatar, Sex, birthday and nickname are the values sent by Updateinfo;
     * initView seeds them from the passed profile and the pickers overwrite them.
     */
    private String Province = "";
    private String City = "";
    private String Area = "";
    private String Avatar = "";
    /**
     * Holds "0" or "1" as text, matching the numeric sex codes read in initView.
     */
    private String Sex = "0";
    private String birthday = "";
    private String nickname = "";
    @BindView(R.id.textnicheng)
    TextView textnicheng;

    @BindView(R.id.qianming)
    EditText qianming;
    @BindView(R.id.textxingbie)
    TextView textxingbie;
    @BindView(R.id.textshengri)
    TextView textshengri;
    /**
     * Required extra; initView dereferences it at once, so the screen cannot open without it.
     */
    private MyinformationRespone myinformationRespone;

    /**
     * Content URI the crop activity writes into; set in startPhotoZoom and read back when request
     * 2 returns.
     */
    private Uri uritempFile;
    /**
     * Null until UpSuccess delivers the temporary upload credentials; the avatar row and the
     * upload both read it.
     */
    private TorageSRespone uploadKey;
    /**
     * Local file path of the cropped image, found by picturesProcessing and shown by onGetMessage
     * once the upload reports success.
     */
    private String path;
    /**
     * Object name for the avatar upload, chosen when the avatar row is tapped; after a successful
     * upload it becomes Avatar.
     */
    private String cosPathname;
    /**
     * Kept in a field so onActivityResult can close the popup once the camera or gallery returns.
     */
    private PopupWindow popupWindow;
    /**
     * The fixed camera output file; onActivityResult reads it again for request 111, so createFile
     * must run before the camera result arrives.
     */
    private File file;


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_bianji;
    }

    @Override
    public void initView() {
        // The profile must be in the Intent under this key; every later line reads from it.
        myinformationRespone = (MyinformationRespone) getIntent().getSerializableExtra("myinformationRespone");
        if (!TextUtils.isEmpty(myinformationRespone.getUserinfo().getAvatar())) {
            Glide.with(this)
                    .load(myinformationRespone.getUserinfo().getAvatar())
                    .into(imagetouxiang);
            Avatar = myinformationRespone.getUserinfo().getAvatar();
        }

        textnicheng.setText(myinformationRespone.getUserinfo().getNickname());
        nickname = myinformationRespone.getUserinfo().getNickname();
        // Only codes 1 and 0 set a label and Sex; any other code keeps the layout's label and the
        // default "0".
        if (myinformationRespone.getUserinfo().getSex() == 1) {
            textxingbie.setText("女");
            Sex = 1 + "";
        } else if (myinformationRespone.getUserinfo().getSex() == 0) {
            textxingbie.setText("男");
            Sex = 0 + "";
        }
        birthday = myinformationRespone.getUserinfo().getBirthday();
        textshengri.setText(myinformationRespone.getUserinfo().getBirthday() + "");

        Province = myinformationRespone.getUserinfo().getProv();
        City = myinformationRespone.getUserinfo().getCity();
        Area = myinformationRespone.getUserinfo().getArea();
        // Shown as province-city-area, the same format the region picker writes back.
        citytext.setText(Province + "-" + City + "-" + Area);
        qianming.setText(myinformationRespone.getUserinfo().getSignature());

        // The presenter must exist before getCosUploadKey, which calls it directly.
        mPresenter = new BianjiPresenter(this);
        // This request fills uploadKey through UpSuccess. Until it arrives, tapping the avatar row
        // does nothing.
        getCosUploadKey();
        // Paired with the unregister in onDestroy, so onGetMessage can only run while this screen
        // exists.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        // Only "success3" is handled: it marks the upload as done by pointing Avatar at the name
        // chosen at tap time, so a later save sends that name, and it previews the local cropped
        // file.
        if (wrap.message.equals("success3")) {
            Avatar = cosPathname;
            if (!TextUtils.isEmpty(path)) {
                Glide.with(this)
                        .load(path)
                        .into(imagetouxiang);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar, R.id.baocun, R.id.recity, R.id.reshengri, R.id.retouxiang, R.id.renicheng,R.id.toolbar_image})
    protected void onViewClick(View v) {
        // A click is dropped when AntiShake.check reports true for this view id, which keeps one
        // tap from opening two pickers or sending two saves.
        if (AntiShake.check(v.getId())) {
            return;
        }
        // The toolbar id is bound here but has no case, so its clicks fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;   

            case R.id.reshengri:
                initTimePicker();
                break;
            case R.id.recity:
                initcity();
                break;
            case R.id.baocun:
                // Saving needs a non-empty nickname; otherwise a short toast shows and nothing is
                // sent.
                if (!TextUtils.isEmpty(nickname)) {
                    Updateinfo();
                } else if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.toastShortMessage("昵称不能为空");
                }

                break;
            case R.id.renicheng:
                // An edit-auth value of 0 allows a rename through ModifyNicknameActivity, whose
                // reply arrives under request code 4444; any other value shows the VIP dialog
                // instead.
                if (myinformationRespone.getEditauth() == 0) {
                    Intent intent=new Intent(BianjiActivity.this, ModifyNicknameActivity.class);
                    intent.putExtra("nickname",nickname);
                    startActivityForResult(intent,4444);
                } else {
                    setDiaolog("您的本月修改昵称次数达到上限，充值VIP无限修改", "前往领取", "我没钱");
                }
                break;
            case R.id.retouxiang:
                // Credentials are copied into the static Config fields before the popup opens, so
                // they are in place for any upload that follows this tap.
                if (uploadKey != null) {
                    Config.tmpSecretId = uploadKey.getTmpSecretId();
                    Config.beginTime = uploadKey.getStartTime();
                    Config.expiredTime = uploadKey.getExpiredTime();
                    Config.sessionToken = uploadKey.getSessionToken();
                    Config.tmpSecretKey = uploadKey.getTmpSecretKey();
                    String data = Up.data();
                    String s = "";
                    // Adds two random lowercase letters: Math.random() of 0.5 gives 97 + 13 = 110,
                    // which is 'n'.
                    for (int i = 0; i < 2; i++) {
                        char c = (char) (97 + (int) (Math.random() * 26));
                        s += c;
                    }
                    // The name is "avatar/", the uid, a dash, the Up.data() text, the two letters
                    // and ".png"; it is fixed now, before any image is chosen.
                    cosPathname = "avatar/" + Config.uid + "-" + data + s + ".png";
                    Log.e("dddd", cosPathname);
                    Log.e("dddddd", "--" + uploadKey.getBucket() + "--" + uploadKey.getRegion() + "---" + uploadKey.getRequestId() + "--" + uploadKey.getExpiredTime() + "--" + uploadKey.getStartTime());

                    // Only reached with credentials present; without them the tap does nothing.
                    showPopup();

                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the save request from the current field values and the signature box, then hands it
     * to the presenter; the answer comes back through Success or Fail.
     */
    private void Updateinfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Log.e("Avatar", Avatar);
        map.put("avatar", Avatar);
        map.put("sex", Sex);
        map.put("birthday", birthday);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature is computed from the entries put so far, so moving a put above or below
        // this line changes what it covers.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        // The profile fields go in after the signature, so they are not part of its input.
        map.put("nickname", nickname);
        map.put("prov", Province);
        map.put("city", City);
        map.put("area", Area);
        map.put("signature", qianming.getText().toString().trim());
        mPresenter.Updateinfo(map);

    }

    /**
     * Asks the presenter for temporary upload credentials; the reply lands in UpSuccess.
     */
    private void getCosUploadKey() {
        Map<String, String> cosUploadKey = new HashMap<>();
        cosUploadKey.put("identifier", Utils.getPackageName(this));
        cosUploadKey.put("app_version", Utils.getVersionName(this));
        cosUploadKey.put("chid", "0");
        cosUploadKey.put("imei", Utils.getIMEI(this));
        cosUploadKey.put("yytime", Utils.getTime());
        // As in Updateinfo, only the entries above this line feed the signature.
        cosUploadKey.put("yysign", MD5utils.getSign(cosUploadKey));
        cosUploadKey.put("pub_key", "YOUR_PUB_KEY");
        cosUploadKey.put("android_id", Utils.getAndroidId(this));
        mPresenter.getCosUploadKey(cosUploadKey);
    }

    /**
     * A successful save shows a toast and closes the screen.
     */
    @Override
    public void Success(String message) {
        ToastUtil.toastShortMessage("保存成功");
        finish();

    }

    /**
     * Stores the credentials that unlock the avatar row and supply the bucket and region for the
     * upload.
     */
    @Override
    public void UpSuccess(TorageSRespone respone) {
        uploadKey = respone;
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);

    }


    /**
     * Shows a three-level province/city/area picker over the lists parsed from the asset file and
     * writes the choice into Province, City, Area and the label.
     */
    private void initcity() {
        // The lists are filled once; a second tap reuses them.
        if (provinceBeanList.isEmpty()) {
            initJsonData();
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(BianjiActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1);
                // For the six names tested here City repeats the province name, while Area still
                // comes from the chosen second and third columns.
                if ("北京市".equals(tx) || "上海市".equals(tx) || "天津市".equals(tx) || "重庆市".equals(tx) || "澳门".equals(tx) || "香港".equals(tx)) {
                    Province = provinceBeanList.get(options1);
                    City = provinceBeanList.get(options1);
                    Area = districtList.get(options1).get(options2).get(options3);

                } else {
                    Province = provinceBeanList.get(options1);
                    City = cityList.get(options1).get(options2);
                    Area = districtList.get(options1).get(options2).get(options3);
                }
                citytext.setText(Province + "-" + City + "-" + Area);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })

                .build();
        // The lists must keep matching sizes at each index, which parseJson ensures by adding one
        // city list and one district list per province.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();
    }


    /**
     * Shows a date picker that opens on today and writes the choice as yyyy-MM-dd into birthday
     * and its label.
     */
    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January in Calendar, so the earliest date is 23 January 1900; today is the
        // latest.
        startDate.set(1900, 0, 23);

        TimePickerView pvTime = new TimePickerBuilder(BianjiActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                textshengri.setText(simpleDateFormat.format(date));
                birthday = simpleDateFormat.format(date);
                ToastUtil.toastShortMessage(simpleDateFormat.format(date) + "");
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build();

        pvTime.show();

    }

    private void initCustomOptionPicker() {//条件选择器初始化
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");

        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(BianjiActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                textxingbie.setText(list.get(options1));
                xingbie = list.get(options1);
                if (xingbie.equals("男")) {
                    Sex = 0 + "";
                } else if (xingbie.equals("女")) {
                    Sex = 1 + "";
                }


                ToastUtil.toastShortMessage(list.get(options1));
            }
        })

                .build();

        pvCustomOptions.setPicker(list);
        pvCustomOptions.show();
    }

    /**
     * Shows the bottom sheet with camera, gallery and cancel buttons; camera results come back as
     * request 111 and gallery results as 222.
     */
    private void showPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_dialog, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createFile runs first and sets the file field that the 111 result handler reads.
                takePicture(mActivity, createFile(), 111);
            }
        });
        view.findViewById(R.id.xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 222);
            }
        });
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Giving the popup a background, together with focus and outside-touchable, lets a tap
        // outside or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        Window window = BianjiActivity.this.getWindow();
        //用于控制背景颜色渐变
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims the screen while the popup is open; the dismiss listener sets alpha back to 1.0
        // however the popup closes.
        params.alpha = 0.80f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /** Opens the camera, which writes the shot into file; the result comes back under requestCode. */
    private void takePicture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Transformation.getImageContentUri(activity, file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the same path under external storage on every call, so each new photo replaces the
     * last one; only the parent folder is created here, and the camera writes the file.
     */
    private File createFile() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        file = new File(path + "/bnsb/file.jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera (111) and gallery (222) results close the popup and, if OK, send the image to the
        // crop step; crop results (2) go on to upload; 4444 brings back a new nickname.
        if (requestCode == 222) {

            popupWindow.dismiss();
            if (resultCode == RESULT_OK) {
                // The gallery returns the picked image's URI in the result Intent's data.
                Uri uri = data.getData();
                startPhotoZoom(uri);
            }
        } else if (requestCode == 111) {

            //解析第一种的方式的照片
            popupWindow.dismiss();
            if (resultCode == RESULT_OK) {
                // The camera returns no data here, so the image is read back from the file it was
                // told to write.
                startPhotoZoom(Transformation.getImageContentUri(this, file));
            }
        } else if (requestCode == 2) {
            // Only a finished crop is uploaded; a cancelled one leaves the avatar as it was. A null
            // uritempFile makes picturesProcessing return early.
            if (resultCode == RESULT_OK) {
                picturesProcessing(uritempFile);
            }
        }else if(requestCode==4444&& resultCode == Activity.RESULT_OK){
           nickname= data.getExtras().getString("nickname");
            textnicheng.setText(nickname) ;

        }
    }

    /**
     * Sends the image to the system crop action for a 300 by 300 square and has the result written
     * into a new MediaStore entry.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // 指定裁切出的图片的存储路径
        String theLarge = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, theLarge);

        // The new entry's URI is kept in uritempFile so the request 2 result can find the cropped
        // image.
        uritempFile = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("noFaceDetection", false);// 人脸识别
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 黑边
        // 设置输出格式
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 2);
    }

    // 获取裁剪后图片的路径并上传
    private void picturesProcessing(Uri uri) {

        // Returns early when no crop URI was created.
        if (uri == null) {

            return;
        }

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Resolves the content URI to a file path through the DATA column; a null cursor ends the
        // step without uploading.
        Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        // Reads the first row; path is later used by onGetMessage for the preview.
        path = cursor.getString(columnIndex);
        cursor.close();
        Log.e("ssssss", path);

        // The upload uses the object name chosen when the avatar row was tapped, plus the bucket
        // and region from uploadKey.
        Up.Upload(3,this, cosPathname, path, uploadKey.getRegion(), uploadKey.getBucket());
    }


    //初始化地市级联数据
    private void initJsonData() {//解析数据
        // Reads the bundled province.json and fills the three picker lists from it.
        String JsonData = getJson("province.json");//获取assets目录下的json文件数据
        parseJson(JsonData);//解析数据
    }

    /**
     * Joins the asset's lines with no separators, which is fine for JSON; on an IOException it
     * returns whatever was read, possibly an empty string.
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * First picker column: one name per province, in the order they appear in the file.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();

    /**
     * Expects an array of objects, each with a name and a city array whose entries hold a name and
     * an area array of strings; one province with two cities of three and one areas gives
     * cityList[i] of size 2 and districtList[i] of [[a, b, c], [d]].
     */
    public void parseJson(String line) {
        try {
            JSONArray array = new JSONArray(line);
            for (int x = 0; x < array.length(); x++) {
                JSONObject obj = array.optJSONObject(x);
                String name = obj.getString("name");
                provinceBeanList.add(name);
                JSONArray array2 = obj.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < array2.length(); j++) {
                    JSONObject obj2 = array2.optJSONObject(j);
                    String name2 = obj2.optString("name");
                    cities.add(name2);
                    district = new ArrayList<>();
                    JSONArray array3 = obj2.optJSONArray("area");
                    for (int k = 0; k < array3.length(); k++) {
                        String name3 = array3.getString(k);
                        district.add(name3);
                    }
                    districts.add(district);
                }
                // Adding districts and cities together keeps index i of all three lists on the
                // same province.
                districtList.add(districts);
                cityList.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Second and third picker columns: cityList[i] holds province i's cities, and
     * districtList[i][j] holds the areas of city j in province i.
     */
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    public void setDiaolog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.nicknamedialog, null);
        TextView Determine = root.findViewById(R.id.Determine);
        EditText nickname = root.findViewById(R.id.nickname);
        Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textnicheng.setText(nickname.getText().toString().trim());
                BianjiActivity.this.nickname = nickname.getText().toString().trim();
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels * 0.2); // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Shows the prompt used when the nickname may not be changed, with the given message and
     * button texts over the VIP background.
     */
    public void setDiaolog(String contents, String ok, String cancel) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tishiwenzi, null);
        RelativeLayout re = root.findViewById(R.id.rebg);
        TextView text = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);

        re.setBackgroundResource(R.mipmap.viptanchuang);
        text.setText(contents);
        queding.setText(ok);
        quxiao.setText(cancel);

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm button opens VipActivity with viptype 0 and goodstype 3 and then
                // closes the dialog.
                Intent intent = new Intent(BianjiActivity.this, VipActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog takes the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with zero specs, which means unspecified, gives the layout's natural height,
        // and that height is used for the window.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    

    }


}
