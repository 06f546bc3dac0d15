/*
 * Sign-in screen. The button checks both fields and posts them to app/login. On success it saves
 * the account, installs its appKey for every later request, opens the tab screen, starts the
 * region lookup and closes itself.
 */
package com.dravevel.android.emergency.login;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.login.entity.LoginEntity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_et_account)
    EditText loginEtAccount;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    /**
     * On code 0, stores the account and opens the main screen as SplashActivity does.
     */
    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        String account = loginEtAccount.getText().toString().trim();
        String password = loginEtPassword.getText().toString();
        // This check runs before any request, so an empty field only shows a toast and nothing is
        // sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showLong("请输入账号和密码");
            return;
        }
        RetrofitHelper.getApiService().login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<LoginEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> t) {
                        if (t.getCode() == 0) {
                            LoginEntity login = t.getDatas().get(0);
                            // SplashActivityTest shows that a stored appKey lets a later launch
                            // skip this screen, and TabMainActivityTest shows that the stored auth
                            // decides which tabs appear.
                            SPUtils.getInstance().put("appKey", login.getAppKey());
                            SPUtils.getInstance().put("auth", login.getAuth());
                            SPUtils.getInstance().put("phone", login.getPhone());
                            // The key is put into the shared map before the region request below
                            // starts, so that request already carries it.
                            HttpApiService.REQUESTMAP.put("appKey", login.getAppKey());
                            ActivityUtils.startActivity(TabMainActivity.class);
                            Utils.getRegion();
                            // Finishing here keeps back on the tab screen from returning to
                            // sign-in.
                            finish();
                        } else {
                            // Any nonzero code shows the server's own message and leaves the typed
                            // fields as they are.
                            ToastUtils.showLong(t.getMsg());
                        }
                    }
                });
    }
}
