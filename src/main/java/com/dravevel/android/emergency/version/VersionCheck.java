/*
 * Runs the update check in two asynchronous steps. It first asks for the storage permission, and
 * only if that is granted does it fetch the latest version for ProjectConfig.APPID. When that
 * version's code is higher than the running build's, a dialog offers a download that opens the
 * version's URL. Denial, a failed reply or no newer version end the check with no message.
 */
package com.dravevel.android.emergency.version;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravevel.android.emergency.BuildConfig;
import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.version.entity.VersionEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本更新. The system property "version.url" overrides ProjectConfig.VERSION_URL.
 */
public class VersionCheck {

    /**
     * With storage granted, asks for this APPID's latest version and offers a newer one than
     * BuildConfig.VERSION_CODE for download.
     */
    @SuppressLint("CheckResult")
    public static void checkUpdatePermission(final Activity activity) {
        // A denied request ends the check here, with no retry and no notice.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            checkUpdate(activity);
                        }
                    }
                });
    }

    private static void checkUpdate(final Activity activity) {
        // Because getVersion takes a full URL, this call ignores the base URL. It still goes
        // through the shared client, so REQUESTMAP's parameters are appended to it.
        RetrofitHelper.getApiService()
                .getVersion(System.getProperty("version.url", ProjectConfig.VERSION_URL), ProjectConfig.APPID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VersionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<VersionEntity> t) {
                        // Only the first entry is compared. Example: with a running build of 1, a
                        // reply with versionCode 2 shows the dialog, while a reply with 1 or
                        // lower, a nonzero code or no entries shows nothing.
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas())
                                && t.getDatas().get(0).getVersionCode() > BuildConfig.VERSION_CODE) {
                            // Declared final so the click listener below can read it.
                            final VersionEntity version = t.getDatas().get(0);
                            new AlertDialog.Builder(activity)
                                    .setTitle("发现新版本")
                                    .setMessage(version.getVersionName())
                                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The download button only fires an ACTION_VIEW intent
                                            // for the URL; this class downloads nothing itself.
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }
                    }
                });
    }
}
