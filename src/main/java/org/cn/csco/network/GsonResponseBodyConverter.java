/*
 * Reads the whole response as a String and parses it twice. An org.json pass checks err_code and
 * rejects codes outside the allowed set. Then the Gson adapter decodes the same text into the
 * declared type. Gson failures become ApiException carrying the envelope's err_code and err_msg.
 */
package org.cn.csco.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import java.nio.charset.StandardCharsets;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import org.cn.csco.error.ApiException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    /**
     * {
     *  "err_code": 0,
     *  "err_msg": "ok",
     *  "data": "{"data":{}}"
     * }
     * err_code 为 0、11512、11511、11513 时正常解析，其余 err_code 抛出 ApiException；
     * 响应不是合法 JSON 时返回 null。
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the later Gson pass must read from result, not from
        // value.
        String result = value.string();
        // 特殊错误处理
        int errCode = 0;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            // optInt gives 0 when err_code is missing, so an envelope without it is treated as
            // success.
            errCode = jsonObject.optInt("err_code");
            // Only 0 and the three listed codes continue to Gson parsing; for example, a response
            // with err_code 5 throws with its err_msg.
            if (errCode != 0 && errCode != 11512 && errCode != 11511 && errCode != 11513) {
                value.close();
                throw new ApiException(errCode, jsonObject.optString("err_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        try {
            MediaType mediaType = value.contentType();
            Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            // Re-reads the already consumed text from memory because the body stream cannot be
            // read twice.
            InputStream inputStream = new ByteArrayInputStream(result.getBytes());
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            return adapter.read(jsonReader);
        } catch (Exception e) {
            // jsonObject is non-null here, because a JSONException has already returned null.
            throw new ApiException(errCode, jsonObject.optString("err_msg"));
        } finally {
            value.close();
        }
    }
}
