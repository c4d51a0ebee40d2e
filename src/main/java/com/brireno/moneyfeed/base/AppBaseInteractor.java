/*
 * Network helpers for interactors, all blocking, so callers must run them off the main thread. The
 * two postImage methods send a file as a raw binary POST body and return the response text, or
 * null on a failed status or I/O error. execute() runs a Retrofit call and converts the
 * ResponseData envelope into an ApiResult, throwing BizException for a server-side failure and
 * IOException for a non-200 status.
 */
package com.brireno.moneyfeed.base;

import android.text.TextUtils;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.api.ApiResult;
import com.brireno.moneyfeed.api.ResponseData;
import com.brireno.moneyfeed.module.share.IAppState;
import com.rarvinw.app.basic.androidboot.base.BaseInteractor;
import com.rarvinw.app.basic.androidboot.utils.INetworkHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

public class AppBaseInteractor extends BaseInteractor {

    public static final MediaType MEDIA_TYPE_BINARY = MediaType.parse("application/octet-stream");

    /**
     * This overload sends no token header, unlike the File overload below.
     */
    public String postImage(String imgUrl, String imgPath) {

        INetworkHelper httpHelper = new INetworkHelper.Factory().build();

        File file = new File(imgPath);

        Request request = new Request.Builder()
                .url(imgUrl)
                .post(RequestBody.create(MEDIA_TYPE_BINARY, file))
                .build();

        try {
            Response response =httpHelper.execute(request);

            // Only a 2xx status returns the body text; any other status closes the response and
            // returns null.
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    public String postImage(String imgUrl, File file) {

        INetworkHelper httpHelper = new INetworkHelper.Factory().build();

        Request request = new Request.Builder()
                .url(imgUrl)
                .post(RequestBody.create(MEDIA_TYPE_BINARY, file))
                .build();

        // Copies the built request's headers so the token can be added without losing existing
        // ones.
        Headers.Builder hb = request.headers().newBuilder();

        String token = IAppState.Factory.build().getToken();
        // The header is set only when a token exists, so anonymous uploads go out without it.
        if (!TextUtils.isEmpty(token)) {
            hb.set("token", token);
        }

        request = request.newBuilder()
                .headers(hb.build())
                .build();

        try {
            Response response =httpHelper.execute(request);
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Callback contract for results: a normal response, a transport failure or a business error.
     */
    abstract class ApiResultCallback<T> {

        public abstract void onResponse(ApiResult<T> obj);

        public abstract void onFailure(
                Throwable throwable);

        public abstract void onBizException(
                Throwable throwable);
    }

    /**
     * Example outcomes: HTTP 200 with a successful body gives an ApiResult with code 0, the data
     * and the headers; HTTP 200 with an unsuccessful body throws BizException carrying the
     * server's code and message; HTTP 404 throws IOException "404:" plus the HTTP status message.
     */
    public <T> ApiResult<T> execute(
            Call<ResponseData<T>> call)
            throws IOException, BizException {
        retrofit2.Response<ResponseData<T>> resp = call.execute();
        ApiResult<T> result = new ApiResult<T>();

        // The HTTP code and message are set first and replaced by 0 when the call succeeds.
        result.setCode(resp.code());
        result.setMsg(resp.message());

        if (resp.code() == 200) {
            ResponseData<T> body = resp.body();
            if (body.isSuccess()) {
                result.setCode(0);
                result.setData(body.getData());
                result.setHeaders(resp.headers());
            } else {
                result.setCode(1);

                String msg = body.getMsg();
                String code = body.getCode();

                throw new BizException(1 , code , msg);
            }
        } else {
            throw new IOException(resp.code() + ":"
                                  + resp.message());
        }
        return result;
    }

    /**
     * object2Json and object2PostJson produce the same output through the shared JSON helper.
     */
    public <T> String object2Json(T data) {
        return Helpers.jsonHelper().toJson(data);
    }

    public <T> String object2PostJson(T data) {
        return Helpers.jsonHelper().toJson(data);
    }
}
