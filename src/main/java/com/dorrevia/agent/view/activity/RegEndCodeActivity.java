/*
 * Records the end code of a contact with a customer, with an optional booking time and a remark,
 * and posts it to the customer service. Once the shared dictionary list has loaded, a bottom sheet
 * with three linked wheels is built over it. Each wheel's listener records an index and refills
 * the wheels below it. confirmEndCode walks those indices down the tree to find the deepest chosen
 * code and its top-level parent. That parent decides whether a booking time is needed, and canSave
 * is recomputed after every code or date choice to enable saving.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryRequestTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.DictWheelAdapter;
import com.dorrevia.agent.view.widget.DatePickerDialog;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;
import com.wx.wheelview.widget.WheelView;

import rx.functions.Action1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegEndCodeActivity extends ActivityBase {

    @BindView(R.id.btn_reg_end_code_choose_end_code)
    SettingsButton btnEndCode;

    @BindView(R.id.btn_reg_end_code_choose_date_time)
    SettingsButton btnBookingDate;

    @BindView(R.id.layout_reg_end_code_choose_date_time)
    View layoutBookingDate;

    @BindView(R.id.edit_reg_end_code_remark)
    EditText editRemark;

    @BindView(R.id.tv_reg_end_code_save)
    View btnSave;

    /**
     * Built only after the dictionaries load, so it is null until then; chooseEndCodes checks for
     * that.
     */
    private Dialog endCodeDialog;
    private DatePickerDialog dateDialog;

    private BasePresenter<DataResponseTo<String>, ? extends Navigable> saveRequest;

    /**
     * Stored in yyyy-MM-dd HH:mm form. It is null until a date is picked and becomes an empty
     * string when an immediate code is confirmed.
     */
    private String bookingTime;
    /**
     * -1 when the launching intent has no customerId extra.
     */
    private int customerId;
    /**
     * Placeholder row shown by a lower wheel when the row above has no children. It is not part of
     * the dictionary tree, so its position never resolves to a code.
     */
    private DictTo noneCode;

    /**
     * selectedCode is the deepest code resolved on confirm and topCode is its level-one ancestor.
     * confirmEndCode sets both together, so topCode is non-null whenever selectedCode is.
     */
    private DictTo selectedCode;
    private DictTo topCode;

    /**
     * Wheel positions reported by the selection listeners. -1 means that wheel has not reported
     * yet, and confirmEndCode then stops at the level above. A choice in an upper wheel resets the
     * lower indices to 0, the top of their refilled lists.
     */
    private int primaryIndex = -1;
    private int secondaryIndex = -1;
    private int tertiaryIndex = -1;

    /**
     * Clears the selected flag on each dict and, recursively, on all of its descendants. The list
     * is shared through UserSession, so flags set on it elsewhere are reset before the wheels
     * display it.
     */
    private void clearSelection(List<DictTo> dicts) {
        for (DictTo dict : dicts) {
            dict.setSelected(false);
            if (dict.getSons() != null) {
                clearSelection(dict.getSons());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_end_code);
        ButterKnife.bind(this);
        initData();
        initDatePicker();
        // The end-code dialog is created only in this callback, after loadDicts, because it reads
        // the dictionary list from the session.
        DorreviaApp.getInstance().loadDicts(new Runnable() {
            @Override
            public void run() {
                showEndCodeDialog();
            }
        });
    }

    private void initData() {
        customerId = getIntent().getIntExtra("customerId", -1);

        // On success the screen shows a message and closes. On an error response or a thrown
        // error, the save button is enabled again, undoing the disable done in save so the user
        // can retry.
        saveRequest = PresenterFactory.create(this, new Action1<DataResponseTo<String>>() {
            @Override
            public void call(DataResponseTo<String> stringDataResponseTo) {
                showInfo(R.string.reg_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo to) {
                btnSave.setEnabled(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                btnSave.setEnabled(true);
            }
        });

        noneCode = new DictTo(getString(R.string.filter_none));
    }

    private void showEndCodeDialog() {
        List<DictTo> dictList = UserSession.getInstance().getDictList();
        clearSelection(dictList);

        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.layout_menu_level3, null);
        WheelView level1 = (WheelView) contentView.findViewById(R.id.v_menu_level3_level1);
        WheelStyles.applyStyle(level1);
        level1.setWheelAdapter(new DictWheelAdapter());
        level1.setWheelData(dictList);

        // Each lower wheel starts with the children of the first row above it, or with the
        // placeholder when there are none. For example, if the first top code has no sons, level2
        // and level3 both show only the placeholder.
        List<DictTo> level2List = null;
        if (dictList != null && dictList.size() > 0) {
            level2List = dictList.get(0).getSons();
        }
        final WheelView level2 = (WheelView) contentView.findViewById(R.id.v_menu_level3_level2);
        level2.setWheelAdapter(new DictWheelAdapter());
        WheelStyles.applyStyle(level2);
        level2.setWheelData(level2List != null ? level2List : Arrays.asList(noneCode));

        List<DictTo> level3List = null;
        if (level2List != null && level2List.size() > 0) {
            level3List = level2List.get(0).getSons();
        }
        final WheelView level3 = (WheelView) contentView.findViewById(R.id.v_menu_level3_level3);
        level3.setWheelAdapter(new DictWheelAdapter());
        WheelStyles.applyStyle(level3);
        level3.setWheelData(level3List != null ? level3List : Arrays.asList(noneCode));

        level1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object current) {
                // Picking a top code lists its sons from the top, so the lower indices go back to
                // 0. level3 shows the placeholder until level two reports a selection.
                primaryIndex = index;
                secondaryIndex = 0;
                tertiaryIndex = 0;
                DictTo dict = (DictTo) current;
                List<DictTo> level2List = dict.getSons();

                if (level2List != null && level2List.size() > 0) {
                    level2.resetDataFromTop(level2List);
                } else {
                    level2.resetDataFromTop(Arrays.asList(noneCode));
                }
                level3.resetDataFromTop(Arrays.asList(noneCode));
            }
        });
        level2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object current) {
                // level3 is refilled from the chosen second-level code and set to its first row,
                // which matches tertiaryIndex 0.
                secondaryIndex = index;
                tertiaryIndex = 0;
                DictTo dict = (DictTo) current;
                List<DictTo> level3List = dict.getSons();

                if (level3List != null && level3List.size() > 0) {
                    level3.resetDataFromTop(level3List);
                } else {
                    level3.resetDataFromTop(Arrays.asList(noneCode));
                }
                level3.setSelection(0);
            }
        });
        level3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object current) {
                tertiaryIndex = index;
            }
        });

        View cancelButton = contentView.findViewById(R.id.tv_menu_level3_cancel);
        View okButton = contentView.findViewById(R.id.tv_menu_level3_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissEndCodeDialog(v);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEndCode(v);
            }
        });

        // Shown as a full-width sheet at the bottom of the screen. It is built here but first
        // shown from chooseEndCodes.
        endCodeDialog = new Dialog(this, R.style.MaterialDialogSheet);
        endCodeDialog.setContentView(contentView);
        endCodeDialog.setCancelable(true);
        endCodeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endCodeDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initDatePicker() {
        dateDialog = new DatePickerDialog(this, R.style.MaterialDialogSheet);
        dateDialog.setDisableFuture(true);
        dateDialog.setMode(0);

        dateDialog.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(Calendar date) {
                // The button shows the time with seconds, while bookingTime keeps minutes only,
                // the form that isBookingTimeValid parses.
                String dateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", date).toString();
                bookingTime = DateFormat.format("yyyy-MM-dd HH:mm", date).toString();

                btnBookingDate.setDescText(dateStr);
                // A picked date can complete the form for booking codes, so the save state is
                // recomputed.
                btnSave.setEnabled(canSave());
            }

            @Override
            public List<Integer> getYears(int yearCount) {
                return null;
            }

            @Override
            public List<Integer> getMonths(int month, int year) {
                return null;
            }

            @Override
            public List<Integer> getDays(int mouth, int year) {
                return null;
            }

            @Override
            public List<Integer> getHours(int year, int day) {
                return null;
            }

            @Override
            public List<Integer> getMinutes(int year, int day) {
                return null;
            }
        });
    }

    /**
     * Checks topCode, the level-one ancestor, so any code under 1000 or 2000 needs a booking time.
     * topCode is set in confirmEndCode.
     */
    private boolean isBookingCode() {
        return topCode.getId() == 1000 || topCode.getId() == 2000;
    }

    /**
     * Codes under 3000 or 4000 hide the booking time row. Top codes in neither group show the row
     * but do not require a time.
     */
    private boolean isImmediateCode() {
        return topCode.getId() == 3000 || topCode.getId() == 4000;
    }

    /**
     * True only when a code is chosen and, for booking codes, a time has been picked. For example,
     * a code under 1000 with bookingTime null or empty gives false.
     */
    private boolean canSave() {
        if (selectedCode != null) {
            if (isBookingCode()) {
                if (!TextUtils.isEmpty(bookingTime)) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses bookingTime with the minute pattern and returns true only if it is strictly after
     * now; an unparseable value, such as an empty string, gives false.
     */
    private boolean isBookingTimeValid() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date bookingDate = format.parse(bookingTime);
            // The parsed time has zero seconds, so picking the current minute is already earlier
            // than now and is rejected, while the next minute passes.
            if (bookingDate.compareTo(new Date()) > 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    @OnClick(R.id.btn_reg_end_code_choose_date_time)
    public void chooseDateTime(View view) {
        dateDialog.show();
    }

    @OnClick(R.id.btn_reg_end_code_choose_end_code)
    public void chooseEndCodes(View view) {
        // Null until the dictionaries have loaded, so taps before then do nothing.
        if (endCodeDialog != null) {
            endCodeDialog.show();
        }
    }

    public void confirmEndCode(View view) {
        List<DictTo> dictList = UserSession.getInstance().getDictList();

        StringBuilder codeStr = new StringBuilder();
        // Goes down the tree only while each stored index is valid for the real children; a
        // placeholder row has nothing behind it, so the walk stops there. For example, indices 1,
        // 0, 2 select top row 1, then its son 0, then that son's son 2, and the label is the three
        // names joined by hyphens.
        if (dictList != null && primaryIndex != -1 && primaryIndex < dictList.size()) {
            topCode = dictList.get(primaryIndex);
            selectedCode = dictList.get(primaryIndex);
            codeStr.append(selectedCode.getName());

            List<DictTo> level2List = selectedCode.getSons();
            if (level2List != null && secondaryIndex != -1 && secondaryIndex < level2List.size()) {
                selectedCode = level2List.get(secondaryIndex);
                codeStr.append("-").append(selectedCode.getName());

                List<DictTo> level3List = selectedCode.getSons();
                if (level3List != null && tertiaryIndex != -1 && tertiaryIndex < level3List.size()) {
                    selectedCode = level3List.get(tertiaryIndex);
                    codeStr.append("-").append(selectedCode.getName());
                }
            }
        }

        if (selectedCode != null) {
            boolean isImmidiateCode = isImmediateCode();
            layoutBookingDate.setVisibility(isImmidiateCode ? View.GONE : View.VISIBLE);
            // Immediate codes need no booking time, so any picked time is cleared from the button
            // and from bookingTime.
            if (isImmidiateCode) {
                btnBookingDate.setDescText("");
                bookingTime= "";
            }
            btnEndCode.setDescText(codeStr.toString());
        }
        endCodeDialog.dismiss();
        // Recomputed on every confirm, because the chosen top code decides whether a time is
        // required.
        btnSave.setEnabled(canSave());
    }

    public void dismissEndCodeDialog(View view) {
        endCodeDialog.dismiss();
    }

    @OnClick(R.id.tv_reg_end_code_save)
    public void save(View view) {
        // Non-booking codes skip the time check. For a booking code the time must be in the
        // future; otherwise only a warning is shown.
        if (!isBookingCode() || isBookingTimeValid()) {
            // Stays disabled until the request reports back, which blocks a second submission; the
            // failure callbacks of saveRequest enable it again.
            btnSave.setEnabled(false);
            CommunicationHistoryRequestTo to = new CommunicationHistoryRequestTo();
            // bookingTime is sent as stored: an empty string after an immediate code, or null if
            // no date was ever picked.
            to.setBook_at(bookingTime);
            // The id sent is that of the deepest chosen code, not of its top-level parent.
            to.setEnd_code(String.valueOf(selectedCode.getId()));
            to.setRemark(editRemark.getText().toString());

            saveRequest.execute(ApiServices.getInstance().getCustomerService().addCommunicationHistory(String.valueOf(customerId), to));
        } else {
            showWarning(R.string.booking_time_must_later_than_now);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.reg_end_code);
    }
}
