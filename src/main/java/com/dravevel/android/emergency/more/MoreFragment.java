/*
 * Builds the "more" screen: on view setup it masks the stored phone number, shows or hides each
 * module row by the build's APPID and then by the module keys in the stored "auth" string, and
 * finally fills the resource count labels. Counts come either from IndexFragment's static
 * resourceList or, for four APPIDs, from a getResourceCount request for the stored region,
 * filtered to positive totals. Both paths end in setNumberData, the one method that writes counts
 * from resourceList. onHiddenChanged reruns initData whenever the fragment is shown again.
 * onViewClicked maps each tapped row to an Intent for either a native activity or
 * BaseWebFileActivity with url and title extras.
 */
package com.dravevel.android.emergency.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreFragment extends BaseFragment {

    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    /**
     * Each resource module has a row that initView shows or hides and a count label that
     * setNumberData fills; the team and weather labels are bound but never written in this class.
     */
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    @BindView(R.id.more_head)
    HeadView moreHead;
    Unbinder unbinder;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    @BindView(R.id.more_ll_cgjc)
    LinearLayout morellCgjc;
    @BindView(R.id.line_team)
    TextView lineTeam;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;

    /**
     * Assigned by onViewClicked and kept between clicks; it starts null, so nothing launches until
     * a matched case has built an Intent.
     */
    private Intent intent = null;
    /**
     * The list setNumberData reads. For APPIDs outside initData's fetch list it is pointed at
     * IndexFragment's static list and shares that object; for the four fetching APPIDs it stays
     * this fragment's own list, which getResourceData clears and refills.
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    /**
     * Visibility rules run in a fixed order and later ones override earlier ones for the same row;
     * the auth checks come last and only hide, so a missing permission can remove a module the
     * APPID rules showed but can never bring one back.
     */
    @Override
    protected void initView() {
        moreHead.setTitle("更多");
        moreHead.setMenuHidden(true);
        moreHead.setMenuTextDrawableLeft(R.mipmap.more_icon_manage_normal);
        moreHead.setBackHidden(false);
        // The header menu opens SettingActivity.
        moreHead.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View view) {
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
            }
        });
        // Numbers shorter than 8 characters are shown as stored; longer ones keep the first three
        // and everything from index 7 on, with four asterisks between, e.g. 12345678901 becomes
        // 123****8901 and 12345678 becomes 123****8. The length test keeps substring(7) in range;
        // an empty value leaves the label's layout text.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("phone"))) {
            if (SPUtils.getInstance().getString("phone").length() < 8) {
                moreTvPhone.setText(SPUtils.getInstance().getString("phone"));
            } else {
                moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****"
                        + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
            }
        }
        // 按当前版本的地区代码 "14521" 控制各模块的显示
        if (ProjectConfig.APPID.equals("99494") || ProjectConfig.APPID.equals("74495") || ProjectConfig.APPID.equals("27665") || ProjectConfig.APPID.equals("85383")
                || ProjectConfig.APPID.equals("14521")) {
            llReport.setVisibility(View.GONE);
        } else {
            if (ObjectUtils.isNotEmpty("http://emer.example")) {
                llReport.setVisibility(View.VISIBLE);
                // These three APPIDs get the alternate report and query icons; the same three also
                // get the map row further down.
                if (ProjectConfig.APPID.equals("93529") || ProjectConfig.APPID.equals("34495") || ProjectConfig.APPID.equals("97857")) {
                    ivReport.setImageResource(R.mipmap.more_report_new);
                    ivQuery.setImageResource(R.mipmap.more_inquire_new);
                }
            }
        }

        // The statistics row depends on STATISTIC_ANALYSIS being set, and its click passes that
        // same value as the page url.
        if (ObjectUtils.isNotEmpty(ProjectConfig.STATISTIC_ANALYSIS)) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }
        // 23939 shows the two data analysis rows and sets the report row GONE again, overriding
        // the decision made above; every other APPID hides both analysis rows.
        if (ProjectConfig.APPID.equals("23939")) {
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("93641") || ProjectConfig.APPID.equals("82726")) {
            llCultural.setVisibility(View.VISIBLE);
        } else {
            llCultural.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("68315")) {
            llXiz.setVisibility(View.VISIBLE);
        } else {
            llXiz.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("29397")) {
            moreLlTeam.setVisibility(View.GONE);
        }
        // 27665 shows the venue monitoring row and hides the team row, its divider and the four
        // resource rows; for any other APPID the team row and divider are set visible here, and
        // the 85383 check below runs afterwards and hides them again.
        if (ProjectConfig.APPID.equals("27665")) {
            morellCgjc.setVisibility(View.VISIBLE);
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
            moreLlScenic.setVisibility(View.GONE);
            moreLlHotel.setVisibility(View.GONE);
            moreLlTravel.setVisibility(View.GONE);
            moreLlGuide.setVisibility(View.GONE);
        } else {
            morellCgjc.setVisibility(View.GONE);
            moreLlTeam.setVisibility(View.VISIBLE);
            lineTeam.setVisibility(View.VISIBLE);
        }
        if (ProjectConfig.APPID.equals("85383")) {
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("44166")) {
            moreLlWeather.setVisibility(View.GONE);
        }
        // The electronic map row appears only for these three APPIDs; otherwise it keeps its
        // layout visibility.
        if (ProjectConfig.APPID.equals("93529") || ProjectConfig.APPID.equals("34495") || ProjectConfig.APPID.equals("97857")) {
            morellMap.setVisibility(View.VISIBLE);
        }
        // With an empty auth string the APPID-based visibility stands unchanged. Otherwise each
        // row whose key is not a substring of it is hidden; contains is a plain substring test, so
        // an auth string holding app_statistic would also satisfy app_statis.
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic")) {
                moreLlScenic.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_venue")) {
                llCultural.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_weather")) {
                moreLlWeather.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel")) {
                moreLlHotel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_travel")) {
                moreLlTravel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_guide")) {
                moreLlGuide.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_team")) {
                moreLlTeam.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_statis")) {
                moreLlStatistic.setVisibility(View.GONE);
            }
        }
        // Counts are filled only after all rows are configured; onHiddenChanged calls the same
        // method again later.
        initData();
    }


    @Override
    public void initPresenter() {

    }

    /***
     * 恢复数据
     */
    public void initData() {
        // The region label shows the stored area_selected value. Four APPIDs fetch counts over the
        // network; all others copy the reference to whatever IndexFragment.resourceList holds at
        // this moment and render it without a request.
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        if (!ProjectConfig.APPID.equals("88666") && !ProjectConfig.APPID.equals("44166") && !ProjectConfig.APPID.equals("12946") && !ProjectConfig.APPID.equals("52241")) {
            resourceList = IndexFragment.resourceList;
            setNumberData();
        } else {
            getResourceData();
        }
    }

    /***
     * 刷新资源数据
     */
    public void setNumberData() {
        // All five labels are reset to 0 first, so a type missing from the list shows 0 instead of
        // a number left from an earlier call.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        // Entries are matched by type string; unknown types are skipped and a repeated type leaves
        // its last total. E.g. a list [scenery 12, hotel 3] shows 12 and 3 and leaves travel,
        // guide and cultural at 0.
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            for (ResourceCountEntity resource : resourceList) {
                if (resource.getType().equals("scenery")) {
                    moreTvScenic.setText(resource.getTotal() + "");
                } else if (resource.getType().equals("hotel")) {
                    moreTvHotel.setText(resource.getTotal() + "");
                } else if (resource.getType().equals("travel")) {
                    moreTvTravel.setText(resource.getTotal() + "");
                } else if (resource.getType().equals("guide")) {
                    moreTvGuide.setText(resource.getTotal() + "");
                } else if (resource.getType().equals("cultureVenues")) {
                    moreTvCultural.setText(resource.getTotal() + "");
                }
            }
        }
    }

    /**
     * 获取资源数量
     */
    public void getResourceData() {
        // The request for the stored region runs on the io scheduler and its result is delivered
        // on the main thread, where the labels may be written.
        String region = SPUtils.getInstance().getString("region");
        RetrofitHelper.getApiService().getResourceCount(region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResourceCountEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ResourceCountEntity> t) {
                        // Only code 0 with a non-empty list replaces resourceList; totals of 0 or
                        // less are dropped, which setNumberData would render as 0 anyway. Any
                        // other response writes 0 to the five labels directly, and resourceList
                        // keeps its previous entries on that path.
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas()) && t.getDatas().size() > 0) {
                            resourceList.clear();
                            for (ResourceCountEntity resource : t.getDatas()) {
                                if (resource.getTotal() > 0) {
                                    resourceList.add(resource);
                                }
                            }
                            setNumberData();
                        } else {
                            moreTvScenic.setText("0");
                            moreTvHotel.setText("0");
                            moreTvTravel.setText("0");
                            moreTvGuide.setText("0");
                            moreTvCultural.setText("0");
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        // Reloads region and counts each time the fragment turns visible, so a changed
        // area_selected or region value, or a refilled IndexFragment list, is picked up.
        if (!hidden) {
            initData();
        }
    }

    /**
     * One handler serves every row: each case only builds the Intent, web pages go to
     * BaseWebFileActivity with url and title extras, and the launch happens once after the switch.
     */
    @OnClick({R.id.ll_xiz, R.id.more_ll_map, R.id.more_ll_zhusu, R.id.more_ll_cgjc, R.id.more_ll_traffic, R.id.more_ll_scenic, R.id.iv_report, R.id.more_ll_hotel, R.id.iv_query, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_statistic, R.id.more_ll_cultural, R.id.more_ll_team, R.id.more_ll_weather})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_query:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://emer.example/emer/event_query.html");
                intent.putExtra("title", "应急事件查询");
                break;
            case R.id.iv_report:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://emer.example/emer/event.html");
                intent.putExtra("title", "应急事件上报");
                break;
            case R.id.more_ll_scenic:
                intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_zhusu:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                intent.putExtra("title", "住宿数据分析");
                break;
            case R.id.more_ll_traffic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
                intent.putExtra("title", "交通数据分析");
                break;
            case R.id.more_ll_hotel:
                intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_travel:
                intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.more_ll_guide:
                intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.more_ll_cultural:
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_weather:
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.ll_xiz:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // The stored region value is appended as the last query parameter, so the page
                // opens for the region saved at click time.
                intent.putExtra("url", "http://ykxz.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WX_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&region=" + SPUtils.getInstance().getString("region"));
                intent.putExtra("title", "云瞰西藏");
                break;
            case R.id.more_ll_cgjc:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/preview.html?pid=1642705094136954880&sid=1643792122329038848&pageId=1643792122383564800");
                intent.putExtra("title", "场馆监测");
                break;
            case R.id.more_ll_statistic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // Same config value whose presence made this row visible in initView.
                intent.putExtra("url", ProjectConfig.STATISTIC_ANALYSIS);
                intent.putExtra("title", "统计分析");
                break;
            case R.id.more_ll_team:
                // APPID 94483 opens WSTeamActivity; every other APPID opens TeamActivity.
                if ("94483".equals(ProjectConfig.APPID)) {
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }

                break;
            case R.id.more_ll_map:
                intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
        }
        // Guards the one case where the field is still null, a click before any case has assigned
        // it; ids without a case reuse the Intent already held.
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }
    }
}
