/*
 * Listener for QP front-office results. Confirm and cancel both receive the same response type,
 * and failures arrive through onError as an ApiErrorResponse.
 */
package it.evroza.xpay.CallBacks;

import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiFrontOfficeQPResponse;

public interface FrontOfficeCallbackQP {
    void onConfirm(ApiFrontOfficeQPResponse response);

    void onCancel(ApiFrontOfficeQPResponse response);

    void onError(ApiErrorResponse error);
}
