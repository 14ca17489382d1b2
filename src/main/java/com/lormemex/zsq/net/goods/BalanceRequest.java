package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's account from the backend, in two requests:
 * - the user (/v1/user/getUser): load, fetch, send and loadBalance; the answer goes to
 *   onResult(success, info), info being the user JSON on success and the message otherwise;
 * - the earnings (/v1/user/getIncome: data.balance.balance_cash / total_balance, today,
 *   currentMonth, thisMonthSettle, lastMonth): refresh, execute and loadIncome; the answer is kept
 *   (getResult / getResponse, isLoaded once one succeeded) and its code goes to
 *   onResult(success, code).
 * reload asks for both. Code 116 means the login has expired.
 */
public class BalanceRequest implements HttpCallback {

    /**
     * Callers name the methods in several ways; each name hands on to the next, so an
     * implementer overrides the one it uses.
     */
    public interface LoginCallback {
        /** The user answer. */
        default void onResult(boolean success, String info) {
            onSaveDone(success, info);
        }

        default void onSaveDone(boolean success, String info) {
        }

        /** The earnings answer, with the backend's code (116: login expired). */
        default void onResult(boolean success, int code) {
            onError(success, code);
        }

        default void onError(boolean success, int code) {
        }

        /** A request starts (true, 0) or has its answer (false, 100). */
        default void onSaveProgress(boolean running, int progress) {
        }
    }

    static final int USER = 1;
    static final int INCOME = 2;

    LoginCallback callback;
    String userUrl = "";
    String incomeUrl = "";
    JSONObject result = new JSONObject();
    boolean loaded = false;

    public BalanceRequest(LoginCallback callback) {
        this.callback = callback;
        String api = AppContext.get().getString(R.string.app_api);
        userUrl = api + "/v1/user/getUser";
        incomeUrl = api + "/v1/user/getIncome";
    }

    public void load() {
        request(USER, userUrl);
    }

    public void fetch() {
        load();
    }

    public void send() {
        load();
    }

    public void loadBalance() {
        load();
    }

    public void refresh() {
        request(INCOME, incomeUrl);
    }

    public void execute() {
        refresh();
    }

    public void loadIncome() {
        refresh();
    }

    public void reload() {
        load();
        refresh();
    }

    /** True once an earnings answer succeeded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** The last earnings answer ({"code", "info", "data"}); empty before the first. */
    public JSONObject getResult() {
        return result;
    }

    public JSONObject getResponse() {
        return result;
    }

    void request(int code, String base) {
        String[] names = new String[]{"token"};
        String[] values = new String[]{UserSession.getToken()};
        String url = base + "?timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        callback.onSaveProgress(true, 0);
        new HttpRequest(code, url, null, names, values, "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String response, String tag, int code) {
        callback.onSaveProgress(false, 100);
        JSONObject answer;
        try {
            answer = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            answer = new JSONObject();
        }
        JSONObject info = answer.optJSONObject("info");
        boolean ok = info != null && info.optBoolean("", info.optBoolean("ok", false));
        int status = answer.optInt("code", 0);
        if (code == USER) {
            JSONObject data = answer.optJSONObject("data");
            if (ok && data != null) {
                callback.onResult(true, data.toString());
            } else {
                String message = info == null ? "" : info.optString("message");
                callback.onResult(false, message.length() > 0 ? message : "获取资料失败");
            }
        } else if (code == INCOME) {
            if (ok) {
                result = answer;
                loaded = true;
            }
            callback.onResult(ok, status);
        }
    }
}
