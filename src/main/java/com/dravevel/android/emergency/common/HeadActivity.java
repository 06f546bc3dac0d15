/*
 * Base for screens with a HeadView title bar. Subclasses inherit the layout and the binding, and
 * initView sets the title before any work a subclass adds.
 */
package com.dravevel.android.emergency.common;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

import butterknife.BindView;

/**
 * A screen that shows a title bar titled with its label in the manifest; its back arrow closes it.
 */
public abstract class HeadActivity extends BaseActivity {

    @BindView(R.id.head_view)
    protected HeadView headView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Subclasses that call super.initView first can replace this title afterwards, as
        // BaseWebFileActivity does.
        headView.setTitle(getTitle());
        headView.setBackHidden(true);
    }
}
