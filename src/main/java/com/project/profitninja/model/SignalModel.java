/*
 * Carries one trading signal with its market, duration, ROI, use count and status. It has an empty
 * constructor for a mapper and a seven-argument one for direct use, and exposes only getters.
 */
package com.project.profitninja.model;

public class SignalModel {
    private String id, signal, market_name, time_duration,status;
    private long timestamp;
    /**
     * Both default to 0 when not set.
     */
    private int roi,use;

    public SignalModel() {
        // Default constructor required for Firebase
    }

    /**
     * status has no parameter here, so objects made this way return null from getStatus.
     */
    public SignalModel(String id, String signal, String market_name, String time_duration, long timestamp, int roi,int use) {
        this.id = id;
        this.signal = signal;
        this.market_name = market_name;
        this.time_duration = time_duration;
        this.timestamp = timestamp;
        this.roi = roi;
        this.use = use;
    }

    public String getId() {
        return id;
    }

    public String getSignal() {
        return signal;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getTime_duration() {
        return time_duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getRoi() {
        return roi;
    }

    public int getUse() {
        return use;
    }

    public String getStatus(){
        return status;
    }
}
