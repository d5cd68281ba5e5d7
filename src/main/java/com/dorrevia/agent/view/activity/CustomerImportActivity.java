/*
 * Reads the device contacts off the main thread, wraps and sorts them, and shows them in an
 * indexed list where a tap toggles a row's checked mark. The confirm button sends the checked
 * names and phones to the customer service. allContacts keeps the full sorted read and contacts
 * holds what is on screen. Each search-text change rebuilds the matcher from all contacts, takes
 * its prefix matches, then recomputes run positions and builds a new adapter over the result.
 * onResume starts a read only while allContacts is still null, and onPause cancels a read in
 * progress.
 */
package com.dorrevia.agent.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerImportRequest;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.customer.NewCustomerImportAdapter;
import com.dorrevia.agent.view.adapter.customer.NewCustomerImportAdapter.ImportCustomer;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.ContactsReader;
import com.dorrevia.core.util.ContactsReader.BaseCustomer;
import com.dorrevia.core.util.IndexedMap;
import com.dorrevia.core.util.Logger;
import com.drabenix.android.widget.FastScrollerView;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomerImportActivity extends ActivityBase {

    @BindView(R.id.lv_customer_import)
    IndexableListView lvList;
    /**
     * Side section bar; its sections are reloaded from each new adapter in showList.
     */
    @BindView(R.id.v_customer_import_indexer)
    FastScrollerView indexer;
    @BindView(R.id.tv_customer_import_loading)
    TextView tvLoading;
    /**
     * Shows the touched section's title while a finger is on the indexer.
     */
    @BindView(R.id.tv_customer_import_preview)
    TextView tvPreview;
    @BindView(R.id.edit_customer_import_search)
    EditText editSearch;
    /**
     * Disabled by each import until a non-success callback re-enables it, and set from
     * hasSelected() after each row tap.
     */
    @BindView(R.id.tv_customer_import_confirm)
    TextView tvConfirmImport;

    /**
     * Replaced by a new instance on every showList; the row listener reads this field, so it
     * always redraws the current adapter.
     */
    private NewCustomerImportAdapter adapter;

    /**
     * The shown list, which doImport and hasSelected scan; null until the first read completes.
     */
    private List<ImportCustomer> contacts;
    /**
     * Full sorted read; being non-null also records that a read finished, which onResume and
     * filterContacts check.
     */
    private List<ImportCustomer> allContacts;
    private BasePresenter<BaseResponseTo, ? extends Navigable> importCallback;

    /**
     * Rebuilt by every markDuplicates call, so after filterContacts it indexes only the shown
     * entries.
     */
    private IndexedMap<ImportCustomer> matcher;

    /**
     * Kept so onPause can cancel a read that is still running.
     */
    private Subscription contactsSubscription;

    /**
     * Only the shown list is scanned, so entries checked earlier but hidden by the current search
     * are not sent.
     */
    @OnClick(R.id.tv_customer_import_confirm)
    public void doImport(View v) {
        // Disabled before the request so a second tap cannot send it again before a callback
        // re-enables the button.
        tvConfirmImport.setEnabled(false);
        final CustomerImportRequest request = new CustomerImportRequest();
        // Starts empty, so with nothing checked the request carries zero entries.
        request.setCustoms(new ArrayList<CustomerImportRequest.Entity>());
        for (ImportCustomer customer : contacts) {
            if (customer.isChecked()) {
                CustomerImportRequest.Entity entity = new CustomerImportRequest.Entity();
                entity.setName(customer.getName());
                entity.setPhones(customer.getPhones());
                request.getCustoms().add(entity);
            }
        }
        // The presenter runs the call, and the callbacks set in initCallbacks handle each outcome.
        importCallback.execute(ApiServices.getInstance().
                getCustomerService().importCustomer(request));
    }



    private void showList(List<ImportCustomer> customers) {
        adapter = new NewCustomerImportAdapter(customers);
        adapter.setListener(new NewCustomerImportAdapter.OnImportItemClickListener() {
            @Override
            public void onItemClick(ImportCustomer entity) {
                // Flips the flag on the entry object itself; allContacts holds the same objects,
                // so the mark survives a later change of filter.
                entity.setChecked(!entity.isChecked());
                adapter.notifyDataSetChanged();
                tvConfirmImport.setEnabled(hasSelected());
            }
        });
        // The indexer takes its titles from the new adapter, so the sections always match the list
        // being shown.
        indexer.setSections((String[]) adapter.getSections());
        indexer.invalidate();
        lvList.setAdapter(adapter);

        // Hidden after the first list is shown and never made visible again.
        tvLoading.setVisibility(View.GONE);
    }

    // Rebuilds the matcher and marks each entry's place in a run of equal keys:
    // 0 first, 2 following, 1 last of a run, 3 alone.
    private void markDuplicates(List<ImportCustomer> customers) {
        matcher = new IndexedMap<>();
        int state = 0;
        String lastName = null;
        ImportCustomer lastEntity = null;
        for (ImportCustomer entity : customers) {
            String name = entity.getName();
            String pinyin = entity.getPinyin();
            // The value insert returns becomes the entry's run key unless a group name replaces it
            // below.
            String s = matcher.insert(name, pinyin, entity);
            List<String> phones = entity.getPhones();
            // Each phone is indexed under itself, so typed digits also find the entry.
            for (String phone : phones) {
                matcher.insert(phone, phone, entity);
            }
            if (!TextUtils.isEmpty(entity.getGroupName())) {
                s = entity.getGroupName();
            }

            // Only neighbouring keys are compared; for keys A, A, A, B the loop gives positions 0,
            // 2, 2, 0, the step at B turns the third A into 1 (state 2), and the tail check turns
            // B into 3.
            if (s.equals(lastName)) {
                entity.setPosition(2);
                state++;
            } else {
                entity.setPosition(0);
                if (lastEntity != null) {
                    if (state == 0) {
                        lastEntity.setPosition(3);
                    } else {
                        lastEntity.setPosition(1);
                    }
                }
                state = 0;
            }
            lastName = s;
            lastEntity = entity;
        }

        // Closes the last run, which the loop leaves open; an empty list leaves lastEntity null
        // and marks nothing.
        if (lastEntity != null) {
            if (state == 0) {
                lastEntity.setPosition(3);
            } else {
                lastEntity.setPosition(1);
            }
        }

        Logger.debug("Matcher insert cost:" + matcher.getInsertCost());
    }

    /**
     * On success a message is shown and the screen closes; the other two callbacks only re-enable
     * the confirm button so the user can try again.
     */
    private void initCallbacks() {
        importCallback = PresenterFactory.create(this,
                new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo baseResponseTo) {
                        showInfo(R.string.import_succeed);
                        closeActivity();
                    }
                }, new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo baseResponseTo) {
                        tvConfirmImport.setEnabled(true);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        tvConfirmImport.setEnabled(true);
                    }
                });
    }

    private void setupIndexer() {
        // The list's own fast scroll is turned off so that only the side indexer handles jumps.
        lvList.setFastScrollEnabled(false);
        indexer.setListener(new FastScrollerView.SectionListener() {
            @Override
            public void onSectionSelected(final int index, final String pinyin) {
                tvPreview.setVisibility(View.VISIBLE);
                tvPreview.setText(pinyin);
                // The adapter maps the section index to its first row in the list as currently
                // filtered.
                lvList.setSelection(adapter.getPositionForSection(index));
            }

            @Override
            public void onTouchReleased() {
                tvPreview.setVisibility(View.GONE);
            }
        });
    }


    private void loadContacts() {
        Logger.debug("readContacts out");
        // This runs on resume until a read has completed, so loaded entries and their checked
        // state are kept when the screen returns.
        runWithContactsPermission(new Runnable() {
            @Override
            public void run() {
                // The map step runs on the io scheduler and the result is delivered on the main
                // thread, where the views are touched.
                contactsSubscription = Observable.just(CustomerImportActivity.this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<Context, List<ImportCustomer>>() {
                            @Override
                            public List<ImportCustomer> call(Context context) {
                                final List<BaseCustomer> baseCustomers = ContactsReader.readAll(context);
                                Logger.debug("Contact Count:" + baseCustomers.size());

                                // The read, the wrapping and the sort finish here; the lists are
                                // stored and shown below on the main thread.
                                final List<ImportCustomer> loaded = new ArrayList<>();
                                for (BaseCustomer customer : baseCustomers) {
                                    ImportCustomer customVM = new ImportCustomer(customer);
                                    loaded.add(customVM);
                                }
                                // Uses ImportCustomer's natural order; markDuplicates finds runs
                                // only among neighbours, so this order decides which entries group
                                // together.
                                Collections.sort(loaded);
                                return loaded;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<ImportCustomer>>() {
                            @Override
                            public void call(List<ImportCustomer> loaded) {
                                Logger.debug("readContacts inner2");
                                // The two lists are separate but hold the same entry objects, so
                                // filtering replaces contacts without changing the full list.
                                contacts = loaded;
                                allContacts = new ArrayList<>(loaded);
                                // Applies any search text typed while the read was still running.
                                filterContacts();
                            }
                        });
            }
        }, getString(R.string.permission_read_contacts));
    }

    /**
     * Returns at the first checked entry; an empty list gives false.
     */
    private boolean hasSelected() {
        for (ImportCustomer contact : contacts) {
            if (contact.isChecked()) {
                return true;
            }
        }
        return false;
    }

    private void filterContacts() {
        // Before the first read completes this returns at once, so early typing is applied only
        // when the read delivers.
        if (allContacts == null) {
            return;
        }
        final String s = editSearch.getText().toString();

        // An empty search shows a copy of the full list.
        if (TextUtils.isEmpty(s)) {
            contacts = new ArrayList<>(allContacts);
        } else {
            final String prefix = s.toLowerCase();
            long idxstart = System.currentTimeMillis();
            // The matcher is built over all contacts, so each search covers every entry and not
            // just the previous result.
            markDuplicates(allContacts);
            long filstart = System.currentTimeMillis();
            Logger.debug("initMatcher cost:" + (filstart - idxstart));
            contacts = matcher.match(prefix);
            long filend = System.currentTimeMillis();
            Logger.debug("match cost:" + (filend - filstart));
        }

        long load1start = System.currentTimeMillis();
        // Run positions are recomputed for the shown list because a run's first or last entry
        // changes once others are filtered out; this also rebuilds the matcher over the shown
        // entries only.
        markDuplicates(contacts);
        showList(contacts);
        long load1end = System.currentTimeMillis();
        Logger.debug("loadInfo cost:" + (load1end - load1start));
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the views are bound; setupIndexer runs after bind
        // because it uses the bound views.
        initCallbacks();
        setContentView(R.layout.activity_customer_import);
        ButterKnife.bind(this);
        setupIndexer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (allContacts == null) {
            loadContacts();
        }
    }

    @Override
    protected void onPause() {
        // After a cancelled read allContacts is still null, so the next onResume starts the read
        // again.
        if (contactsSubscription != null) {
            contactsSubscription.unsubscribe();
            contactsSubscription = null;
        }
        super.onPause();
    }

    /**
     * Handles only the keyboard's search action and returns true to consume it; any other action
     * returns false and is left to the default handling.
     */
    @OnEditorAction(R.id.edit_customer_import_search)
    public boolean onSearch(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterContacts();
            hideKeyboard();
            return true;
        }
        return false;
    }

    @OnTextChanged(R.id.edit_customer_import_search)
    public void onSearchChanged(CharSequence text, int start, int before, int count) {
        filterContacts();
    }
}
