/*
 * Listener for front-office results that has no cancel path. onConfirm is overloaded for QP and XP
 * responses, so the compile-time type of the argument decides which one runs. Failures go to
 * onError.
 */
package it.evroza.xpay.CallBacks;

import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeQPResponse;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeXPResponse;

public interface FrontOfficeCallbackChrome {
    void onConfirm(ApiFrontOfficeQPResponse response);

    void onConfirm(ApiFrontOfficeXPResponse response);

    void onError(ApiErrorResponse error);
}
