package com.dorrevia.agent.view.activity;

import static com.dorrevia.agent.view.activity.EditUserInfoTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Teams;

/** The Mine tab's other pages: performance, lessons, settings. */
public class MinePagesTest extends AppTest {

    private static void assertPage(Activity page, String title, String path) {
        assertEquals(title, texts(page).get(0));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_web_view_content)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + path, url);
    }

    @Test
    public void performanceShowsThisMonthsFigures() {
        String phone = newPhone();
        MainActivity main = mine(phone);
        float premium = Teams.sell(server.agent(phone), 200000);
        click(main, R.id.btn_mine_my_performance);
        PerformanceDetailActivity performance = next(PerformanceDetailActivity.class);
        waitFor("the figures", () -> texts(performance).contains(String.format("This month: ¥%.2f", premium)));
        assertTrue(texts(performance).contains("Performance on " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void lessonsAndSettingsOpenTheirPages() {
        MainActivity main = mine(newPhone());
        click(main, R.id.btn_mine_study_course);
        assertPage(next(WebViewActivity.class), "Study course", "html/lesson-home");
        waitFor("the tab to settle", () -> true);
        click(main, R.id.btn_mine_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.btn_settings_about_us);
        assertPage(next(WebViewActivity.class), "About us", "html/about-us");
        click(settings, R.id.btn_settings_check_version);
        waitFor("the answer", () -> dialog().contains("Already newest"));
    }
}
