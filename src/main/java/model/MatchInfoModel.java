/*
 * Gson maps a JSON response onto MatchInfoModel: the top-level msg and status strings plus a list
 * of Result records, one per match. Result also implements Parcelable, so a single match can be
 * put into an Intent or Bundle and rebuilt on the other side. writeToParcel writes its 23 strings,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order. The
 * outer class is not Parcelable, so only individual Result objects travel that way.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchInfoModel
{

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private List<Result> result;

    /**
     * Kept as the raw string, with nothing here turning it into a success flag, so callers compare
     * the text themselves.
     */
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


    /**
     * Every field is a String holding the JSON value unchanged, so times, flags and IDs are never
     * parsed here. Only the annotation values tie JSON keys to fields: "match_desc" fills
     * matchDesc and "s_team1Name" fills sTeam1Name. A field can therefore be renamed freely, but
     * changing an annotation changes which key is read.
     */
    public static class Result  implements Parcelable {

        @SerializedName("match_desc")
        private String matchDesc;

        @SerializedName("matchStarttime")
        private String matchStarttime;

        @SerializedName("matchTitle")
         private String matchTitle;

        @SerializedName("riskyplayer")
         private String riskyplayer;

        @SerializedName("s_team1Name")
         private String sTeam1Name;

        @SerializedName("s_team2Name")
         private String sTeam2Name;

        @SerializedName("team1Image")
         private String team1Image;

        @SerializedName("team1Name")
         private String team1Name;

        @SerializedName("team1News")
         private String team1News;

        @SerializedName("team1player")
         private String team1player;

        @SerializedName("team1squard")
         private String team1squard;

        @SerializedName("team2Image")
        private String team2Image;

        @SerializedName("team2Name")
         private String team2Name;

        @SerializedName("team2News")
         private String team2News;

        @SerializedName("team2player")
         private String team2player;

        @SerializedName("team2squard")
         private String team2squard;

        @SerializedName("impplayerteam1")
         private String impplayerteam1;

        @SerializedName("impplayerteam2")
         private String impplayerteam2;

        @SerializedName("dream11teamimageUrl")
         private String dream11teamimageUrl;

        @SerializedName("dream11teamimageUrlthumb")
         private String dream11teamimageUrlthumb;

        @SerializedName("createDate")
         private String createDate;

        @SerializedName("id")
         private String id;

        @SerializedName("is_publish")
         private String isPublish;

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them. Parcel stores no
         * field names, so position alone decides which value lands where. If a field were written
         * after matchTitle but not read here, matchDesc would receive it and every later field,
         * down to createDate, would shift by one.
         */
        protected Result(Parcel in) {
            // A null written with writeString comes back as null, so absent JSON values stay null
            // after a round trip.
            id = in.readString();
            matchTitle = in.readString();
            matchDesc = in.readString();
            team1Name = in.readString();
            team2Name = in.readString();
            sTeam1Name =in.readString();
            sTeam2Name = in.readString();
            matchStarttime = in.readString();
            team1Image = in.readString();
            team2Image = in.readString();
            team1player = in.readString();
            team2player = in.readString();
            riskyplayer = in.readString();
            impplayerteam1 = in.readString();
            impplayerteam2 = in.readString();
            team1News = in.readString();
            team2News = in.readString();
            dream11teamimageUrl = in.readString();
            dream11teamimageUrlthumb = in.readString();
            team1squard = in.readString();
            team2squard = in.readString();
            isPublish = in.readString();
            createDate = in.readString();
        }


        public String getCreateDate() {
            return createDate;
        }

        public String getDream11teamimageUrl() {
            return dream11teamimageUrl;
        }

        public String getDream11teamimageUrlthumb() {
            return dream11teamimageUrlthumb;
        }

        public String getId() {
            return id;
        }

        public String getImpplayerteam1() {
            return impplayerteam1;
        }

        public String getImpplayerteam2() {
            return impplayerteam2;
        }

        /**
         * Returns the raw "is_publish" text with no boolean conversion, so callers decide which
         * values count as published.
         */
        public String getIsPublish() {
            return isPublish;
        }

        public String getMatchDesc() {
            return matchDesc;
        }

        /**
         * The start time is the server's string as is, with no date parsing or time zone handling
         * in this class.
         */
        public String getMatchStarttime() {
            return matchStarttime;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public String getRiskyplayer() {
            return riskyplayer;
        }

        public String getSTeam1Name() {
            return sTeam1Name;
        }

        public String getSTeam2Name() {
            return sTeam2Name;
        }

        public String getTeam1Image() {
            return team1Image;
        }

        public String getTeam1Name() {
            return team1Name;
        }

        public String getTeam1News() {
            return team1News;
        }

        public String getTeam1player() {
            return team1player;
        }

        public String getTeam1squard() {
            return team1squard;
        }

        public String getTeam2Image() {
            return team2Image;
        }

        public String getTeam2Name() {
            return team2Name;
        }

        public String getTeam2News() {
            return team2News;
        }

        public String getTeam2player() {
            return team2player;
        }

        public String getTeam2squard() {
            return team2squard;
        }

        /**
         * Setters change only this object; a Parcel already written from it keeps the old values.
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDream11teamimageUrl(String dream11teamimageUrl) {
            this.dream11teamimageUrl = dream11teamimageUrl;
        }

        public void setDream11teamimageUrlthumb(String dream11teamimageUrlthumb) {
            this.dream11teamimageUrlthumb = dream11teamimageUrlthumb;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImpplayerteam1(String impplayerteam1) {
            this.impplayerteam1 = impplayerteam1;
        }

        public void setImpplayerteam2(String impplayerteam2) {
            this.impplayerteam2 = impplayerteam2;
        }

        public void setIsPublish(String isPublish) {
            this.isPublish = isPublish;
        }

        public void setMatchDesc(String matchDesc) {
            this.matchDesc = matchDesc;
        }

        public void setMatchStarttime(String matchStarttime) {
            this.matchStarttime = matchStarttime;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }

        public void setRiskyplayer(String riskyplayer) {
            this.riskyplayer = riskyplayer;
        }

        public void setSTeam1Name(String sTeam1Name) {
            this.sTeam1Name = sTeam1Name;
        }

        public void setSTeam2Name(String sTeam2Name) {
            this.sTeam2Name = sTeam2Name;
        }

        public void setTeam1Image(String team1Image) {
            this.team1Image = team1Image;
        }

        public void setTeam1Name(String team1Name) {
            this.team1Name = team1Name;
        }

        public void setTeam1News(String team1News) {
            this.team1News = team1News;
        }

        public void setTeam1player(String team1player) {
            this.team1player = team1player;
        }

        public void setTeam1squard(String team1squard) {
            this.team1squard = team1squard;
        }

        public void setTeam2Image(String team2Image) {
            this.team2Image = team2Image;
        }

        public void setTeam2Name(String team2Name) {
            this.team2Name = team2Name;
        }

        public void setTeam2News(String team2News) {
            this.team2News = team2News;
        }

        public void setTeam2player(String team2player) {
            this.team2player = team2player;
        }

        public void setTeam2squard(String team2squard) {
            this.team2squard = team2squard;
        }

        /**
         * Zero because the parcel carries only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used. Keep this order in step with the Parcel constructor: the
         * 23 writes here must meet the 23 reads there, one for one.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(matchTitle);
            parcel.writeString(matchDesc);
            parcel.writeString(team1Name);
            parcel.writeString(team2Name);
            parcel.writeString(sTeam1Name);
            parcel.writeString(sTeam2Name);
            parcel.writeString(matchStarttime);
            parcel.writeString(team1Image);
            parcel.writeString(team2Image);
            parcel.writeString(team1player);
            parcel.writeString(team2player);
            parcel.writeString(riskyplayer);
            parcel.writeString(impplayerteam1);
            parcel.writeString(impplayerteam2);
            parcel.writeString(team1News);
            parcel.writeString(team2News);
            parcel.writeString(dream11teamimageUrl);
            parcel.writeString(dream11teamimageUrlthumb);
            parcel.writeString(team1squard);
            parcel.writeString(team2squard);
            parcel.writeString(isPublish);
            parcel.writeString(createDate);
        }

        /**
         * Android looks up a public static field named CREATOR when unparceling a Result. Without
         * it, reading one from an Intent or Bundle fails at runtime.
         */
        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        /**
         * Bridges the Parcelable machinery to the protected Parcel constructor, which this nested
         * class can call because it sits inside Result.
         */
        static  class ResultCreator implements Parcelable.Creator<Result> {
            @Override
            public Result createFromParcel(Parcel in) {
                // Each call reads the next 23 strings from the parcel's current position.
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; the framework fills
                // the slots itself when reading arrays of Result.
                return new Result[size];
            }
        }
    }
}
