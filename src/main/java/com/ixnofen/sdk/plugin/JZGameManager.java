/*
 * Turns each SDK call into a server request and its answer into a notifier call. The public
 * methods pick a path and fields; request merges them over the base parameters on a new thread and
 * calls post, then an Answer checks the code and parses data with Gson. Notifiers are thus called
 * on that worker thread, not the main one. post also works alone and synchronously, as the
 * agreement lookup uses it.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The SDK's client of its server, whose address is the meta-data JZ_SERVER_URL. Each request is a
 * JSON object of DataSdkUtils' base parameters and the request's own, sent on a worker thread;
 * the server answers {code, msg, data}, code 0 meaning success.
 */
public class JZGameManager {

    private static final String TAG = "JZGameManager";
    /**
     * Applied to both connecting and reading, so each phase can wait up to 10 000 ms before the
     * request fails.
     */
    private static final int TIMEOUT = 10000;
    private static final JZGameManager instance = new JZGameManager();

    public static JZGameManager getInstance() {
        return instance;
    }

    /**
     * Sends only the base parameters and passes the data field on as raw text; it needs JZSDK's
     * activity to be set.
     */
    public void initService(final JzInitNotifier notifier) {
        request(JZSDK.getInstance().getContext(), "init", new HashMap<String, String>(), new Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                // An empty answer, or one without a numeric code, reads as -1 and takes the
                // failure branch; for example {} gives -1.
                if (answer.optInt("code", -1) == 0) {
                    notifier.onSuccess(answer.optString("data"));
                } else {
                    notifier.onFailed();
                }
            }
        });
    }

    public void authIxnoFenService(Activity activity, Map<String, String> params, final AuthLoginNotifier notifier) {
        request(activity, "login", params, new Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer.optInt("code", -1) == 0) {
                    // If data is an object, optString returns its JSON text for Gson to parse;
                    // missing data gives an empty string, which Gson turns into null.
                    notifier.onSuccess(new Gson().fromJson(answer.optString("data"), UserInfo.class));
                } else {
                    notifier.onFailed(answer.optInt("code", -1), new Exception(answer.optString("msg")));
                }
            }
        });
    }

    /**
     * Gson serializes the order's private fields, so the field names are the keys the server
     * receives.
     */
    public void createOrderId(Activity activity, PayParams payParams, final CreateOrderIdNotifier notifier) {
        request(activity, "order", payParams, new Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer.optInt("code", -1) == 0) {
                    notifier.onSuccess(new Gson().fromJson(answer.optString("data"), JZOrder.class));
                } else {
                    notifier.onFailed(answer.optInt("code", -1), new Exception(answer.optString("msg")));
                }
            }
        });
    }

    public void reportPayState(String sdkOrderId, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_orderid", sdkOrderId);
        params.put("state", state);
        request(JZSDK.getInstance().getContext(), "paystate", params, null);
    }

    public void uploadRoleInfo(RoleInfo roleInfo) {
        request(JZSDK.getInstance().getContext(), "role", roleInfo, null);
    }

    private interface Answer {
        void onAnswer(JSONObject answer);
    }

    /**
     * The request's own fields (a map or a bean) are added to the base parameters. A request
     * whose answer nobody waits for has no Answer.
     */
    private void request(final Context context, final String path, final Object params, final Answer answer) {
        // Each request gets its own thread, so two calls may reach the server in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // Base parameters go in first; add replaces a key already present, so a request
                // field with a base key's name wins.
                JsonObject body = gson.toJsonTree(DataSdkUtils.getBaseParameter(context)).getAsJsonObject();
                // params must serialize to a JSON object, as a map or bean does; an empty map adds
                // no keys.
                for (Map.Entry<String, JsonElement> field : gson.toJsonTree(params).getAsJsonObject().entrySet()) {
                    body.add(field.getKey(), field.getValue());
                }
                JSONObject result = post(context, path, body);
                if (answer != null) {
                    // Runs on this worker thread; a notifier that touches views must move to the
                    // main thread itself.
                    answer.onAnswer(result);
                }
            }
        }).start();
    }

    /**
     * Posts body to the server's path on the caller's thread. A request that fails (no
     * connection, an HTTP error, an answer that is no JSON) gives an empty answer, which has no
     * code 0.
     */
    public static JSONObject post(Context context, String path, JsonElement body) {
        try {
            // The path is appended directly to the meta-data value, so that value must end where a
            // path can follow, such as with a slash.
            URL url = new URL(DataSdkUtils.getMetaData(context, "JZ_SERVER_URL") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes the whole body one token; an empty body has none, so new
            // JSONObject("") throws and the catch returns an empty answer.
            Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject answer = new JSONObject(in.hasNext() ? in.next() : "");
            in.close();
            return answer;
        } catch (Exception e) {
            LogUtils.e(TAG, "request " + path + " failed: " + e);
            return new JSONObject();
        }
    }
}
