/*
 * Exposes seven security-control operations in two groups, one under /blacklist paths and one
 * under /cfpan paths. Each method resolves its endpoint by passing its own class, name and
 * parameter types to ApiUtils.getURIByAPI, next to the @URI path it carries. It then forwards the
 * request, callback and response class to ApiRequestUtils.doRequest, along with the context,
 * timeout and environment held by BaseManagement. No checks are made on the request before it is
 * forwarded.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiAggiungiBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiControllaBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiControllaEsistenzaCFPanRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiReportAssociazioniCFPanRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiReportBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiRimuoviBlackListRequest;
import it.evroza.xpay.Models.WebApi.Requests.ControlliSicurezza.ApiRimuoviCFPanRequest;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiAggiungiBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiControllaBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiControllaEsistenzaCFPanResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiReportAssociazioniCFPanResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiReportBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiRimuoviBlackListResponse;
import it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza.ApiRimuoviCFPanResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

public final class ControlliSicurezza extends BaseManagement
{
    public ControlliSicurezza(Context context)
    {
        super(context);
    }

    /**
     * The string "aggiungiBlackList" and the two-element Class array repeat this method's name and
     * parameter types and must change with them; the same pairing holds for each method in this
     * class.
     */
    @URI(uriName = "/blacklist/aggiungi")
    public void aggiungiBlackList(ApiAggiungiBlackListRequest apiAggiungiBlackListRequest, ApiResponseCallback<ApiAggiungiBlackListResponse> callback)
    {
        // The timeout and environment passed are the instance's values at call time, so setTimeout
        // or setEnvironment affects only later calls.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "aggiungiBlackList", new Class[]{ApiAggiungiBlackListRequest.class, ApiResponseCallback.class}), apiAggiungiBlackListRequest, callback, ApiAggiungiBlackListResponse.class);
    }

    @URI(uriName = "/blacklist/controlla")
    public void controllaBlackList(ApiControllaBlackListRequest apiControllaBlackListRequest, ApiResponseCallback<ApiControllaBlackListResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "controllaBlackList", new Class[]{ApiControllaBlackListRequest.class, ApiResponseCallback.class}), apiControllaBlackListRequest, callback, ApiControllaBlackListResponse.class);
    }

    /**
     * First of the three /cfpan operations; the callback's type argument and the response class
     * passed last are both ApiControllaEsistenzaCFPanResponse and should be changed together.
     */
    @URI(uriName = "/cfpan/controllaEsistenza")
    public void controllaEsistenzaCFPan(ApiControllaEsistenzaCFPanRequest apiControllaEsistenzaCFPanRequest, ApiResponseCallback<ApiControllaEsistenzaCFPanResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "controllaEsistenzaCFPan", new Class[]{ApiControllaEsistenzaCFPanRequest.class, ApiResponseCallback.class}), apiControllaEsistenzaCFPanRequest, callback, ApiControllaEsistenzaCFPanResponse.class);
    }

    /**
     * The response class given to doRequest, ApiReportAssociazioniCFPanResponse, matches the
     * callback's type parameter.
     */
    @URI(uriName = "/cfpan/reportAssociazioni")
    public void reportAssociazioniCFPan(ApiReportAssociazioniCFPanRequest apiReportAssociazioniCFPanRequest, ApiResponseCallback<ApiReportAssociazioniCFPanResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "reportAssociazioniCFPan", new Class[]{ApiReportAssociazioniCFPanRequest.class, ApiResponseCallback.class}), apiReportAssociazioniCFPanRequest, callback, ApiReportAssociazioniCFPanResponse.class);
    }

    /**
     * Its path repeats the word, "/blacklist/reportBlackList", unlike the single-verb endings of
     * the other blacklist paths.
     */
    @URI(uriName = "/blacklist/reportBlackList")
    public void reportBlackList(ApiReportBlackListRequest apiReportBlackListRequest, ApiResponseCallback<ApiReportBlackListResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "reportBlackList", new Class[]{ApiReportBlackListRequest.class, ApiResponseCallback.class}), apiReportBlackListRequest, callback, ApiReportBlackListResponse.class);
    }

    /**
     * Uses the same path verb "rimuovi" as rimuoviCFPan, but under /blacklist, so the two paths
     * differ only by prefix.
     */
    @URI(uriName = "/blacklist/rimuovi")
    public void rimuoviBlackList(ApiRimuoviBlackListRequest apiRimuoviBlackListRequest, ApiResponseCallback<ApiRimuoviBlackListResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "rimuoviBlackList", new Class[]{ApiRimuoviBlackListRequest.class, ApiResponseCallback.class}), apiRimuoviBlackListRequest, callback, ApiRimuoviBlackListResponse.class);
    }

    /**
     * Only the /cfpan prefix and the request, callback and response types set this apart from
     * rimuoviBlackList.
     */
    @URI(uriName = "/cfpan/rimuovi")
    public void rimuoviCFPan(ApiRimuoviCFPanRequest apiRimuoviCFPanRequest, ApiResponseCallback<ApiRimuoviCFPanResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(ControlliSicurezza.class, "rimuoviCFPan", new Class[]{ApiRimuoviCFPanRequest.class, ApiResponseCallback.class}), apiRimuoviCFPanRequest, callback, ApiRimuoviCFPanResponse.class);
    }
}
