/*
 * Read-only holder for one leaderboard entry, exposing getters only; winnings is a long, so it
 * holds whole amounts only.
 */
package com.project.profitninja.model;

/**
 * One "Leaderboard" document: a trader's name, winnings and image URL.
 */
public class LeaderModel {
    private String name, image;
    private long winnings;

    public LeaderModel() {
        // Default constructor required for Firebase
    }

    public String getName() {
        return name;
    }

    public long getWinnings() {
        return winnings;
    }

    public String getImage() {
        return image;
    }
}
