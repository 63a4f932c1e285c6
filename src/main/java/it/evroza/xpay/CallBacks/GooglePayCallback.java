/*
 * Fixes the generic callback's type to the Google Pay response and adds onCancel, which carries no
 * data.
 */
package it.evroza.xpay.CallBacks;

import it.evroza.xpay.Models.WebApi.Responses.GooglePay.ApiGooglePayResponse;

public interface GooglePayCallback extends ApiResponseCallback<ApiGooglePayResponse> {
    void onCancel();
}
