/*
 * Gson maps a response from getMoreTeam onto MoreteamModel, which has the same msg, status and
 * result envelope as the other models here. Each Result is a small record holding its own id, the
 * matchId it belongs to, an image URL and a creation date, all kept as raw strings.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreteamModel
{

    @SerializedName("msg")
    private String msg;

    /**
     * Left null by Gson when the response has no "result" key.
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

    public void setStatus(String status)
    {
        this.status = status;
    }


    /**
     * Unlike the match Result, this one is not Parcelable, so it cannot be put into an Intent or
     * Bundle as is.
     */
    public static class Result
    {

        @SerializedName("id")
        private String id;

        @SerializedName("matchId")
        private String matchId;

        @SerializedName("dream11teamimageUrl")
        private String dream11teamimageUrl;

        @SerializedName("createDate")
        private String createDate;

        public String getCreateDate() {
            return createDate;
        }

        public String getDream11teamimageUrl() {
            return dream11teamimageUrl;
        }

        public String getId() {
            return id;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDream11teamimageUrl(String dream11teamimageUrl) {
            this.dream11teamimageUrl = dream11teamimageUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }
    }
}
