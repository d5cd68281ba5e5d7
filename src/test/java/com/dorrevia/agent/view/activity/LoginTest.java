/*
 * Drives the login screen end to end against the stub server held in the inherited server field.
 * It covers a full login that lands on the main screen, the local checks on the phone and captcha
 * fields, and a refused wrong captcha. Each test takes a fresh number from newPhone, so the server
 * has no agent for it beforehand, and each assertNull on server.agent shows that no account was
 * made.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.UserSession;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class LoginTest extends AppTest {

    /** A click, and the main looper run as a user's next touch would find it. */
    private static void tap(LoginActivity login, int id) {
        click(login, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInWithTheCaptchaTheServerSent() {
        String phone = newPhone();
        MainActivity main = login(phone);
        assertNotNull(UserSession.getInstance().getToken());
        assertNotNull(server.agent(phone));
        // The check needs only that the stored "token" string in the "user" preferences contains
        // the session token's value, so the exact stored form is left open.
        assertTrue(main.getSharedPreferences("user", 0).getString("token", "")
                .contains(UserSession.getInstance().getToken().getToken()));
        // The five bottom tabs are checked by label; MineTest and NewMessageListTest select
        // Messages and Me by the indexes 3 and 4.
        assertTrue(texts(main).containsAll(Arrays.asList("Workbench", "Customers", "Orders", "Messages", "Me")));
    }

    @Test
    public void anEmptyOrWrongFieldShowsItsMessageAndSendsNothing() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertEquals("Login", ((android.widget.Button) login.findViewById(R.id.btn_login_login)).getText().toString());
        tap(login, R.id.btn_login_login);
        assertEquals("Invalid phone number", toast());
        tap(login, R.id.tv_login_get_verification_code);
        assertEquals("Please enter phone number", toast());
        // Seven digits: a number that is present but not valid gives the invalid-number message,
        // not the empty-field one.
        type(login, R.id.edit_login_phone_number, "1390000");
        tap(login, R.id.tv_login_get_verification_code);
        assertEquals("Invalid phone number", toast());

        type(login, R.id.edit_login_phone_number, phone);
        // With a valid phone and no code the login button is disabled, yet the tap still runs its
        // click; the missing-code message and the two nulls below show that nothing reached the
        // server.
        assertFalse(login.findViewById(R.id.btn_login_login).isEnabled());
        tap(login, R.id.btn_login_login);
        assertEquals("Please enter verification code", toast());
        assertNull(server.captchaFor(phone));
        assertNull(server.agent(phone));

        // a sent captcha starts the countdown, which gives the button back after a minute
        tap(login, R.id.tv_login_get_verification_code);
        waitFor("the countdown", () -> texts(login).contains("Resend in 60 s"));
        assertEquals("Sent", toast());
        assertFalse(login.findViewById(R.id.tv_login_get_verification_code).isEnabled());
        // Sixty-one seconds of main-looper time carries the 60-second countdown past its end, so
        // the button and its label come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.tv_login_get_verification_code).isEnabled());
        assertTrue(texts(login).contains("Get verification code"));
    }

    @Test
    public void aWrongCaptchaIsRefusedWithItsMessage() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_login_phone_number, phone);
        click(login, R.id.tv_login_get_verification_code);
        waitFor("the captcha", () -> server.captchaFor(phone) != null);
        // Picks a code that cannot match: if the server sent "0000" the test types "1111",
        // otherwise "0000".
        String wrong = server.captchaFor(phone).equals("0000") ? "1111" : "0000";
        type(login, R.id.edit_login_verification_code, wrong);
        click(login, R.id.btn_login_login);
        waitFor("the refusal", () -> dialog().contains("Wrong captcha"));
        assertNull(server.agent(phone));
        // newPhone gives an 11-character string, the kind of number the screen accepted as valid.
        assertEquals(phone.length(), 11);
    }
}
