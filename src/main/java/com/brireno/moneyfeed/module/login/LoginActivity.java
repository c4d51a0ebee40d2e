/*
 * Logs a user in by phone number and SMS code, then loads account data before returning RESULT_OK
 * to the caller. Three listeners recompute the login button so it is enabled only with a phone, a
 * code and the agreement box ticked. After loginSuccess stores the phone and token, the callbacks
 * chain: user cache, then customer cache when exactly one customer is bound, then visit shop when
 * that customer has exactly one shop; the other outcomes call loginFinished, except the user-cache
 * failures and the customer-cache error, which only show a message. The toolbar back arrow returns
 * RESULT_OK with a "doBack" extra, which separates it from a completed login, whose result carries
 * no data.
 */
package com.brireno.moneyfeed.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.base.AppBaseActivity;
import com.brireno.moneyfeed.entity.requestE.LoginBySmscodeReq;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.entity.requestE.UserCustomerCacheReq;
import com.brireno.moneyfeed.entity.responseE.ClientUserCacheDtoResult;
import com.brireno.moneyfeed.entity.responseE.LoginByPasswordResult;
import com.brireno.moneyfeed.entity.responseE.ShopResult;
import com.brireno.moneyfeed.entity.responseE.SmsResult;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.module.widget.TimeCountButton;
import com.brireno.moneyfeed.utils.Constants;
import com.brireno.moneyfeed.utils.DensityUtil;
import com.brireno.moneyfeed.utils.Tools;

public class LoginActivity extends AppBaseActivity<ILoginPresenter> implements ILoginView {


