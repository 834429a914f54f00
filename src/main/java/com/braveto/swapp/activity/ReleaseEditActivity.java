/*
 * Lets a logged-in user write a news post in a category given by the launching intent, attach one
 * photo, and send the post to the web service. A photo comes from the gallery (request 4) or from
 * the camera (request 3), and a camera photo then gets a 500 by 500 square crop (request 2).
 * onActivityResult routes each result, shows the image and passes its file path to doUpload.
 * doUpload sends the file on a background task and stores the returned path in resultPath, which
 * setDataAndSubmit later puts in the first image slot. A successful submit response returns the
 * user to the news list for the same category.
 */
package com.braveto.swapp.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveto.swapp.R;
import com.braveto.swapp.Settings;
import com.braveto.swapp.SwApp;
import com.braveto.swapp.enums.WebserviceMethodEnums;
import com.braveto.swapp.loader.RESTLoader;
import com.braveto.swapp.loader.RESTLoaderObserver;
import com.braveto.swapp.loader.RESTLoaderResponse;
import com.braveto.swapp.query.QueryRelease;
import com.braveto.swapp.utility.CommonUtil;
import com.braveto.swapp.utility.StringUtil;
import com.braveto.swapp.utility.UpLoadImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as the click listener for every button and as the observer that gets the submit response
 * from RESTLoader.
 */
