/*
 * Drives the login screen against the stub from StubServerTest. Every test starts from a
 * HomeActivity that launches login for a result, then fills the phone and code fields and clicks.
 * Server replies are awaited with waitFor. Outcomes are read from toasts, the activity result,
 * shared preferences, the shared app state and the stub's stored data.
 */
package com.brireno.moneyfeed.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.brireno.moneyfeed.module.share.IAppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubServerTest {

    private LoginActivity login;
    private EditText phone;
    private EditText code;

    @Before
    public void openLoginFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginActivity.toLogin(home);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Login starts for a result with request code 146; building LoginActivity from that same
        // intent keeps whatever extras toLogin set on it.
        assertEquals(146, started.requestCode);
        login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        phone = login.findViewById(R.id.edit_phone);
        code = login.findViewById(R.id.edit_code);
    }

    /**
     * Asks for a code for the given number and waits until the code field holds six characters,
     * which is how the tests see that the server's code has been filled in.
     */
    private void getCode(String mobile) throws Exception {
        phone.setText(mobile);
        click(login.findViewById(R.id.btn_get_code));
        waitFor(() -> code.getText().length() == 6);
    }

    @Test
    public void emptyPhoneAsksForItAndSendsNothing() throws Exception {
        Button getCode = login.findViewById(R.id.btn_get_code);
        click(getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The unchanged label and the empty code field show that no countdown started and nothing
        // was filled.
        assertEquals("获取验证码", getCode.getText().toString());
        assertEquals("", code.getText().toString());
    }

    @Test
    public void getCodeCountsDownAndFillsTheServersCode() throws Exception {
        getCode("13900000009");
        assertTrue(((Button) login.findViewById(R.id.btn_get_code)).getText().toString().startsWith("重新发送"));
        assertTrue(code.getText().toString().matches("\\d{6}"));
    }

    @Test
    public void loginSavesTokenAndRunsTheCachesToTheShop() throws Exception {
        getCode("13800000001");
        click(login.findViewById(R.id.bt_toMain));
        waitFor(() -> login.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharedPreferences prefs = login.getSharedPreferences("token", Context.MODE_PRIVATE);
        assertEquals("13800000001", prefs.getString("phone", ""));
        String token = prefs.getString("token", "");
        // The token has 36 characters, the length of a UUID in its usual text form, and the same
        // token must be held by the shared app state.
        assertEquals(36, token.length());
        assertEquals(token, IAppState.Factory.build().getToken());
        assertEquals("13800000001", login.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE).getString("alias", ""));
        // The login must also have changed the stub's first user, whose visitShopId is then 11.
        assertEquals(11, STUB.data().getAsJsonArray("users").get(0).getAsJsonObject().get("visitShopId").getAsInt());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() throws Exception {
        phone.setText("13800000002");
        // A five-digit code is sent without asking for one. Once the server's error toast appears,
        // the screen must still be open and no token stored.
        code.setText("12345");
        click(login.findViewById(R.id.bt_toMain));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, IAppState.Factory.build().getToken());
    }

    @Test
    public void loginWaitsForTheAgreement() {
        Button toMain = login.findViewById(R.id.bt_toMain);
        CheckBox agree = login.findViewById(R.id.checkbox);
        phone.setText("13800000001");
        code.setText("123456");
        // The button needs the agreement box as well as phone and code: checking enables it,
        // unchecking disables it, and it stays off when the phone changes.
        assertFalse(toMain.isEnabled());
        agree.setChecked(true);
        assertTrue(toMain.isEnabled());
        agree.setChecked(false);
        phone.setText("13800000002");
        assertFalse(toMain.isEnabled());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        click(login.findViewById(R.id.tv02));
        Intent user = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("title"));
        assertTrue(user.getStringExtra("url").endsWith("/protocol/register.html"));

        click(login.findViewById(R.id.tv04));
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("/protocol/privacy.html"));
    }
}
