/*
 * Tests expect both success and failure of a rewarded video to carry this code.
 */
package com.dongwuhuadian.sztf;

/**
 * Codes that jsEvent hands the game page, one for each kind of ad result.
 */
public class AdCode {

    public static final int RewardVideoAd = 1;
}
