/*
 * Stand-in for the one-tap sign-in SDK (the SDK and its carrier gateway are not served). It signs
 * nobody in for real: a pre-login reads the SIM's operator and number from the device, masks the
 * number and keeps it for a short while; the login page's button then hands back a token made
 * here, provided the pre-login is still valid.
 */
package com.g.gysdk;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GYManager {
    public static final int CODE_SUCCESS = 30000;
    public static final int CODE_FAILED = 30001;
    /** How long a pre-login result may be used for a login. */
    public static final long PRE_LOGIN_VALID_MILLIS = 120_000L;

    private static final GYManager INSTANCE = new GYManager();

    private Context context;
    private String channel;
    private boolean debug;
    private String gyuid;
    private PreLoginResult preLoginResult;
    private long preLoginExpiresAt;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public synchronized void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public synchronized void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(GyConfig config) {
        GYResponse response;
        synchronized (this) {
            if (context == null) context = config.context.getApplicationContext();
            if (gyuid == null) gyuid = UUID.randomUUID().toString().replace("-", "");
            response = new GYResponse(CODE_SUCCESS, "init success, channel=" + channel, gyuid);
        }
        if (config.callBack != null) config.callBack.onSuccess(response);
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        GYResponse response;
        boolean success = false;
        synchronized (this) {
            if (gyuid == null) {
                response = new GYResponse(CODE_FAILED, "SDK 未初始化", null);
            } else {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String operator = operatorOf(telephony.getSimOperator());
                String number = null;
                try {
                    number = telephony.getLine1Number();
                } catch (SecurityException ignored) {
                }
                if (operator == null) {
                    response = new GYResponse(CODE_FAILED, "不支持的运营商或无 SIM 卡", gyuid);
                } else if (number == null || number.length() < 7) {
                    response = new GYResponse(CODE_FAILED, "无法获取本机号码", gyuid);
                } else {
                    String digits = number.startsWith("+86") ? number.substring(3) : number;
                    String masked = digits.substring(0, 3) + "****" + digits.substring(digits.length() - 4);
                    long expiredTime = System.currentTimeMillis() + PRE_LOGIN_VALID_MILLIS;
                    preLoginResult = new PreLoginResult(operator, masked);
                    preLoginExpiresAt = SystemClock.elapsedRealtime() + PRE_LOGIN_VALID_MILLIS;
                    response = new GYResponse(CODE_SUCCESS, json("number", masked, "expiredTime", expiredTime), gyuid);
                    success = true;
                }
            }
        }
        if (success) callBack.onSuccess(response);
        else callBack.onFailed(response);
    }

    public synchronized boolean isPreLoginResultValid() {
        return preLoginResult != null && SystemClock.elapsedRealtime() < preLoginExpiresAt;
    }

    public synchronized PreLoginResult getPreLoginResult() {
        return preLoginResult;
    }

    /**
     * Fills the page's number view and logs in when its login button is pressed: the page's own
     * click listener runs first, and an exception from it refuses the login without a callback.
     */
    public void eAccountLogin(final EloginActivityParam param, int timeout, final GyCallBack callBack) {
        final PreLoginResult result;
        synchronized (this) {
            result = isPreLoginResultValid() ? preLoginResult : null;
        }
        if (result == null) {
            callBack.onFailed(new GYResponse(CODE_FAILED, "预取号结果无效或已过期", gyuid));
            return;
        }
        if (param.numberTextview != null) param.numberTextview.setText(result.number);
        param.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (param.loginOnClickListener != null) param.loginOnClickListener.onClick(view);
                } catch (RuntimeException e) {
                    return;
                }
                synchronized (GYManager.this) {
                    if (!isPreLoginResultValid() || preLoginResult != result) {
                        if (param.uiErrorListener != null) param.uiErrorListener.onError("预取号结果已过期");
                        callBack.onFailed(new GYResponse(CODE_FAILED, "预取号结果无效或已过期", gyuid));
                        return;
                    }
                    // A pre-login result serves one login.
                    preLoginResult = null;
                }
                String token = UUID.randomUUID().toString();
                callBack.onSuccess(new GYResponse(CODE_SUCCESS,
                        json("token", token, "processId", UUID.randomUUID().toString(), "operator", result.operator,
                                "expiredTime", System.currentTimeMillis() + PRE_LOGIN_VALID_MILLIS), gyuid));
            }
        });
    }

    private static String operatorOf(String simOperator) {
        if (simOperator == null || !simOperator.startsWith("460") || simOperator.length() < 5) return null;
        switch (simOperator.substring(3)) {
            case "00": case "02": case "04": case "07": case "08":
                return "CM";
            case "01": case "06": case "09":
                return "CU";
            case "03": case "05": case "11":
                return "CT";
            default:
                return null;
        }
    }

    private static String json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    /** The operator of a pre-login and the terms the user agrees to. */
    public static class PreLoginResult {
        private final String operator;
        private final String number;

        PreLoginResult(String operator, String number) {
            this.operator = operator;
            this.number = number;
        }

        public String getOperator() {
            return operator;
        }

        public String getPrivacyName() {
            switch (operator) {
                case "CM": return "《中国移动认证服务条款》";
                case "CU": return "《中国联通认证服务协议》";
                default: return "《中国电信天翼账号服务条款》";
            }
        }

        public String getPrivacyUrl() {
            switch (operator) {
                case "CM": return "https://wap.cmpassport.com/resources/html/contract.html";
                case "CU": return "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html";
                default: return "https://e.189.cn/sdk/agreement/detail.do";
            }
        }
    }
}
