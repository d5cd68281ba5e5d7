package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.UserSession;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void logsInWithTheCaptchaTheServerSent() {
        String phone = newPhone();
        MainActivity main = login(phone);
        assertNotNull(UserSession.getInstance().getToken());
        assertNotNull(server.agent(phone));
        assertNotNull(main);
    }

    @Test
    public void aWrongCaptchaIsRefusedWithItsMessage() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_login_phone_number, phone);
        click(login, R.id.tv_login_get_verification_code);
        waitFor("the captcha", () -> server.captchaFor(phone) != null);
        String wrong = server.captchaFor(phone).equals("0000") ? "1111" : "0000";
        type(login, R.id.edit_login_verification_code, wrong);
        click(login, R.id.btn_login_login);
        waitFor("the refusal", () -> dialog().contains("Wrong captcha"));
        assertNull(server.agent(phone));
        assertEquals(phone.length(), 11);
    }
}
