/*
 * Sends seven kinds of request to endpoints under /recurring, all through
 * ApiRequestUtils.doRequest. Each method builds its endpoint string from this class, its own
 * method name and its own parameter types, then passes the request body, the caller's callback and
 * the expected response class, together with the context, timeout and selectedEnvironment
 * inherited from BaseManagement. The two nonce methods also keep their callback in a public field.
 * The object is shared across parcels through a static reference to the newest instance instead of
 * through parcel data, so within one process an instance that goes through a Parcel comes back as
 * the same object.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiCreaNoncePrimoPagamento3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiCreaNonceVerificaCartaRequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiPrimoPagamento3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiPrimoPagamentoMOTORequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiPrimoPagamentoSSLRequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiVerificaCarta3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.PrimiPagamentiRecurring.ApiVerificaCartaSSLRequest;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNoncePrimoPagamento3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiCreaNonceVerificaCartaResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiPrimoPagamento3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiPrimoPagamentoMOTOResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiPrimoPagamentoSSLResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiVerificaCarta3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring.ApiVerificaCartaSSLResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

/**
 * Marked final and Parcelable, so the instance can be put into a Bundle or Intent. What comes back
 * out is governed by the static reference and CREATOR below, not by written fields.
 */
public final class PrimiPagamentiRecurring extends BaseManagement implements Parcelable {
                /**
                 * Both constructors set this to the newest instance. CREATOR returns this object,
                 * so only the last one built in the process can come back out of a parcel; with
                 * none built, CREATOR reads a new one from the parcel.
                 */
                public static PrimiPagamentiRecurring primiPagamentiRecurring;
                /**
                 * Callback of the latest creaNoncePrimoPagamento3DS call. Each call overwrites it,
                 * and because the field is public it can be reached through the static instance.
                 * It stays null until that method is first called.
                 */
                public ApiResponseCallback<ApiCreaNoncePrimoPagamento3DSResponse> creaNoncePrimoPagamento3DSCallback = null;
                /**
                 * Same role as the field above, but set only by creaNonceVerificaCarta. A second
                 * call replaces the first caller's callback here.
                 */
                public ApiResponseCallback<ApiCreaNonceVerificaCartaResponse> creaNonceVerificaCartaResponseApiResponseCallback = null;

                public PrimiPagamentiRecurring(Context context) {
                                super(context);
                                // Publishing here means a later parcel round trip hands back this
                                // exact object, stored callbacks included, rather than a copy.
                                primiPagamentiRecurring = this;
                }

