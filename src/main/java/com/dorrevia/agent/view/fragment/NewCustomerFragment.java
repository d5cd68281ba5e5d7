/*
 * Customer list tab that requests customers with a sort key and an optional search word. It shows
 * them in one of two views: a plain RecyclerView in server order, or an indexed list grouped by
 * pinyin initial. The presenter is built in the constructor; views are found in onCreateView.
 * Loads start from onInit (once attached), onResume, the sort toggle and the keyboard's search
 * action. showCustomers switches views by the current sortBy. In pinyin mode it sorts the data and
 * marks each card's place in its group, then builds a fresh adapter whose sections feed the letter
 * index.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.NewCustomerTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.CustomerEditActivity;
import com.dorrevia.agent.view.activity.CustomerImportActivity;
import com.dorrevia.agent.view.adapter.customer.NewCustomerNormalAdapter;
import com.dorrevia.agent.view.adapter.customer.NewCustomerSortByPinyinAdapter;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.drabenix.android.widget.FastScrollerView;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Customer tab: the agent's own customers with their cars, either grouped by the initial of the
 * name's pinyin (with a letter index beside the list) or in the server's order of last update.
 * A customer opens in CustomerEditActivity; customers are added there or imported from the
 * contacts.
 */
public class NewCustomerFragment extends BaseFragment {

    /**
     * These values are sent to the server as the sort key.
     */
    private static final String SORT_BY_PINYIN = "pinyin";
    private static final String SORT_BY_UPDATE = "update";

    private EditText editSearch;
    private TextView tvSort;
    private TextView tvLoading;
    private TextView tvPreview;
    private RecyclerView rvList;
    private View layoutPinyinList;
    private IndexableListView lvList;
    private FastScrollerView indexer;

    private NewCustomerNormalAdapter normalAdapter;
    private NewCustomerSortByPinyinAdapter pinyinAdapter;

    /**
     * Pinyin grouping is the starting mode.
     */
    private String sortBy = SORT_BY_PINYIN;

    private BasePresenter<DataResponseTo<List<NewCustomerTo>>, ? extends Navigable> customersRequest;

    public NewCustomerFragment() {
        // The presenter is created here so it exists before any lifecycle callback can call
        // loadCustomers.
        customersRequest = PresenterFactory.create(this, new Action1<DataResponseTo<List<NewCustomerTo>>>() {
            @Override
            public void call(DataResponseTo<List<NewCustomerTo>> response) {
                showCustomers(response.getData());
            }
        });
    }

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider; any other host makes this cast throw
        // ClassCastException.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_customer, container, false);

        editSearch = (EditText) rootView.findViewById(R.id.edit_new_customer_search);
        tvSort = (TextView) rootView.findViewById(R.id.tv_new_customer_sort);
        tvLoading = (TextView) rootView.findViewById(R.id.tv_new_customer_loading);
        tvPreview = (TextView) rootView.findViewById(R.id.tv_new_customer_preview);
        rvList = (RecyclerView) rootView.findViewById(R.id.rv_new_customer_list);
        layoutPinyinList = rootView.findViewById(R.id.layout_new_customer_pinyin_list);
        lvList = (IndexableListView) rootView.findViewById(R.id.lv_new_customer_list);
        indexer = (FastScrollerView) rootView.findViewById(R.id.v_new_customer_indexer);

