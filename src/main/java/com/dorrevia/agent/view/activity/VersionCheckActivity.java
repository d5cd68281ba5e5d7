/*
 * Activity base that asks the server for the app's current version and offers an update. onCreate
 * builds the request through PresenterFactory with a response callback; checkVersion records
 * whether the check is manual and then executes the request. The callback compares the installed
 * versionName with the server version as strings. A difference shows an upgrade dialog whose
 * action downloads the APK; equal versions show an up-to-date notice only on manual checks.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.VersionTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.UpdateDownloader;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.util.Logger;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

public class VersionCheckActivity extends ActivityBase {

    private BasePresenter<DataResponseTo<VersionTo>, ? extends Navigable> versionCheckRequest;
    /**
     * Read by the response callback, so the value from the most recent checkVersion call applies
     * when a response arrives.
     */
    private boolean manualCheck;

    private UpdateDownloader apkDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVersionCheckRequest();
    }

    private void initVersionCheckRequest() {
        versionCheckRequest = PresenterFactory.create(this, new Action1<DataResponseTo<VersionTo>>() {
            @Override
            public void call(DataResponseTo<VersionTo> response) {
                Logger.instance.i("version 111111");
                final VersionTo version = response.getData();

                Logger.instance.i("version 2222222");
                PackageManager packageManager = getPackageManager();

                Logger.instance.i("version 3333333");
                Gson gson = new Gson();
                Logger.instance.i("version=" + gson.toJson(version));
                PackageInfo info = null;
                try {
                    info = packageManager.getPackageInfo(getPackageName(), 0);

                    Logger.instance.i("version 44444444,info=" + info);
                    // Any inequality, not only a newer server version, opens the dialog; for
                    // example, installed 2.1.0 against server 2.0.9 still offers the upgrade.
                    if (!info.versionName.equals(version.getVersion())) {
                        Logger.instance.i("version 55555555");
                        final AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(VersionCheckActivity.this);
                        // A forced update makes the dialog non-cancelable and hides the secondary
                        // button, leaving only the upgrade action.
                        dialog.setCancelable(!version.isForce());
                        dialog.setTitleText(getString(R.string.version_upgrade));
                        dialog.setIconRes(R.mipmap.ic_launcher);
                        dialog.setContent(version.getIntro());
                        if (!version.isForce()) {
                            dialog.setSecondaryVisible(true);
                            dialog.setSecondaryAction(getString(R.string.later), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            dialog.setSecondaryVisible(false);
                        }
                        dialog.setPrimaryAction(getString(R.string.upgrade_now), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The downloader is kept in a field. The file name is agent_ plus
                                // the version, for example agent_2.1.0.apk for version 2.1.0.
                                apkDownloader = new UpdateDownloader(VersionCheckActivity.this);
                                apkDownloader.download(version.getLink(), "agent_" + version.getVersion() + ".apk");
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    } else if (manualCheck) {
                        // Equal versions show the up-to-date notice only when checkVersion was
                        // called with true; automatic checks stay silent.
                        Logger.instance.i("version 6666666666");
                        AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(VersionCheckActivity.this);
                        dialog.setContent(getString(R.string.already_newest));
                        dialog.show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If this package's own info cannot be read, no dialog is shown.
                    e.printStackTrace();
                }
                Logger.instance.i("version 77777777");
            }
        });
    }

    public void checkVersion(boolean interactive) {
        manualCheck = interactive;
        // The request object is built in onCreate, so this must be called after onCreate.
        versionCheckRequest.execute(ApiServices.getInstance().getMineService().checkVersion());
    }
}
