/*
 * Base for tab pages with a HeadView title bar. Each subclass only supplies a string resource
 * through getTitleRes, which initView resolves and shows.
 */
package com.dravevel.android.emergency.common;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

import butterknife.BindView;

/**
 * A tab page that shows a title bar titled with getTitleRes().
 */
public abstract class HeadFragment extends BaseFragment {

    @BindView(R.id.head_view)
    HeadView headView;

    /**
     * Must be a string resource id, because getString throws for an id that names no resource.
     */
    protected abstract int getTitleRes();

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_head;
    }

    @Override
    protected void initView() {
        headView.setTitle(getString(getTitleRes()));
    }

    @Override
    public void initPresenter() {

    }
}
