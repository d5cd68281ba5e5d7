/*
 * Screen that turns a serialized insurance plan from the launching intent into a quote request.
 * The user picks an insurance city, then a company from that city, the start dates of the
 * jiao_qiang and business cover, and one amount per insurance through a side menu. Every choice is
 * written into the shared plan object and the selected* fields, and refreshPlan or
 * updateQuoteButton then rebuilds the pickers and decides whether quoting is allowed. Pressing the
 * quote button either fetches vehicle models first (when the plan id is 0) or goes straight to
 * requestQuotes, which posts a JSON body; a successful quote is followed by a request for the
 * quote details and then navigation to the quote history screen. Loading and countdown dialogs
 * watch each request, and dismissDialogs plus resetQuoteButton put the screen back to idle when a
 * request chain ends.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.AuthLogInterceptor;
import com.dorrevia.agent.common.RetryInterceptors;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CityTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanCompanyTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanItemTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.customer.to.InsuranceTo;
import com.dorrevia.agent.model.customer.to.QuoteResultTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.customer.to.SdewTo;
import com.dorrevia.agent.model.quote.service.QuoteService;
import com.dorrevia.agent.model.workbench.to.VehicleModelnfoTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.RxUtils;
import com.dorrevia.agent.view.adapter.InsurancePlanGroupAdapter;
import com.dorrevia.agent.view.adapter.InsurancePlanMenuAdapter;
import com.dorrevia.agent.view.adapter.InsurancePlanVehicleModelAdapter;
import com.dorrevia.agent.view.adapter.StringWheelAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.CountdownLoadingDialog;
import com.dorrevia.agent.view.widget.DatePickerDialog;
import com.dorrevia.agent.view.widget.ObtainFailedDialog;
import com.dorrevia.agent.view.widget.QuotingDialog;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.Logger;
import com.wx.wheelview.widget.WheelView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * All selection state lives in fields rather than in the views. The city and company pickers are
 * rebuilt from plan whenever refreshPlan runs, so their dialog references are replaced, not
 * reused.
 */
public class InsurancePlanActivity extends PermissionBaseActivity {
    @BindView(R.id.rv_insurance_plan_list)
    RecyclerView rvList;
    @BindView(R.id.layout_insurance_plan_default)
    View layoutDefault;
    @BindView(R.id.tv_insurance_plan_tip)
    TextView tvTip;
    @BindView(R.id.btn_insurance_plan_insurance_city)
    SettingsButton btnInsuranceCity;
    @BindView(R.id.btn_insurance_plan_insurance_company)
    SettingsButton btnInsuranceCompany;
    @BindView(R.id.btn_insurance_plan_force_insurance_start_date)
    SettingsButton btnForceInsuranceStartDate;
    @BindView(R.id.btn_insurance_plan_business_insurance_start_date)
    SettingsButton btnBusinessInsuranceStartDate;
    @BindView(R.id.btn_insurance_plan_get_quotes)
    TextView btnQuotes;

    /**
     * Loading dialog for the two-step quote chain. dismissDialogs sets it to null, which lets the
     * timeout callback tell a finished chain from a pending one.
     */
    private QuotingDialog quoteLoadingDialog;
    /**
     * Countdown shown while vehicle models load. It is distinct from the local ObtainFailedDialog
     * of the same name in showRequoteDialog. dismissDialogs nulls it, and the countdown callback
     * checks for that.
     */
    private CountdownLoadingDialog requoteDialog;
    private DatePickerDialog forceDatePicker;            // 交强险日期Dialog
    private DatePickerDialog businessDatePicker;         // 商业险日期Dialog

    /**
     * Deserialized from the "plan" intent extra. The menus change its insurance lists and item
     * check flags in place, and requestQuotes reads them back.
     */
    private InsurancePlanTo plan;                   // 保险计划书
    private Calendar forceCalendar;                 // 交强险日历
    /**
     * Null until the user picks a date, which keeps the quote button disabled; the picker stores
     * it as yyyy-MM-dd.
     */
    private String forceDate;                       // 交强险开始日期
    private Calendar businessCalendar;              // 商业险日历
    private String businessDate;                    // 商业险开始日期

    private Dialog companyDialog;                   // 保险公司弹出框
    /**
     * -1 means none. The index follows the wheel while it scrolls, and selectedCompany only
     * catches up in confirmCompany.
     */
    private int selectedCompanyIndex = -1;          // 已选择的保险公司索引
    private InsurancePlanCompanyTo selectedCompany; // 已选择的保险公司

    private Dialog cityDialog;                      // 保险城市弹出框
    /**
     * -1 means none. setupCompanyPicker and confirmCompany use it to index plan.getCities(), and
     * it follows the city wheel while it scrolls.
     */
    private int selectedCityIndex = -1;             // 已选择的保险城市索引
    private CityTo selectedCity;                    // 已选择的保险城市

    private Dialog vehicleModelDialog;              // 车型对话框
    private VehicleModelnfoTo selectedVehicleModel; // 已选择的车型

    private InsurancePlanGroupAdapter groupAdapter; // 保险计划分组组器
    private InsurancePlanMenuAdapter menuAdapter; // 二级菜单适配器
    private InsurancePlanVehicleModelAdapter vehicleModelAdapter; // 车型列表适配器

