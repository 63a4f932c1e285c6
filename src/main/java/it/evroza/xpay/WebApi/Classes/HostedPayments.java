/*
 * Requests a nonce from the hosted-payments endpoint. The most recently created instance is kept
 * in a static field so that CREATOR can return it in place of parcel data.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Requests.HostedPayments.ApiCreaNonceRequest;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

/**
 * Like FrontOffice, this Parcelable writes nothing. CREATOR returns the static hostedPayments
 * instance, or one read from the parcel (without callback) when none exists in this process.
 */
public final class HostedPayments extends BaseManagement implements Parcelable {
    public static final Creator<HostedPayments> CREATOR = new Creator<HostedPayments>() {
        @Override
        public HostedPayments createFromParcel(Parcel source) {
            return hostedPayments != null ? hostedPayments : new HostedPayments(source);
        }

        @Override
        public HostedPayments[] newArray(int size) {
            return new HostedPayments[size];
        }
    };
    /**
     * Both constructors overwrite this field, so it always refers to the instance most recently
     * created in this process.
     */
    public static HostedPayments hostedPayments;
    public ApiResponseCallback<ApiCreaNonceResponse> creaNonceResponseApiResponseCallback = null;

    public HostedPayments(Context context) {
        super(context);
        hostedPayments = this;
    }

    /**
     * CREATOR calls this only when no instance exists yet. Like the other constructor, it
     * registers itself as the static instance.
     */
    protected HostedPayments(Parcel in) {
        super(in);
        hostedPayments = this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    @URI(uriName = "/hostedPayments/creaNonce")
    public void creaNonce(ApiCreaNonceRequest apiRequest, ApiResponseCallback<ApiCreaNonceResponse> apiResponseCallback) {
        // The callback is kept on the instance as well as passed to doRequest. Code holding this
        // object, including one obtained through CREATOR, can therefore reach it.
        creaNonceResponseApiResponseCallback = apiResponseCallback;
        Class[] parameterTypes = new Class[]{ApiCreaNonceRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(HostedPayments.class, "creaNonce", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiCreaNonceResponse.class);
    }
}