                /**
                 * Nonce request for a first 3DS payment. The annotation value is the path tied to
                 * this method; the string and Class array below name the same method, so they must
                 * stay in step with its name and parameters.
                 */
                @URI(uriName = "/recurring/creaNoncePrimo3DS")
                public void creaNoncePrimoPagamento3DS(final ApiCreaNoncePrimoPagamento3DSRequest body, final ApiResponseCallback<ApiCreaNoncePrimoPagamento3DSResponse> callback) {
                                // Stored before the request is started. If two calls overlap, this
                                // field holds only the second callback, though each request still
                                // receives its own callback through doRequest.
                                this.creaNoncePrimoPagamento3DSCallback = callback;
                                // These are this method's parameter types in declaration order.
                                // Along with the name string they identify this method, so
                                // renaming it or changing a parameter type requires updating both.
                                Class[] params = new Class[]{ApiCreaNoncePrimoPagamento3DSRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "creaNoncePrimoPagamento3DS", params);
                                // Passing the response class, which matches the callback's type
                                // parameter, keeps the result type tied to this endpoint.
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiCreaNoncePrimoPagamento3DSResponse.class);
                }

                /**
                 * Nonce request for card verification. It follows the same steps as the method
                 * above and keeps its callback in the second field.
                 */
                @URI(uriName = "/recurring/creaNonceVerificaCarta")
                public void creaNonceVerificaCarta(final ApiCreaNonceVerificaCartaRequest body, final ApiResponseCallback<ApiCreaNonceVerificaCartaResponse> callback) {
                                this.creaNonceVerificaCartaResponseApiResponseCallback = callback;
                                Class[] params = new Class[]{ApiCreaNonceVerificaCartaRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "creaNonceVerificaCarta", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiCreaNonceVerificaCartaResponse.class);
                }

                /**
                 * Like the nonce methods, but it keeps no callback in a field. The result reaches
                 * the caller only through the callback passed to doRequest.
                 */
                @URI(uriName = "/recurring/primoPagamento3DS")
                public void primoPagamento3DS(final ApiPrimoPagamento3DSRequest body, final ApiResponseCallback<ApiPrimoPagamento3DSResponse> callback) {
                                Class[] params = new Class[]{ApiPrimoPagamento3DSRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "primoPagamento3DS", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPrimoPagamento3DSResponse.class);
                }

                @URI(uriName = "/recurring/primoPagamentoMOTO")
                public void primoPagamentoMOTO(final ApiPrimoPagamentoMOTORequest body, final ApiResponseCallback<ApiPrimoPagamentoMOTOResponse> callback) {
                                Class[] params = new Class[]{ApiPrimoPagamentoMOTORequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "primoPagamentoMOTO", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPrimoPagamentoMOTOResponse.class);
                }

                @URI(uriName = "/recurring/primoPagamentoSSL")
                public void primoPagamentoSSL(final ApiPrimoPagamentoSSLRequest body, final ApiResponseCallback<ApiPrimoPagamentoSSLResponse> callback) {
                                Class[] params = new Class[]{ApiPrimoPagamentoSSLRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "primoPagamentoSSL", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPrimoPagamentoSSLResponse.class);
                }

                @URI(uriName = "/recurring/verificaCarta3DS")
                public void verificaCarta3DS(final ApiVerificaCarta3DSRequest body, final ApiResponseCallback<ApiVerificaCarta3DSResponse> callback) {
                                Class[] params = new Class[]{ApiVerificaCarta3DSRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "verificaCarta3DS", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiVerificaCarta3DSResponse.class);
                }

                @URI(uriName = "/recurring/verificaCartaSSL")
                public void verificaCartaSSL(final ApiVerificaCartaSSLRequest body, final ApiResponseCallback<ApiVerificaCartaSSLResponse> callback) {
                                Class[] params = new Class[]{ApiVerificaCartaSSLRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(PrimiPagamentiRecurring.class, "verificaCartaSSL", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiVerificaCartaSSLResponse.class);
                }

                /**
                 * Zero reports that the parcel carries no special objects such as file
                 * descriptors. That holds trivially here, since nothing is written.
                 */
                public int describeContents() {
                                return 0;
                }

                /**
                 * Writes nothing. The object is recovered through the static reference; one read
                 * from the parcel in a new process has no callbacks.
                 */
                public void writeToParcel(Parcel dest, int flags) {
                }

                /**
                 * Reads the base part from the parcel and becomes the shared instance. CREATOR
                 * calls it only when no shared instance exists.
                 */
                protected PrimiPagamentiRecurring(Parcel in) {
                                super(in);
                                // Even an instance rebuilt from a parcel becomes the shared one,
                                // so later reads of the parcel return it too.
                                primiPagamentiRecurring = this;
                }

                /**
                 * Android looks up this public static final field by the name CREATOR when it
                 * unparcels the class.
                 */
                public static final Creator<PrimiPagamentiRecurring> CREATOR = new Creator<PrimiPagamentiRecurring>() {
                                // Returns the shared instance, or one read from source if none was
                                // constructed earlier in this process.
                                public PrimiPagamentiRecurring createFromParcel(Parcel source) {
                                                // If an instance was built with a Context earlier in
                                                // this process, that object is returned and source
                                                // is not read at all.
                                                return primiPagamentiRecurring != null ? primiPagamentiRecurring : new PrimiPagamentiRecurring(source);
                                }

                                public PrimiPagamentiRecurring[] newArray(int size) {
                                                // The returned array holds only nulls. Its slots are
                                                // filled by whoever requested it.
                                                return new PrimiPagamentiRecurring[size];
                                }
                };
}
