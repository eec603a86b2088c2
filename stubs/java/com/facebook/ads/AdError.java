// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

/** Why a stand-in ad did not load. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
