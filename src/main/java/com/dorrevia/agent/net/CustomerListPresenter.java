/*
 * Loads paged customer worklists. Each loader calls a different customer-service or
 * workbench-service endpoint, but all share one set of filter fields and one page cursor. Setters
 * only store values, and every load reads them at call time, so a filter set for one list carries
 * over to the next load of any list until it is changed. Results go to the view with the server's
 * total count, and both failure paths end in the view's empty state.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.view.CustomerListView;

public class CustomerListPresenter extends BasePresenter<NewPagedResponseTo<CustomerTo>, CustomerListView> {
    public CustomerListPresenter(CustomerListView view) {
        super(view);
    }

    /**
     * A null filter is sent to the API as null; endCode and company send only their id, as a
     * string.
     */
    private DictTo endCode;
    /**
     * Null means no gender filter; the value is passed through unchanged.
     */
    private String gender;
    private CompanyTo company;
    private String expireMonth;
    private String source;
    private String sortBy;

    /**
     * Page numbers start at 1. Nothing in this class advances the page, so the caller sets the
     * next page, for example setPage(getPage() + 1), before loading again.
     */
    private int page = 1;
    /**
     * Fixed at 5 rows per request; this class has no setter for it.
     */
    private int pageSize = 5;

    public int getPage() {
        return page;
    }

    @Override
    protected void onSuccess(NewPagedResponseTo<CustomerTo> response) {
        // Passes meta.pagination.total as the full count across pages, so a successful response
        // must carry meta and pagination.
        view.showCustomers(response.getData(), response.getMeta().getPagination().getTotal());
    }

    /**
     * Stored only; it takes effect on the next load call of any list.
     */
    public void setCompany(CompanyTo company) {
        this.company = company;
    }

    /**
     * Only the id is sent; null removes the filter.
     */
    public void setEndCode(DictTo endCode) {
        this.endCode = endCode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Unlike the other loaders, this one takes an end bound. Arguments go as keyword, sortBy,
     * endCode, company, expireMonth, gender, source, end, page, pageSize and must match the service
     * method.
     */
    public void loadNextDaysBooking(String keyword, String end) {
        // Uses the workbench service, like the three today-loaders further down. The end value
        // sits between source and page.
        execute(ApiServices.getInstance().getWorkbenchService().getNextDaysBookingCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,
                end,
                page,
                pageSize));
    }

    /**
     * Shows the base network message, when enabled, then switches the view to its empty state.
     */
    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        view.showEmptyState();
    }

    @Override
    protected void onFailure(BaseResponseTo response) {
        super.onFailure(response);
        view.showEmptyState();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * All loaders below share one argument order: keyword, sortBy, endCode id, company id,
     * expireMonth, gender, source, page, pageSize. A change to a filter field affects every list.
     */
    public void loadFirstCallCustomers(String keyword) {
        // Customer-service endpoint; keyword may be null and is passed through as given.
        execute(ApiServices.getInstance().getCustomerService().getFirstCallCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Same filters and page as the other loaders; only the endpoint differs.
     */
    public void loadConnectedAndQuotedCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getConnectedAndQuotedCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Customer-service endpoint with the shared argument order.
     */
    public void loadConnectedAndUnquotedCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getConnectedAndUnquoteCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Customer-service endpoint with the shared argument order.
     */
    public void loadDisconnectCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getDisconnectCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Customer-service endpoint with the shared argument order.
     */
    public void loadFailedAndQuotedCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getFailedAndQuotedCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Customer-service endpoint with the shared argument order.
     */
    public void loadFailedAndUnquotedCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getFailedAndUnquotedCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Customer-service endpoint with the shared argument order.
     */
    public void loadFailedAndDisconnectCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getFailedAndDisconnectCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Customer-service endpoint with the shared argument order.
     */
    public void loadBookingExpiredCustomers(String keyword) {
        execute(ApiServices.getInstance().getCustomerService().getBookingExpiredCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Workbench-service endpoint; unlike loadNextDaysBooking, it takes no end bound.
     */
    public void loadTodayCalledCustomers(String keyword) {
        execute(ApiServices.getInstance().getWorkbenchService().getTodayCalledCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Workbench-service endpoint with the shared argument order.
     */
    public void loadTodayBookingCustomers(String keyword) {
        execute(ApiServices.getInstance().getWorkbenchService().getTodayBookingCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Workbench-service endpoint with the shared argument order.
     */
    public void loadTodayExpiredCustomers(String keyword) {
        execute(ApiServices.getInstance().getWorkbenchService().getTodayExpiredCustomer(
                keyword,
                sortBy,
                endCode == null ? null : String.valueOf(endCode.getId()),
                company == null ? null : String.valueOf(company.getId()),
                expireMonth,
                gender,
                source,

                page,
                pageSize));
    }

    /**
     * Only moves the cursor; a loader call must follow to fetch that page. There is no check, so 0
     * or a negative page is sent as given.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