    private static final String TAG = "LoginActivity";

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.bt_toMain)
    Button mBtToMain;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Countdown on the get-code button, created in onCreate with 60000 ms total and 1000 ms ticks:
     * one minute in one-second steps.
     */
    private TimeCountButton time;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);


        // Ticking the box enables login only when both fields already have text; unticking always
        // disables it.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!TextUtils.isEmpty(editCode.getText()) && !TextUtils.isEmpty(editPhone.getText())) {
                        mBtToMain.setEnabled(true);
                    }
                } else {
                    mBtToMain.setEnabled(false);
                }
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each watcher checks its own text, the other field and the checkbox, so the
                // button is right whichever of the three changes last. Example: phone filled and
                // code empty gives disabled; then typing a code with the box ticked gives enabled.
                if (TextUtils.isEmpty(s)) {
                    mBtToMain.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(editCode.getText())) {

                        mBtToMain.setEnabled(false);

                    } else {
                        mBtToMain.setEnabled(checkbox.isChecked());
                    }
                }
            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s)) {
                    mBtToMain.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(editPhone.getText())) {

                        mBtToMain.setEnabled(false);

                    } else {
                        mBtToMain.setEnabled(checkbox.isChecked());
                    }
                }
            }
        });

        // Pre-fills the phone saved by the last successful login in loginSuccess and puts the
        // cursor at its end.
        if (!TextUtils.isEmpty(getPreferenceString("phone"))) {
            editPhone.setText(getPreferenceString("phone"));
            editPhone.setSelection(getPreferenceString("phone").length());
        }
    }

    @Override
    protected ILoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        time = new TimeCountButton(60000, 1000, btnGetCode);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The "doBack" extra marks a back-arrow exit; a completed login sets RESULT_OK
                // without any data.
                intent.putExtra("doBack", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.bt_toMain, R.id.btn_get_code, R.id.tv02, R.id.tv04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_toMain:
                if (TextUtils.isEmpty(editPhone.getText())) {
                    showMsg("请输入手机号");
                    return;
                }
                // The request carries the raw text of both fields; the result comes back through
                // loginSuccess.
                if (checkSubmit()) {
                    LoginBySmscodeReq loginBySmscodeReq = new LoginBySmscodeReq();
                    loginBySmscodeReq.setMobile(editPhone.getText().toString());
                    loginBySmscodeReq.setSmscode(editCode.getText().toString());
                    getPresenter().loginSmscode(loginBySmscodeReq);
                }
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(editPhone.getText())) {
                    showMsg("请输入手机号");
                    return;
                }
                // The countdown starts before the request is sent; codeError calls its onFinish to
                // end it early.
                time.start();
                SmsAuthCodeReq smsAuthCodeReq = new SmsAuthCodeReq();
                smsAuthCodeReq.setMobile(editPhone.getText().toString());
                getPresenter().smsCode(smsAuthCodeReq);
                break;
            case R.id.tv02:
                // Both agreement links open AgreementActivity with the page title and address in
                // its "title" and "url" extras.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://test.example/static/html/others/protocol/register.html");

                startActivity(intent);


                break;

            case R.id.tv04:
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.putExtra("title", "隐私协议");
                intent2.putExtra("url", "http://test.example/static/html/others/protocol/privacy.html");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    @Override
    public void loginSuccess(LoginByPasswordResult result, String token) {

        // An empty token skips the alias and the saved phone and token, but the chain still goes
        // on to getUserCache.
        if (!TextUtils.isEmpty(token)) {

            //设置推送消息的唯一标识
            JPushInterface.setAlias(this, 1, editPhone.getText().toString());

            addPreferenceData("phone", editPhone.getText().toString());
            addPreferenceData("token", token);
            IAppState.Factory.build().setToken(token);

        }

        // Hides the keyboard before the next request starts.
        DensityUtil.hideInputWindow(this);

        getPresenter().getUserCache();
    }

    @Override
    public void codeError() {
        time.onFinish();
    }

    @Override
    public void codeSuccess(SmsResult result) {

        // A code returned in the response is filled in for the user; a null code leaves the field
        // empty.
        editCode.setText(result.getSmsCode() != null ? result.getSmsCode() : "");
    }

    @Override
    public void getUserCacheSuccess(ClientUserCacheDtoResult result) {

        if (result != null) {
            // The visit shop is stored in IAppState only when it has a shop; otherwise it is set
            // to null there.
            if (result.getVisitShop() != null && result.getVisitShop().getShop() != null) {
                IAppState.Factory.build().setVisitShop(result.getVisitShop());

            } else {
                IAppState.Factory.build().setVisitShop(null);
            }

            if (result.getBindingCustomers() != null) {
                // Only exactly one bound customer is loaded automatically. Example: a list of 2,
                // or of 0, calls loginFinished without a customer.
                if (result.getBindingCustomers().size() == 1) {
                    UserCustomerCacheReq req = new UserCustomerCacheReq();
                    req.setCustomerId(result.getBindingCustomers().get(0).getId());
                    getPresenter().getCustomerCache(req);
                } else {
                    loginFinished();
                }
            } else {
                loginFinished();
            }
        } else {

            showMsg("获取用户信息错误,登录失败.");

        }

    }

    @Override
    public void getUserCacheError() {

        showMsg("获取用户信息错误,登录失败.");
    }

    @Override
    public void getCustomerCacheSuccess(ClientUserCacheDtoResult result) {

        // Same rule one level down: one shop leads to getVisitShop with its id, none or several
        // finish login. Missing customer data shows an error but still finishes login.
        if (result != null && result.getCustomer() != null && result.getCustomer().getShopList() != null) {

            if (result.getCustomer().getShopList().size() == 1) {
                getPresenter().getVisitShop(result.getCustomer().getShopList().get(0).getId());
            } else {
                loginFinished();
            }

        } else {
            showMsg("获取客户信息错误,登录失败.");
            loginFinished();
        }
    }

    @Override
    public void getCustomerCacheError() {

        // Unlike the missing-data branch above, this error leaves the login screen open.
        showMsg("获取客户信息错误,登录失败.");
    }

    @Override
    public void getVisitShopSuccess(ShopResult result) {

        // The shop result is not read here; reaching this callback ends the login.
        loginFinished();
    }

    @Override
    public void getVisitShopError() {
        // A shop failure still completes the login after the message.
        showMsg("设置公司信息错误,登录失败.");
        loginFinished();
    }

    /**
     * Sets the push alias again, so it is set for every completed login, even one whose token was
     * empty, then reports RESULT_OK with no data and closes.
     */
    private void loginFinished() {
        JPushInterface.setAlias(this, 1, editPhone.getText().toString());
        setResult(RESULT_OK);
        LoginActivity.this.finish();
    }

    /**
     * Skips the launch when Tools.isForeground returns true for LoginActivity's class name;
     * otherwise the result reaches the caller under Constants.FLAG_LOGIN_RESULT_MINE.
     */
    public static void toLogin(Activity activity) {

        if (!Tools.isForeground(activity, LoginActivity.class.getName())) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), Constants.FLAG_LOGIN_RESULT_MINE);
        }
    }
}
