/*
 * Drives MainActivity's customer tab. The first test adds a customer through the edit screens,
 * then checks the record on the server and the name under its pinyin section letter. The second
 * test checks the sort toggle and the search by name, by plate and by phone. The helper shown()
 * cuts the activity's flattened texts between the sort button's label and the workbench tab title.
 * It also strips status words and plates, so the assertions compare only names and section
 * letters.
 */
package com.dorrevia.agent.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.activity.CustomerEditActivity;
import com.dorrevia.agent.view.activity.CustomerPhoneNumberEditActivity;
import com.dorrevia.agent.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A very tall screen, so that RecyclerView lays out every customer row and all their texts can be
 * collected.
 */
@Config(qualifiers = "h3000dp")
public class NewCustomerFragmentTest extends AppTest {

    /**
     * Tab 1 of the bottom navigation is the customer tab.
     */
    private static MainActivity customerTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(1).select();
        return main;
    }

    /** The texts of the customer tab's list (names and section letters, without the cars' plates), in order. */
    private static String shown(MainActivity main) {
        List<String> texts = texts(main);
        // The sort button shows one of two labels depending on the mode. indexOf gives -1 when a
        // label is absent, so from becomes 0; if the label sits at index 4, from is 5.
        int from = texts.indexOf(main.getString(R.string.sort_by_update)) + 1;
        // A zero here means the by-update label was absent, so the list starts after the pinyin
        // label instead.
        if (from == 0) {
            from = texts.indexOf(main.getString(R.string.sort_by_pinyin)) + 1;
        }
        // The first regex cuts the joined text at the first status word, dropping it and
        // everything after it. The second removes each " 苏A" plate with its digits, so "W Wang Wu
        // 苏A88888" becomes "W Wang Wu".
        return String.join(" ", texts.subList(from, texts.indexOf(main.getString(R.string.title_workbench))))
                .replaceAll(" ?(Uncheck|Reject|To be|Finished|Returned|Data not found).*", "").replaceAll(" 苏A\\d+", "");
    }

    @Test
    public void addsACustomerFromTheCustomerTab() {
        String phone = newPhone();
        MainActivity main = customerTab(login(phone));
        click(main, R.id.tv_new_customer_add);
        CustomerEditActivity edit = next(CustomerEditActivity.class);
        click(edit, R.id.cv_edit_customer_info);
        CustomerPhoneNumberEditActivity phones = next(CustomerPhoneNumberEditActivity.class);
        type(phones, R.id.edit_customer_edit_phone_number_name, "Zhang San");
        type(phones, R.id.edit_customer_edit_phone_number_1, "13800138000");
        // Runs the tasks that typing posted on the main looper, so they are handled before the
        // save tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(phones, R.id.tv_customer_edit_phone_number_save);
        // Robolectric does not deliver an activity result by itself, so the phones screen's result
        // is handed back to the edit screen here.
        returnResult(edit, phones);
        click(edit, R.id.tv_edit_customer_save);
        // The edit screen finishes once the save has gone through, so its finishing marks the save
        // as done.
        waitFor("the save", edit::isFinishing);
        assertEquals(1, server.agent(phone).customerRecords().size());
        String saved = server.agent(phone).customerRecords().get(0);
        // The typed name must land in license_owner and the number in the phones array of the
        // stored JSON.
        org.junit.Assert.assertTrue(saved, saved.contains("\"license_owner\":\"Zhang San\"") && saved.contains("\"phones\":[\"13800138000\"]"));

        // Pausing and resuming MainActivity, as on coming back from the edit screens, is what the
        // test expects to make the tab show the new customer.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // "Z" is the section letter, followed by the name under it.
        waitFor("the new customer in its pinyin section", () -> shown(main).equals("Z Zhang San"));
    }

    @Test
    public void searchesAndSortsTheList() {
        String phone = newPhone();
        // as the tab adds them: the plate in a car, the numbers in the phones
        MainActivity main = customerTab(login(phone, agent -> {
            agent.addCustomer("{name: 'Wang Wu', cars: [{id: 0, license_no: '苏A88888'}]}", "app", 0, "");
            agent.addCustomer("{name: 'Li Si'}", "app", 0, "");
            agent.addCustomer("{name: '李'}", "app", 0, "");
            agent.addCustomer("{name: 'Liu Qi', phones: ['13600136000']}", "app", 0, "");
        }));
        // the server sends 李 (li) last; by pinyin it comes before the names that its pinyin begins
        waitFor("the sections", () -> shown(main).equals("L 李 Li Si Liu Qi W Wang Wu"));

        // Toggling to sort by update drops the section letters, leaving 7 words: "李", "Li Si",
        // "Liu Qi" and "Wang Wu".
        click(main, R.id.tv_new_customer_sort);
        waitFor("the list by update, without sections", () -> shown(main).split(" ").length == 7);

        EditText search = (EditText) main.findViewById(R.id.edit_new_customer_search);
        search.setText("Li");
        // Simulates the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Four words can only be "Li Si Liu Qi"; the check below rules out Wang Wu.
        waitFor("the found customers", () -> shown(main).split(" ").length == 4);
        assertFalse(shown(main).contains("Wang"));
        search.setText("苏A8");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The plate matched, but shown() strips plates, so only the name remains.
        waitFor("the customer by a plate", () -> shown(main).equals("Wang Wu"));
        search.setText("13600");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A phone prefix finds the one customer whose phones list holds that number.
        waitFor("the customer by a phone", () -> shown(main).equals("Liu Qi"));
    }

    private static void returnResult(Activity parent, Activity child) {
        // The child must finish first, so its result code and intent are set.
        waitFor("the result", child::isFinishing);
        // Delivers the child's result to the parent's onActivityResult, matched through the intent
        // that started the child.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
