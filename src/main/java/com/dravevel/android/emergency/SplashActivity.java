/*
 * Shows a splash layout, waits 1.5 seconds, then routes the user. If an "appKey" is stored, it is
 * put into the shared request map and TabMainActivity opens. Otherwise LoginActivity opens. The
 * splash finishes in both cases.
 */
package com.dravevel.android.emergency;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.BarUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Created while the activity is built on the main thread, so the delayed Runnable also runs on
     * the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {

        return R.layout.activity_splash;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is hidden only when APPID is 27665.
        if (ProjectConfig.APPID.equals("27665")){
            BarUtils.setNavBarVisibility(this,false);
        }
    }
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLogin();
            }
        }, 1500);
    }

    public void isLogin(){

        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("appKey"))){
            // The stored key goes into HttpApiService.REQUESTMAP before the main screen is
            // started.
            HttpApiService.REQUESTMAP.put("appKey",SPUtils.getInstance().getString("appKey"));

            ActivityUtils.startActivity(TabMainActivity.class);
            Utils.getRegion();

        }else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    /**
     * Leaving before the delay cancels the routing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


}
