/*
 * Builds CscoGsonConverterFactory's response converter for raw Result.class and feeds it JSON
 * bodies that differ only in err_code. Codes 0 and 11511 to 11513 come back as a Result with code
 * and data intact. The other codes tried, including 11514 just past the accepted range, throw
 * ApiException carrying the body's code and message.
 */
package org.cn.csco.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.cn.csco.error.ApiException;
import org.cn.csco.module.base.Result;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest {

    @SuppressWarnings("unchecked")
    private Result<String> convert(int errCode) throws Exception {
        // Raw Result.class gives no type argument for data, hence the unchecked cast below; the
        // Retrofit argument is passed as null.
        Converter<ResponseBody, ?> converter = CscoGsonConverterFactory.create()
                .responseBodyConverter(Result.class, new Annotation[0], null);
        // For code 11512 the body is {"err_code":11512,"err_msg":"msg 11512","data":"d"}, and the
        // expected message is built the same way.
        String body = "{\"err_code\":" + errCode + ",\"err_msg\":\"msg " + errCode + "\",\"data\":\"d\"}";
        return (Result<String>) converter.convert(ResponseBody.create(MediaType.get("application/json"), body));
    }

    @Test
    public void passesTheAcceptedCodesAndTurnsOthersIntoApiException() throws Exception {
        for (int code : new int[]{0, 11511, 11512, 11513}) {
            Result<String> result = convert(code);
            assertEquals(code, result.err_code);
            assertEquals("d", result.data);
        }
        for (int code : new int[]{1, 401, 10103, 11514}) {
            try {
                convert(code);
                fail("no ApiException for " + code);
            } catch (ApiException e) {
                assertEquals(code, e.code);
                assertEquals("msg " + code, e.msg);
            }
        }
    }
}