    /**
     * The back-key handler intercepts presses only while this is non-null; dismissDialogs
     * unsubscribes it and clears it.
     */
    private Subscription subscription;
    /**
     * Set by the first back press and cleared again 2000 ms later; a second press inside that
     * window closes the screen.
     */
    private boolean backPressed;

    /**
     * The four presenters are created in initData. quoteRequest's success starts quoteInfoRequest,
     * so one quote takes two round trips.
     */
    private BasePresenter<DataResponseTo<QuoteResultTo>, ? extends Navigable> quoteRequest;
    private BasePresenter<DataResponseTo<QuotesTo>, ? extends Navigable> quoteInfoRequest;
    private BasePresenter<DataResponseTo<List<VehicleModelnfoTo>>, ? extends Navigable> vehicleModelRequest;
    private BasePresenter<DataResponseTo<CustomerTo>, ? extends Navigable> customerRequest;
    /**
     * Checkbox row of the plan menu opened most recently. It is shared with selectPlanItem so that
     * method can show or hide the row.
     */
    private View sdewLayout;

    @Override
    protected String getTitleText() {
        return getString(R.string.insurance_plan);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_plan);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves differently only while subscription is set; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && subscription != null) {   // 后退键处理
            if (!backPressed) {
                showInfo(R.string.press_back_to_cancel_quote);
                backPressed = true;
                // Re-arms the double-press check: after 2000 ms on the computation scheduler,
                // backPressed is cleared on the main thread.
                RxUtils.delayedObservable(2000L)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxUtils.completionSubscriber(new Action0() {
                            @Override
                            public void call() {
                                Logger.log("isBackPressed = false");
                                backPressed = false;
                            }
                        }));
            } else {
                // 再次按下后退键时退出
                closeActivity();
            }
            // The event is consumed in both branches, so the default back handling does not run on
            // the first press.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 发起报价
     */
    @OnClick(R.id.btn_insurance_plan_get_quotes)
    public void quotes(View v) {
        // The button stays disabled and selected until resetQuoteButton runs at the end of
        // whichever request path follows.
        btnQuotes.setEnabled(false);
        btnQuotes.setSelected(true);
        // A plan id of 0 means the vehicle model is fetched first. The model chosen in that sheet
        // supplies vehicle_no, purchase_price and exhaust_scale when the sheet's OK button calls
        // requestQuotes.
        if (plan.getPlan_id() == 0) { //取车型报价
            btnQuotes.setText(R.string.getting_vehicle_modell);
            vehicleModelRequest.execute(
                    ApiServices.getInstance()
                            .getQuoteService()
                            .getModelInfo(plan.getCar_id()));
            // The countdown runs alongside the request. If it finishes before a response dismisses
            // it, the request is cancelled and a retry prompt appears.
            showVehicleModelRetryDialog();
        } else {
            requestQuotes();
        }
    }

    /**
     * 商业险日期点击
     */
    @OnClick(R.id.btn_insurance_plan_business_insurance_start_date)
    public void showBusinessInsuranceStartDateDialog(View v) {
        businessDatePicker.show();
    }

    /**
     * 交强险日期点击
     */
    @OnClick(R.id.btn_insurance_plan_force_insurance_start_date)
    public void showForceInsuranceStartDateDialog(View v) {
        forceDatePicker.show();
    }

    /**
     * 真实请求报价
     */
    private void requestQuotes() {
        // The body carries the ids of the selected company and city, then three vehicle fields,
        // then the two dates. The vehicle fields are empty strings when no model was chosen, and
        // each date is an empty string when it was not picked. selectedCompany and selectedCity
        // are read without a null check.
        btnQuotes.setText(R.string.quoting);
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("company_id", selectedCompany.getId());
        json.addProperty("city_id", selectedCity.getId());
        json.addProperty("vehicle_no", selectedVehicleModel != null ? selectedVehicleModel.getVehicle_no() : "");
        json.addProperty("purchase_price", selectedVehicleModel != null ? selectedVehicleModel.getPurchase_price() : "");
        json.addProperty("exhaust_scale", selectedVehicleModel != null ? selectedVehicleModel.getVehicle_exhaust() : "");
        json.addProperty("biz_date", businessDate != null ? businessDate : "");
        json.addProperty("force_date", forceDate != null ? forceDate : "");

        // Each insurance other than jiao_qiang adds its alias mapped to the amount of its first
        // checked item (0 if none). If it has a sdew, the sdew alias is also added, mapped to 1 or
        // 0. Example: che_sun with a checked item of amount 50000 and its sdew ticked adds che_sun
        // = 50000 and the sdew alias = 1.
        for (List<InsuranceTo> insuranceGroup : plan.getPlans()) {
            for (InsuranceTo insurance : insuranceGroup) {
                if (!"jiao_qiang".equals(insurance.getAlias())) {
                    json.addProperty(insurance.getAlias(), getCheckedInsured(insurance.getPlans()));
                    if (insurance.getSdew() != null) {
                        json.addProperty(insurance.getSdew().getAlias(), insurance.getSdew().isChecked() ? 1 : 0);
                    }
                }
            }
        }

        // Gson writes the JsonObject tree as it stands into the string posted below.
        String jsonParams = gson.toJson(json);

        // A Retrofit instance with the scalars converter is created for this call only, and the
        // body is sent with the application/json; charset=utf-8 media type.
        QuoteService service = ApiServices.getInstance()
                .createRetrofit(ScalarsConverterFactory.create())
                .create(QuoteService.class);
        RequestBody requestJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        // Success continues in quoteRequest's callback in initData, and the loading dialog covers
        // both steps of the chain.
        quoteRequest.execute(service.quotes(plan.getCar_id(), requestJson));
        showQuoteLoadingDialog();
    }

    /**
     * 获取已选中的保险项目保额
     *
     * @param planItemTos 待算项目
     * @return 保额
     */
    private int getCheckedInsured(List<InsurancePlanItemTo> planItemTos) {
        // Returns the amount of the first checked item; an empty list or a list with no checked
        // item gives 0. Example: amounts [0, 50000, 100000] with the middle one checked gives
        // 50000.
        for (InsurancePlanItemTo item : planItemTos) {
            if (item.isChecked()) {
                return item.getInsured();
            }
        }

        return 0;
    }

    /**
     * 设置不计免赔勾选状态
     *
     * @param groupPosition 组索引
     * @param childPosition 子索引
     * @param checked       勾选状态
     */
    private void setSdewChecked(int groupPosition, int childPosition, boolean checked) {
        // Creates a sdew for an insurance that has none, so the tick has a target. refreshPlan
        // then redraws the pickers and the list and rechecks the quote button.
        InsuranceTo insurance = plan.getPlans().get(groupPosition).get(childPosition);
        if (insurance.getSdew() == null) {
            insurance.setSdew(new SdewTo());
        }
        insurance.getSdew().setChecked(checked);
        refreshPlan(plan);
    }

    /**
     * Shows only the server's message text, in a dialog without action buttons.
     */
    private void showErrorDialog(BaseResponseTo baseResponseTo) {
        AlertMessageWithNoActionDialog alertDialog = new AlertMessageWithNoActionDialog(this);
        alertDialog.setMessage(baseResponseTo.getMsg());
        alertDialog.show();
    }

    /**
     * 刷新计划书数据
     *
     * @param plan 保险计划书
     */
    private void refreshPlan(InsurancePlanTo plan) {
        // City before company, so a city flagged in the data is known when the company picker is
        // built. Both pickers re-read the isChecked flags. Each flag applies only while no city,
        // or no company, is selected.
        setupCityPicker(plan);
        setupCompanyPicker(plan);
        groupAdapter.setItems(plan.getPlans());
        updateQuoteButton();
    }

    /**
     * 显示保险计划菜单
     */
    private void showPlanMenu(final InsuranceTo insurance,
                              final Action1<Boolean> sdewListener,
                              final Func1<Integer, Boolean> planChecker) {
        // Side sheet that slides in from the right, built fresh on every call; its views are not
        // kept between menus.
        final Dialog dialog = new Dialog(this, R.style.MaterialRightInOutDialogSheet);
        View contentView = getLayoutInflater().inflate(
                R.layout.layout_insurance_plan_menu, null, false);

        final TextView tvInsuranceName = (TextView) contentView
                .findViewById(R.id.tv_insurance_plan_menu_insurance_name);
        TextView tvInsuranceProgress = (TextView) contentView
                .findViewById(R.id.tv_insurance_plan_menu_insurance_bought_percent);
        TextView tvInsuranceDesc = (TextView) contentView
                .findViewById(R.id.tv_insurance_plan_menu_insurance_desc);
        sdewLayout = contentView.findViewById(R.id.layout_insurance_plan_menu_sdew);
        final CheckBox cbSdew = (CheckBox) contentView
                .findViewById(R.id.cb_insurance_plan_menu_sdew);
        RecyclerView rvList = (RecyclerView) contentView
                .findViewById(R.id.rv_insurance_plan_menu_list);
        View btnOk = contentView.findViewById(R.id.tv_insurance_plan_menu_ok);

        tvInsuranceName.setText(insurance.getName());
        tvInsuranceProgress.setText(getString(R.string.number_percent, insurance.getRate()));
        tvInsuranceDesc.setText(insurance.getIntro());

        // The sdew row appears only when the insurance has a sdew and its first checked item has a
        // non-zero amount. With no checked item, canGoBusiness stays false and the row is hidden.
        if (insurance.getSdew() != null) {
            List<InsurancePlanItemTo> planItems = insurance.getPlans();
            boolean canGoBusiness = false;
            for (int o = 0; o < planItems.size(); o++) { // 查找已选中的子计划项目
                InsurancePlanItemTo planItem = planItems.get(o);
                if (planItem.isChecked()) {
                    canGoBusiness = planItem.getInsured() != 0;
                    break;
                }
            }
            sdewLayout.setVisibility(canGoBusiness ? View.VISIBLE : View.GONE);
            if (canGoBusiness) { // 仅当已选子计划有保额时同步不计免赔勾选状态
                cbSdew.setChecked(insurance.getSdew().isChecked());
            }
            // The listener is attached after the initial setChecked, so syncing the box from the
            // data does not call sdewListener. Later state changes, including those caused by an
            // item click, go through setSdewChecked.
            cbSdew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sdewListener.call(isChecked);
                }
            });
        } else {
            sdewLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        // The menuAdapter field is replaced for every menu, so selectPlanItem notifies the list of
        // the sheet opened last.
        if (insurance.getPlans() != null) {
            menuAdapter = new InsurancePlanMenuAdapter();
            menuAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i, Object object) {
                    // planChecker runs selectPlanItem, which has already written the sdew flag.
                    // The returned flag then sets the box; if its state changes, the listener
                    // writes the same value again through setSdewChecked. Without a sdew no
                    // listener is attached, so this only moves the hidden box.
                    boolean canGoBusiness = planChecker.call(i);
                    cbSdew.setChecked(canGoBusiness);
                }
            });
            menuAdapter.setItems(insurance.getPlans());
            rvList.setAdapter(menuAdapter);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        // Width is 0.667 of the screen, truncated by the int cast: on a 1080 px screen 1080 * .667
        // = 720.36, giving 720 px.
        dialog.getWindow().setLayout((int) (DorreviaApp.getInstance().getScreenWidth() * .667),
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.RIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        dialog.show();
    }

    /**
     * 选中商业险子计划
     *
     * @param groupPosition 分组索引
     * @param childPosition 组内项索引
     * @param planPosition  选择项
     */
    private boolean selectPlanItem(int groupPosition, int childPosition, int planPosition) {
        // Makes the choice exclusive: only the item at planPosition ends up checked. Example: with
        // three items and planPosition 2, items 0 and 1 are unchecked.
        InsuranceTo insurance = plan.getPlans().get(groupPosition).get(childPosition);
        List<InsurancePlanItemTo> plans = insurance.getPlans();
        InsurancePlanItemTo planItem = plans.get(planPosition);
        for (int index = 0; index < plans.size(); index++) {
            plans.get(index).setChecked(index == planPosition);
        }
        // An amount of 0 unticks the sdew and hides its row; any other amount ticks the sdew and
        // shows the row.
        boolean canGoBusiness = planItem.getInsured() != 0;

        SdewTo sdew = insurance.getSdew();
        if (sdew != null) {
            sdew.setChecked(canGoBusiness);
        }

        sdewLayout.setVisibility(canGoBusiness && insurance.getSdew() != null
                ? View.VISIBLE : View.GONE);
        // The menu list is redrawn first, then refreshPlan rebuilds the pickers and the main list
        // from the changed flags.
        menuAdapter.notifyDataSetChanged();
        refreshPlan(plan);
        updateQuoteButton();

        // showPlanMenu uses the returned flag to set the sdew checkbox.
        return canGoBusiness;
    }

    /**
     * 初始化保险公司选择器
     *
     * @param plan 保险计划书
     */
    private void setupCompanyPicker(InsurancePlanTo plan) {
        // Without a city there are no companies to list. companyDialog is left as it was, so
        // before any city it stays null and the company button warns instead.
        if (selectedCityIndex == -1) {
            return;
        }

        View contentView = getLayoutInflater().inflate(R.layout.layout_menu_level1, null);
        WheelView wveLevel1 = (WheelView) contentView.findViewById(R.id.v_menu_level1_level1);

        wveLevel1.setStyle(WheelStyles.createHighlightStyle());

        List<String> dataCompany = new ArrayList<>();
        CityTo city = plan.getCities().get(selectedCityIndex);
        List<InsurancePlanCompanyTo> companies = city.getCompanies();
        // A company flagged in the data is taken only while no company is selected.
        boolean companySelected = selectedCompany != null;
        for (int i = 0; i < companies.size(); i++) {
            InsurancePlanCompanyTo company = companies.get(i);
            // Each label combines the company name with the commission rate times 100, so a rate
            // of 0.15 is passed to company_desc as 15.
            dataCompany.add(getString(R.string.company_desc, company.getName(), company.getCommission_rate() * 100));
            // companySelected is fixed before the loop, so when several companies are flagged, the
            // last flagged one wins.
            if (company.isChecked() && !companySelected) {
                selectedCompanyIndex = i;
                selectedCompany = company;
                btnInsuranceCompany.setDescText(company.getName());
            }
        }

        wveLevel1.setWheelAdapter(new StringWheelAdapter());
        wveLevel1.setWheelData(dataCompany);
        // The wheel opens on the current choice, or on the first company when none is set.
        wveLevel1.setSelection(selectedCompanyIndex == -1 ? 0 : selectedCompanyIndex);
        wveLevel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                // Only the index follows the wheel; selectedCompany and the button label change in
                // confirmCompany when OK is pressed.
                selectedCompanyIndex = position;
            }
        });

        View btnCancel = contentView.findViewById(R.id.tv_menu_level1_cancel);
        View btnOk = contentView.findViewById(R.id.tv_menu_level1_ok);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCompany();
            }
        });

        // Each rebuild replaces the previous dialog reference. The dialog is shown only by the
        // company button's listener set in initViews.
        companyDialog = new Dialog(this, R.style.MaterialDialogSheet);
        companyDialog.setContentView(contentView);
        companyDialog.setCancelable(true);
        companyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 初始化城市选择器
     *
     * @param plan 保险计划书
     */
    private void setupCityPicker(InsurancePlanTo plan) {
        // Uses the same wheel layout as the company picker, but with the normal style instead of
        // the highlight style.
        View contentView = getLayoutInflater().inflate(R.layout.layout_menu_level1, null);
        WheelView wveLevel1 = (WheelView) contentView.findViewById(R.id.v_menu_level1_level1);

        wveLevel1.setStyle(WheelStyles.createNormalStyle());

        List<String> dataCity = new ArrayList<>();
        List<CityTo> cities = plan.getCities();
        // A city flagged in the data is taken only while no city is selected.
        boolean citySelected = selectedCityIndex != -1;
        for (int i = 0; i < cities.size(); i++) {
            CityTo city = cities.get(i);
            dataCity.add(city.getName());
            // citySelected is fixed before the loop, so with several flagged cities the last one
            // wins; once a city is set, later rebuilds keep it.
            if (city.isChecked() && !citySelected) {
                selectedCityIndex = i;
                selectedCity = city;
                btnInsuranceCity.setDescText(city.getName());
            }
        }

        wveLevel1.setWheelAdapter(new StringWheelAdapter());
        wveLevel1.setWheelData(dataCity);
        wveLevel1.setSelection(selectedCityIndex == -1 ? 0 : selectedCityIndex);
        wveLevel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                // As with the company wheel, scrolling moves selectedCityIndex at once, while
                // selectedCity and its label change only in confirmCity.
                selectedCityIndex = position;
            }
        });

        View btnCancel = contentView.findViewById(R.id.tv_menu_level1_cancel);
        View btnOk = contentView.findViewById(R.id.tv_menu_level1_ok);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCity();
            }
        });

        cityDialog = new Dialog(this, R.style.MaterialDialogSheet);
        cityDialog.setContentView(contentView);
        cityDialog.setCancelable(true);
        cityDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cityDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The city button's listener is reassigned on each rebuild, so it always opens the newest
        // dialog.
        btnInsuranceCity.setClickable(true);

        btnInsuranceCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityDialog.show();
            }
        });
    }

    private void initData() {
        // The plan arrives serialized in the "plan" extra, and everything below dereferences it.
        plan = (InsurancePlanTo) getIntent().getSerializableExtra("plan");

        // Both start dates are parsed as yyyy-MM-dd. On a ParseException the stack trace is
        // printed and the calendar keeps the current time, which then becomes that picker's
        // minimum date.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        forceCalendar = Calendar.getInstance(Locale.CHINA);
        try {
            forceCalendar.setTime(df.parse(plan.getForce_date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        businessCalendar = Calendar.getInstance(Locale.CHINA);
        try {
            businessCalendar.setTime(df.parse(plan.getBiz_date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each presenter takes a success action, a server-error action and a throwable action.
        // Both error actions close the dialogs and reset the button, but only a server error shows
        // its message.
        quoteRequest = PresenterFactory.create(this, new Action1<DataResponseTo<QuoteResultTo>>() {
            @Override
            public void call(DataResponseTo<QuoteResultTo> response) {
                // The details request gets its own client. It has auth logging, the retry
                // interceptor given 60*5*1000 (300000), and 60-second connect, write and read
                // timeouts.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .addInterceptor(AuthLogInterceptor.create())
                        .addInterceptor(RetryInterceptors.retryWithin(60*5*1000))
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .build();
                Observable<DataResponseTo<QuotesTo>> observable = ApiServices.getInstance()
                        .createCustomerService(httpClient)
                        .getQuoteInfo(String.valueOf(response.getData().getQuote_id()));
                quoteInfoRequest.execute(observable);
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                dismissDialogs();
                resetQuoteButton();
                showErrorDialog(baseResponseTo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialogs();
                resetQuoteButton();
            }
        }).setShowServerMessage(false);

        quoteInfoRequest = PresenterFactory.create(this, new Action1<DataResponseTo<QuotesTo>>() {
            @Override
            public void call(DataResponseTo<QuotesTo> response) {
                // Last step of a quote: closes the dialogs, resets the button and opens the
                // history screen, passing the quote id under defaultExpandedQuote.
                dismissDialogs();
                resetQuoteButton();
                Intent data = new Intent();
                data.putExtra("defaultExpandedQuote", response.getData().getQuote_id());
                navigate(data, FastHistoryQuotesActivity.class);
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                dismissDialogs();
                resetQuoteButton();
                showErrorDialog(baseResponseTo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialogs();
                resetQuoteButton();
            }
        }).setShowServerMessage(false);

        vehicleModelRequest = PresenterFactory.create(this, new Action1<DataResponseTo<List<VehicleModelnfoTo>>>() {
            @Override
            public void call(DataResponseTo<List<VehicleModelnfoTo>> dataResponseTo) {
                resetQuoteButton();
                dismissDialogs();
                List<VehicleModelnfoTo> vehicles = dataResponseTo.getData();
                // The first model is pre-checked and selected, so OK works without a tap. A null
                // or empty list leaves selectedVehicleModel as it was and still opens the sheet.
                if (vehicles != null && vehicles.size() > 0) {
                    vehicles.get(0).setChecked(true);
                    selectedVehicleModel = vehicles.get(0);
                }
                vehicleModelAdapter.setItems(vehicles);
                vehicleModelDialog.show();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                dismissDialogs();
                resetQuoteButton();
                showErrorDialog(baseResponseTo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialogs();
                resetQuoteButton();
            }
        }).setShowServerMessage(false);

        // Opens the customer detail screen with tabIndex 3 using CLEAR_TOP and SINGLE_TOP; this
        // presenter is given only a success action.
        customerRequest = PresenterFactory.create(this, new Action1<DataResponseTo<CustomerTo>>() {
                    @Override
                    public void call(DataResponseTo<CustomerTo> response) {
                        resetQuoteButton();
                        Intent data = new Intent();
                        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        data.putExtra("customer", response.getData());
                        data.putExtra("tabIndex", 3);
                        navigate(data, CustomerDetailActivity.class);
                    }
                }
        );
    }

    /**
     * Offered after the quote loading dialog times out. Requote calls requestQuotes directly, so a
     * vehicle model chosen earlier is reused and the model step is skipped.
     */
    private void showQuoteTimeoutDialog() {
        AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(this);
        dialog.setTitleText(getString(R.string.prompt));
        dialog.setMessage(getString(R.string.quote_timeout));
        dialog.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getString(R.string.requotes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestQuotes();
            }
        });

        dialog.show();
    }

    /**
     * A new loading dialog is made for each quote. Both of its callbacks reset the button and
     * unsubscribe both quote presenters.
     */
    private void showQuoteLoadingDialog() {
        quoteLoadingDialog = new QuotingDialog(this);
        quoteLoadingDialog.setListener(new QuotingDialog.QuotingListener() {
            @Override
            public void onTimeout() {
                resetQuoteButton();
                quoteRequest.unsubscribe();
                quoteInfoRequest.unsubscribe();
                // dismissDialogs nulls this field when a response ends the chain, so a timeout
                // arriving after that shows nothing.
                if (quoteLoadingDialog != null) {
                    quoteLoadingDialog.dismiss();
                    showQuoteTimeoutDialog();
                }
            }

            @Override
            public void onGiveUp() {
                resetQuoteButton();
                quoteRequest.unsubscribe();
                quoteInfoRequest.unsubscribe();
            }
        });
        quoteLoadingDialog.show();
    }

    /**
     * The local dialog shadows the requoteDialog field. Retry restarts the whole quotes flow,
     * including the vehicle model fetch when the plan id is 0.
     */
    private void showRequoteDialog() {
        ObtainFailedDialog requoteDialog = new ObtainFailedDialog(this);
        requoteDialog.setListener(new ObtainFailedDialog.RetryListener() {
            @Override
            public void onRetry() {
                quotes(btnQuotes);
            }
        });
        requoteDialog.show();
    }

    private void showVehicleModelRetryDialog() {
        requoteDialog = new CountdownLoadingDialog(this);
        requoteDialog.setListener(new CountdownLoadingDialog.CountdownListener() {
            @Override
            public void onFinished() {
                // A null field means the model response already arrived and dismissDialogs cleared
                // it, so the countdown's end is ignored.
                if (requoteDialog != null) {
                    requoteDialog.dismiss();
                    vehicleModelRequest.unsubscribe();
                    resetQuoteButton();
                    showRequoteDialog();
                }
            }
        });
        requoteDialog.show();
    }

    /**
     * Can be called any number of times: each dialog is dismissed only if present, and its field
     * is then nulled, which the timeout callbacks rely on.
     */
    private void dismissDialogs() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (quoteLoadingDialog != null) {
            quoteLoadingDialog.dismiss();
            quoteLoadingDialog = null;
        }
        if (requoteDialog != null) {
            requoteDialog.dismiss();
            requoteDialog = null;
        }
    }

    private void initViews() {
        // The tip block is hidden when the plan's tip is null or empty.
        layoutDefault.setVisibility(TextUtils.isEmpty(plan.getTip()) ?
                View.GONE : View.VISIBLE);
        tvTip.setText(plan.getTip());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(false);

        groupAdapter = new InsurancePlanGroupAdapter(this);
        groupAdapter.setListener(new InsurancePlanGroupAdapter.OnChildPlanSelectedListener() {
            @Override
            public void onChildSelected(final int groupPosition, final int childPosition, final InsuranceTo insurance) {
                // Both callbacks capture the tapped group and child positions, so menu actions
                // change the matching InsuranceTo in plan.getPlans().
                showPlanMenu(insurance,
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean checked) {
                                setSdewChecked(groupPosition, childPosition, checked);
                            }
                        },
                        new Func1<Integer, Boolean>() {
                            @Override
                            public Boolean call(Integer planPosition) {
                                boolean canGoBusiness = selectPlanItem(groupPosition, childPosition, planPosition);
                                return canGoBusiness;
                            }
                        }
                );
            }
        });
        rvList.setAdapter(groupAdapter);
        // Builds the city picker, adopting a flagged city and company, and sets the initial state
        // of the quote button.
        if (plan != null) {
            refreshPlan(plan);
        }

        setupVehicleModelDialog();

        btnInsuranceCompany.setClickable(true);
        btnInsuranceCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // companyDialog exists only after setupCompanyPicker has run with a city selected.
                if (companyDialog == null) {
                    showWarning(R.string.please_select_city);
                } else {
                    companyDialog.show();
                }
            }
        });

        forceDatePicker = new DatePickerDialog(this, R.style.MaterialDialogSheet);
        businessDatePicker = new DatePickerDialog(this, R.style.MaterialDialogSheet);

        forceDatePicker.setMode(1);
        // Each picker's earliest date is the start date the plan gives for that cover.
        forceDatePicker.setMinDate(forceCalendar);
        businessDatePicker.setMode(1);
        businessDatePicker.setMinDate(businessCalendar);

        forceDatePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public List<Integer> getYears(int year) {
                // The latest allowed date is the start plus 365 days. A start in mid-March of year
                // Y ends in mid-March of Y+1, so getYears(Y) returns [Y, Y+1]; when the end falls
                // in the given year, only that year is returned.
                Calendar endMax = (Calendar) forceCalendar.clone();
                endMax.add(Calendar.DATE, 365);
                if (endMax.get(Calendar.YEAR) == year) {
                    return Arrays.asList(year);
                } else {
                    return Arrays.asList(year, year + 1);
                }
            }

            @Override
            public List<Integer> getMonths(int year, int maxMonth) {
                Calendar endMax = (Calendar) forceCalendar.clone();
                endMax.add(Calendar.DATE, 365);
                List<Integer> months = null;
                // Compares against the picker's current year, not the year argument. In the end
                // year it lists months 0 through the end month (Calendar months start at 0), so an
                // end in March gives [0, 1, 2]; in any other year it returns null.
                if (endMax.get(Calendar.YEAR) == forceDatePicker.getYear()) {
                    months = new ArrayList<>();
                    for (int month = 0; month <= endMax.get(Calendar.MONTH); month++) {
                        months.add(month);
                    }
                }

                return months;
            }

            @Override
            public void onDateSelected(Calendar calendar) {
                // Stores the choice as yyyy-MM-dd, shows it on the button, closes the picker and
                // rechecks whether quoting is allowed.
                forceDate = android.text.format.DateFormat.format("yyyy-MM-dd", calendar).toString();
                btnForceInsuranceStartDate.setDescText(forceDate);
                forceDatePicker.dismiss();
                updateQuoteButton();
            }

            @Override
            public List<Integer> getDays(int year, int month) {
                // Days are limited only in the end year and month, to 1 through the end day, so an
                // end on the 10th gives 1 to 10; otherwise it returns null.
                Calendar endMax = (Calendar) forceCalendar.clone();
                endMax.add(Calendar.DATE, 365);
                List<Integer> days = null;
                if (endMax.get(Calendar.YEAR) == forceDatePicker.getYear() &&
                        endMax.get(Calendar.MONTH) == forceDatePicker.getMonth()
                        ) {
                    days = new ArrayList<>();
                    for (int day = 0; day < endMax.get(Calendar.DATE); day++) {
                        days.add(day + 1);
                    }
                }

                return days;

            }

            @Override
            public List<Integer> getHours(int year, int month) {
                return null;
            }

            @Override
            public List<Integer> getMinutes(int year, int month) {
                return null;
            }
        });

        // Same rules as the jiao_qiang picker, measured from the business start calendar.
        businessDatePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public List<Integer> getYears(int year) {
                Calendar endMax = (Calendar) businessCalendar.clone();
                endMax.add(Calendar.DATE, 365);
                if (endMax.get(Calendar.YEAR) == year) {
                    return Arrays.asList(year);
                } else {
                    return Arrays.asList(year, year + 1);
                }
            }

            @Override
            public List<Integer> getMonths(int year, int month) {
                Calendar endMax = (Calendar) businessCalendar.clone();
                endMax.add(Calendar.DATE, 365);
                List<Integer> months = null;
                if (endMax.get(Calendar.YEAR) == businessDatePicker.getYear()) {
                    months = new ArrayList<>();
                    for (int month1 = 0; month1 <= endMax.get(Calendar.MONTH); month1++) {
                        months.add(month1);
                    }
                }

                return months;
            }

            @Override
            public void onDateSelected(Calendar calendar) {
                businessDate = android.text.format.DateFormat.format("yyyy-MM-dd", calendar).toString();
                btnBusinessInsuranceStartDate.setDescText(businessDate);
                businessDatePicker.dismiss();
                updateQuoteButton();
            }

            @Override
            public List<Integer> getDays(int year, int month) {
                Calendar endMax = (Calendar) businessCalendar.clone();
                endMax.add(Calendar.DATE, 365);
                List<Integer> days = null;
                if (endMax.get(Calendar.YEAR) == businessDatePicker.getYear() &&
                        endMax.get(Calendar.MONTH) == businessDatePicker.getMonth()
                        ) {
                    days = new ArrayList<>();
                    for (int day = 0; day < endMax.get(Calendar.DATE); day++) {
                        days.add(day + 1);
                    }
                }

                return days;
            }

            @Override
            public List<Integer> getHours(int year, int month) {
                return null;
            }

            @Override
            public List<Integer> getMinutes(int year, int month) {
                return null;
            }
        });
    }

    private void updateQuoteButton() {
        // The button is enabled only when four things hold: a city and a company are set,
        // both dates are picked, jiao_qiang is included, and at least one other insurance has a
        // checked item with an amount of 1 or more.
        boolean hasCityAndCompany = selectedCity != null && selectedCompany != null;
        boolean hasBiDate = forceDate != null && businessDate != null;
        boolean containsJiaoQiang = false;
        boolean containsBusiness = false;
        // plan.getPlans() is a list of groups; each group is a list of insurances identified by
        // alias.
        for (List<InsuranceTo> insuranceGroup : plan.getPlans()) {
            for (InsuranceTo insurance : insuranceGroup) {
                Log.e("InsurancePlanActivity", "alias:" + insurance.getAlias());
                if (insurance.getAlias().equals("che_sun")) {
                    System.out.println();
                }
                if ("jiao_qiang".equals(insurance.getAlias())) {
                    // containsJiaoQiang takes its value from the checked item in the jiao_qiang list.
                    for (InsurancePlanItemTo item : insurance.getPlans()) {
                        if (item.isChecked()) {
                            // Only an amount of exactly 1 counts, and the last checked item
                            // decides. A checked item with amount 0 leaves containsJiaoQiang
                            // false.
                            containsJiaoQiang = item.getInsured() == 1;
                        }
                    }
                } else {
                    for (InsurancePlanItemTo item : insurance.getPlans()) {
                        // A single checked item with an amount of 1 or more, in any non-jiao_qiang
                        // insurance, sets containsBusiness.
                        if (item.getInsured() >= 1 && item.isChecked()) {
                            containsBusiness = true;
                        }
                    }
                }
            }
        }

        // By De Morgan this is the AND of the four flags: the button is disabled as soon as any
        // one of them is false.
        btnQuotes.setEnabled(!(!hasCityAndCompany || !hasBiDate || !containsJiaoQiang || !containsBusiness));
    }

    /**
     * Built once from initViews; vehicleModelRequest only refills its adapter and shows it.
     */
    private void setupVehicleModelDialog() {
        View vehicleModelDialogView = getLayoutInflater()
                .inflate(R.layout.layout_insurance_plan_vehicle_model, null);
        RecyclerView rvList = (RecyclerView) vehicleModelDialogView
                .findViewById(R.id.rv_insurance_plan_vehicle_model_list);
        rvList.setHasFixedSize(true);
        View btnOk = vehicleModelDialogView.findViewById(R.id.tv_insurance_plan_vehicle_model_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK requires a model; it starts the quote and then closes the sheet.
                if (selectedVehicleModel == null) {
                    showWarning(R.string.choose_vehicle_model);
                } else {
                    requestQuotes();
                    vehicleModelDialog.dismiss();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vehicleModelAdapter = new InsurancePlanVehicleModelAdapter(this);
        vehicleModelAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object model) {
                // The adapter marks the tapped row, and the field records the model for
                // requestQuotes.
                vehicleModelAdapter.selectItem(index);
                selectedVehicleModel = (VehicleModelnfoTo) model;
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(vehicleModelAdapter);

        vehicleModelDialog = new Dialog(this, R.style.MaterialDialogSheet);
        vehicleModelDialog.setContentView(vehicleModelDialogView);
        // Bottom sheet, full width and half the screen height.
        vehicleModelDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                DorreviaApp.getInstance().getScreenHeight() / 2);
        vehicleModelDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void confirmCompany() {
        // With index -1, OK only closes the sheet. Otherwise the company is looked up through
        // selectedCityIndex in the plan's cities.
        if (selectedCompanyIndex != -1) {
            selectedCompany = plan.getCities().get(selectedCityIndex).getCompanies().get(selectedCompanyIndex);
            btnInsuranceCompany.setDescText(selectedCompany.getName());
        }
        companyDialog.dismiss();
        updateQuoteButton();
    }

    private void confirmCity() {
        if (selectedCityIndex != -1) {
            selectedCity = plan.getCities().get(selectedCityIndex);
            btnInsuranceCity.setDescText(selectedCity.getName());
            // A new city clears the company, its index and its label. The picker below is then rebuilt
            // from that city's companies.
            btnInsuranceCompany.setDescText(getString(R.string.please_select_company));
            selectedCompanyIndex = -1;
            selectedCompany = null;
        }
        cityDialog.dismiss();
        updateQuoteButton();
        // selectedCompany is now null, so the rebuilt picker adopts a company flagged in the new
        // city's data, if there is one.
        setupCompanyPicker(plan);
    }

    /**
     * Sets the idle label and enables the button directly, without the checks in
     * updateQuoteButton.
     */
    private void resetQuoteButton() {
        btnQuotes.setText(R.string.get_quotes);
        btnQuotes.setSelected(false);
        btnQuotes.setEnabled(true);
    }
}
