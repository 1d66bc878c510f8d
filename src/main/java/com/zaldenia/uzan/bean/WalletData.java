/*
 * Read-only holder of three double amounts: with no setters, each getter returns 0.0 unless
 * something fills the private fields by reflection.
 */
package com.zaldenia.uzan.bean;

/**
 * The wallet's balances: withdrawable, expected, and frozen.
 */
public class WalletData {
    private double forwardBalance;
    private double estimateForwardBalance;
    private double tempFreezingBalance;

    public WalletData() {
    }

    public double getForwardBalance() {
        return forwardBalance;
    }

    public double getEstimateForwardBalance() {
        return estimateForwardBalance;
    }

    public double getTempFreezingBalance() {
        return tempFreezingBalance;
    }
}
