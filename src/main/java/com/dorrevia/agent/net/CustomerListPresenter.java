package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.view.CustomerListView;

/**
 * Filters live in fields, so set them first and then call one load method. Each load reads the
 * current filters, page and page size. This class keeps its own page state (page 1, size 5) and
 * has no page size setter.
 */
public class CustomerListPresenter extends BasePresenter<NewPagedResponseTo<CustomerTo>, CustomerListView> {
    public CustomerListPresenter(CustomerListView view) {
        super(view);
    }

    /**
     * A null filter is sent to the API as null; dict and company send only their id, as a string.
     */
    private DictTo dict;
    private String channel;
    private CompanyTo company;
    private String region;
    private String keyword;
    private String customerName;

    /**
     * Starts at 1; callers move to another page with setPage before loading.
     */
    private int page = 1;
    private int pageSize = 5;

    public int getPage() {
        return page;
    }

    @Override
    protected void onSuccess(NewPagedResponseTo<CustomerTo> response) {
        // getMeta().getPagination() must be non-null here; the total count is passed along with
        // this page's items.
        view.showCustomers(response.getData(), response.getMeta().getPagination().getTotal());
    }

    public void setCompany(CompanyTo company) {
        this.company = company;
    }

    public void setDict(DictTo dict) {
        this.dict = dict;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Unlike the other loaders, this one takes an end bound. Arguments go as start, name, dict,
     * company, region, channel, keyword, end, page, pageSize and must match the service method.
     */
    public void loadNextDaysBooking(String start, String end) {
        execute(ApiServices.getInstance().getWorkbenchService().getNextDaysBookingCustomer(
                start,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,
                end,
                page,
                pageSize));
    }

    /**
     * Both failure paths run the base handling first and then show the empty state.
     */
    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        view.showEmptyState();
    }

    /**
     * Called for server error bodies whose code is neither 401 nor 403.
     */
    @Override
    protected void onFailure(BaseResponseTo response) {
        super.onFailure(response);
        view.showEmptyState();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * All loaders below share one argument order: startAt, name, dict id, company id, region,
     * channel, keyword, page, pageSize. A change to a filter field affects every list.
     */
    public void loadFirstCallCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getFirstCallCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadConnectedAndQuotedCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getConnectedAndQuotedCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadConnectedAndUnquotedCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getConnectedAndUnquoteCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadDisconnectCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getDisconnectCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadFailedAndQuotedCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getFailedAndQuotedCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadFailedAndUnquotedCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getFailedAndUnquotedCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadFailedAndDisconnectCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getFailedAndDisconnectCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadBookingExpiredCustomers(String startAt) {
        execute(ApiServices.getInstance().getCustomerService().getBookingExpiredCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadTodayCalledCustomers(String startAt) {
        // The today loaders use the workbench service; the others, except loadNextDaysBooking, use
        // the customer service.
        execute(ApiServices.getInstance().getWorkbenchService().getTodayCalledCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadTodayBookingCustomers(String startAt) {
        execute(ApiServices.getInstance().getWorkbenchService().getTodayBookingCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    public void loadTodayExpiredCustomers(String startAt) {
        execute(ApiServices.getInstance().getWorkbenchService().getTodayExpiredCustomer(
                startAt,
                customerName,
                dict == null ? null : String.valueOf(dict.getId()),
                company == null ? null : String.valueOf(company.getId()),
                region,
                channel,
                keyword,

                page,
                pageSize));
    }

    /**
     * Does not reload; call a load method afterwards.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
