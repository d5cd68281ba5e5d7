/*
 * Lets a user edit their profile: name, nickname, phone, gender, city, age bracket, WeChat id,
 * avatar and WeChat QR code image. onCreate starts three loads on the app object. The user-info
 * load copies the current city, gender and decade into fields and fills the views. The region and
 * age loads share refreshTask, which builds the city picker and age menu once both lists are in
 * the session. Menus and pickers write their choice into fields, and image uploads handled by the
 * parent class fill avatarUrl or qrcodeUrl. save merges these with the session user into a
 * request; on success the session user is replaced and the page closes.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.common.Config;
import com.qiniu.android.storage.Configuration;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.dict.to.ProvinceTo;
import com.dorrevia.agent.model.user.to.ModifyUserInfoRequest;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.view.adapter.StringWheelAdapter;
import com.dorrevia.agent.view.widget.MultiOperationMenu;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;
import com.wx.wheelview.widget.WheelView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoActivity extends AvatarUploadActivity {
    @BindView(R.id.img_edit_user_info_avatar) CircleImageView imgAvatar;
    @BindView(R.id.img_edit_user_info_wechat_qrcode) ImageView imgWechatQrcode;
    @BindView(R.id.edit_edit_user_info_name) EditText editName;
    @BindView(R.id.edit_edit_user_info_nickname) EditText editNickname;
    @BindView(R.id.edit_edit_user_info_phone_number) EditText editPhoneNumber;
    @BindView(R.id.btn_edit_user_info_gender) SettingsButton btnGender;
    @BindView(R.id.btn_edit_user_info_city) SettingsButton btnCity;
    @BindView(R.id.btn_edit_user_info_age) SettingsButton btnAge;
    @BindView(R.id.tv_edit_user_info_wechat_number) EditText editWechat;
    @BindView(R.id.tv_edit_user_info_save) TextView btnSave;

    /**
     * Wraps the modify call with success, failure and error callbacks; built in initUploader
     * before any save can run.
     */
    private BasePresenter<DataResponseTo<UserTo>, ? extends Navigable> saveRequest;
    private MultiOperationMenu ageMenu;
    private String genderCode;
    private String avatarUrl;
    private String qrcodeUrl;
    /**
     * Positions in the province list and in the selected province's city list; -1 means no match
     * or choice yet, and onCityConfirmed ignores the wheels while either is -1.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    /**
     * cityId and decadeId hold the chosen ids; -1 tells save to fall back to the session user's
     * value when a user exists.
     */
    private int cityId = -1;
    private int decadeId = -1;
    /**
     * True when the pending image pick is for the avatar, false for the QR code; onAvatarUploaded
     * routes the uploaded key by it, and it survives recreation through the saved instance state.
     */
    private boolean uploadingAvatar;

    private Dialog cityDialog;

    private void initUploader() {
        Configuration config = new Configuration.Builder().zone(Config.uploadZone).build();

        // Success stores the returned user in the session, shows a message and closes; failure and
        // error both re-enable the save button and restore its label, undoing what save set before
        // the request.
        saveRequest = PresenterFactory.create(this,
                dataResponseTo -> {
                    UserSession.getInstance().setUser(dataResponseTo.getData());
                    showInfo(R.string.save_succeed);
                    closeActivity();
                },
                failure -> {
                    btnSave.setEnabled(true);
                    btnSave.setText(R.string.save);
                },
                error -> {
                    btnSave.setEnabled(true);
                    btnSave.setText(R.string.save);
                });

        // Both the region and the age loader get this task. It builds the menus only when
        // provinces and ages are both present, so a loader that finishes while the other's
        // data is still missing does nothing.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (UserSession.getInstance().getProvinces() != null && UserSession.getInstance().getAges() != null) {
                    showCityMenu();
                    setupAgeMenu();
                }
            }
        };
    }


    /**
     * Fills the views from the session user and does nothing if there is none. An empty avatar
     * link picks an icon: gender "male" gives the male icon, any other non-empty gender the female
     * icon, and an empty gender the unknown icon. The city label joins province and city when both
     * exist, else shows whichever is non-empty, else an empty string.
     */
    private void startCrop() {
        UserTo user = UserSession.getInstance().getUser();

        if (user != null) {
            if (TextUtils.isEmpty(user.getAvatar_link())) {
                if (!TextUtils.isEmpty(user.getGender())) {
                    imgAvatar.setImageResource("male".equals(user.getGender()) ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);
                } else {
                    imgAvatar.setImageResource(R.mipmap.icon_team_gender_unknown);
                }
            } else {
                ImageLoader.getInstance().displayImage(user.getAvatar_link(), imgAvatar);
            }

            ImageLoader.getInstance().displayImage(user.getQrcode_link(), imgWechatQrcode);
            editName.setText(user.getName());
            editNickname.setText(user.getNick());
            editPhoneNumber.setText(user.getPhone());
            btnGender.setDescText(user.getGender_show());
            if (!TextUtils.isEmpty(user.getProv_name()) && !TextUtils.isEmpty(user.getCity_name())) {
                btnCity.setDescText(getString(R.string.two_string_with_comma, user.getProv_name(), user.getCity_name()));
            } else {
                btnCity.setDescText(!TextUtils.isEmpty(user.getProv_name()) ? user.getProv_name() :
                                (!TextUtils.isEmpty(user.getCity_name()) ? user.getCity_name() : ""));
            }

            btnAge.setDescText(user.getDecade_show());
            editWechat.setText(user.getWechat_id());
        }
    }

    /**
     * Reads the wheel positions into the session's province list; with provinceIndex 2 and
     * cityIndex 0 it takes the first city of the third province, stores its id and shows both
     * names. The dialog is dismissed either way.
     */
    private void onCityConfirmed() {
        if (provinceIndex != -1 && cityIndex != -1) {
            ProvinceTo province = UserSession.getInstance().getProvinces().get(provinceIndex);
            ProvinceTo.CityTo city = province.getSons().get(cityIndex);

            cityId = city.getId();
            btnCity.setDescText(getString(R.string.two_string_with_comma, province.getName(), city.getName()));
        }

        cityDialog.dismiss();
    }

    @Override
    protected void onAvatarUploaded() {
        // Both image pickers share the parent's upload flow, so the flag set by modifyAvatar or
        // modifyWechatQrcode decides which field receives the uploaded key.
        if (uploadingAvatar) {
            avatarUrl = getAvatarKey();
        } else {
            qrcodeUrl = getAvatarKey();
        }
    }

    /**
     * Builds a two-level bottom-sheet picker from the session provinces and hides the third wheel
     * of the shared layout. Each call inflates a new view and replaces cityDialog. Only here does
     * btnCity get a click listener, so the city button opens nothing until refreshTask has run.
     */
    private void showCityMenu() {
        View menuView = getLayoutInflater().inflate(R.layout.layout_menu_level3, null);
        WheelView level1Wheel = (WheelView) menuView.findViewById(R.id.v_menu_level3_level1);
        level1Wheel.setStyle(WheelStyles.createNormalStyle());

        final WheelView level2Wheel = (WheelView) menuView.findViewById(R.id.v_menu_level3_level2);
        level2Wheel.setStyle(WheelStyles.createNormalStyle());

        final WheelView level3Wheel = (WheelView) menuView.findViewById(R.id.v_menu_level3_level3);
        level3Wheel.setStyle(WheelStyles.createNormalStyle());
        level3Wheel.setVisibility(View.GONE);


        int selectedProvinceIndex = 0;

        List<String> wheelData = new ArrayList<>();
        List<ProvinceTo> provinces = UserSession.getInstance().getProvinces();

        if (provinces != null) {
            // The loop does not stop on a match, so if several provinces carry the user's province
            // id the last one is chosen; no match leaves provinceIndex at its previous value.
            for (int i = 0; i < provinces.size(); i++) {
                ProvinceTo province = provinces.get(i);
                wheelData.add(province.getName());

                if (UserSession.getInstance().getUser().getProv_id() == province.getId()) {
                    provinceIndex = i;
                }
            }
        }

        // With no match the wheel shows the first province, index 0, while provinceIndex itself
        // stays -1 here.
        selectedProvinceIndex = provinceIndex != -1 ? provinceIndex : 0;

        level1Wheel.setWheelAdapter(new StringWheelAdapter());
        level1Wheel.setWheelData(wheelData);
        level1Wheel.setLoop(false);
        level1Wheel.setSelection(selectedProvinceIndex);

        ProvinceTo province = UserSession.getInstance().getProvinces().get(selectedProvinceIndex);
        List<String> citiz = new ArrayList<>();
        List<ProvinceTo.CityTo> cities = province.getSons();

        // Only the selected province's cities are listed; cityIndex is matched against the user's
        // city id the same way, with the last match winning.
        for (int i = 0; i < cities.size(); i++) {
            ProvinceTo.CityTo city = cities.get(i);

            if (UserSession.getInstance().getUser().getCity_id() == city.getId()) {
                cityIndex = i;
            }

            citiz.add(city.getName());
        }

        level2Wheel.setWheelAdapter(new StringWheelAdapter());
        level2Wheel.setWheelData(citiz);
        level2Wheel.setLoop(false);
        level2Wheel.setSelection(cityIndex != -1 ? cityIndex : 0);

        // 选择省份后刷新城市列表
        level1Wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                // Records the new province and replaces the city wheel's data; cityIndex is
                // changed only by the city wheel's own listener.
                provinceIndex = position;
                ProvinceTo province = UserSession.getInstance().getProvinces().get(provinceIndex);
                List<String> wheelData = new ArrayList<>();
                List<ProvinceTo.CityTo> cities = province.getSons();

                for (int k = 0; k < cities.size(); k++) {
                    ProvinceTo.CityTo city = cities.get(k);
                    wheelData.add(city.getName());
                }

                level2Wheel.resetDataFromTop(wheelData);
            }
        });

        level2Wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                cityIndex = position;
            }
        });

        View cancelView = menuView.findViewById(R.id.tv_menu_level3_cancel);
        View okView = menuView.findViewById(R.id.tv_menu_level3_ok);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityDialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCityConfirmed();
            }
        });

        // The dialog is full width, sized to its content and anchored to the bottom of the window;
        // it is shown only from btnCity's click.
        cityDialog = new Dialog(this, R.style.MaterialDialogSheet);
        cityDialog.setContentView(menuView);
        cityDialog.setCancelable(true);
        cityDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cityDialog.getWindow().setGravity(Gravity.BOTTOM);

        btnCity.setClickable(true);
        btnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityDialog.show();
            }
        });
    }

    /**
     * Entries come from the session user's decades list, one per item; each entry stores the
     * item's id in decadeId, shows its name on btnAge and closes the menu. With no user or no
     * decades the menu has no entries.
     */
    private void setupAgeMenu() {
        ageMenu = new MultiOperationMenu(this, R.style.MaterialDialogSheet);
        ageMenu.setCancelable(true);
        ageMenu.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ageMenu.getWindow().setGravity(Gravity.BOTTOM);

        UserTo user = UserSession.getInstance().getUser();
        if (user != null && user.getDecades() != null) {
            for (UserTo.IntItem item : user.getDecades()) {
                ageMenu.addOperation(item.getName(), new Runnable() {
                    @Override
                    public void run() {
                        decadeId = item.getId();
                        btnAge.setDescText(item.getName());
                        ageMenu.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.edit_user_info);
    }

    /**
     * Assigned in initUploader, which onCreate calls before passing this task to the region and
     * age loaders.
     */
    private Runnable refreshTask;

    @OnClick(R.id.img_edit_user_info_avatar)
    public void modifyAvatar(View view) {
        // The flag must be set before pickAvatar so that onAvatarUploaded stores the resulting key
        // as the avatar.
        uploadingAvatar = true;
        pickAvatar(imgAvatar);
    }

    /**
     * Bound to both the QR image and its surrounding layout, so a tap on either starts a QR upload
     * with the flag cleared.
     */
    @OnClick({R.id.img_edit_user_info_wechat_qrcode, R.id.layout_edit_user_info_wechat_qrcode})
    public void modifyWechatQrcode(View view) {
        uploadingAvatar = false;
        pickAvatar(imgWechatQrcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the flag keeps an upload that completes after recreation going to the right
        // field.
        if (savedInstanceState != null) {
            uploadingAvatar = savedInstanceState.getBoolean("uploadingAvatar");
        }
        // initUploader must precede the load calls below, since they receive refreshTask, which it
        // creates; otherwise they would get null.
        initUploader();

        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);

        DorreviaApp.getInstance().loadRegions(refreshTask);
        DorreviaApp.getInstance().loadAgeList(refreshTask);
        // Once the user is loaded, its current city, gender and decade seed the fields, so save
        // re-sends them unchanged unless a menu replaces them; startCrop then fills the views.
        DorreviaApp.getInstance().loadUserInfo(new Runnable() {
            @Override
            public void run() {
                cityId = UserSession.getInstance().getUser().getCity_id();
                genderCode = UserSession.getInstance().getUser().getGender();
                decadeId = UserSession.getInstance().getUser().getDecade();

                startCrop();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("uploadingAvatar", uploadingAvatar);
    }

    @OnClick(R.id.tv_edit_user_info_save)
    public void save(View view) {
        UserTo user = UserSession.getInstance().getUser();

        // The button stays disabled with the saving label until a saveRequest callback resets it
        // or the page closes.
        btnSave.setEnabled(false);
        btnSave.setText(R.string.saving);

        ModifyUserInfoRequest newUser = new ModifyUserInfoRequest();
        String name = editName.getText().toString();
        String gender = genderCode;
        int age = decadeId;
        int cityId = this.cityId;
        String nick = editNickname.getText().toString();
        String avatar = avatarUrl;
        String wechat = editWechat.getText().toString();
        String qrcode = qrcodeUrl;

        // With a session user, each unset choice falls back to its stored value: if decadeId is
        // still -1 and the stored decade is 4, the request carries 4, and an empty avatarUrl keeps
        // the stored avatar. Text fields are sent as typed. Without a user, the raw values go out,
        // -1 and null included.
        if (user != null) {
            newUser.setName(name);
            newUser.setGender(TextUtils.isEmpty(gender) ? user.getGender() : gender);
            newUser.setDecade(age == -1 ? user.getDecade() : age);
            newUser.setCity_id(cityId == -1 ? user.getCity_id() : cityId);
            newUser.setNick(nick);
            newUser.setAvatar(TextUtils.isEmpty(avatar) ? user.getAvatar() : avatar);
            newUser.setWechat_qrcode(TextUtils.isEmpty(qrcode) ? user.getWechat_qrcode() : qrcode);
            newUser.setWechat_id(wechat);
        } else {
            newUser.setName(name);
            newUser.setGender(gender);
            newUser.setDecade(age);
            newUser.setCity_id(cityId);
            newUser.setNick(nick);
            newUser.setAvatar(avatar);
            newUser.setWechat_id(wechat);
            newUser.setWechat_qrcode(qrcode);
        }

        // The request runs through saveRequest, so its outcome arrives in the callbacks set up in
        // initUploader.
        saveRequest.execute(ApiServices.getInstance().getMineService().modifyUserInfo(newUser));
    }

    @OnClick(R.id.btn_edit_user_info_age)
    public void showAgeMenu(View view) {
        // ageMenu stays null until refreshTask has run, so a tap before both lists load is
        // ignored.
        if (ageMenu != null) {
            ageMenu.show();
        }
    }

    @OnClick(R.id.btn_edit_user_info_gender)
    public void showGenderMenu(View view) {
        // Unlike the age menu, the gender menu is rebuilt on every tap from the session user's
        // genders and shown even when it has no entries; a choice stores the item's id in
        // genderCode.
        final MultiOperationMenu menu = new MultiOperationMenu(this, R.style.MaterialDialogSheet);
        menu.setCancelable(true);
        menu.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.getWindow().setGravity(Gravity.BOTTOM);

        UserTo user = UserSession.getInstance().getUser();
        if (user != null && user.getGenders() != null) {
            for (UserTo.StringItem item : user.getGenders()) {
                menu.addOperation(item.getName(), new Runnable() {
                    @Override
                    public void run() {
                        genderCode = item.getId();
                        btnGender.setDescText(item.getName());
                        menu.dismiss();
                    }
                });
            }
        }

        menu.show();
    }

}
