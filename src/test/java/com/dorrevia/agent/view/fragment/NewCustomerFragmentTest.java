package com.dorrevia.agent.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.activity.CustomerEditActivity;
import com.dorrevia.agent.view.activity.CustomerPhoneNumberEditActivity;
import com.dorrevia.agent.view.activity.MainActivity;

import org.junit.Test;

public class NewCustomerFragmentTest extends AppTest {

    @Test
    public void addsACustomerFromTheCustomerTab() {
        String phone = newPhone();
        MainActivity main = login(phone);
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(1).select();
        waitFor("the tab", () -> main.findViewById(R.id.tv_new_customer_add) != null && main.findViewById(R.id.tv_new_customer_add).isShown());
        System.out.println("TEXTS " + texts(main));
        click(main, R.id.tv_new_customer_add);
        CustomerEditActivity edit = next(CustomerEditActivity.class);
        click(edit, R.id.cv_edit_customer_info);
        CustomerPhoneNumberEditActivity phones = next(CustomerPhoneNumberEditActivity.class);
        type(phones, R.id.edit_customer_edit_phone_number_name, "Zhang San");
        type(phones, R.id.edit_customer_edit_phone_number_1, "13800138000");
        click(phones, R.id.tv_customer_edit_phone_number_save);
        returnResult(edit, phones);
        System.out.println("EDIT " + texts(edit));
        System.out.println("ENABLED " + edit.findViewById(R.id.tv_edit_customer_save).isEnabled());
        click(edit, R.id.tv_edit_customer_save);
        try { waitFor("saved", () -> edit.isFinishing()); } finally { System.out.println("T " + toast() + dialog() + server.agent(phone).customerRecords()); }
        System.out.println("TOAST " + toast() + " " + server.agent(phone));
        main.findViewById(R.id.tv_new_customer_sort);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor("list", () -> texts(main).contains("Zhang San"));
        System.out.println("TEXTS " + texts(main));
    }

    private static void returnResult(Activity parent, Activity child) {
        waitFor("the result", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
