/*
 * Lets a subclass pick an avatar from the gallery or camera, crop it square, compress it, key it
 * by a file digest and upload it to Qiniu storage with a fetched token. pickAvatar launches the
 * picker (request 123) or camera (request 234); onActivityResult copies or reuses tempFile and
 * calls startCrop, whose result (Crop.REQUEST_CROP) shows the dialog and passes
 * prepareAvatar(cropUri) to tokenRequest. That chain fills avatarFile and avatarKey on an io
 * thread before the token request runs. tokenRequest's success callback then calls uploadFile with
 * those fields. Reaching 100% shows the image and calls onAvatarUploaded; failure clears
 * avatarKey. tempFile, cropUri and the avatar view id survive activity recreation through the
 * saved-state bundle.
 */
package com.dorrevia.agent.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.common.Config;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.soundcloud.android.crop.Crop;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.FileDigest;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.qiniu.to.TokenTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.FileUtils;
import com.dorrevia.agent.view.widget.MultiOperationMenu;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.Logger;

import id.zelory.compressor.Compressor;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public abstract class AvatarUploadActivity extends ActivityBase {

    /**
     * Built once in initUploader and reused for every upload made by this activity.
     */
    private UploadManager uploadManager;
    /**
     * Created in initUploader; its success callback reads avatarFile and avatarKey, so both must
     * already be set by the prepareAvatar chain when the token arrives.
     */
    private BasePresenter<DataResponseTo<TokenTo>, ? extends Navigable> tokenRequest;

    /**
     * Image to be cropped: either the camera's output target or a copy of the gallery pick; saved
     * across recreation because the camera app may run while this activity is destroyed.
     */
    private File tempFile;
    /**
     * Crop destination, later fed to prepareAvatar; saved across recreation for the same reason as
     * tempFile.
     */
    private Uri cropUri;
    /**
     * Compressed JPEG produced inside prepareAvatar; it is the file uploaded and the image shown
     * once progress reaches 100%.
     */
    private File avatarFile;
    /**
     * Digest of the compressed file, used as the upload key; set before the token is requested and
     * reset to null when an upload fails.
     */
    private String avatarKey;
    /**
     * Supplied by pickAvatar and looked up again by id in onRestoreInstanceState.
     */
    private ImageView avatarView;
    private ProgressDialog progressDialog;

    /**
     * Called from the upload progress callback once progress reaches 100%, after the local file is
     * displayed and the dialog dismissed.
     */
    abstract protected void onAvatarUploaded();

    /**
     * Builds the chain copy, then compress, then key, then token, all on the io scheduler. It
     * emits the items of the token observable, not the file, and sets avatarFile and avatarKey as
     * side effects along the way.
     */
    private Observable prepareAvatar(Uri uri) {
        return Observable.just(uri).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Func1<Uri, File>() {
            @Override
            public File call(Uri uri) {
                // 将Uri指向的文件拷贝到一个本地临时文件
                return FileUtils.copyUriToTempFile(AvatarUploadActivity.this, uri);
            }
        }).map(new Func1<File, File>() {
            @Override
            public File call(File file) {

                Logger.debug("originalAvatarFileSize:" + file.length());

                // Compresses to JPEG at quality 75 into the public Pictures directory, keeping the
                // result in the avatarFile field as well as returning it.
                try {
                    // 工具类使用此做压缩处理
                    avatarFile = new Compressor(AvatarUploadActivity.this)
                            // 图片压缩质量
                            .setQuality(75)
                            // 图片压缩格式
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            // 压缩后图片保存地址
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            // 开始现在上的压缩
                            .compressToFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Func1.call cannot throw a checked exception, so the IOException is wrapped
                    // and reaches subscribers as an error event.
                    throw new RuntimeException(e);
                }


                Logger.debug("compressedAvatarFileSize:" + avatarFile.length());

                return avatarFile;
            }
        }).flatMap(new Func1<File, Observable<?>>() {
            // The file argument is the same object as avatarFile, which is passed instead.
            @Override
            public Observable<?> call(File file) {
                // 获取token
                return generateKey(avatarFile, ApiServices.getInstance().getTokenService().getToken("public"), new Action1<String>() {
                    @Override
                    public void call(String key) {
                        // 生成并保存一个key
                        avatarKey = key;
                    }
                });
            }
        });
    }

    /**
     * Computes FileDigest.md5 of the file on the io scheduler, hands the digest to onKey, then
     * switches to next. Downstream therefore sees next's items and never the key.
     */
    private Observable generateKey(File file, final Observable next, final Action1<String> onKey) {
        return Observable.just(file).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Func1<File, String>() {
            @Override
            public String call(File file) {
                Logger.debug("Generate Key...");
                return FileDigest.md5(file);
            }
        }).flatMap(new Func1<String, Observable<?>>() {
            @Override
            public Observable<?> call(String key) {
                Logger.debug("Generate Key Complete...");
                // onKey runs before next is returned, which guarantees avatarKey is set before the
                // token callback reads it.
                onKey.call(key);
                return next;
            }
        });
    }

    /**
     * 将文件上传到七牛云存储服务器
     *
     * @param file       待上传文件
     * @param key        待上传文件key
     * @param token      上传token
     * @param onProgress 进度回调
     * @param onFailed   失败回调
     */
    private void uploadFile(File file, String key, String token, final Action2<String, Double> onProgress, final Action1<String> onFailed) {
        // Sends the file under the given key. Success produces no separate callback: it is noticed
        // by the progress handler reaching 100%. Only an upload whose completion info is not OK
        // reaches onFailed.
        Logger.debug("upload,file=" + file.getPath() + ",key=" + key);
        this.uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {

                // Logged on every completion, including successful ones.
                Logger.error(info.error);

                Logger.debug("Qiniu Upload Complete,key=" + key + ",isOK=" + info.isOK());
                if (!info.isOK()) {
                    onFailed.call(key);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                onProgress.call(key, percent);
            }
        }, null));
    }

    /**
     * Must run before any crop result is handled, since onActivityResult uses tokenRequest.
     */
    private void initUploader() {

        // 配置上传参数
        Configuration config = new Configuration.Builder()
                // AutoZone (adjusts itself) unless config.json names an upload_host
                .zone(Config.uploadZone)
                .build();

        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        this.uploadManager = new UploadManager(config);

        // 令牌请求
        this.tokenRequest = PresenterFactory.create(this, new Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> tokenToDataResponseTo) {

                // Uses the fields set by prepareAvatar together with the token carried in the
                // response data.
                uploadFile(
                        avatarFile,
                        avatarKey,
                        tokenToDataResponseTo.getData().getToken(),
                        new Action2<String, Double>() {
                            @Override
                            public void call(String key, Double progress) {
                                // 图片上传进度
                                int progressInt = (int) (progress * 100);

                                // 图片上传完毕
                                if (progressInt >= 100) {
                                    // Shows the local compressed file, so no download is needed to
                                    // display the new avatar.
                                    ImageLoader.getInstance().displayImage(Uri.fromFile(avatarFile).toString(), avatarView);
                                    progressDialog.dismiss();
                                    onAvatarUploaded();
                                }
                            }
                        },
                        new Action1<String>() {
                            @Override
                            public void call(String key) {
                                // 上传失败
                                avatarKey = null;
                                progressDialog.dismiss();
                            }
                        });
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // This callback and the Throwable one only close the dialog; avatarKey keeps the
                // digest already computed.
                progressDialog.dismiss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Requires tempFile to be set. After storage permission is granted it crops tempFile into a
     * new file at FileUtils.getPhotoFilePath, and the result comes back to onActivityResult as
     * Crop.REQUEST_CROP.
     */
    private void startCrop() {
        runWithStoragePermission(new Runnable() {
            @Override
            public void run() {
                // 获取用于裁剪的图片资源和目标资源的Uri
                Uri source = Uri.fromFile(tempFile);
                File target = new File(FileUtils.getPhotoFilePath());
                // Stored in the field because the crop result intent is not read; the crop handler
                // uses this Uri.
                cropUri = Uri.fromFile(target);
                // 开始裁剪
                Crop.of(source, cropUri).asSquare().start(AvatarUploadActivity.this);
            }
        }, getString(R.string.permission_read_picture));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uploader and tokenRequest are created before any saved result is handled in
        // onActivityResult.
        initUploader();
        if (savedInstanceState != null) {
            // Restores the crop source and destination so a camera or crop result delivered to a
            // recreated activity still finds its files.
            if (savedInstanceState.getString("tempFile") != null) {
                tempFile = new File(savedInstanceState.getString("tempFile"));
            }
            cropUri = savedInstanceState.getParcelable("cropUri");
        }

        // 等待条
        this.progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it mid-upload. The 100% progress path and the
        // failure paths dismiss it.
        this.progressDialog.setCancelable(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
        // Saved even when null; getParcelable then restores null.
        outState.putParcelable("cropUri", cropUri);
        if (avatarView != null) {
            // Only the id is saved, so restoring works only when the view has an id and is present
            // in the recreated layout.
            outState.putInt("avatarView", avatarView.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the subclass has set its layout, so the view can be looked up again.
        avatarView = (ImageView) findViewById(savedInstanceState.getInt("avatarView", View.NO_ID));
    }

    /**
     * 选取头像，并尝试上传
     *
     * @param avatarView 头像显示用View
     */
    public void pickAvatar(ImageView avatarView) {

        this.avatarView = avatarView;

        final MultiOperationMenu menu = new MultiOperationMenu(this, R.style.MaterialDialogSheet);
        menu.setCancelable(true);
        menu.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        menu.getWindow().setGravity(Gravity.BOTTOM);
        menu.addOperation(getString(R.string.gallery), new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 123 is handled in onActivityResult by copying the picked content
                // before cropping.
                startActivityForResult(intent, 123);

                menu.dismiss();
            }
        });
        menu.addOperation(getString(R.string.capture_photo), new Runnable() {
            @Override
            public void run() {
                // tempFile is created before the camera starts so the camera writes there; request
                // code 234 then goes straight to cropping.
                runWithCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        //启动相机程序
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        tempFile = new File(FileUtils.getPhotoFilePath());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        intent.putExtra("return-data", false);
                        startActivityForResult(intent, 234);

                        menu.dismiss();
                    }
                }, getString(R.string.permission_open_camera));
            }
        });
        menu.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED proceeds, including custom result codes.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 从图库选取头像
                case 123:
                    // 将从图库选取的头像拷贝到一个临时文件
                    tempFile = FileUtils.copyUriToTempFile(this, data.getData());
                    startCrop();
                    break;
                // 头像拍摄完毕
                case 234:
                    // tempFile was set when the camera was launched, or restored from saved state.
                    startCrop();
                    break;
                // 头像裁剪完毕
                case Crop.REQUEST_CROP:
                    // 显示进度条
                    progressDialog.show();
                    // 异步执行上传操作
                    tokenRequest.execute(prepareAvatar(cropUri));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the digest of the latest compressed avatar. It is set during preparation, before the
     * upload finishes, and becomes null after a failed upload.
     */
    protected String getAvatarKey() {
        return avatarKey;
    }
}
