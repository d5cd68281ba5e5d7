/*
 * Edits delivery details: owner, phone, street address, a three-level region and a delivery time,
 * starting from values passed in the launching intent and returning them as a result. Regions come
 * from the SfRegion table through greenDAO, with each level queried by the id of the selected row
 * one level up. They are shown in three linked WheelViews inside a dialog at the bottom of the
 * screen. provinceIndex, cityIndex and districtIndex follow the wheels as they scroll, while the
 * applied fields hold the last confirmed choice that a cancel restores. onCreate reads the extras,
 * fills the views and builds both dialogs before applyRegionSelection shows the passed-in region
 * and records it as applied.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.model.dict.to.SfRegion;
import com.dorrevia.agent.model.dict.to.SfRegionDao;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.adapter.StringWheelAdapter;
import com.dorrevia.agent.view.widget.DatePickerDialog;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.wx.wheelview.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

public class DeliveryInfoEditActivity extends ActivityBase {

    @BindView(R.id.edit_delivery_info_edit_car_owner)
    EditText editCarOwner;

    @BindView(R.id.edit_delivery_info_edit_phone_number)
    EditText editPhoneNumber;

    @BindView(R.id.tv_delivery_info_edit_insurance_price)
    TextView tvInsurancePrice;

    @BindView(R.id.edit_delivery_info_edit_address)
    EditText editAddress;

    @BindView(R.id.btn_delivery_info_edit_region)
    SettingsButton btnRegion;

    @BindView(R.id.btn_delivery_info_edit_delivery_time)
    SettingsButton btnDeliveryTime;

    @BindView(R.id.tv_delivery_info_edit_save)
    View btnSave;

    /**
     * Rows in wheel order, after the reordering done in loadProvinces; cities and districts hold
     * the children of the currently selected province and city.
     */
    private List<SfRegion> provinces;

    private List<SfRegion> cities;

    private List<SfRegion> districts;

    private Dialog regionDialog;

    /**
     * A position in the reordered lists, or -1 for none. These positions are what save returns and
     * what a later launch passes back, so they point at the same row only while the list order
     * stays the same.
     */
    private int provinceIndex = -1;

    private int cityIndex = -1;

    private int districtIndex = -1;

    /**
     * The indexes that the region button shows, which a cancelled region dialog puts back.
     */
    private int appliedProvinceIndex = -1;

    /**
     * Applied city and district positions; both stay -1 until a complete region is applied.
     */
    private int appliedCityIndex = -1;

    private int appliedDistrictIndex = -1;

    private DatePickerDialog timePicker;

    /**
     * Read from the intent and only displayed; it is not part of the result.
     */
    private float insurancePrice;

    private String carOwner;

    private String phoneNumber;

    private String address;

    private String deliveryTime;

    /**
     * Queries rows with Pid 0 and moves the row with the id below to position 0, keeping the
     * others in query order. For rows [A, B, C] where B has that id, the wheel shows [B, A, C].
     * provinceIndex becomes 0 only when rows were found; with none, the wheel gets an empty list
     * and the index keeps its old value.
     */
    private void loadProvinces(WheelView wheelView) {
        List<String> regions = new ArrayList<>();

        QueryBuilder<SfRegion> builder =
                DorreviaApp.getInstance().getDaoSession().getSfRegionDao().queryBuilder();
        builder.where(SfRegionDao.Properties.Pid.eq(0));
        this.provinces = builder.list();

        if (provinces != null && provinces.size() > 0) {
            int defaultIndex = -1;

            // move the region with id 320000 to the top
            for(int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId() == 320000) {
                    defaultIndex = i;
                    break;
                }
            }

            if (defaultIndex != -1) {
                SfRegion defaultProvince = provinces.get(defaultIndex);
                provinces.remove(defaultIndex);
                provinces.add(0, defaultProvince);
            }

            for(SfRegion sfRegion : provinces) {
                regions.add(sfRegion.getName());
            }
            provinceIndex = 0;
        }
        wheelView.setWheelData(regions);
        wheelView.setSelection(0);
    }

    /**
     * Follows the same steps as loadProvinces, one level down. cityIndex is reset to 0 whenever
     * rows come back, so a newly chosen province always starts at its first city.
     */
    private void loadCities(WheelView wheelView) {
        List<String> regions = new ArrayList<>();

        QueryBuilder<SfRegion> builder =
                DorreviaApp.getInstance().getDaoSession().getSfRegionDao().queryBuilder();
        // An index of -1 reads the first province, which matches the row the wheel shows for -1.
        builder.where(SfRegionDao.Properties.Pid.eq(
                provinces.get(provinceIndex == -1 ? 0 : provinceIndex).getId()));
        this.cities = builder.list();

        if (cities != null && cities.size() > 0) {
            int defaultIndex = -1;

            // move the region with id 320300 to the top
            for(int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getId() == 320300) {
                    defaultIndex = i;
                    break;
                }
            }

            if (defaultIndex != -1) {
                SfRegion sfRegion = cities.get(defaultIndex);
                cities.remove(defaultIndex);
                cities.add(0, sfRegion);
            }

            for(SfRegion sfRegion : cities) {
                regions.add(sfRegion.getName());
            }
            cityIndex = 0;
        }

        wheelView.setWheelData(regions);
        wheelView.setSelection(0);
    }

    /**
     * Like loadCities, but keyed by the selected city. Each call replaces districts, so it must
     * follow any change to cities.
     */
    private void loadDistricts(WheelView wheelView) {
        List<String> regions = new ArrayList<>();

        QueryBuilder<SfRegion> builder =
                DorreviaApp.getInstance().getDaoSession().getSfRegionDao().queryBuilder();
        builder.where(SfRegionDao.Properties.Pid.eq(
                cities.get(cityIndex == -1 ? 0 : cityIndex).getId()));
        this.districts = builder.list();

        if (districts != null && districts.size() > 0) {

            // move the region with id 320301 to the top
            int defaultIndex = -1;
            for(int i = 0; i < districts.size(); i++) {
                if (districts.get(i).getId() == 320301) {
                    defaultIndex = i;
                    break;
                }
            }

            if (defaultIndex != -1) {
                SfRegion defaultDistrict = districts.get(defaultIndex);
                districts.remove(defaultIndex);
                districts.add(0, defaultDistrict);
            }

            for (SfRegion sfRegion : districts) {
                regions.add(sfRegion.getName());
            }
            districtIndex = 0;
        }

        wheelView.setWheelData(regions);
        wheelView.setSelection(0);
    }

    /**
     * Missing string extras come back null, and a missing price gives 0.
     */
    private void readIntentExtras() {
        insurancePrice = getIntent().getFloatExtra("insurancePrice", 0.00f);
        carOwner = getIntent().getStringExtra("carOwner");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        address = getIntent().getStringExtra("address");
        deliveryTime = getIntent().getStringExtra("deliveryTime");
    }

    private void fillViews() {
        editCarOwner.setText(carOwner);
        editPhoneNumber.setText(phoneNumber);
        // The float is formatted through the price string resource.
        tvInsurancePrice.setText(getString(R.string.price, insurancePrice));
        editAddress.setText(address);
        btnDeliveryTime.setDescText(deliveryTime);
    }

    /**
     * The region part checks the positions the wheels are on, which can differ from the applied
     * ones while the dialog is open. The check reruns after typing in any of the three text
     * fields, after confirming a region and after picking a time.
     */
    private void updateSaveButton() {
        boolean canSelect = !TextUtils.isEmpty(editCarOwner.getText().toString()) &&
                ValidationUtils.isPhoneNumber(editPhoneNumber.getText().toString()) &&
                !TextUtils.isEmpty(editAddress.getText().toString()) &&
                provinceIndex != -1 &&
                cityIndex != -1 &&
                districtIndex != -1;

        btnSave.setEnabled(canSelect);
    }

    /**
     * Levels are loaded top to bottom because each load reads the list and index of the level
     * above. After each load, the index is replaced by the value passed in (-1 if absent), and
     * the wheel is shown at that index (the first row for -1).
     */
    private void initRegionDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_menu_level3, null);

        final WheelView wheelViewLevel1 =
                (WheelView) view.findViewById(R.id.v_menu_level3_level1);
        wheelViewLevel1.setStyle(WheelStyles.createNormalStyle());
        wheelViewLevel1.setWheelAdapter(new StringWheelAdapter());

        loadProvinces(wheelViewLevel1);

        // Replaces the 0 set by loadProvinces. With no extra it becomes -1 while the wheel still
        // shows row 0, and loadCities below then reads province 0.
        provinceIndex = getIntent().getIntExtra("provinceIndex", -1);

        wheelViewLevel1.setSelection(provinceIndex == -1 ? 0 : provinceIndex);

        final WheelView wheelViewLevel2 =
                (WheelView) view.findViewById(R.id.v_menu_level3_level2);
        wheelViewLevel2.setStyle(WheelStyles.createNormalStyle());
        wheelViewLevel2.setWheelAdapter(new StringWheelAdapter());

        loadCities(wheelViewLevel2);

        // Must come after loadCities, which would otherwise leave the index at 0.
        cityIndex = getIntent().getIntExtra("cityIndex", -1);

        wheelViewLevel2.setSelection(cityIndex == -1 ? 0 : cityIndex);

        final WheelView wheelViewLevel3 =
                (WheelView) view.findViewById(R.id.v_menu_level3_level3);
        wheelViewLevel3.setStyle(WheelStyles.createNormalStyle());
        wheelViewLevel3.setWheelAdapter(new StringWheelAdapter());

        loadDistricts(wheelViewLevel3);

        districtIndex = getIntent().getIntExtra("districtIndex", -1);

        wheelViewLevel3.setSelection(districtIndex == -1 ? 0 : districtIndex);

        wheelViewLevel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                // The wheel also reports the index it was set to above, whose lower lists are
                // already loaded; reloading them would reset the passed-in city and district.
                if (position == provinceIndex) {
                    return;
                }
                provinceIndex = position;
                loadCities(wheelViewLevel2);
                loadDistricts(wheelViewLevel3);
            }
        });

        wheelViewLevel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                // Same reason as for the province wheel: the initial report of the passed-in city
                // must not reload districts and reset districtIndex.
                if (position == cityIndex) {
                    return;
                }
                cityIndex = position;
                loadDistricts(wheelViewLevel3);
            }
        });

        wheelViewLevel3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                // The lowest level has nothing below it to reload, so every report is stored.
                districtIndex = position;
            }
        });

        View cancelView = view.findViewById(R.id.tv_menu_level3_cancel);
        View okView = view.findViewById(R.id.tv_menu_level3_ok);

        // The indexes follow the wheels as they scroll, not the OK button, so cancelling the
        // dialog (here, with back or outside it) loads and selects the applied region again.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                regionDialog.cancel();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyRegionSelection();
            }
        });

        regionDialog = new Dialog(this, R.style.MaterialDialogSheet);
        regionDialog.setContentView(view);
        regionDialog.setCancelable(true);
        regionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Restored top-down, as in the initial load. Each load reads the parent index just
                // restored and sets its own index to 0, which the applied value then overwrites.
                provinceIndex = appliedProvinceIndex;
                loadCities(wheelViewLevel2);
                cityIndex = appliedCityIndex;
                loadDistricts(wheelViewLevel3);
                districtIndex = appliedDistrictIndex;
                // Selections are set only after all three indexes are restored, so the listeners
                // they trigger see matching indexes and return without reloading.
                wheelViewLevel1.setSelection(provinceIndex == -1 ? 0 : provinceIndex);
                wheelViewLevel2.setSelection(cityIndex == -1 ? 0 : cityIndex);
                wheelViewLevel3.setSelection(districtIndex == -1 ? 0 : districtIndex);
            }
        });
        regionDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        regionDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Only a complete selection updates the button text (names separated by tabs) and the applied
     * indexes; otherwise both keep their old values, and the dialog is still dismissed. onCreate
     * also calls this, where dismissing the dialog that is not yet showing has no effect and the
     * passed-in region becomes the applied one.
     */
    private void applyRegionSelection() {
        if (provinceIndex != -1 && cityIndex != -1 && districtIndex != -1) {
            String mprovince = provinces.get(provinceIndex).getName();
            String mcity = cities.get(cityIndex).getName();
            String mdistrict = districts.get(districtIndex).getName();
            StringBuilder builder = new StringBuilder();
            builder.append(mprovince).append("\t").append(mcity).append("\t").append(mdistrict);
            btnRegion.setDescText(builder.toString());
            appliedProvinceIndex = provinceIndex;
            appliedCityIndex = cityIndex;
            appliedDistrictIndex = districtIndex;
        }

        regionDialog.dismiss();
        updateSaveButton();
    }

    private void initDateTimePicker() {
        timePicker = new DatePickerDialog(this, R.style.MaterialDialogSheet);
        timePicker.setMode(0);
        timePicker.setDisableFuture(true);

        // Parsing uses the same "yyyy-MM-dd HH:mm" pattern that onDateSelected writes, so a time
        // chosen here and passed back on a later launch parses. If parsing fails, the stack trace
        // is printed and no minimum date is set.
        if (!TextUtils.isEmpty(deliveryTime)) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                calendar.setTime(sdf.parse(deliveryTime));
                timePicker.setMinDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        timePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                // Stored in the same pattern used for parsing in initDateTimePicker, then shown on
                // the button.
                String dateTime = DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
                deliveryTime = DateFormat.format("yyyy-MM-dd HH:mm", calendar).toString();
                btnDeliveryTime.setDescText(dateTime);
                timePicker.dismiss();
                updateSaveButton();
            }

            @Override
            public List<Integer> getYears(int startYear) {
                return null;
            }

            @Override
            public List<Integer> getMonths(int startMonth, int selectedYear) {
                return null;
            }

            @Override
            public List<Integer> getDays(int startDay, int selectedMonth) {
                return null;
            }

            @Override
            public List<Integer> getHours(int startHour, int selectedDay) {
                return null;
            }

            @Override
            public List<Integer> getMinutes(int selectedHour, int startMinute) {
                // Lists the minutes from startMinute through 59. A start of 45 gives the 15 values
                // 45 to 59, and a start of 60 or more falls back to 0 and gives all 60.
                if (startMinute >= 60) {
                    startMinute = 0;
                }

                List<Integer> minutes = new ArrayList<>();
                for(int i = startMinute; i < 60; i++) {
                    minutes.add(i);
                }
                return minutes;
            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.delivery_info);
    }

    /**
     * Region and time have no text field; their own handlers call updateSaveButton.
     */
    @OnTextChanged({
            R.id.edit_delivery_info_edit_car_owner,
            R.id.edit_delivery_info_edit_phone_number,
            R.id.edit_delivery_info_edit_address
    })
    public void checkCanSave(CharSequence text, int start, int before, int count) {
        updateSaveButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_info_edit);
        ButterKnife.bind(this);
        readIntentExtras();
        fillViews();
        // Both dialogs are built once here and reused by the show handlers below.
        initDateTimePicker();
        // initRegionDialog reads the provinceIndex, cityIndex and districtIndex extras, so it must
        // run before applyRegionSelection, which turns them into the applied region.
        initRegionDialog();
        applyRegionSelection();
    }

    @OnClick(R.id.tv_delivery_info_edit_save)
    public void save(View v) {
        hideKeyboard();
        Intent result = new Intent();
        // The owner text, read in from "carOwner", is returned under "deliveryPerson"; the
        // remaining keys match the ones read in readIntentExtras.
        result.putExtra("deliveryPerson", editCarOwner.getText().toString());
        result.putExtra("phoneNumber", editPhoneNumber.getText().toString());

        if (provinceIndex != -1 && cityIndex != -1 && districtIndex != -1) {
            String mprovince = provinces.get(provinceIndex).getName();
            String mcity = cities.get(cityIndex).getName();
            String mdistrict = districts.get(districtIndex).getName();
            StringBuilder builder = new StringBuilder();
            // Unlike the button text, the parts are joined with no separator, and the street text
            // is appended at the end.
            builder.append(mprovince).append(mcity).append(mdistrict)
                    .append(editAddress.getText().toString());
            result.putExtra("address", builder.toString());
        }

        result.putExtra("street", editAddress.getText().toString());
        // The district row's id, narrowed to int.
        result.putExtra("region", (int) districts.get(districtIndex).getId());

        // Current wheel positions, which a later launch can pass back as the initial selection.
        result.putExtra("provinceIndex", provinceIndex);
        result.putExtra("cityIndex", cityIndex);
        result.putExtra("districtIndex", districtIndex);

        result.putExtra("deliveryTime", deliveryTime);

        setResult(RESULT_OK, result);

        finish();
    }

    @OnClick(R.id.btn_delivery_info_edit_region)
    public void showRegionDialog(View view) {
        // The dialog keeps its wheels and indexes between showings, so reopening it shows the last
        // scroll position, or the applied region after a cancel.
        regionDialog.show();
    }

    @OnClick(R.id.btn_delivery_info_edit_delivery_time)
    public void showDateTimeDialog(View view) {
        timePicker.show();
    }
}
