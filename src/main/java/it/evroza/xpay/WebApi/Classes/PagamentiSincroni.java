/*
 * Wraps three payment endpoints: pagaMOTO, pagaMPI and pagaSSL. Each one resolves its path from
 * its @URI annotation through ApiUtils.getURIByAPI and sends the request through
 * ApiRequestUtils.doRequest, using the inherited context, timeout and environment. Outcomes come
 * back only through the supplied callback. No per-call state is stored on the instance, unlike
 * FrontOffice and HostedPayments.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni.ApiPagaMOTORequest;
import it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni.ApiPagaMPIRequest;
import it.evroza.xpay.Models.WebApi.Requests.PagamentiSincroni.ApiPagaSSLRequest;
import it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni.ApiPagaMOTOResponse;
import it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni.ApiPagaMPIResponse;
import it.evroza.xpay.Models.WebApi.Responses.PagamentiSincroni.ApiPagaSSLResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

public final class PagamentiSincroni extends BaseManagement {

    public PagamentiSincroni(Context context) {
        super(context);
    }

    @URI(uriName = "/paga/pagaMOTO")
    public void pagaMOTO(ApiPagaMOTORequest apiRequest, ApiResponseCallback<ApiPagaMOTOResponse> apiResponseCallback) {

        // The array lists the method's parameter types in declaration order. With the name string,
        // it picks out this exact method for the @URI lookup, so both must follow any signature
        // change.
        Class[] parameterTypes = new Class[]{ApiPagaMOTORequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(PagamentiSincroni.class, "pagaMOTO", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiPagaMOTOResponse.class);
    }

    @URI(uriName = "/paga/pagaMPI")
    public void pagaMPI(ApiPagaMPIRequest apiRequest, ApiResponseCallback<ApiPagaMPIResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiPagaMPIRequest.class, ApiResponseCallback.class};
        // The response class must match the callback's type argument, ApiPagaMPIResponse. After
        // erasure, only this class object carries that type at runtime.
        String requestURL = ApiUtils.getURIByAPI(PagamentiSincroni.class, "pagaMPI", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiPagaMPIResponse.class);
    }

    @URI(uriName = "/paga/pagaSSL")
    public void pagaSSL(ApiPagaSSLRequest apiRequest, ApiResponseCallback<ApiPagaSSLResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiPagaSSLRequest.class, ApiResponseCallback.class};
        // The string passed is the Java method name. It happens to equal the path segment here,
        // but the path itself comes only from the annotation.
        String requestURL = ApiUtils.getURIByAPI(PagamentiSincroni.class, "pagaSSL", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiPagaSSLResponse.class);
    }

}
