/*
 * Holds one helper that fetches the account's region after sign-in and saves it through SPUtils,
 * from where IndexFragment reads the code for its count request. The call is asynchronous and
 * returns at once, and no caller waits for the stored values.
 */
package com.dravevel.android.emergency.common;

import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.login.entity.RegionEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Utils {

    /**
     * Asks the server for the signed-in account's region. Its code, which requests send, is stored
     * as "region"; its name, which More shows, as "area_selected".
     */
    public static void getRegion() {
        RetrofitHelper.getApiService().getRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RegionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<RegionEntity> t) {
                        // Only the first entry is kept. A nonzero code or an empty list writes
                        // nothing, so any earlier values stay in place.
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas())) {
                            SPUtils.getInstance().put("region", t.getDatas().get(0).getRegion());
                            SPUtils.getInstance().put("area_selected", t.getDatas().get(0).getName());
                        }
                    }
                });
    }
}