public class ReleaseEditActivity extends Activity implements
        RESTLoaderObserver, OnClickListener {

    /**
     * Request code of the camera capture; its OK result starts the crop step instead of an upload.
     */
    private static final int RESULT_CODE = 3; // 返回的结果码
    private static final int PICTURE = 1; // 相册
    private static final int CAMERY = 0; // 相机

    /**
     * Its OK result decodes the cropped file to preview it and then uploads picPath.
     */
    private static final int CROP_PHOTO = 2; // 调用系统图片编辑

    /**
     * Request code of the gallery pick, whose URI is resolved to a path through selectImage.
     */
    private static final int SELECTPHOTO = 4; // 取得相册中图片

    private ImageButton camery, picture;
    private Button release_time1, release_time2, release_time3, ok_btn, back_btn;
    private ImageView image;
    private EditText release_title, release_content, release_user, release_phone;
    private TextView category_title;
    /**
     * File URI of the camera image: the capture writes to it, and the crop both reads it and
     * writes its output back to it.
     */
    private Uri outPutImgUrl;
    private String category_name, parent_category_id, news_concat_person,
            news_content, news_tel, news_title, img1, img2, img3, img4, img5,resultPath;
    /**
     * Read once when the class is initialized and shared by every instance.
     */
    private static String requestURL=Settings.getSettingValue("api_for_upload");
    /**
     * 0, 1 or 2, matching release_time1 to release_time3, and sent as the validity period of the
     * post.
     */
    int validityPeriod;
    /**
     * Static, so the last chosen or captured path outlives this activity instance; it starts as an
     * empty string.
     */
    private static String picPath = "";
    private String filename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        initView();
    }

    /**
     * The category id and name come from the launching intent, and dofinish forwards both again.
     */
    private void initView() {
        parent_category_id = this.getIntent().getStringExtra("category_id");
        category_name = this.getIntent().getStringExtra("newsCategory");

        category_title = (TextView) findViewById(R.id.category_title);
        image = ((ImageView) findViewById(R.id.image));
        release_title = ((EditText) findViewById(R.id.release_title));
        release_content = ((EditText) findViewById(R.id.release_content));
        release_user = ((EditText) findViewById(R.id.release_user));
        release_phone = ((EditText) findViewById(R.id.release_phone));
        release_time1 = (Button) findViewById(R.id.release_time1);
        release_time2 = (Button) findViewById(R.id.release_time2);
        release_time3 = (Button) findViewById(R.id.release_time3);

        ok_btn = ((Button) findViewById(R.id.ok_btn));
        back_btn = ((Button) findViewById(R.id.back_btn));
        camery = (ImageButton) findViewById(R.id.camery);
        picture = (ImageButton) findViewById(R.id.picture);


        category_title.setText(category_name);
        release_time1.setOnClickListener(this);
        release_time2.setOnClickListener(this);
        release_time3.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        camery.setOnClickListener(this);
        picture.setOnClickListener(this);
        // The first period button starts highlighted, which matches the default validityPeriod of
        // 0.
        release_time1.setBackgroundColor(getResources().getColor(
                R.color.mu_color2));
        validityPeriod = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                dofinish();
                break;
            case R.id.ok_btn:
                // Either the logged-in flag or a non-empty stored user id is enough to allow
                // posting.
                if (SwApp.isUserLoggedIn()||!StringUtil.isEmpty(SwApp.getUserid())) {
                    // Title and phone are required, and the phone must pass the mobile-number
                    // check; each failure shows a message and breaks out without submitting.
                    if (StringUtil.isEmpty(release_phone.getText().toString())||StringUtil.isEmpty(release_title.getText().toString())) {
                        CommonUtil.showMessage("请填入标题和电话");
                        break;
                    }
                    if(!StringUtil.isMobileNO(release_phone.getText().toString())){
                        CommonUtil.showMessage(getResources().getString(R.string.mobile_wrong));
                        break;
                    }
                    setDataAndSubmit();
                } else {
                    CommonUtil.showMessage("请先登录，再发布......");
                }
                break;
            // The three period buttons act as one choice: the tapped button gets mu_color2, the
            // other two get mu_color, and validityPeriod records 0, 1 or 2.
            case R.id.release_time1:
                release_time1.setBackgroundColor(getResources().getColor(
                        R.color.mu_color2));
                release_time2.setBackgroundColor(getResources().getColor(
                        R.color.mu_color));
                release_time3.setBackgroundColor(getResources().getColor(
                        R.color.mu_color));
                validityPeriod = 0;
                break;
            case R.id.release_time2:
                validityPeriod = 1;
                release_time1.setBackgroundColor(getResources().getColor(
                        R.color.mu_color));
                release_time2.setBackgroundColor(getResources().getColor(
                        R.color.mu_color2));
                release_time3.setBackgroundColor(getResources().getColor(
                        R.color.mu_color));
                break;
            case R.id.release_time3:
                validityPeriod = 2;
                release_time1.setBackgroundColor(getResources().getColor(
                        R.color.mu_color));
                release_time2.setBackgroundColor(getResources().getColor(
                        R.color.mu_color));
                release_time3.setBackgroundColor(getResources().getColor(
                        R.color.mu_color2));
                break;
            case R.id.picture:
                // Asks any app that can supply image content; the result comes back under
                // SELECTPHOTO.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, SELECTPHOTO);
                break;
            case R.id.camery:
                // 用来获取系统当前时间
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                Date date = new Date(System.currentTimeMillis());
                // The current time as 14 digits names the file, so two captures in the same second
                // share one name.
                filename = format.format(date);

                // 创建File对象，用于存储拍照后的图片
                File path = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File outputImage = new File(path, filename + ".jpg");
                picPath = outputImage.getPath();
                try {
                    // A file with that name is replaced by an empty one for the camera to fill; if
                    // this fails, the error is only logged and the capture still starts.
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outPutImgUrl = Uri.fromFile(outputImage);
                Intent mintent = new Intent("android.media.action.IMAGE_CAPTURE");
                mintent.putExtra(MediaStore.EXTRA_OUTPUT, outPutImgUrl);
                // Uses RESULT_CODE as the request code, and onActivityResult treats it as a
                // finished capture.
                startActivityForResult(mintent, RESULT_CODE);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不等于取消时候
        if (requestCode == SELECTPHOTO && resultCode == Activity.RESULT_OK) {
            // Turns the picked content URI into a file path; if that fails, picPath keeps its
            // earlier value.
            Uri uri = data.getData();
            picPath = selectImage(picPath, uri, image);
            if (picPath != null) {
                doUpload(picPath);
            }
        }
        // After a capture the same file URI goes to the cropper, so the upload waits until the
        // crop returns.
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK) {
            //调用剪切功能
            Intent intent = cropIntent(outPutImgUrl);
            startActivityForResult(intent, CROP_PHOTO);

        }
        if (requestCode == CROP_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                // 根据Uri从输出流中解析图片
                InputStream in = getContentResolver().openInputStream(outPutImgUrl);
                Bitmap bitmap = BitmapFactory
                        .decodeStream(in);
                in.close();
                image.setImageBitmap(bitmap);
                if (picPath != null) {
                    doUpload(picPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        // validate
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SwApp.isUserLoggedIn() && !StringUtil.isEmpty(SwApp.getUserid())) {
                    setDataAndSubmit();
                } else {
                    CommonUtil.showMessage("请先登录，再发布......");
                }

            }

        });

    }

    /**
     * Copies the form fields into a QueryRelease together with the current city and user id, and
     * sends it through RESTLoader with this activity as observer. Only img1 can carry a value,
     * taken from resultPath, so if no upload has finished the post has no image.
     */
    private void setDataAndSubmit() {
        news_concat_person = release_user.getText().toString();
        news_content = release_content.getText().toString();
        news_tel = release_phone.getText().toString();
        news_title = release_title.getText().toString();
        img1 = (resultPath != null && resultPath != "" ) ? resultPath : "";
        img2 = "";
        img3 = "";
        img4 = "";
        img5 = "";

        final QueryRelease mquery = new QueryRelease();
        mquery.setArea_id(SwApp.getCityID());
        mquery.setHolder(SwApp.getUserid());
        mquery.setParent_category_id(parent_category_id);
        mquery.setNews_contact_person(news_concat_person);
        mquery.setNews_detail(news_content);
        mquery.setNews_tel(news_tel);
        mquery.setNews_title(news_title);
        mquery.setNews_img1(img1);
        mquery.setNews_img2(img2);
        mquery.setNews_img3(img3);
        mquery.setNews_img4(img4);
        mquery.setNews_img5(img5);
        mquery.setValidity_period(validityPeriod);
        Log.i("mquery", mquery.toString());
        RESTLoader.execute(ReleaseEditActivity.this,
                WebserviceMethodEnums.METHOD_ADD_NEWSRELEASE, mquery,
                ReleaseEditActivity.this, true, true);
    }

    /**
     * Opens the news list for the same category with mode "0" and closes this screen; the back
     * button uses it, and so does a successful post.
     */
    private void dofinish() {
        Intent intent = new Intent(this, NewsListActivity_.class);
        intent.putExtra("category_id", parent_category_id);
        intent.putExtra("news_category", category_name);
        intent.putExtra("mode", "0");
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onReceiveResult(RESTLoaderResponse restLoaderResponse,
                                WebserviceMethodEnums webserviceEnumMethod) {
        // Only code 1 together with the add-release method leads anywhere; any other code leaves
        // the form open and shows no message.
        if (restLoaderResponse.getCode() == 1) {
            restLoaderResponse.getData();
            switch (webserviceEnumMethod) {
                case METHOD_ADD_NEWSRELEASE:
                    dofinish();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Queries the media store DATA column for the picked URI to get a file path, and accepts the
     * path only if it ends in jpg or png. An accepted image is decoded from the stream and
     * previewed in image2, and the new path is returned. A rejected pick, a null cursor or any
     * exception returns pic unchanged.
     */
    private String selectImage(String pic, Uri uri, ImageView image2) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int colunm_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(colunm_index);

                // The suffix test is on the path string, so a.jpg passes but a.jpeg is rejected.
                if (path.endsWith("jpg") || path.endsWith("png")) {
                    pic = path;

                    ContentResolver cr = this.getContentResolver();

                    InputStream in = cr.openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    image2.setImageBitmap(bitmap);

                } else {
                    CommonUtil.showMessage("您选择的不是有效的图片");
                }
            } else {
                CommonUtil.showMessage("选择图片失败");
            }

        } catch (Exception e) {
        }
        return pic;
    }

    /**
     * Builds a 1:1 crop request scaled to 500 by 500 pixels whose output overwrites the captured
     * file. It also broadcasts a media-scan request for that file so the gallery lists it.
     */
    private Intent cropIntent(Uri uri) {
        //调用剪切功能
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        intentCrop.setDataAndType(outPutImgUrl, "image/*");
        intentCrop.putExtra("scale", true);

        //设置宽高比例
        intentCrop.putExtra("aspectX", 1);
        intentCrop.putExtra("aspectY", 1);

        //设置裁剪图片宽高
        intentCrop.putExtra("outputX", 500);
        intentCrop.putExtra("outputY", 500);

        //设置图片的输出路径
        intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, outPutImgUrl);

        //广播刷新的媒体库相册的图片数据
        Intent intentBc = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intentBc.setData(uri);

        Log.i("testpicPath............", picPath);
        ReleaseEditActivity.this.sendBroadcast(intentBc);
        return intentCrop;
    }

    /**
     * Uploads the file at picPath2 in the background; ok_btn is disabled when the task starts and
     * enabled again in onPostExecute whatever the result.
     */
    private void doUpload(String picPath2) {
        final File file = new File(picPath2);
        if (file != null) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The post waits for the uploaded image's path.
                    ok_btn.setEnabled(false);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (result) {
                        // doInBackground returns true after every call, so resultPath takes
                        // whatever UpLoadImage.result holds once uploadFile returns.
                        resultPath = UpLoadImage.result;
                    }
                    ok_btn.setEnabled(true);
                    super.onPostExecute(result);
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    UpLoadImage.uploadFile(file, requestURL);
                    return true;
                }
            }.execute();
        }
    }

}
