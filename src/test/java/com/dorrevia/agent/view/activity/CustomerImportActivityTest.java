/*
 * Drives the customer-import screen end to end against a fake contacts provider and the stub
 * server. It logs in a fresh agent, opens the import screen from the second navigation tab,
 * narrows the contacts with a search, picks one and confirms. The saved record is then read back
 * from the server. The check is that the two rows sharing one contact id were merged into a single
 * customer with digit-only phones.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.design.widget.TabLayout;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h3000dp")
public class CustomerImportActivityTest extends AppTest {

    /** The phone's contacts for this test: (contact id, name, number) rows, as the contacts provider answers. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller, so each row assumes the caller asks
            // for three columns in the order contact id, name, number. Uri, selection, arguments
            // and order are ignored, so every query gets the same three rows.
            MatrixCursor rows = new MatrixCursor(columns);
            // Two rows share contact id 1 and hold different numbers, one written with spaces and
            // one with dashes; the test expects them in one customer as 13800001111 and
            // 13900001111.
            rows.addRow(new Object[]{1L, "Chen Yi", "138 0000 1111"});
            rows.addRow(new Object[]{1L, "Chen Yi", "139-0000-1111"});
            rows.addRow(new Object[]{2L, "Zhou Er", "13800002222"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importsTheChosenContacts() {
        // Registering under the contacts authority routes the screen's contact queries to
        // Contacts. The permission is granted before the screen opens, so it can read them.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        String phone = newPhone();
        MainActivity main = login(phone);
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(1).select();
        click(main, R.id.tv_new_customer_import);
        CustomerImportActivity importing = next(CustomerImportActivity.class);
        // Contacts appear under their initial-letter headers, and the confirm button stays
        // disabled while nothing is chosen.
        waitFor("the contacts by pinyin", () -> texts(importing).containsAll(java.util.Arrays.asList("C", "Chen Yi", "Z", "Zhou Er")));
        assertFalse(importing.findViewById(R.id.tv_customer_import_confirm).isEnabled());

        type(importing, R.id.edit_customer_import_search, "Chen");
        waitFor("the found contact", () -> !texts(importing).contains("Zhou Er"));
        tapText(importing.getWindow().getDecorView(), "Chen Yi");
        click(importing, R.id.tv_customer_import_confirm);
        waitFor("the import", importing::isFinishing);
        // Only the chosen contact is saved, as one record whose phones have lost their spaces and
        // dashes and whose source is excel.
        assertEquals(1, server.agent(phone).customerRecords().size());
        String saved = server.agent(phone).customerRecords().get(0);
        assertTrue(saved, saved.contains("\"phones\":[\"13800001111\",\"13900001111\"]") && saved.contains("\"source\":\"excel\""));
    }
}
