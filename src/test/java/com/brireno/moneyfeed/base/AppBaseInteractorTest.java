package com.brireno.moneyfeed.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.api.ResponseData;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.interactor.LoginInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class AppBaseInteractorTest extends StubServerTest {

    interface MissingApi {
        @GET("api/app/missing")
        Call<ResponseData<Object>> missing();
    }

    @Test
    public void executeTurnsRefusalsIntoBizExceptionAndBadStatusIntoIOException() throws Exception {
        try {
            new LoginInteractor().smsCode(new SmsAuthCodeReq());
            fail();
        } catch (BizException e) {
            assertEquals("1001", e.getCode());
            assertEquals("手机号不能为空", e.getMessage());
        }
        try {
            new AppBaseInteractor().execute(Helpers.apiHelper().createApiService(MissingApi.class).missing());
            fail();
        } catch (IOException e) {
            assertEquals("404:Not Found", e.getMessage());
        }
    }
}
