/*
 * Generic listener for one request: onSuccess receives the typed response, and onError receives an
 * ApiErrorResponse.
 */
package it.evroza.xpay.CallBacks;

import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;

public interface ApiResponseCallback<T> {
    void onSuccess(T response);

    void onError(ApiErrorResponse error);
}
