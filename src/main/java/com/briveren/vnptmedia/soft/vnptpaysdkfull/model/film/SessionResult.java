/*
 * Maps one session through Gson SerializedName keys, nesting its cinema as a CinemaInfo.
 * sessionTime stays a string, and in its fixed-width pattern a plain string comparison already
 * orders sessions by time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One screening of a film: its time ("yyyy-MM-dd HH:mm:ss"), format (version_id), dubbing and cinema. */
public class SessionResult implements Serializable {
    @SerializedName("session_id")
    private long sessionId;
    @SerializedName("session_time")
    private String sessionTime;
    @SerializedName("version_id")
    private int versionId;
    @SerializedName("is_dub")
    private boolean isDub;
    @SerializedName("cinema_info")
    private CinemaInfo cinemaInfo;

    public long getSessionId() {
        return sessionId;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public int getVersionId() {
        return versionId;
    }

    /**
     * Returns is_dub, which is false when the key is absent.
     */
    public boolean isIsDub() {
        return isDub;
    }

    public CinemaInfo getCinemaInfo() {
        return cinemaInfo;
    }
}
