/*
 * Exposes the contract-management endpoints of the web API as callback-based calls. Each method
 * follows the same steps. It resolves its URL path from its own @URI annotation through
 * ApiUtils.getURIByAPI, keyed on the method name and parameter types. It then hands the request,
 * the response class and the callback to ApiRequestUtils.doRequest, together with the context,
 * timeout and environment inherited from BaseManagement. No method returns a value, so results and
 * errors reach the caller only through the callback.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.GestioneContratti.ApiAbilitaContrattoRequest;
import it.evroza.xpay.Models.WebApi.Requests.GestioneContratti.ApiCancellaContrattoRequest;
import it.evroza.xpay.Models.WebApi.Requests.GestioneContratti.ApiContrattoDaPOSFisicoRequest;
import it.evroza.xpay.Models.WebApi.Requests.GestioneContratti.ApiDettagliContrattoRequest;
import it.evroza.xpay.Models.WebApi.Requests.GestioneContratti.ApiDisabilitaContrattoRequest;
import it.evroza.xpay.Models.WebApi.Requests.GestioneContratti.ApiQueryContrattiRequest;
import it.evroza.xpay.Models.WebApi.Responses.GestioneContratti.ApiAbilitaContrattoResponse;
import it.evroza.xpay.Models.WebApi.Responses.GestioneContratti.ApiCancellaContrattoResponse;
import it.evroza.xpay.Models.WebApi.Responses.GestioneContratti.ApiContrattoDaPOSFisicoResponse;
import it.evroza.xpay.Models.WebApi.Responses.GestioneContratti.ApiDettagliContrattiResponse;
import it.evroza.xpay.Models.WebApi.Responses.GestioneContratti.ApiDisabilitaContrattoResponse;
import it.evroza.xpay.Models.WebApi.Responses.GestioneContratti.ApiQueryContrattiResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

public final class GestioneContratti extends BaseManagement {
    public GestioneContratti(Context context) {
        super(context);
    }

    @URI(uriName = "/contratti/abilitaContratto")
    public void abilitaContratto(ApiAbilitaContrattoRequest apiRequest, ApiResponseCallback<ApiAbilitaContrattoResponse> apiResponseCallback) {

        // The name string and this array must match the declaration exactly, since together they
        // locate the @URI path. Adding, removing or reordering a parameter means updating both.
        Class[] parameterTypes = new Class[]{ApiAbilitaContrattoRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(GestioneContratti.class, "abilitaContratto", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiAbilitaContrattoResponse.class);
    }

    @URI(uriName = "/contratti/cancellaContratto")
    public void cancellaContratto(ApiCancellaContrattoRequest apiRequest, ApiResponseCallback<ApiCancellaContrattoResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiCancellaContrattoRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(GestioneContratti.class, "cancellaContratto", parameterTypes);
        // The class object carries at runtime the response type that erasure removes from the
        // callback's declaration. Keep it equal to the callback's type argument.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiCancellaContrattoResponse.class);
    }

    @URI(uriName = "/contratti/creazioneDaPosFisico")
    public void creaContrattoDaPOSFisico(ApiContrattoDaPOSFisicoRequest apiRequest, ApiResponseCallback<ApiContrattoDaPOSFisicoResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiContrattoDaPOSFisicoRequest.class, ApiResponseCallback.class};
        // The lookup string is the Java method name, creaContrattoDaPOSFisico, not the path
        // segment creazioneDaPosFisico. Because the two differ, a rename of the method must change
        // this string and leave the annotation alone.
        String requestURL = ApiUtils.getURIByAPI(GestioneContratti.class, "creaContrattoDaPOSFisico", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiContrattoDaPOSFisicoResponse.class);
    }

    @URI(uriName = "/contratti/dettagliContratto")
    public void dettagliContratto(ApiDettagliContrattoRequest apiRequest, ApiResponseCallback<ApiDettagliContrattiResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiDettagliContrattoRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(GestioneContratti.class, "dettagliContratto", parameterTypes);
        // The response type is ApiDettagliContrattiResponse, while the request type is
        // ApiDettagliContrattoRequest. The class passed here and the callback's type argument must
        // change together.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiDettagliContrattiResponse.class);
    }

    @URI(uriName = "/contratti/disabilitaContratto")
    public void disabilitaContratto(ApiDisabilitaContrattoRequest apiRequest, ApiResponseCallback<ApiDisabilitaContrattoResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiDisabilitaContrattoRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(GestioneContratti.class, "disabilitaContratto", parameterTypes);
        // Same steps as abilitaContratto, against the disabilitaContratto path. The request and
        // response types are the Disabilita pair.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiDisabilitaContrattoResponse.class);
    }

    @URI(uriName = "/contratti/queryContratti")
    public void queryContratti(ApiQueryContrattiRequest apiRequest, ApiResponseCallback<ApiQueryContrattiResponse> apiResponseCallback) {

        Class[] parameterTypes = new Class[]{ApiQueryContrattiRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(GestioneContratti.class, "queryContratti", parameterTypes);
        // The method is void, so the query's outcome reaches the caller only through
        // apiResponseCallback.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiQueryContrattiResponse.class);
    }

}
