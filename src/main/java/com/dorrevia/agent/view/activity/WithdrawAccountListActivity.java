/*
 * Lets the user pick, delete or add a withdrawal account, starting from the list passed in as
 * "accountList". That list is shown at once, and each resume replaces it with the server's list
 * while keeping the account that was checked. Picking an account, or pressing back, returns the
 * whole list as an "accountList" result with RESULT_OK. Only a tapped pick changes which account
 * is checked first. A confirmed delete sends the request and closes the screen once it succeeds.
 */
package com.dorrevia.agent.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawAccountTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.WithdrawAccountAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.model.Navigable;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAccountListActivity extends ActivityBase {
    @BindView(R.id.cv_withdraw_account_list)
    View cvContent;

    @BindView(R.id.rv_withdraw_account_list)
    RecyclerView rvList;

    @BindView(R.id.tv_withdraw_account__list_loading)
    TextView tvLoading;

    /**
     * Fetches the full account list; its callback merges the response into accounts while keeping
     * the checked account.
     */
    private BasePresenter<DataResponseTo<List<WeiXinWithdrawAccountTo>>, ? extends Navigable> listCall;
    /**
     * Deletes one account; a successful response closes the screen.
     */
    private BasePresenter<BaseResponseTo, ? extends Navigable> deleteCall;
    private WithdrawAccountAdapter adapter;

    /**
     * The list the adapter shows and the result returned to the caller. initCallbacks replaces it
     * with the list from the intent before anything else runs.
     */
    private ArrayList<WeiXinWithdrawAccountTo> accounts = new ArrayList<>();

    @Override
    public String getPageName() {
        return getString(R.string.withdraw_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCallbacks();

        setContentView(R.layout.activity_withdraw_account_list);
        ButterKnife.bind(this);

        setupRecyclerView();
    }

    /**
     * Back is handled by sending the current list as the result, so the caller still gets any list
     * refreshed while this screen was open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("accountList", accounts);

                setResult(Activity.RESULT_OK, intent);
                closeActivity();

                handled = true;

                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the add-account screen, so a newly added
        // account appears.
        listCall.execute(ApiServices.getInstance().getMineService()
                .getWithdrawAccountList());
    }

    /**
     * Replaces accounts with newCollection and re-applies the checked mark by account id. For
     * example, if account 7 was checked and the new list holds ids 3, 7 and 9, then 7 is checked
     * again. If no account was checked, the new items keep their flags as received and their
     * last-used flag is left untouched.
     */
    private void keepCheckedSelection(List<WeiXinWithdrawAccountTo> newCollection) {
        // keep the value of the 'checked' field.
        int selectedId = -1;
        // Scans the whole list, so if more than one account is checked, the last one found wins.
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).isChecked()) {
                selectedId = accounts.get(i).getId();
            }
        }

        // Clearing before copying is why the caller must pass a separate list; initCallbacks
        // passes a clone of accounts for this reason.
        accounts.clear();
        accounts.addAll(newCollection);

        if (selectedId != -1) {
            for (int i = 0; i < accounts.size(); i++) {
                WeiXinWithdrawAccountTo account = accounts.get(i);
                if (account.getId() == selectedId) {
                    account.setChecked(true);
                }

                // Once an explicit choice exists, the server's last-used flag is cleared on every
                // account, so only the checked mark decides the selection.
                if (account.isIs_last()) {
                    account.setIs_last(false);
                }
            }
        }
    }

    private void initCallbacks() {
        // Requires an "accountList" parcelable list extra from the starting screen; this becomes
        // the list shown before the server responds.
        accounts = getIntent().getParcelableArrayListExtra("accountList");
        // Runs the incoming list through the same merge, which clears its last-used flags when one
        // account is already checked.
        keepCheckedSelection((ArrayList<WeiXinWithdrawAccountTo>) accounts.clone());

        listCall = PresenterFactory.create(this, new Action1<DataResponseTo<List<WeiXinWithdrawAccountTo>>>() {
            @Override
            public void call(DataResponseTo<List<WeiXinWithdrawAccountTo>> listDataResponseTo) {
                // The merge keeps the accounts object, so the adapter receives the same list with
                // new contents.
                keepCheckedSelection(listDataResponseTo.getData());

                adapter.setItems(accounts);

                updateEmptyView();
            }
        });

        // After a delete the screen closes, and the caller gets no "accountList" result from this
        // path.
        deleteCall = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                showInfo(R.string.delete_succeed);

                closeActivity();
            }
        });
    }

    /**
     * Shows the "not found" text when there are no accounts and hides it otherwise; the list view
     * itself is never hidden.
     */
    private void updateEmptyView() {
        if (accounts.size() == 0) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        } else {
            tvLoading.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvList.setLayoutManager(layoutManager);

        adapter = new WithdrawAccountAdapter();

        adapter.setClickListener(new WithdrawAccountAdapter.OnDeleteListener() {

            @Override
            public void onDelete(int position, final WeiXinWithdrawAccountTo account) {
                AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(WithdrawAccountListActivity.this);
                dialog.setTitleText(getString(R.string.prompt));
                dialog.setContent(getString(R.string.confirm_delete));
                dialog.setPrimaryAction(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request uses the account captured when the delete button was tapped,
                        // not the current adapter position.
                        deleteCall.execute(ApiServices.getInstance().getMineService().deleteWithdrawAccount(account.getId()));

                        dialog.dismiss();
                    }
                });
                dialog.setSecondaryAction(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

            @Override
            public void onItemClick(int position, Object model) {
                // Checks only the tapped position and unchecks all others before returning the
                // list, so the caller receives exactly one checked account.
                for (int i = 0; i < accounts.size(); i++) {
                    accounts.get(i).setChecked(position == i);
                }

                Intent intent = new Intent();
                intent.putExtra("accountList", accounts);

                setResult(Activity.RESULT_OK, intent);
                closeActivity();
            }
        });

        // The adapter gets the list only when one was received; the empty check below still reads
        // accounts.
        if (accounts != null) {
            adapter.setItems(accounts);
        }

        rvList.setAdapter(adapter);

        updateEmptyView();
    }

    /**
     * Opens the add screen without waiting for a result; the new account appears through the
     * reload in onResume.
     */
    @OnClick(R.id.btn_widthdraw_account_list_add)
    public void addAccount(View sender) {
        openActivity(AddWithdrawAccountActivity.class);
    }
}
