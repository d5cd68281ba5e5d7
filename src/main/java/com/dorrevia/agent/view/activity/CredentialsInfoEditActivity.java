/*
 * Lets the user supply four document photos (identity card front and back, driving license main
 * and secondary), uploads each one with the Qiniu SDK, and returns the results to the launching
 * activity. Tapping a document area opens a picker menu, and the gallery or camera choice comes
 * back through onActivityResult. That method copies and compresses the image, stores the file and
 * its digest key in that document's fields, and then fetches an upload token through the
 * document's presenter. The presenter's action reads those same fields to start the upload, so the
 * file and key must be set before the token arrives, and the chain order ensures this. Records
 * passed in through the launching intent seed the fields and previews, and save returns a record
 * for each document whose key is still set.
 */
package com.dorrevia.agent.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.common.Config;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.FileDigest;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.qiniu.to.TokenTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.FileUtils;
import com.dorrevia.agent.view.widget.MultiOperationMenu;
import com.dorrevia.agent.view.widget.UploadingProgress;
import com.dorrevia.core.util.Logger;
import com.dorrevia.core.model.Navigable;

import id.zelory.compressor.Compressor;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.json.JSONObject;

public class CredentialsInfoEditActivity extends ActivityBase {

    /**
     * Each of the four view groups follows one pattern per document: a pick button hidden once an
     * image exists, an image preview, a progress bar, and an uploading layout shown only while
     * that document's upload runs.
     */
    @BindView(R.id.btn_credentials_info_edit_capture_id_card_front)
    View btnPickIdCardFront;
    @BindView(R.id.img_credentials_info_edit_id_card_front)
    ImageView imgIdCardFront;
    @BindView(R.id.progress_credentials_info_edit_id_card_front)
    UploadingProgress progressIdCardFront;
    @BindView(R.id.layout_credentials_info_edit_id_card_front_uploading)
    View layoutIdCardFrontUploading;

    @BindView(R.id.btn_credentials_info_edit_capture_id_card_back)
    View btnPickIdCardBack;
    @BindView(R.id.img_credentials_info_edit_id_card_back)
    ImageView imgIdCardBack;
    @BindView(R.id.progress_credentials_info_edit_id_card_back)
    UploadingProgress progressIdCardBack;
    @BindView(R.id.layout_credentials_info_edit_id_card_back_uploading)
    View layoutIdCardBackUploading;

    @BindView(R.id.btn_credentials_info_edit_capture_driving_license_main)
    View btnPickLicenseOriginal;
    @BindView(R.id.img_credentials_info_edit_license_original)
    ImageView imgLicenseOriginal;
    @BindView(R.id.progress_credentials_info_edit_license_original)
    UploadingProgress progressLicenseOriginal;
    @BindView(R.id.layout_credentials_info_edit_license_original_uploading)
    View layoutLicenseOriginalUploading;

    @BindView(R.id.btn_credentials_info_edit_capture_driving_license_secondary)
    View btnPickLicenseCopy;
    @BindView(R.id.img_credentials_info_edit_license_copy)
    ImageView imgLicenseCopy;
    @BindView(R.id.progress_credentials_info_edit_license_copy)
    UploadingProgress progressLicenseCopy;
    @BindView(R.id.layout_credentials_info_edit_license_copy_uploading)
    View layoutLicenseCopyUploading;

    // Request codes: gallery pick (0-3) and camera capture (4-7) per document
    private static final int FRONT_RESULT = 0;
    /**
     * Each document pairs a gallery code with a camera code four higher. showPickerMenu receives
     * the pair as {gallery, camera}, and onActivityResult switches on the eight distinct values to
     * choose both the document and the image source.
     */
    private static final int FRONT_CAPTURE = 4;
    private static final int BACK_RESULT = 1;
    private static final int BACK_CAPTURE = 5;
    private static final int LICENSE_ORIGINAL_RESULT = 2;
    private static final int LICENSE_ORIGINAL_CAPTURE = 6;
    private static final int LICENSE_COPY_RESULT = 3;
    private static final int LICENSE_COPY_CAPTURE = 7;

