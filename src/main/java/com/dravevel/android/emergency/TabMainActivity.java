/*
 * Hosts the main screen: a bottom tab bar over a frame that shows one fragment per tab. initView
 * registers for EventBus events, starts the update check, builds the fragment and tag arrays,
 * builds the tabs, then requests runtime permissions. ProjectConfig.APPID picks which fragments
 * and tabs exist. In the default case the stored "auth" string picks them. Tab i, fragments[i] and
 * tags[i] must line up, because a selected tab position indexes both arrays directly. Back needs a
 * second press within two seconds to exit, except where web fragments take the key.
 */
package com.dravevel.android.emergency;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.login.entity.EventType;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.more.MoreFragment_Hz;
import com.dravevel.android.emergency.venues.VenuesFragment;
import com.dravevel.android.emergency.version.VersionCheck;
import com.dravevel.android.emergency.video.VideoFragment;
import com.dravevel.android.emergency.video.VideoSwFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMainActivity extends BaseActivity {
    @BindView(R.id.tab_main_fragment)
    FrameLayout tabMainFragment;

    /**
     * Holds either WebHomeFragment or IndexFragment, depending on APPID, so it is typed as
     * BaseFragment.
     */
    BaseFragment indexFragment;

    @BindView(R.id.tab_main_bar)
    BottomBar tabMainBar;

    MoreFragment moreFragment;

    /**
     * Holds VenuesFragment when APPID is 69366 and MonitorFragment otherwise.
     */
    BaseFragment monitorFragment;

    VideoFragment videoFragment;

    /**
     * Created only when APPID is 27665; it is null otherwise.
     */
    VideoSwFragment videoSwFragment;

    /**
     * This field and the three below are created only when APPID is 12946.
     */
    BaseFragment resouseFragment_hz;  //文旅资源

    BaseFragment videoFragment_hz;     //视频资源

    BaseFragment dateFragment_hz;

    BaseFragment moreFragment_hz;       //更多页面

    /**
     * Its order is the tab order, and setIndexSelected indexes it by tab position.
     */
    Fragment[] fragments; //存放fragment的数组

    /**
     * Shared by initFragment and setIndexSelected; each begins a new transaction before using it.
     */
    FragmentTransaction transaction;

    FragmentManager fragmentManager;

    /**
     * Position of the visible fragment. It starts at 0 because initFragment adds indexFragment
     * first.
     */
    private int mIndex = 0;

    /**
     * Time of the last Back press that showed the exit toast, in milliseconds. Starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0;

    /**
     * Parallel to fragments; each fragment gets its tag when it is first added in
     * setIndexSelected.
     */
    String[] tags;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // Paired with unregister in onDestroy, and needed for Event to receive EventType posts.
        EventBus.getDefault().register(this);
        VersionCheck.checkUpdatePermission(this);
        // Fragments and tags are filled before setTabBottomBar installs the listener that indexes
        // them.
        initFragment();
        setTabBottomBar();
        requestPermissions();
    }

    public void initFragment()  {

        // This branch runs only when all four fields are already non-empty, and then looks the
        // fragments up by tag. In a new instance these fields start out null, so the else branch
        // builds new fragments.
        if (ObjectUtils.isNotEmpty(indexFragment) && ObjectUtils.isNotEmpty(videoFragment) &&
                ObjectUtils.isNotEmpty(monitorFragment) && ObjectUtils.isNotEmpty(moreFragment)){
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("index");
            if (ProjectConfig.APPID.equals("27665")){
                videoSwFragment = (VideoSwFragment)getSupportFragmentManager().findFragmentByTag("video");
            }else {
                videoFragment = (VideoFragment)getSupportFragmentManager().findFragmentByTag("video");
            }

            monitorFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("monitor");
            moreFragment = (MoreFragment)getSupportFragmentManager().findFragmentByTag("more");

        }else {

            // WebHomeFragment is used for four APPIDs, and IndexFragment for the rest.
            if(ProjectConfig.APPID.equals("88666") ||ProjectConfig.APPID.equals("44166") || ProjectConfig.APPID.equals("12946") || ProjectConfig.APPID.equals("52241")){
                indexFragment = new WebHomeFragment(); // 首页
            }else {
                indexFragment = new IndexFragment(); // 首页
            }

            // Always created, even for layouts whose arrays leave it out.
            videoFragment = new VideoFragment(); // 视频监控

            if (ProjectConfig.APPID.equals("27665")){
                videoSwFragment = new VideoSwFragment(); // 视频监控
            }

            // Only APPID 69366 gets VenuesFragment here; both other branches give MonitorFragment.
            if (ProjectConfig.APPID.equals("69366")){
                monitorFragment = new VenuesFragment();
            }else if (ProjectConfig.APPID.equals("12946")){
                monitorFragment = new MonitorFragment();
            }else {
                monitorFragment = new MonitorFragment();
            }

            moreFragment = new MoreFragment(); // 更多
            // APPID 12946 uses these four extra fragments in its own five-tab layout.
            if (ProjectConfig.APPID.equals("12946")) {

                resouseFragment_hz = new WebResourFragment(); // 文旅资源
                dateFragment_hz = new WebdataFragment();
                videoFragment_hz = new WebVideoFragment(); // 视频资源
                moreFragment_hz = new MoreFragment_Hz(); //更多页面

            }
        }


        // TODO 动态识别视频监控
        if (ProjectConfig.APPID.equals("12946") ){
            // Five fragments, matching the five tabs that setTabBottomBar builds for 12946.
            fragments = new Fragment[]{
                    indexFragment, resouseFragment_hz,dateFragment_hz,videoFragment_hz,moreFragment_hz};
            tags = new String[]{"index","resourse","date","video","more"};

        }else if (ProjectConfig.APPID.equals("41785") ){
            // The middle slot is monitorFragment, stored under the tag "venues".
            fragments = new Fragment[]{
                    indexFragment, monitorFragment,moreFragment};
            tags = new String[]{"index","venues","more"};

        }else   if (ProjectConfig.APPID.equals("93529") || ProjectConfig.APPID.equals("34495")
                || ProjectConfig.APPID.equals("97857")){
            // VenuesFragment is created inline and kept only in this array.
            fragments = new Fragment[]{
                    indexFragment, videoFragment,
                    monitorFragment, new VenuesFragment(), moreFragment};
            tags = new String[]{"index","video","monitor","venues","more"};

        }else   if (ProjectConfig.APPID.equals("93529") || ProjectConfig.APPID.equals("34495")
                || ProjectConfig.APPID.equals("97857")){
            fragments = new Fragment[]{
                    indexFragment, videoFragment,
                    monitorFragment, new VenuesFragment(), moreFragment};
            tags = new String[]{"index","video","monitor","venues","more"};

        }else if (ProjectConfig.APPID.equals("27665")){
            // The video slot holds videoSwFragment, which initFragment creates only for this
            // APPID.
            fragments = new Fragment[]{
                    indexFragment, videoSwFragment,
                    monitorFragment,moreFragment};
            tags = new String[]{"index","video","monitor","more"};
        }else if (ProjectConfig.APPID.equals("52241")){
            fragments = new Fragment[]{
                    indexFragment, monitorFragment,moreFragment};
            tags = new String[]{"index","monitor","more"};
        }else {



            // The layout follows the stored "auth" string. Empty gives four tabs. Both "app_video"
            // and "app_monitor" give four. Neither gives two. Exactly one gives three. For
            // example, "app_video" alone gives index, video, more. The five checks cover every
            // case, so fragments and tags are always set. Matching uses contains, so any substring
            // match counts.
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                fragments = new Fragment[]{indexFragment, videoFragment,
                        monitorFragment,  moreFragment};
                tags = new String[]{"index","video","monitor","more"};
            }else if ((SPUtils.getInstance().getString("auth").contains("app_video") &&
                    SPUtils.getInstance().getString("auth").contains("app_monitor"))){
                fragments = new Fragment[]{indexFragment, videoFragment, monitorFragment,moreFragment};
                tags = new String[]{"index","video","monitor","more"};
            }else if (!SPUtils.getInstance().getString("auth").contains("app_video") &&
                    !SPUtils.getInstance().getString("auth").contains("app_monitor")){
                fragments = new Fragment[]{indexFragment,moreFragment};
                tags = new String[]{"index","more"};
            } else if (SPUtils.getInstance().getString("auth").contains("app_video")) {
                fragments = new Fragment[]{indexFragment,videoFragment,moreFragment};
                tags = new String[]{"index","video","more"};
            } else if (SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                fragments = new Fragment[]{indexFragment,monitorFragment,moreFragment};
                tags = new String[]{"index","monitor","more"};
            }
        }

        // The home fragment is added here with no tag. It is the one shown first, matching mIndex
        // 0. Pages restored after a recreate are removed, so new ones never lie on top of them.
        transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        transaction.add(R.id.tab_main_fragment, indexFragment);
        // commit schedules the transaction to run later on the main thread rather than applying it
        // at once.
        transaction.commit();
    }

    /**
     * 使用fragment改变视图
     */
    public void setIndexSelected(int position) {


        // Selecting the tab that is already current does nothing.
        if (mIndex == position)
            return;

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The current page is hidden, not removed, so it keeps its state for later visits.
        transaction.hide(fragments[mIndex]);
        // A fragment is added with its tag on its first visit and only shown afterwards. For
        // example, going from 0 to 2 for the first time hides fragments[0], adds fragments[2]
        // under tags[2] and sets mIndex to 2.
        if (!fragments[position].isAdded()) {
            transaction.add(R.id.tab_main_fragment, fragments[position], tags[position])
                    .show(fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commit();


        mIndex = position;

        // Keeps the bar in sync. If this fires onTabSelected again, the mIndex guard returns at
        // once.
        tabMainBar.setCurrentItem(mIndex);

    }

    /**
     * 监听返回键
     * @param event :
     * @return :
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of Back is handled; held-key repeats and the ACTION_UP fall
        // through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // For 12946, Back on tab 0 or tab 3 goes to the web fragment and never reaches the
            // exit logic. The casts rely on initFragment placing WebHomeFragment at 0 and
            // WebVideoFragment at 3 for this APPID.
            if (ProjectConfig.APPID.equals("12946")){
                if (mIndex == 0) {
                    ((WebHomeFragment) fragments[mIndex]).onBackPress();
                    return true;
                }else if (mIndex == 3){
                    ((WebVideoFragment) fragments[mIndex]).onBackPress();
                    return true;
                }
            }
            // Say a first press at time t shows the toast and sets exitTime to t. A press before
            // t+2000 exits the app. A later press shows the toast again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this, false);
            }

            // The Back press is consumed in both cases, so the default behaviour of finishing the
            // activity never runs here.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    public void setTabBottomBar() {

         // Each branch must add tabs in the same count and order as initFragment's arrays for that
         // APPID. For 12946 every tab is given the "hanzhong" type.
         if (ProjectConfig.APPID.equals("12946")){
            BottomBarTab tabHome = new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index));
            tabHome.setType("hanzhong");
            BottomBarTab tabResource = new BottomBarTab(this, R.mipmap.tab_zy_normal, "文旅资源");
            tabResource.setType("hanzhong");
            BottomBarTab tabAnalysis = new BottomBarTab(this, R.mipmap.tab_monitor_normal, "分析报告");
            tabAnalysis.setType("hanzhong");
            BottomBarTab tabVideo = new BottomBarTab(this, R.mipmap.tab_video_normal, "视频监测");
            tabVideo.setType("hanzhong");

            BottomBarTab tabMore = new BottomBarTab(this, R.mipmap.tab_more_normal, "个人中心");
            tabMore.setType("hanzhong");

            tabMainBar.addItem(tabHome).addItem(tabResource).addItem(tabAnalysis).addItem(tabVideo).addItem(tabMore);

         }else  if (ProjectConfig.APPID.equals("93529") || ProjectConfig.APPID.equals("34495")
         || ProjectConfig.APPID.equals("97857")){
             tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                     .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                     .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                     .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, "场馆监测"))
                     .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));

         }else  if (ProjectConfig.APPID.equals("41785") || ProjectConfig.APPID.equals("52241")){
             tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                     .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                     .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));

         }else {
             // Same "auth" rules as the default branch of initFragment; 27665 always has four tabs.
             if (ProjectConfig.APPID.equals("27665") || SPUtils.getInstance().getString("auth").isEmpty()) {
                 tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));

             }else if ((SPUtils.getInstance().getString("auth").contains("app_video") &&
                     SPUtils.getInstance().getString("auth").contains("app_monitor"))){
                 tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
             }else if (!SPUtils.getInstance().getString("auth").contains("app_video") &&
                     !SPUtils.getInstance().getString("auth").contains("app_monitor")){
                 tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));

             } else if (SPUtils.getInstance().getString("auth").contains("app_video"))
                 tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
             else if (SPUtils.getInstance().getString("auth").contains("app_monitor"))
                 tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                         .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));

         }


        // Only selection of a new tab changes the page; unselect and reselect events are ignored.
        tabMainBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                setIndexSelected(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * CheckResult is suppressed because the returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // RxPermissions emits true only if all listed permissions are granted. The result is only
        // logged, and nothing else here waits on it.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) { // 获取全部权限成功
                            LogUtils.e("获取权限成功");
                        } else { // 获取权限失败
                            LogUtils.e("获取权限失败");
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as the view changes require. Only APPID 12946 reacts, showing or
     * hiding the tab bar according to EventType.getIsVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventType type){
            if (ProjectConfig.APPID.equals("12946")){
                if (type.getIsVisible()){
                    tabMainBar.setVisibility(View.VISIBLE);
                }else {
                    tabMainBar.setVisibility(View.GONE);
                }
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call passes results on to the hosted fragments.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
