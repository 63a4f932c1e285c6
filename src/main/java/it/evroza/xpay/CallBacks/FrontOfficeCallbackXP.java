/*
 * Listener for XP front-office results. Confirm and cancel both receive the same response type,
 * and failures arrive through onError as an ApiErrorResponse.
 */
package it.evroza.xpay.CallBacks;

import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeXPResponse;

public interface FrontOfficeCallbackXP {
    void onConfirm(ApiFrontOfficeXPResponse response);

    void onCancel(ApiFrontOfficeXPResponse response);

    void onError(ApiErrorResponse error);
}
