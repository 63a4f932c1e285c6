/*
 * Exposes six back-office operations, each sending one typed request through
 * ApiRequestUtils.doRequest with the context, timeout and environment inherited from
 * BaseManagement. Each method carries a @URI path and resolves its endpoint by passing its own
 * class, name and parameter types to ApiUtils.getURIByAPI. It then hands the request, the caller's
 * callback and the expected response class to doRequest. Set the environment and timeout on the
 * instance before calling, since each call reads those fields when it runs.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiContabilizzaRequest;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiPayMailRequest;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiReportOrdiniRequest;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiReportPaymailRequest;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiSituazioneOrdineRequest;
import it.evroza.xpay.Models.WebApi.Requests.BackOffice.ApiStornaRequest;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiContabilizzaResponse;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiPayMailResponse;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiReportOrdiniResponse;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiReportPaymailResponse;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiSituazioneOrdineResponse;
import it.evroza.xpay.Models.WebApi.Responses.BackOffice.ApiStornaResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

public final class BackOffice extends BaseManagement
{
    public BackOffice(Context context)
    {
        super(context);
    }

    /**
     * The method-name string and Class array given to getURIByAPI restate this signature. Renaming
     * the method or changing its parameters means editing them too, and the same holds for every
     * method below.
     */
    @URI(uriName = "/bo/contabilizza")
    public void contabilizza(ApiContabilizzaRequest apiContabilizzaRequest, ApiResponseCallback<ApiContabilizzaResponse> callback)
    {
        // Arguments go in doRequest's order: context, timeout, environment, resolved URI, request,
        // callback, then response class.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(BackOffice.class, "contabilizza", new Class[]{ApiContabilizzaRequest.class, ApiResponseCallback.class}), apiContabilizzaRequest, callback, ApiContabilizzaResponse.class);
    }

    @URI(uriName = "/bo/reportOrdini")
    public void reportOrdini(ApiReportOrdiniRequest apiReportOrdiniRequest, ApiResponseCallback<ApiReportOrdiniResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(BackOffice.class, "reportOrdini", new Class[]{ApiReportOrdiniRequest.class, ApiResponseCallback.class}), apiReportOrdiniRequest, callback, ApiReportOrdiniResponse.class);
    }

    /**
     * The path is written "/bo/ReportPayMail" with capitals, while the lookup string is
     * "reportPaymail", which is the Java method name, not the path.
     */
    @URI(uriName = "/bo/ReportPayMail")
    public void reportPaymail(ApiReportPaymailRequest apiReportPaymailRequest, ApiResponseCallback<ApiReportPaymailResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(BackOffice.class, "reportPaymail", new Class[]{ApiReportPaymailRequest.class, ApiResponseCallback.class}), apiReportPaymailRequest, callback, ApiReportPaymailResponse.class);
    }

    @URI(uriName = "/bo/richiestaPayMail")
    public void richiestaPayMail(ApiPayMailRequest apiPayMailRequest, ApiResponseCallback<ApiPayMailResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(BackOffice.class, "richiestaPayMail", new Class[]{ApiPayMailRequest.class, ApiResponseCallback.class}), apiPayMailRequest, callback, ApiPayMailResponse.class);
    }

    @URI(uriName = "/bo/situazioneOrdine")
    public void situazioneOrdine(ApiSituazioneOrdineRequest apiSituazioneOrdineRequest, ApiResponseCallback<ApiSituazioneOrdineResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(BackOffice.class, "situazioneOrdine", new Class[]{ApiSituazioneOrdineRequest.class, ApiResponseCallback.class}), apiSituazioneOrdineRequest, callback, ApiSituazioneOrdineResponse.class);
    }

    /**
     * The callback's type argument and the class passed last are both ApiStornaResponse, so the
     * two must be changed together.
     */
    @URI(uriName = "/bo/storna")
    public void storna(ApiStornaRequest apiStornaRequest, ApiResponseCallback<ApiStornaResponse> callback)
    {
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, ApiUtils.getURIByAPI(BackOffice.class, "storna", new Class[]{ApiStornaRequest.class, ApiResponseCallback.class}), apiStornaRequest, callback, ApiStornaResponse.class);
    }
}
