/*
 * Sends two requests under /etc through ApiRequestUtils.doRequest in the same way as the other
 * management classes. Each method identifies itself by class, name and parameter types to get its
 * endpoint and forwards the caller's callback directly. Unlike them, this class keeps no callback
 * fields, shares no static instance and is not Parcelable.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.Varie.ApiPagaDCCRequest;
import it.evroza.xpay.Models.WebApi.Requests.Varie.ApiVerificaDCCRequest;
import it.evroza.xpay.Models.WebApi.Responses.Varie.ApiPagaDCCResponse;
import it.evroza.xpay.Models.WebApi.Responses.Varie.ApiVerificaDCCResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

public final class Varie extends BaseManagement {

                @URI(uriName = "/etc/pagaDCC")
                public void pagaDCC(final ApiPagaDCCRequest body, final ApiResponseCallback<ApiPagaDCCResponse> callback) {
                                // The Class array and the name string must keep matching this
                                // method's signature.
                                Class[] params = new Class[]{ApiPagaDCCRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Varie.class, "pagaDCC", params);
                                // The response class must match the callback's type parameter.
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPagaDCCResponse.class);
                }

                @URI(uriName = "/etc/verificaDCC")
                public void verificaDCC(final ApiVerificaDCCRequest body, final ApiResponseCallback<ApiVerificaDCCResponse> callback) {
                                // The same pairing rule applies as in pagaDCC.
                                Class[] params = new Class[]{ApiVerificaDCCRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Varie.class, "verificaDCC", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiVerificaDCCResponse.class);
                }

                public Varie(Context context) {
                                // BaseManagement supplies the context, timeout and environment
                                // that both requests read.
                                super(context);
                }
}
