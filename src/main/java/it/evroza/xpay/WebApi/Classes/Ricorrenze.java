/*
 * Sends five kinds of recurring-payment request to endpoints under /recurring through
 * ApiRequestUtils.doRequest, following the same pattern as the other management classes. Each
 * method names itself by class, method name and parameter types to get its endpoint, then forwards
 * body, callback and expected response class along with the inherited context, timeout and
 * selectedEnvironment. Only the 3DS nonce call keeps its callback in a field. Parceling writes no
 * data; a static reference to the newest instance lets CREATOR return the same object within a
 * process.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiCreaNoncePagamentoRicorrente3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiPagamentoNoShowRequest;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiPagamentoRicorrente3DSRequest;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiPagamentoRicorrenteMOTORequest;
import it.evroza.xpay.Models.WebApi.Requests.Ricorrenze.ApiPagamentoRicorrenteRequest;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiCreaNoncePagamentoRicorrente3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiPagamentoNoShowResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiPagamentoRicorrente3DSResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiPagamentoRicorrenteMOTOResponse;
import it.evroza.xpay.Models.WebApi.Responses.Ricorrenze.ApiPagamentoRicorrenteResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

/**
 * The class is final, and it extends BaseManagement for the context, timeout and environment
 * fields that every request here reads.
 */
public final class Ricorrenze extends BaseManagement implements Parcelable {
                /**
                 * Set by both constructors to the newest instance. CREATOR returns it, or reads a
                 * new instance from the parcel when none exists in this process.
                 */
                public static Ricorrenze ricorrenze;
                /**
                 * Callback of the most recent creaNoncePagamentoRicorrente3DS call, replaced on
                 * every call and null until the first. Being public, it can be read through the
                 * static instance after a parcel round trip.
                 */
                public ApiResponseCallback<ApiCreaNoncePagamentoRicorrente3DSResponse> creaNoncePagamentoRicorrente3DSCallback = null;

                public Ricorrenze(Context context) {
                                super(context);
                                // A later instance replaces this one as the object that CREATOR
                                // hands back.
                                ricorrenze = this;
                }

                /**
                 * Nonce request for a recurring 3DS payment. The annotation path, the name string
                 * and the Class array all refer to this method and must change together.
                 */
                @URI(uriName = "/recurring/creaNonceRico3DS")
                public void creaNoncePagamentoRicorrente3DS(final ApiCreaNoncePagamentoRicorrente3DSRequest body, final ApiResponseCallback<ApiCreaNoncePagamentoRicorrente3DSResponse> callback) {
                                // Set before the request starts. Overlapping calls leave only the
                                // last callback here, while each request still reports to its own
                                // callback.
                                this.creaNoncePagamentoRicorrente3DSCallback = callback;
                                // The types are listed in the same order as the method's
                                // parameters.
                                Class[] params = new Class[]{ApiCreaNoncePagamentoRicorrente3DSRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Ricorrenze.class, "creaNoncePagamentoRicorrente3DS", params);
                                // The response class matches the callback's type parameter, so the
                                // two must be kept in step.
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiCreaNoncePagamentoRicorrente3DSResponse.class);
                }

                /**
                 * Keeps no callback in a field; the caller's callback is passed straight to
                 * doRequest.
                 */
                @URI(uriName = "/recurring/pagamentoNoShow")
                public void pagamentoNoShow(final ApiPagamentoNoShowRequest body, final ApiResponseCallback<ApiPagamentoNoShowResponse> callback) {
                                Class[] params = new Class[]{ApiPagamentoNoShowRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Ricorrenze.class, "pagamentoNoShow", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPagamentoNoShowResponse.class);
                }

                /**
                 * Plain recurring charge with the same steps as the others, and no stored
                 * callback.
                 */
                @URI(uriName = "/recurring/pagamentoRicorrente")
                public void pagamentoRicorrente(final ApiPagamentoRicorrenteRequest body, final ApiResponseCallback<ApiPagamentoRicorrenteResponse> callback) {
                                Class[] params = new Class[]{ApiPagamentoRicorrenteRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Ricorrenze.class, "pagamentoRicorrente", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPagamentoRicorrenteResponse.class);
                }

                /**
                 * The 3DS variant of the recurring charge. It uses a request type separate from
                 * the nonce call above.
                 */
                @URI(uriName = "/recurring/pagamentoRicorrente3DS")
                public void pagamentoRicorrente3DS(final ApiPagamentoRicorrente3DSRequest body, final ApiResponseCallback<ApiPagamentoRicorrente3DSResponse> callback) {
                                Class[] params = new Class[]{ApiPagamentoRicorrente3DSRequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Ricorrenze.class, "pagamentoRicorrente3DS", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPagamentoRicorrente3DSResponse.class);
                }

                /**
                 * MOTO variant, built the same way with its own request and response types.
                 */
                @URI(uriName = "/recurring/pagamentoRicorrenteMOTO")
                public void pagamentoRicorrenteMOTO(final ApiPagamentoRicorrenteMOTORequest body, final ApiResponseCallback<ApiPagamentoRicorrenteMOTOResponse> callback) {
                                Class[] params = new Class[]{ApiPagamentoRicorrenteMOTORequest.class, ApiResponseCallback.class};
                                String uri = ApiUtils.getURIByAPI(Ricorrenze.class, "pagamentoRicorrenteMOTO", params);
                                ApiRequestUtils.doRequest(this.context, timeout, selectedEnvironment, uri, body, callback, ApiPagamentoRicorrenteMOTOResponse.class);
                }

                public int describeContents() {
                                // Zero means no file descriptors are involved, which fits a parcel
                                // that receives nothing.
                                return 0;
                }

                /**
                 * Writes nothing. State travels through the static reference; an instance read
                 * from the parcel in a new process has no callback.
                 */
                public void writeToParcel(Parcel dest, int flags) {
                }

                /**
                 * Reads the base part and becomes the shared instance. CREATOR calls it only when
                 * no shared instance exists.
                 */
                protected Ricorrenze(Parcel in) {
                                super(in);
                                // A rebuilt instance also becomes the shared one, so it is reused
                                // by later unparcels.
                                ricorrenze = this;
                }

                /**
                 * Found by Android through this exact field name when a Ricorrenze is read from a
                 * Parcel.
                 */
                public static final Creator<Ricorrenze> CREATOR = new Creator<Ricorrenze>() {
                                // Returns the shared instance, or one read from source if none
                                // was constructed in this process.
                                public Ricorrenze createFromParcel(Parcel source) {
                                                // When a shared instance already exists, source is
                                                // left unread.
                                                return ricorrenze != null ? ricorrenze : new Ricorrenze(source);
                                }

                                public Ricorrenze[] newArray(int size) {
                                                // Returns an array of nulls of the requested size.
                                                return new Ricorrenze[size];
                                }
                };
}
