/* Stand-in for the one-tap sign-in SDK's callback (the SDK is not served). */
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
