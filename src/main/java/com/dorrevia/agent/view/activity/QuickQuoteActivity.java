/*
 * Lets the agent build a plate number from a two-wheel prefix picker plus a typed suffix, then
 * asks the workbench service for that car's info and opens CompleteCustomerInfoActivity with the
 * result. onCreate first prepares the car-info presenter. Once the prefix list has loaded, it
 * builds the bottom-sheet picker; tapping the prefix button shows it, and OK writes the chosen
 * province short name and letter into that button's title. Two text handlers on the suffix field
 * uppercase it and enable the query button only for a valid suffix. query disables the button and
 * stores the plate in queriedCarNumber, and each of the three request callbacks re-enables it.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.adapter.CarNumberPrefixWheelAdapter;
import com.dorrevia.agent.view.adapter.StringWheelAdapter;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;
import com.wx.wheelview.widget.WheelView;

import java.util.Locale;
import rx.functions.Action1;

public class QuickQuoteActivity extends ActivityBase {

    @BindView(R.id.btn_quick_quote_car_number)
    SettingsButton btnCarNumberPrefix;

    @BindView(R.id.edit_quick_quote_car_number)
    EditText editCarNumberSuffix;

    @BindView(R.id.btn_quick_quote_query)
    View layoutQuery;
    @BindView(R.id.tv_quick_quote_query)
    TextView tvQuery;

    /**
     * Null until the prefix list has loaded and createCarNumberMenu has run; showCarNumberMenu
     * checks for that before showing it.
     */
    private Dialog menuDialog;
    private WheelView level1Wheel;
    private WheelView level2Wheel;

    /**
     * Positions last reported by the wheels' selection listeners, -1 before any report;
     * applyCarNumberSelection uses them to index the session prefix list and that prefix's
     * letters.
     */
    private int selectedLevel1Index = -1;
    private int selectedLevel2Index = -1;

    private BasePresenter<DataResponseTo<CarInfoTo>, ? extends Navigable> carInfoRequest;

    /**
     * Plate of the latest query, read by the callbacks instead of the live fields.
     */
    private String queriedCarNumber;

    /**
     * Sets clickability, background and text colour together, so the button never looks enabled
     * while ignoring taps, or the reverse.
     */
    private void updateQueryButton(boolean enable) {
        layoutQuery.setClickable(enable);
        layoutQuery.setBackgroundResource(enable ? R.drawable.bg_solid_orange_rounded_100 : R.drawable.bg_solid_orange_rounded_100_disabled);
        int textColorId = enable ? R.color.colorWhite : R.color.colorWhiteDisabled;
        int textColor = getResources().getColor(textColorId);
        tvQuery.setTextColor(textColor);
    }

    private void initCarInfoRequest() {
        // Of the three callbacks, success and failure both navigate to
        // CompleteCustomerInfoActivity with the queried plate, and success also adds the returned
        // car info under "carInfo". Error only re-enables the button, so the agent stays here and
        // can retry.
        carInfoRequest = PresenterFactory.create(this,
                new Action1() {
                    public void onSuccess(DataResponseTo<CarInfoTo> to) {
                        // The plate sent with the request, so an edit made while it was running
                        // is not paired with this car info.
                        String carNumber = queriedCarNumber;
                        CarInfoTo carInfo = to.getData();

                        Intent i = new Intent();
                        i.putExtra("carInfo", carInfo);
                        i.putExtra("carNumber", carNumber);
                        QuickQuoteActivity.this.navigate(
                                i, CompleteCustomerInfoActivity.class);
                        updateQueryButton(true);
                    }

                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, which is cast here for the typed
                        // handler.
                        onSuccess((DataResponseTo) o);
                    }
                },
                new Action1() {
                    public void onFailure(BaseResponseTo to) {
                        String carNumber = queriedCarNumber;
                        // There is no "carInfo" extra on failure, so the next screen receives only
                        // the plate.
                        Intent i = new Intent();
                        i.putExtra("carNumber", carNumber);
                        QuickQuoteActivity.this.navigate(
                                i, CompleteCustomerInfoActivity.class);
                        updateQueryButton(true);
                    }

                    @Override
                    public void call(Object o) {
                        onFailure((BaseResponseTo) o);
                    }
                }, new Action1() {
                    public void onError(Throwable e) {
                        updateQueryButton(true);
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    private void createCarNumberMenu() {
        // A three-level menu layout is used; its third wheel is hidden below, since a prefix needs
        // only province and letter.
        View menu = getLayoutInflater().inflate(R.layout.layout_menu_level3, null);
        WheelView level1Wheel = (WheelView) menu.findViewById(R.id.v_menu_level3_level1);
        level1Wheel.setStyle(WheelStyles.createNormalStyle());
        this.level1Wheel = level1Wheel;
        level1Wheel.setWheelAdapter(new CarNumberPrefixWheelAdapter());
        level1Wheel.setLoop(false);

        WheelView level2Wheel = (WheelView) menu.findViewById(R.id.v_menu_level3_level2);
        level2Wheel.setStyle(WheelStyles.createNormalStyle());
        this.level2Wheel = level2Wheel;
        level2Wheel.setWheelAdapter(new StringWheelAdapter());
        level2Wheel.setLoop(false);

        // The wheels are filled only when the session holds at least one prefix. Both start at the
        // first entry, and the letter wheel shows the first prefix's letters. With no prefixes,
        // both wheels stay empty.
        if (UserSession.getInstance().getCarNumberPrefixes() != null && UserSession.getInstance().getCarNumberPrefixes().size() > 0) {
            level1Wheel.setWheelData(UserSession.getInstance().getCarNumberPrefixes());
            level1Wheel.setSelection(0);
            level2Wheel.setWheelData(UserSession.getInstance().getCarNumberPrefixes().get(0).getLetters());
            level2Wheel.setSelection(0);
        }

        WheelView level3Wheel = (WheelView) menu.findViewById(R.id.v_menu_level3_level3);
        level3Wheel.setStyle(WheelStyles.createNormalStyle());
        level3Wheel.setVisibility(View.GONE);

        level1Wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Choosing a province swaps the letter wheel's data for that province's letters,
                // e.g. picking entry 2 shows prefixes.get(2).getLetters().
                selectedLevel1Index = position;
                CarNumberPrefixTo carNumberPrefixTo = UserSession.getInstance().getCarNumberPrefixes().get(position);
                QuickQuoteActivity.this.level2Wheel.setWheelData(carNumberPrefixTo.getLetters());
            }
        });

        level2Wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                selectedLevel2Index = position;
            }
        });

        View cancel = menu.findViewById(R.id.tv_menu_level3_cancel);
        View ok = menu.findViewById(R.id.tv_menu_level3_ok);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                applyCarNumberSelection();
            }
        });

        // A cancelable dialog pinned to the bottom and stretched to full width, so it acts as a
        // bottom sheet.
        menuDialog = new Dialog(this, R.style.MaterialDialogSheet);
        menuDialog.setContentView(menu);
        menuDialog.setCancelable(true);
        menuDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void applyCarNumberSelection() {
        // Reads the same session list that filled the wheels, so the indices line up only while
        // that list is unchanged. The button title becomes the province short name followed by the
        // letter.
        CarNumberPrefixTo prefixTo = UserSession.getInstance().getCarNumberPrefixes().get(selectedLevel1Index);
        String level1Value = prefixTo.getProvinceShortName();

        String level2Value = prefixTo.getLetters().get(selectedLevel2Index);
        btnCarNumberPrefix.setTitleText(level1Value + level2Value);
        menuDialog.dismiss();
    }

    @OnTextChanged(R.id.edit_quick_quote_car_number)
    public void changeToUpperCase(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        if (ValidationUtils.containsLowercase(text.toString())) {
            // setText fires both handlers again; the second pass finds no lowercase and stops, so
            // there is no loop. Locale.ENGLISH keeps the mapping the same under every device
            // locale, and setSelection moves the cursor back to the end after the text is
            // replaced.
            editCarNumberSuffix.setText(text.toString().toUpperCase(Locale.ENGLISH));
            editCarNumberSuffix.setSelection(text.length());
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.quick_calc);
    }

    /**
     * Runs on every change of the suffix; the query button is clickable only while
     * ValidationUtils.isCarNumberSuffix accepts the text.
     */
    @OnTextChanged(R.id.edit_quick_quote_car_number)
    public void onCarNumberChanged(CharSequence text, int start, int lengthBefore,
                                   int lengthAfter) {
        updateQueryButton(ValidationUtils.isCarNumberSuffix(text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the ids resolve. The presenter is built
        // before any query can be tapped.
        setContentView(R.layout.activity_quick_quote);
        ButterKnife.bind(this);
        initCarInfoRequest();
        // The picker is built only in this callback, after the prefixes are in the session,
        // because createCarNumberMenu reads them.
        DorreviaApp.getInstance().loadCarNumberPrefixes(new Runnable() {
            @Override
            public void run() {
                createCarNumberMenu();
            }
        });
    }

    @OnClick(R.id.btn_quick_quote_query)
    public void query(View v) {
        // The button is disabled first so repeated taps can't send overlapping requests; each
        // callback turns it back on.
        updateQueryButton(false);
        // The plate is the prefix title followed by the suffix, e.g. title "AB" and suffix "12345"
        // give "AB12345".
        String carNumber = btnCarNumberPrefix.getTitleText() + editCarNumberSuffix.getText().toString();
        queriedCarNumber = carNumber;
        carInfoRequest.execute(ApiServices.getInstance().getWorkbenchService().getCarInfo(carNumber));
    }

    @OnClick(R.id.btn_quick_quote_car_number)
    public void showCarNumberMenu(View v) {
        if (menuDialog != null) {
            menuDialog.show();
        }
    }
}