        rootView.findViewById(R.id.tv_new_customer_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CustomerEditActivity.class);
            }
        });
        rootView.findViewById(R.id.tv_new_customer_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CustomerImportActivity.class);
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two modes and reloads; loadCustomers updates the toggle's
                // label.
                sortBy = SORT_BY_PINYIN.equals(sortBy) ? SORT_BY_UPDATE : SORT_BY_PINYIN;
                loadCustomers();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadCustomers();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        normalAdapter = new NewCustomerNormalAdapter();
        normalAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                showCustomer((NewCustomerTo) item);
            }
        });
        rvList.setAdapter(normalAdapter);

        // The list's own fast scroll stays off; the letter index beside it moves the list.
        lvList.setFastScrollEnabled(false);
        indexer.setListener(new FastScrollerView.SectionListener() {
            @Override
            public void onSectionSelected(int index, String section) {
                tvPreview.setVisibility(View.VISIBLE);
                tvPreview.setText(section);
                // pinyinAdapter is null until the first pinyin result, so before that only the
                // preview letter shows.
                if (pinyinAdapter != null) {
                    lvList.setSelection(pinyinAdapter.getPositionForSection(index));
                }
            }

            @Override
            public void onTouchReleased() {
                tvPreview.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    private void showCustomer(NewCustomerTo customer) {
        Intent intent = new Intent();
        intent.putExtra("customer", customer);
        navigate(intent, CustomerEditActivity.class);
    }

    /**
     * The search word is sent as typed; an empty field sends none.
     */
    private void loadCustomers() {
        // The views are null before onCreateView, so a load requested that early does nothing.
        if (tvLoading == null) {
            return;
        }
        // The label names the other mode, the one a tap switches to: in pinyin mode it reads "sort
        // by update".
        tvSort.setText(SORT_BY_PINYIN.equals(sortBy) ? R.string.sort_by_update : R.string.sort_by_pinyin);
        tvLoading.setVisibility(View.VISIBLE);
        tvLoading.setText(R.string.loading);
        String word = editSearch.getText().toString().trim();
        // Example: "  Li " is sent as "Li", while "   " trims to empty and sends null.
        customersRequest.execute(ApiServices.getInstance().getCustomerService()
                .getCustomers(sortBy, TextUtils.isEmpty(word) ? null : word));
    }

    private void showCustomers(List<NewCustomerTo> customers) {
        if (tvLoading == null) {
            return;
        }
        boolean empty = customers == null || customers.isEmpty();
        tvLoading.setVisibility(empty ? View.VISIBLE : View.GONE);
        // When the list is empty this replaces "loading" with the not-found text. When it has rows
        // the view is already hidden.
        tvLoading.setText(R.string.data_not_found);

        if (SORT_BY_PINYIN.equals(sortBy)) {
            rvList.setVisibility(View.GONE);
            layoutPinyinList.setVisibility(View.VISIBLE);
            if (empty) {
                // An empty list gives the adapter and the index something to show instead of null.
                customers = new ArrayList<>();
            } else {
                // markPositions only compares neighbours, so it relies on this natural order
                // putting equal initials next to each other.
                Collections.sort(customers);
                markPositions(customers);
            }
            // A new adapter is built on each result, so its sections always match the current
            // data.
            pinyinAdapter = new NewCustomerSortByPinyinAdapter(customers);
            pinyinAdapter.setListener(new NewCustomerSortByPinyinAdapter.OnCustomerClickListener() {
                @Override
                public void onCustomerClick(NewCustomerTo customer) {
                    showCustomer(customer);
                }
            });
            indexer.setSections((String[]) pinyinAdapter.getSections());
            indexer.invalidate();
            lvList.setAdapter(pinyinAdapter);
        } else {
            layoutPinyinList.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            // The plain list keeps the server's order.
            normalAdapter.setItems(empty ? new ArrayList<NewCustomerTo>() : customers);
        }
    }

    /**
     * Marks each customer's place in the run of its initial, which gives its card shape: 0
     * first, 2 following, 1 last of a run, 3 alone. The list must already be sorted.
     */
    private void markPositions(List<NewCustomerTo> customers) {
        int count = customers.size();
        for (int i = 0; i < count; i++) {
            String initial = initialOf(customers.get(i));
            // Example: the initials A, A, B, C, C, C are marked 0, 1, 3, 0, 2, 1.
            boolean first = i == 0 || !initial.equals(initialOf(customers.get(i - 1)));
            boolean last = i == count - 1 || !initial.equals(initialOf(customers.get(i + 1)));
            customers.get(i).setPosition(first && last ? 3 : first ? 0 : last ? 1 : 2);
        }
    }

    private String initialOf(NewCustomerTo customer) {
        String pinyin = customer.getPinyin();
        // A customer with no pinyin gets "", so such customers form their own run.
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public void onInit() {
        super.onInit();
        // onInit may run before the fragment is attached; loading is left to onResume in that
        // case.
        if (isAttached()) {
            loadCustomers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this tab, for example after CustomerEditActivity or
        // CustomerImportActivity closes.
        loadCustomers();
    }
}
