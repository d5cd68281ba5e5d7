package com.dorrevia.core.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dorrevia.common.util.PinyinUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts with their numbers. Needs the READ_CONTACTS permission.
 */
public class ContactsReader {

    /**
     * One contact per entry, in the order the provider returns them; spaces and dashes are taken
     * out of the numbers. A contact with no number is not listed.
     */
    public static List<BaseCustomer> readAll(Context context) {
        Map<Long, BaseCustomer> contacts = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String number = cursor.getString(2);
                    if (number == null) {
                        continue;
                    }
                    BaseCustomer customer = contacts.get(id);
                    if (customer == null) {
                        customer = new BaseCustomer(cursor.getString(1));
                        contacts.put(id, customer);
                    }
                    customer.phones.add(number.replace(" ", "").replace("-", ""));
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }

    public static class BaseCustomer {
        private String name;
        private String pinyin;
        private String nameSpelling;
        private String groupName;
        private List<String> phones = new ArrayList<>();

        public BaseCustomer() {
        }

        /**
         * pinyin is the upper-case pinyin of the name; nameSpelling is the upper-case name, or "#"
         * for a contact with no name.
         */
        BaseCustomer(String name) {
            this.name = name == null ? "" : name;
            this.pinyin = PinyinUtil.toPinyin(this.name).toUpperCase();
            this.nameSpelling = this.name.length() == 0 ? "#" : this.name.toUpperCase();
        }

        /**
         * Shares the phone list with the original.
         */
        public BaseCustomer(BaseCustomer other) {
            this.name = other.name;
            this.pinyin = other.pinyin;
            this.nameSpelling = other.nameSpelling;
            this.groupName = other.groupName;
            this.phones = other.phones;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getNameSpelling() {
            return nameSpelling;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<String> getPhones() {
            return phones;
        }

        public List<String> getPhoneNumbers() {
            return phones;
        }
    }
}
