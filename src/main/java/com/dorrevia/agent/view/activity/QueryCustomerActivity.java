/*
 * Lets the agent enter a licence plate and look up the matching customer. The plate prefix is
 * picked in a bottom-sheet dialog with a province wheel and a letter wheel, filled from the
 * prefixes UserSession holds once the app has loaded them. The suffix is typed into an edit box
 * that forces uppercase and enables the query button only for a valid suffix. query disables the
 * button, remembers the combined plate and sends it. Each of the three presenter callbacks
 * re-enables the button, and a found customer opens CarInfoEditActivity with the customer and
 * plate.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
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

public class QueryCustomerActivity extends ActivityBase {

    /**
     * Built by initMenu once the prefixes have loaded; null until then.
     */
    private Dialog menuDialog;
    private WheelView provinceWheel;
    private WheelView letterWheel;
    /**
     * Positions last reported by each wheel's selection listener; confirmCarNumberPrefix uses them
     * to read the chosen province and letter.
     */
    private int provinceIndex = -1;
    private int letterIndex = -1;

    @BindView(R.id.btn_query_customer_car_number)
    SettingsButton btnCarNumberPrefix;

    @BindView(R.id.edit_query_customer_car_number)
    EditText editCarNumberSuffix;

    @BindView(R.id.btn_query_customer_query)
    View layoutQuery;

    @BindView(R.id.tv_query_customer_query)
    TextView tvQuery;

    private BasePresenter<DataResponseTo<CustomerTo>, ? extends Navigable> queryRequest;

    /**
     * Plate sent with the latest query, read back by the success callback.
     */
    private String queriedCarNumber;

    /**
     * Clickability, background and text colour change together, so the button looks disabled
     * exactly when it ignores taps.
     */
    private void setQueryEnabled(boolean enabled) {
        layoutQuery.setClickable(enabled);
        layoutQuery.setBackgroundResource(enabled ? R.drawable.bg_solid_orange_rounded_100 : R.drawable.bg_solid_orange_rounded_100_disabled);
        int color = getResources().getColor(enabled ? R.color.colorWhite : R.color.colorWhiteDisabled);

        tvQuery.setTextColor(color);
    }

    private void initRequests() {
        // The first callback handles a customer response, the second a BaseResponseTo, the third a
        // Throwable; each re-enables the button so the user can query again.
        queryRequest = PresenterFactory.create(this, new Action1<DataResponseTo<CustomerTo>>() {
                    @Override
                    public void call(DataResponseTo<CustomerTo> response) {
                        setQueryEnabled(true);

                        // The number sent with the request, so an edit made while it was running
                        // is not paired with this customer.
                        String carNumber = queriedCarNumber;

                        Intent intent = new Intent();
                        intent.putExtra("customer", response.getData());
                        intent.putExtra("carNumber", carNumber);
                        // Passes the found customer and its plate on to the car info screen.
                        navigate(intent, CarInfoEditActivity.class);
                    }
                }, new Action1<BaseResponseTo>() {

                    @Override
                    public void call(BaseResponseTo response) {
                        setQueryEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setQueryEnabled(true);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_customer);
        ButterKnife.bind(this);
        // The presenter exists before any tap can reach query.
        initRequests();

        // The menu needs the prefix list, so it is built only once the app reports the prefixes
        // loaded; until then taps on the prefix button do nothing.
        DorreviaApp.getInstance().loadCarNumberPrefixes(new Runnable() {
            @Override
            public void run() {
                initMenu();
            }
        });
    }

    private void initMenu() {
        View menuView = getLayoutInflater().inflate(R.layout.layout_menu_level3, null);
        final WheelView provinceWheel = (WheelView) menuView.findViewById(R.id.v_menu_level3_level1);
        provinceWheel.setStyle(WheelStyles.createNormalStyle());
        this.provinceWheel = provinceWheel;
        provinceWheel.setWheelAdapter(new CarNumberPrefixWheelAdapter());
        provinceWheel.setLoop(false);

        final WheelView letterWheel = (WheelView) menuView.findViewById(R.id.v_menu_level3_level2);
        letterWheel.setStyle(WheelStyles.createNormalStyle());
        this.letterWheel = letterWheel;
        letterWheel.setWheelAdapter(new StringWheelAdapter());
        letterWheel.setLoop(false);

        // With no prefixes both wheels stay empty; otherwise the first province and its letters
        // are shown.
        if (UserSession.getInstance().getCarNumberPrefixes() != null && UserSession.getInstance().getCarNumberPrefixes().size() > 0) {
            provinceWheel.setWheelData(UserSession.getInstance().getCarNumberPrefixes());
            provinceWheel.setSelection(0);
            letterWheel.setWheelData(UserSession.getInstance().getCarNumberPrefixes().get(0).getLetters());
            letterWheel.setSelection(0);
        }

        // The shared layout has a third wheel that this screen hides.
        WheelView level3 = (WheelView) menuView.findViewById(R.id.v_menu_level3_level3);
        level3.setStyle(WheelStyles.createNormalStyle());
        level3.setVisibility(View.GONE);

        provinceWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                provinceIndex = position;

                // Picking a province swaps the letter wheel's data for that province's letters.
                CarNumberPrefixTo prefix = UserSession.getInstance().getCarNumberPrefixes().get(position);
                letterWheel.setWheelData(prefix.getLetters());
            }
        });

        letterWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                letterIndex = position;
            }
        });

        View tvCancel = menuView.findViewById(R.id.tv_menu_level3_cancel);
        View tvOk = menuView.findViewById(R.id.tv_menu_level3_ok);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCarNumberPrefix();
            }
        });

        menuDialog = new Dialog(this, R.style.MaterialDialogSheet);
        menuDialog.setContentView(menuView);
        menuDialog.setCancelable(true);

        menuDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        menuDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void confirmCarNumberPrefix() {
        CarNumberPrefixTo prefixTo = UserSession.getInstance().getCarNumberPrefixes().get(provinceIndex);
        String province = prefixTo.getProvinceShortName();
        String letter = prefixTo.getLetters().get(letterIndex);

        // The button title becomes the province short name followed by the letter, and query later
        // prepends it to the typed suffix.
        btnCarNumberPrefix.setTitleText(province + letter);
        menuDialog.dismiss();
    }

    @OnTextChanged(R.id.edit_query_customer_car_number)
    public void changeToUpperCase(CharSequence s, int start, int before, int count) {
        // setText fires this listener again, but the text is then all uppercase, so the second
        // pass changes nothing and the loop stops. Typing "a" after "12" gives "12a", which is
        // replaced by "12A".
        if (ValidationUtils.containsLowercase(s.toString())) {
            editCarNumberSuffix.setText(s.toString().toUpperCase(Locale.ENGLISH));
            // Moves the cursor to the end; English uppercasing maps each ASCII letter to one
            // character, so the old length equals the new one.
            editCarNumberSuffix.setSelection(s.length());
        }
    }

    @OnClick(R.id.btn_query_customer_car_number)
    public void showCarNumberMenu(View view) {
        // Null until the prefixes have loaded and initMenu has run.
        if (menuDialog != null) {
            menuDialog.show();
        }
    }

    @OnTextChanged(R.id.edit_query_customer_car_number)
    public void onCarNumberChanged(CharSequence s, int start, int before, int count) {
        // The query button follows ValidationUtils' verdict on the typed suffix alone; the prefix
        // is not part of the check.
        setQueryEnabled(ValidationUtils.isCarNumberSuffix(s));
    }

    @OnClick(R.id.btn_query_customer_query)
    public void query(View v) {
        // Stays disabled until a callback re-enables it, so another tap cannot send a second
        // request while one is running.
        setQueryEnabled(false);

        // Prefix from the button title plus the typed suffix: title "AB" and suffix "12345" give
        // "AB12345".
        String carNumber = btnCarNumberPrefix.getTitleText() + editCarNumberSuffix.getText().toString();
        queriedCarNumber = carNumber;

        queryRequest.execute(ApiServices.getInstance().getCustomerService().checkCarNumber(carNumber));
    }

    @Override
    public String getPageName() {
        return getString(R.string.add_customer);
    }
}
