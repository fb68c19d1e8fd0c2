// Stand-in for the Facebook Audience Network SDK (an ad service, not run here): the error that
// every load answers with, as there is no ad service.
package com.facebook.ads;

/**
 * This has no error code, unlike the SDK's AdError, which also has getErrorCode.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
