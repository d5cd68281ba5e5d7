package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.dorrevia.agent.view.adapter.CityAdapter;
import com.drabenix.android.widget.FastScrollerView;
import com.drabenix.android.widget.IndexableListView;

import java.util.List;

/**
 * Lets the user choose the city in which customers are obtained. The cities are grouped by
 * initial with a letter index beside the list; the current city is checked. A choice is stored
 * in UserSession (which also saves it for the user) and closes the screen with RESULT_OK; the
 * callers read the city from UserSession when they resume.
 */
public class SelectCityActivity extends ActivityBase {

    private TextView tvCurrentCity;
    private TextView tvLoading;
    private TextView tvPreview;
    private IndexableListView lvCities;
    private FastScrollerView indexer;

    private CityAdapter adapter;

    @Override
    public String getPageName() {
        return getString(R.string.please_select_city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        tvCurrentCity = (TextView) findViewById(R.id.tv_select_city_current);
        tvLoading = (TextView) findViewById(R.id.tv_select_city_loading);
        tvPreview = (TextView) findViewById(R.id.tv_select_city_preview);
        lvCities = (IndexableListView) findViewById(R.id.lv_select_city);
        indexer = (FastScrollerView) findViewById(R.id.v_select_city_indexer);

        CityTo city = UserSession.getInstance().getCity();
        tvCurrentCity.setText(city != null ? city.getName() : getString(R.string.unselected_city));

        lvCities.setFastScrollEnabled(false);
        indexer.setListener(new FastScrollerView.SectionListener() {
            @Override
            public void onSectionSelected(int index, String section) {
                tvPreview.setVisibility(View.VISIBLE);
                tvPreview.setText(section);
                if (adapter != null) {
                    lvCities.setSelection(adapter.getPositionForSection(index));
                }
            }

            @Override
            public void onTouchReleased() {
                tvPreview.setVisibility(View.GONE);
            }
        });

        // The city list is loaded once per process and kept in UserSession.
        if (UserSession.getInstance().getCities() != null) {
            showCities(UserSession.getInstance().getCities());
        } else {
            DorreviaApp.getInstance().loadCities(new Runnable() {
                @Override
                public void run() {
                    showCities(UserSession.getInstance().getCities());
                }
            });
        }
    }

    private void showCities(List<CityTo> cities) {
        if (cities == null || cities.isEmpty()) {
            tvLoading.setText(R.string.data_not_found);
            return;
        }
        tvLoading.setVisibility(View.GONE);

        // Only the current city carries the check mark.
        CityTo current = UserSession.getInstance().getCity();
        for (CityTo city : cities) {
            city.setChecked(current != null && current.getId() == city.getId());
        }

        adapter = new CityAdapter(cities);
        adapter.setListener(new CityAdapter.CityClickListener() {
            @Override
            public void onCityClick(CityTo city) {
                UserSession.getInstance().setCity(city);
                setResult(RESULT_OK);
                closeActivity();
            }
        });
        indexer.setSections((String[]) adapter.getSections());
        indexer.invalidate();
        lvCities.setAdapter(adapter);
    }
}
