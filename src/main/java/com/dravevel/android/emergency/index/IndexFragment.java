/*
 * Home tab. After HeadFragment sets the title, it requests resource counts for the stored region
 * code and keeps only entries with a positive total in a static list that other screens read.
 */
package com.dravevel.android.emergency.index;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends HeadFragment {

    /**
     * The stored region's resource counts whose total is above 0. MoreFragment reads this list, so
     * it is refilled in place.
     */
    public static List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    protected int getTitleRes() {
        return R.string.index;
    }

    @Override
    protected void initView() {
        super.initView();
        // The region is read when the view is built. If Utils.getRegion has not answered yet, the
        // request carries whatever was stored earlier, or no stored value at all.
        RetrofitHelper.getApiService().getResourceCount(SPUtils.getInstance().getString("region"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResourceCountEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ResourceCountEntity> t) {
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas())) {
                            // The list is cleared only on a code-0, non-empty reply, so a failed
                            // reply keeps the previous counts, while a reply where every total is
                            // 0 leaves the list empty. Example: totals 3, 0 and 5 leave two
                            // entries.
                            resourceList.clear();
                            for (ResourceCountEntity resource : t.getDatas()) {
                                if (resource.getTotal() > 0) {
                                    resourceList.add(resource);
                                }
                            }
                        }
                    }
                });
    }
}