    /**
     * Target file handed to the camera app. It is kept across instance state because the capture
     * result arrives later and the image is read from this path, not from the returned intent.
     */
    private File cameraFile;

    /**
     * Shared by all four uploads and built in initUploaders before any presenter can run.
     */
    private UploadManager uploadManager;

    /**
     * One presenter per document, each created with an action that starts that document's upload
     * once a token response arrives.
     */
    private BasePresenter<DataResponseTo<TokenTo>, ? extends Navigable> frontIdCardUploader;
    private BasePresenter<DataResponseTo<TokenTo>, ? extends Navigable> backIdCardUploader;
    private BasePresenter<DataResponseTo<TokenTo>, ? extends Navigable> licenseOriginalUploader;
    private BasePresenter<DataResponseTo<TokenTo>, ? extends Navigable> licenseCopyUploader;

    /**
     * Per-document state read by the upload callbacks and by save. The file is the compressed
     * image, or the path from an incoming record, and the key is the value from FileDigest.sha1. A
     * key is reset to null when its upload fails, so save leaves that document out.
     */
    private File idCardFrontFile;
    private File idCardBackFile;
    private File licenseOriginalFile;
    private File licenseCopyFile;
    private String idCardFrontKey;
    private String idCardBackKey;
    private String licenseOriginalKey;
    private String licenseCopyKey;

    /**
     * Serializable path and key pair passed as an intent extra under the names idCardFront,
     * idCardBack, licenseOriginal and licenseCopy, both when this activity is launched and in the
     * result it returns.
     */
    public static class ImageRecord implements Serializable {
        private String path;
        private String key;

        public ImageRecord(String path, String key) {
            this.path = path;
            this.key = key;
        }

        public String getPath() {
            return path;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Turns a gallery content URI or a camera file URI into a compressed JPEG on the io scheduler.
     * The first map copies the source into a temp file through FileUtils, and the second
     * recompresses that copy and returns the new file. The returned file, not the URI, is what
     * gets hashed, uploaded and previewed.
     */
    private Observable<File> prepareImage(Uri uri) {
        return Observable.just(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Uri, File>() {
                    @Override
                    public File call(Uri uri) {
                        // The copy gives the compressor a local file no matter where the URI
                        // points.
                        return FileUtils.copyUriToTempFile(CredentialsInfoEditActivity.this, uri);
                    }
                })
                .map(new Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        // The size before and the size after compression are both logged so the
                        // reduction can be compared.
                        Logger.info("originalAvatarFileSize:" + file.length());
                        File compressedFile = null;
                        try {
                            // JPEG at quality 75, written to the shared public Pictures directory,
                            // so the path remains usable in an ImageRecord after this activity
                            // finishes.
                            compressedFile = new Compressor(CredentialsInfoEditActivity.this)
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Logger.info("compressedAvatarFileSize:" + compressedFile.length());
                        return compressedFile;
                    }
                });
    }

    // Computes the upload key for the file, hands it to callback, then continues with next
    private Observable<?> generateKey(final File file, final Observable<?> next, final Action1<String> callback) {
        // The key is computed on the io scheduler. The callback runs inside flatMap before next is
        // returned and subscribed, so the caller's key field is written before anything in next,
        // such as the token request, can emit.
        return Observable.just(file)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<File, String>() {
                    @Override
                    public String call(File file) {
                        Logger.info("Generate Key...");
                        // The value returned by FileDigest.sha1 for the compressed file becomes
                        // the storage key for the upload.
                        return FileDigest.sha1(file);
                    }
                })
                .flatMap(new Func1<String, Observable<?>>() {
                    @Override
                    public Observable<?> call(String s) {
                        Logger.info("Generate Key Complete...");
                        // This runs on the io scheduler, so the key field is written off the main
                        // thread.
                        callback.call(s);
                        return next;
                    }
                });
    }

