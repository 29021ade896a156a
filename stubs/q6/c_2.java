/*
 * Stand-in for the ad SDK's mediation load result (the ad SDK is not served): the load info of
 * each ad network tried.
 */
package q6;

import java.util.List;

public class c_2 {
    private final List<Info> adLoadInfo;

    public c_2(List<Info> adLoadInfo) {
        this.adLoadInfo = adLoadInfo;
    }

    public List<Info> getAdLoadInfo() {
        return adLoadInfo;
    }

    public static class Info {
        private final String mediationRit, adnName, adType, errMsg;
        private final int errCode;

        public Info(String mediationRit, String adnName, String adType, int errCode, String errMsg) {
            this.mediationRit = mediationRit;
            this.adnName = adnName;
            this.adType = adType;
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        public String getMediationRit() { return mediationRit; }

        public String getAdnName() { return adnName; }

        public String getAdType() { return adType; }

        public int getErrCode() { return errCode; }

        public String getErrMsg() { return errMsg; }
    }
}
