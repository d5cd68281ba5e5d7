/*
 * Lets the user withdraw wallet balance to a chosen account. Each resume refetches the wallet
 * figures and the account list. An account is picked either by default or on the account-list
 * screen, and the typed amount is checked against the session user's balance before the confirm
 * button is enabled. Three presenters built in initRequests handle the two fetches and the
 * withdraw call. Their callbacks update accountList, selectedAccount and selectedAccountId, and
 * refreshSelectedAccount then renders that state. initRequests must run before onResume executes
 * the loaders.
 */
package com.dorrevia.agent.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.model.user.to.WalletSimpleInfoTo;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawAccountTo;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawRequest;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.DecimalInputFilter;
import com.dorrevia.agent.view.widget.AlertMessageErrorDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends ActivityBase {
    /**
     * Id of the account picked on the account-list screen; -1 means none. showAccount clears it,
     * and refreshSelectedAccount uses it to find the same account again after the list is
     * reloaded.
     */
    private int selectedAccountId = -1;
    /**
     * Replaced by the list returned from the account-list screen, and cleared and refilled by each
     * fetch. When it is empty, the selector opens the add-account screen instead of the list.
     */
    private ArrayList<WeiXinWithdrawAccountTo> accountList = new ArrayList<>();
    /**
     * Read from the launching intent; it only feeds the description text in initViews.
     */
    private WalletSimpleInfoTo walletInfo;

    /**
     * Account that apply sends; while it is null the confirm button stays disabled.
     */
    private WeiXinWithdrawAccountTo selectedAccount;

    private BasePresenter<DataResponseTo<WalletSimpleInfoTo>, ? extends Navigable> walletInfoLoader;
    private BasePresenter<DataResponseTo<java.util.List<WeiXinWithdrawAccountTo>>, ? extends Navigable> accountListLoader;
    private BasePresenter<BaseResponseTo, ? extends Navigable> withdrawLoader;

    @BindView(R.id.img_withdraw_selected_account_type) ImageView imgSelectedAccountIcon;
    @BindView(R.id.tv_withdraw_selected_account_name) TextView tvSelectedAccountName;
    @BindView(R.id.tv_withdraw_confirm) TextView btnConfirm;
    @BindView(R.id.tv_withdraw_max_amount) TextView tvMaxAmount;
    @BindView(R.id.tv_withdraw_all) TextView btnAll;
    @BindView(R.id.tv_withdraw_desc) TextView tvDesc;
    @BindView(R.id.edit_withdraw_amount) EditText editAmount;

    @Override
    public String getPageName() {
        return getString(R.string.withdraw);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 123 is the request code showAccount uses when opening the account-list screen.
            if (requestCode == 123) {
                // The returned list replaces the local one, so the checked flags set on the other
                // screen decide the selection.
                this.accountList = data.getParcelableArrayListExtra("accountList");
                selectedAccount = null;
                // If several entries are checked the last one wins; if none is checked,
                // selectedAccount stays null and selectedAccountId keeps its previous value (-1
                // after showAccount).
                for (int i = 0; i < this.accountList.size(); i++) {
                    WeiXinWithdrawAccountTo account = this.accountList.get(i);
                    if (account.isChecked()) {
                        this.selectedAccountId = account.getId();
                        this.selectedAccount = account;
                    }
                }
                refreshSelectedAccount();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRequests only reads the intent and builds presenters, so it can run before the
        // layout exists; its callbacks touch views later, after binding.
        initRequests();
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initViews();
    }

    private void initRequests() {
        walletInfo = (WalletSimpleInfoTo) getIntent().getSerializableExtra("walletInfo");
        // Each Action1 here forwards its raw argument from call to a typed
        // onSuccess/onFailure/onError method after a cast.
        accountListLoader = PresenterFactory.create(this, new Action1() {
            public void onSuccess(DataResponseTo<List<WeiXinWithdrawAccountTo>> response) {
                accountList.clear();
                accountList.addAll(response.getData());
                // After each fetch the default selection is applied first; refreshSelectedAccount
                // then overrides it with the account matching selectedAccountId, if one was
                // picked.
                selectDefaultAccount();
                refreshSelectedAccount();
            }

            @Override
            public void call(Object o) {
                onSuccess((DataResponseTo) o);
            }
        });
        // The success callback shows a dialog that closes the screen when dismissed. The other two
        // callbacks both return the confirm button to enabled, unselected and labelled for
        // confirming, undoing what apply set so the user can retry.
        withdrawLoader = PresenterFactory.create(this, new Action1() {
            public void onSuccess(BaseResponseTo response) {
                AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(WithdrawActivity.this);
                dialog.setContent(getString(R.string.withdraw_success));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        closeActivity();
                    }
                });
                dialog.show();
            }

            @Override
            public void call(Object o) {
                onSuccess((BaseResponseTo) o);
            }
        }, new Action1() {
            public void onFailure(BaseResponseTo response) {
                btnConfirm.setEnabled(true);
                btnConfirm.setSelected(false);
                btnConfirm.setText(R.string.confirm_withdraw);
            }

            @Override
            public void call(Object o) {
                onFailure((BaseResponseTo) o);
            }
        }, new Action1() {
            public void onError(Throwable error) {
                btnConfirm.setEnabled(true);
                btnConfirm.setSelected(false);
                btnConfirm.setText(R.string.confirm_withdraw);
            }

            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }
        });
        // Writes the fresh balance and income into the session user, which updateConfirmButton
        // reads, then shows the balance as the withdrawable amount.
        walletInfoLoader = PresenterFactory.create(this, new Action1() {
            public void onSuccess(DataResponseTo<WalletSimpleInfoTo> response) {
                WalletSimpleInfoTo data = response.getData();
                UserTo user = UserSession.getInstance().getUser();
                if (user != null) {
                    user.setBalance(data.getBalance());
                    user.setCommission(data.getIncome());
                }
                tvMaxAmount.setText(getString(R.string.withdrawable_amount, data.getBalance()));
            }

            @Override
            public void call(Object o) {
                onSuccess((DataResponseTo) o);
            }
        });
    }

    /**
     * With one account, that account is chosen. With several, the one flagged isIs_last is chosen,
     * and the last such one if more than one is flagged. With no accounts, or with several and
     * none flagged, selectedAccount keeps its previous value.
     */
    private void selectDefaultAccount() {
        if (this.accountList.size() == 1) {
            selectedAccount = this.accountList.get(0);
        } else if (this.accountList.size() > 1) {
            for (int i = 0; i < this.accountList.size(); i++) {
                WeiXinWithdrawAccountTo account = this.accountList.get(i);
                if (account.isIs_last()) {
                    selectedAccount = account;
                }
            }
        }
    }

    /**
     * Shows the cached session balance until the wallet fetch replaces it. The 'all' listener is
     * attached only when a user exists; it reads the captured user's balance at click time and
     * writes it into the amount field.
     */
    private void initViews() {
        UserTo user = UserSession.getInstance().getUser();
        if (user != null) {
            tvMaxAmount.setText(getString(R.string.withdrawable_amount, user.getBalance()));
            btnAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editAmount.setText(String.valueOf(user.getBalance()));
                }
            });
        }
        if (walletInfo != null) {
            tvDesc.setText(getString(R.string.withdraw_desc, walletInfo.getWeekdays(), walletInfo.getDaily_max()));
        }
        // setFilters replaces any filters on the field with this single decimal filter.
        editAmount.setFilters(new InputFilter[] {new DecimalInputFilter(7, 2)});
    }

    /**
     * Enables confirm only when the text parses to an amount above zero, the amount is no more
     * than the session balance, and an account is selected. Example: with balance 50, typing 80
     * resets the text to "50.0" and shows an error dialog. The reset fires onPriceChange again,
     * and that pass accepts 50.
     */
    private void updateConfirmButton() {
        try {
            float amount = Float.parseFloat(editAmount.getText().toString());
            if (amount > 0) {
                if (amount <= UserSession.getInstance().getUser().getBalance()) {
                    btnConfirm.setEnabled(selectedAccount != null);
                } else {
                    // Setting the text re-enters this method through the text watcher, this time
                    // with an amount within the balance.
                    editAmount.setText(String.valueOf(UserSession.getInstance().getUser().getBalance()));
                    AlertMessageErrorDialog dialog = new AlertMessageErrorDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage(getString(R.string.beyond_withdraw_amount));
                    dialog.show();
                    // The listener is attached after show. Dismissing the dialog re-enables
                    // confirm if an account is selected.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            btnConfirm.setEnabled(selectedAccount != null);
                        }
                    });
                }
            } else {
                // Zero or a negative amount.
                btnConfirm.setEnabled(false);
            }
        } catch (Exception e) {
            // Empty or non-numeric text makes parseFloat throw, so the button is disabled.
            btnConfirm.setEnabled(false);
        }
    }

    private void refreshSelectedAccount() {
        // The button is checked against the current selectedAccount before the lookup below can
        // change it.
        updateConfirmButton();
        if (selectedAccountId != -1) {
            for (int i = 0; i < this.accountList.size(); i++) {
                WeiXinWithdrawAccountTo account = this.accountList.get(i);
                // The matching account is marked checked, so it shows as checked when the list is
                // passed to the account-list screen again.
                if (account.getId() == selectedAccountId) {
                    selectedAccount = account;
                    account.setChecked(true);
                }
            }
        }
        // Resets the icon and cancels any pending image load before loading the new one, so a slow
        // load for an earlier account cannot overwrite the current icon.
        imgSelectedAccountIcon.setBackgroundResource(R.mipmap.icon_weixin_big);
        ImageLoader.getInstance().cancelDisplayTask(imgSelectedAccountIcon);
        imgSelectedAccountIcon.setImageDrawable(null);
        if (selectedAccount != null) {
            tvSelectedAccountName.setText(selectedAccount.getNickname());
            if (!TextUtils.isEmpty(selectedAccount.getHeadimgurl())) {
                ImageLoader.getInstance().displayImage(selectedAccount.getHeadimgurl(), imgSelectedAccountIcon);
            }
        } else {
            // An empty list and a list with no selection get different placeholder texts.
            tvSelectedAccountName.setText(getString(this.accountList.size() == 0 ? R.string.no_withdraw_account : R.string.choose_withdraw_account_title));
        }
    }

    /**
     * With no accounts it opens the add-account screen. Otherwise it clears the selection before
     * opening the list. If the user backs out without RESULT_OK, nothing stays selected until the
     * next resume's fetch reapplies the default.
     */
    @OnClick(R.id.layout_withdraw_selected_account) public void showAccount(View view) {
        if (this.accountList.size() == 0) {
            openActivity(AddWithdrawAccountActivity.class);
        } else {
            selectedAccount = null;
            selectedAccountId = -1;
            Intent intent = new Intent(this, WithdrawAccountListActivity.class);
            intent.putParcelableArrayListExtra("accountList", this.accountList);
            startActivityForResult(intent, 123);
        }
    }

    /**
     * Disables the button and marks it busy so it cannot be tapped again mid-request. The amount
     * is parsed again from the text that updateConfirmButton accepted before enabling the button.
     */
    @OnClick(R.id.tv_withdraw_confirm) public void apply(View view) {
        btnConfirm.setEnabled(false);
        btnConfirm.setSelected(true);
        btnConfirm.setText(R.string.applying);
        WeiXinWithdrawRequest request = new WeiXinWithdrawRequest();
        // The account is identified to the service by its openid.
        request.setAccount(selectedAccount.getOpenid());
        request.setAmount(Float.parseFloat(editAmount.getText().toString()));
        withdrawLoader.execute(ApiServices.getInstance().getMineService().applyWithdraw(request));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the account screens, so the balance and
        // accounts are always refetched.
        walletInfoLoader.execute(ApiServices.getInstance().getMineService().getSimpleWalletInfo());
        accountListLoader.execute(ApiServices.getInstance().getMineService().getWithdrawAccountList());
    }

    /**
     * Fires on every edit of the amount field, re-validating the confirm button each time.
     */
    @OnTextChanged(R.id.edit_withdraw_amount)
    public void onPriceChange(CharSequence s, int start, int before, int count) {
        updateConfirmButton();
    }
}