    /**
     * Starts an upload through the shared UploadManager using the caller's key and token. Progress
     * reports go to progressAction, and failureAction runs only when the completion reports a
     * non-OK response, receiving the key the completion supplies. Nothing is called on success, so
     * callers treat progress reaching 100 as completion.
     */
    private void uploadFile(File file, String key, String token,
                            final Action2<String, Double> progressAction,
                            final Action1<String> failureAction) {
        Logger.info("upload,file=" + file.getPath() + ",key=" + key);
        uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // info.error is logged at error level on every completion, including
                        // successful ones.
                        Logger.error(info.error);
                        Logger.info("Qiniu Upload Complete," +
                                "key=" + key +
                                ",isOK=" + info.isOK());
                        if (!info.isOK()) {
                            failureAction.call(key);
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                progressAction.call(key, percent);
                            }
                        }, null));
    }

    /**
     * Shows a bottom sheet with two choices. codes[0] is the request code for the gallery pick and
     * codes[1] the code for the camera capture, so the array must hold the document's pair in that
     * order.
     */
    private void showPickerMenu(final int[] codes) {
        final MultiOperationMenu menu = new MultiOperationMenu(this, R.style.MaterialDialogSheet);
        menu.setCancelable(true);
        // Full width and docked to the bottom so the dialog appears as a sheet.
        menu.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        menu.getWindow().setGravity(Gravity.BOTTOM);
        menu.addOperation(getString(R.string.gallery), new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result comes back to onActivityResult under codes[0], which is one of the
                // gallery cases.
                startActivityForResult(intent, codes[0]);
                menu.dismiss();
            }
        });
        menu.addOperation(getString(R.string.capture_photo), new Runnable() {
            @Override
            public void run() {
                // The capture is wrapped in runWithCameraPermission with a rationale string. The
                // menu is dismissed inside the wrapped runnable, after the camera activity is
                // started.
                runWithCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // A fresh path is assigned on each capture, so cameraFile names the output
                        // of the most recent camera request.
                        cameraFile = new File(FileUtils.getPhotoFilePath());
                        // With EXTRA_OUTPUT the camera writes the full image to cameraFile.
                        // return-data false asks for no bitmap in the result, which is why the
                        // capture cases read cameraFile and not the intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        intent.putExtra("return-data", false);
                        startActivityForResult(intent, codes[1]);
                        menu.dismiss();
                    }
                }, getString(R.string.permission_open_camera));
            }
        });
        menu.show();
    }

    /**
     * Restores any records the launcher passed in, builds the upload manager, then creates one
     * presenter per document. The four presenters repeat the same steps with different fields and
     * views, so a change to one usually belongs in all four.
     */
    private void initUploaders() {
        // A missing extra leaves that document's key and file null. Its pick button then stays
        // visible, and save omits it unless a new image is uploaded.
        ImageRecord idCardFrontRecord = (ImageRecord) getIntent().getSerializableExtra("idCardFront");
        if (idCardFrontRecord != null) {
            idCardFrontKey = idCardFrontRecord.getKey();
            idCardFrontFile = new File(idCardFrontRecord.getPath());
        }
        ImageRecord idCardBackRecord = (ImageRecord) getIntent().getSerializableExtra("idCardBack");
        if (idCardBackRecord != null) {
            idCardBackKey = idCardBackRecord.getKey();
            idCardBackFile = new File(idCardBackRecord.getPath());
        }
        ImageRecord licenseOriginalRecord = (ImageRecord) getIntent().getSerializableExtra("licenseOriginal");
        if (licenseOriginalRecord != null) {
            licenseOriginalKey = licenseOriginalRecord.getKey();
            licenseOriginalFile = new File(licenseOriginalRecord.getPath());
        }
        ImageRecord licenseCopyRecord = (ImageRecord) getIntent().getSerializableExtra("licenseCopy");
        if (licenseCopyRecord != null) {
            licenseCopyKey = licenseCopyRecord.getKey();
            licenseCopyFile = new File(licenseCopyRecord.getPath());
        }

        // The zone is Qiniu's AutoZone (the SDK picks the region) unless config.json names an upload_host.
        Configuration config = new Configuration.Builder().zone(Config.uploadZone).build();
        uploadManager = new UploadManager(config);

        // Runs with the token response. It hides the pick button, shows the uploading layout and
        // uploads idCardFrontFile under idCardFrontKey; the onActivityResult chain set both of
        // these before it requested the token.
        frontIdCardUploader = PresenterFactory.create(this, new Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> tokenTo) {
                CredentialsInfoEditActivity.this.btnPickIdCardFront.setVisibility(View.GONE);
                layoutIdCardFrontUploading.setVisibility(View.VISIBLE);
                uploadFile(idCardFrontFile,
                        idCardFrontKey,
                        tokenTo.getData().getToken(),
                        new Action2<String, Double>() {
                            @Override
                            public void call(String key, Double percent) {
                                // The SDK reports a fraction. For example, 0.457 times 100 is
                                // 45.7, which the cast truncates to 45. Only a fraction of 1.0
                                // gives 100, which hides the uploading layout and shows the
                                // preview from the local file.
                                int p = (int) (percent * 100L);
                                progressIdCardFront.setProgress(p);
                                if (p >= 100) {
                                    layoutIdCardFrontUploading.setVisibility(View.GONE);
                                    ImageLoader.getInstance().displayImage(
                                            Uri.fromFile(idCardFrontFile).toString(),
                                            imgIdCardFront);
                                }
                            }
                        },
                        new Action1<String>() {
                            @Override
                            public void call(String key) {
                                // A failed upload clears the key so save will not report this
                                // document, while the file and the pick button state stay as they
                                // are.
                                idCardFrontKey = null;
                            }
                        }
                );
            }
        });

        // Same flow as the front card, for the back side, using the back fields and views.
        backIdCardUploader = PresenterFactory.create(this, new Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> tokenTo) {
                CredentialsInfoEditActivity.this.btnPickIdCardBack.setVisibility(View.GONE);
                layoutIdCardBackUploading.setVisibility(View.VISIBLE);
                uploadFile(idCardBackFile,
                        idCardBackKey,
                        tokenTo.getData().getToken(),
                        new Action2<String, Double>() {
                            @Override
                            public void call(String key, Double percent) {
                                int p = (int) (percent * 100L);
                                progressIdCardBack.setProgress(p);
                                if (p >= 100) {
                                    layoutIdCardBackUploading.setVisibility(View.GONE);
                                    ImageLoader.getInstance().displayImage(
                                            Uri.fromFile(idCardBackFile).toString(),
                                            imgIdCardBack);
                                }
                            }
                        },
                        new Action1<String>() {
                            @Override
                            public void call(String key) {
                                idCardBackKey = null;
                            }
                        }
                );
            }
        });

        // Same flow for the main driving license image.
        licenseOriginalUploader = PresenterFactory.create(this, new Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> tokenTo) {
                CredentialsInfoEditActivity.this.btnPickLicenseOriginal.setVisibility(View.GONE);
                layoutLicenseOriginalUploading.setVisibility(View.VISIBLE);
                uploadFile(licenseOriginalFile,
                        licenseOriginalKey,
                        tokenTo.getData().getToken(),
                        new Action2<String, Double>() {
                            @Override
                            public void call(String key, Double percent) {
                                int p = (int) (percent * 100L);
                                progressLicenseOriginal.setProgress(p);
                                if (p >= 100) {
                                    layoutLicenseOriginalUploading.setVisibility(View.GONE);
                                    ImageLoader.getInstance().displayImage(
                                            Uri.fromFile(licenseOriginalFile).toString(),
                                            imgLicenseOriginal);
                                }
                            }
                        },
                        new Action1<String>() {
                            @Override
                            public void call(String key) {
                                licenseOriginalKey = null;
                            }
                        }
                );
            }
        });

        // Same flow for the secondary driving license image.
        licenseCopyUploader = PresenterFactory.create(this, new Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> tokenTo) {
                CredentialsInfoEditActivity.this.btnPickLicenseCopy.setVisibility(View.GONE);
                layoutLicenseCopyUploading.setVisibility(View.VISIBLE);
                uploadFile(licenseCopyFile,
                        licenseCopyKey,
                        tokenTo.getData().getToken(),
                        new Action2<String, Double>() {
                            @Override
                            public void call(String key, Double percent) {
                                int p = (int) (percent * 100L);
                                progressLicenseCopy.setProgress(p);
                                if (p >= 100) {
                                    layoutLicenseCopyUploading.setVisibility(View.GONE);
                                    ImageLoader.getInstance().displayImage(
                                            Uri.fromFile(licenseCopyFile).toString(),
                                            imgLicenseCopy);
                                }
                            }
                        },
                        new Action1<String>() {
                            @Override
                            public void call(String key) {
                                licenseCopyKey = null;
                            }
                        }
                );
            }
        });
    }

    /**
     * Previews each file set from an incoming record and hides its pick button. Documents without
     * a record keep the button. This must run after initUploaders, which fills those fields.
     */
    private void showExistingImages() {
        if (idCardFrontFile != null) {
            ImageLoader.getInstance().displayImage(
                    Uri.fromFile(idCardFrontFile).toString(),
                    imgIdCardFront);
            btnPickIdCardFront.setVisibility(View.GONE);
        }
        if (idCardBackFile != null) {
            ImageLoader.getInstance().displayImage(
                    Uri.fromFile(idCardBackFile).toString(),
                    imgIdCardBack);
            btnPickIdCardBack.setVisibility(View.GONE);
        }
        if (licenseOriginalFile != null) {
            ImageLoader.getInstance().displayImage(
                    Uri.fromFile(licenseOriginalFile).toString(),
                    imgLicenseOriginal);
            btnPickLicenseOriginal.setVisibility(View.GONE);
        }
        if (licenseCopyFile != null) {
            ImageLoader.getInstance().displayImage(
                    Uri.fromFile(licenseCopyFile).toString(),
                    imgLicenseCopy);
            btnPickLicenseCopy.setVisibility(View.GONE);
        }
    }

    /**
     * Each document area opens the picker with its own gallery and camera codes, which must match
     * the cases in onActivityResult.
     */
    @OnClick(R.id.layout_credentials_info_edit_capture_driving_license_main)
    public void editDrivingLicenseMain(View view) {
        showPickerMenu(new int[]{LICENSE_ORIGINAL_RESULT, LICENSE_ORIGINAL_CAPTURE});
    }

    @OnClick(R.id.layout_credentials_info_edit_capture_driving_license_secondary)
    public void editDrivingLicenseSecondary(View view) {
        showPickerMenu(new int[]{LICENSE_COPY_RESULT, LICENSE_COPY_CAPTURE});
    }

    @OnClick(R.id.layout_credentials_info_edit_capture_id_card_back)
    public void editIdCardBack(View view) {
        showPickerMenu(new int[]{BACK_RESULT, BACK_CAPTURE});
    }

    @OnClick(R.id.layout_credentials_info_edit_capture_id_card_front)
    public void editIdCardFront(View view) {
        showPickerMenu(new int[]{FRONT_RESULT, FRONT_CAPTURE});
    }

    @Override
    public String getPageName() {
        return getString(R.string.delivery_credentials_info_title);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only a cancel is filtered out; any other result code continues under the storage
        // permission wrapper.
        if (resultCode != Activity.RESULT_CANCELED) {
            runWithStoragePermission(new Runnable() {
                @Override
                public void run() {
                    switch (requestCode) {
                        case FRONT_RESULT:
                            // Gallery results carry the picked content URI in the intent data.
                            Uri imageUri = intent.getData();
                            // The raw Observable cast lets the wildcard chain be passed to a
                            // presenter typed for the token response; the chain's final emissions
                            // come from the token request.
                            frontIdCardUploader.execute((Observable)
                                    prepareImage(imageUri).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            // Set before the key and token so that the presenter's
                                            // action, which reads this field, uploads the
                                            // compressed file.
                                            idCardFrontFile = file;
                                            return generateKey(
                                                    idCardFrontFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            idCardFrontKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        case BACK_RESULT:
                            imageUri = intent.getData();
                            backIdCardUploader.execute((Observable)
                                    prepareImage(imageUri).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            idCardBackFile = file;
                                            return generateKey(
                                                    idCardBackFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            idCardBackKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        case LICENSE_ORIGINAL_RESULT:
                            imageUri = intent.getData();
                            licenseOriginalUploader.execute((Observable)
                                    prepareImage(imageUri).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            licenseOriginalFile = file;
                                            return generateKey(
                                                    licenseOriginalFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            licenseOriginalKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        case LICENSE_COPY_RESULT:
                            imageUri = intent.getData();
                            licenseCopyUploader.execute((Observable)
                                    prepareImage(imageUri).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            licenseCopyFile = file;
                                            return generateKey(
                                                    licenseCopyFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            licenseCopyKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        // Camera results ignore the intent and read the image from cameraFile,
                        // which onCreate restores if the activity was recreated during the
                        // capture.
                        case FRONT_CAPTURE:
                            frontIdCardUploader.execute((Observable)
                                    prepareImage(Uri.fromFile(cameraFile)).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            idCardFrontFile = file;
                                            return generateKey(
                                                    idCardFrontFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            idCardFrontKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        case BACK_CAPTURE:
                            backIdCardUploader.execute((Observable)
                                    prepareImage(Uri.fromFile(cameraFile)).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            idCardBackFile = file;
                                            return generateKey(
                                                    idCardBackFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            idCardBackKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        case LICENSE_ORIGINAL_CAPTURE:
                            licenseOriginalUploader.execute((Observable)
                                    prepareImage(Uri.fromFile(cameraFile)).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            licenseOriginalFile = file;
                                            return generateKey(
                                                    licenseOriginalFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            licenseOriginalKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                        case LICENSE_COPY_CAPTURE:
                            licenseCopyUploader.execute((Observable)
                                    prepareImage(Uri.fromFile(cameraFile)).flatMap(new Func1<File, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(File file) {
                                            licenseCopyFile = file;
                                            return generateKey(
                                                    licenseCopyFile,
                                                    ApiServices.getInstance().getTokenService().getToken("private"),
                                                    new Action1<String>() {
                                                        @Override
                                                        public void call(String key) {
                                                            licenseCopyKey = key;
                                                        }
                                                    }
                                            );
                                        }
                                    })
                            );
                            break;
                    }
                }
            }, getString(R.string.permission_read_picture));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved in onSaveInstanceState. Without it, a capture that
        // returns after recreation would have no file to read.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.activity_credentials_info_edit);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because both calls touch bound views. initUploaders comes
        // first because the previews are built from the file fields it fills from the intent.
        initUploaders();
        showExistingImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            // Only the camera path is saved here. The document files and keys are set again from
            // the launching intent when initUploaders runs.
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @OnClick(R.id.tv_credentials_info_edit_save)
    public void save(View v) {
        Intent intent = new Intent();
        if (idCardFrontKey != null) {
            ImageRecord record = new ImageRecord(idCardFrontFile.getPath(), idCardFrontKey);
            intent.putExtra("idCardFront", record);
        }
        if (idCardBackKey != null) {
            ImageRecord record = new ImageRecord(idCardBackFile.getPath(), idCardBackKey);
            intent.putExtra("idCardBack", record);
        }
        if (licenseOriginalKey != null) {
            ImageRecord record = new ImageRecord(licenseOriginalFile.getPath(), licenseOriginalKey);
            intent.putExtra("licenseOriginal", record);
        }
        if (licenseCopyKey != null) {
            ImageRecord record = new ImageRecord(licenseCopyFile.getPath(), licenseCopyKey);
            intent.putExtra("licenseCopy", record);
        }
        // The extras use the same names initUploaders reads, so a record that was passed in comes
        // back unchanged if its document was not replaced.
        setResult(RESULT_OK, intent);
        finish();
    }
}
