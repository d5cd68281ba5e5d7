/*
 * Shows one insurance quote passed in the launching intent: company, time, business-insurance
 * discount and total, platform discount, and two item lists for force and business insurance.
 * onCreate binds the views, reads the QuotesTo from the "result" extra and fills the screen from
 * it. Transfer-out forwards the same QuotesTo to TransferOutInsuranceActivity, and requote closes
 * this screen.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.view.adapter.HistoryQuotesItemAdapter;

public class QuoteResultActivity extends ActivityBase {

    @BindView(R.id.img_quote_result_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_quote_result_company)
    TextView tvCompany;
    @BindView(R.id.tv_quote_result_time)
    TextView tvTime;
    @BindView(R.id.tv_quote_result_business_insurance_discount_rate)
    TextView tvBusinessInsuranceDiscountRate;
    @BindView(R.id.tv_quote_result_business_insurance_total)
    TextView tvBusinessInsuranceTotal;
    @BindView(R.id.tv_quote_result_platform_discount_rate)
    TextView tvPlatformDiscountRate;
    @BindView(R.id.tv_quote_result_platform_discount_price)
    TextView tvPlatformDiscountPrice;
    @BindView(R.id.tv_quote_result_insurance_total)
    TextView tvInsuranceTotal;
    @BindView(R.id.tv_quote_result_car_number_brand_type_phone_number)
    TextView tvCarNumberAndBrandTypeAndPhoneNumber;
    @BindView(R.id.rv_quote_result_force_insurance)
    RecyclerView rvForceInsurance;
    @BindView(R.id.rv_quote_result_business_insurance)
    RecyclerView rvBusinessInsurance;

    /**
     * Set once in loadQuotes, then read by showQuotes and onTransferOut.
     */
    private QuotesTo quotes;

    @Override
    public String getPageName() {
        return getString(R.string.quote_result);
    }

    @OnClick(R.id.tv_quote_result_call)
    public void onCall(View v) {

    }

    @OnClick(R.id.tv_quote_result_send_message)
    public void onSendMessage(View v) {

    }

    @OnClick(R.id.tv_quote_result_transfer_out_insurance)
    public void onTransferOut(View v) {
        Intent i = new Intent();
        // Forwarded under "quotes", not under the "result" key this screen reads.
        i.putExtra("quotes", quotes);
        navigate(i, TransferOutInsuranceActivity.class);
    }

    @OnClick(R.id.tv_quote_result_requote)
    public void onRequote(View v) {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_result);
        ButterKnife.bind(this);
        loadQuotes();
        showQuotes();
    }

    private void loadQuotes() {
        // The launching intent must carry a QuotesTo under "result"; showQuotes uses it without a
        // null check.
        quotes = (QuotesTo) getIntent().getSerializableExtra("result");
    }

    private void showQuotes() {
        tvCompany.setText(quotes.getCompany_name());
        tvTime.setText(quotes.getQuoted_at());
        tvBusinessInsuranceDiscountRate.setText(getString(R.string.insure_cost_discounted_1, quotes.getRate_factor()));
        tvBusinessInsuranceTotal.setText(getString(R.string.price, quotes.getBiz_total()));

        // The rate is multiplied by 100 before formatting, e.g. 0.15 becomes 15.0.
        tvPlatformDiscountRate.setText(getString(R.string.insure_platform_discount, quotes.getDiscount_rate() * 100f));
        tvPlatformDiscountPrice.setText(getString(R.string.price, quotes.getDiscount_amount()));

        // Each RecyclerView gets its own layout manager, because Android rejects attaching one
        // instance to two lists.
        LinearLayoutManager forceInsuranceLayoutManager = new LinearLayoutManager(QuoteResultActivity.this);
        forceInsuranceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager businessInsuranceLayoutManager = new LinearLayoutManager(QuoteResultActivity.this);
        businessInsuranceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvForceInsurance.setLayoutManager(forceInsuranceLayoutManager);
        rvBusinessInsurance.setLayoutManager(businessInsuranceLayoutManager);

        // Separate adapters let each list hold its own items: force insurance in one, business
        // insurance in the other.
        HistoryQuotesItemAdapter forceInsuranceAdapter = new HistoryQuotesItemAdapter(QuoteResultActivity.this);
        HistoryQuotesItemAdapter businessInsuranceAdapter = new HistoryQuotesItemAdapter(QuoteResultActivity.this);
        forceInsuranceAdapter.setItems(quotes.getForce());
        businessInsuranceAdapter.setItems(quotes.getBusiness());

        rvForceInsurance.setAdapter(forceInsuranceAdapter);
        rvBusinessInsurance.setAdapter(businessInsuranceAdapter);

        // Universal Image Loader fetches the logo from the quote's logo URI and sets it on the
        // ImageView.
        ImageLoader.getInstance().displayImage(quotes.getCompany_logo(), imgLogo);
    }
}
