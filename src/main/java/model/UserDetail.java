/*
 * Gson maps the reply to addUser onto UserDetail: msg and status strings plus a list of Result
 * records. Each record has an id, deviceId, fcmtoken and createDate, all as strings. Nothing is
 * parsed or checked here, so callers read status themselves.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetail
{

    @SerializedName("msg")
    private String msg;

    /**
     * Null if the reply has no "result" key.
     */
    @SerializedName("result")
    private List<Result> result;

    @SerializedName("status")
    private String status;

    public String getMsg() {
        return msg;
    }

    public List<Result> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public static class Result
    {

        @SerializedName("createDate")
        private String createDate;

        /**
         * The response key is the all-lowercase "fcmtoken", while addUser sends the form field
         * "fcmToken". Gson matches keys by exact case, so each side must keep its own spelling.
         */
        @SerializedName("fcmtoken")
        private String fcmtoken;

        @SerializedName("deviceId")
        private String deviceId;

        @SerializedName("id")
        private String id;

        public String getCreateDate() {
            return createDate;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getFcmtoken() {
            return fcmtoken;
        }

        public String getId() {
            return id;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setFcmtoken(String fcmtoken) {
            this.fcmtoken = fcmtoken;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
