/*
 * Starts payments in one of two ways and reports their outcome through callbacks. The paga
 * overloads copy request fields into an Intent for an in-app payment activity and pass this
 * instance along as a Parcelable that writes no data. Unparcelling instead returns the instance
 * held in the static frontOffice field, so each paga call stores itself there before starting the
 * activity. pagaChrome opens the payment page in a Custom Tab; when the tab is hidden, it calls
 * paymentResult to fetch the outcome from the server and hands that outcome to the Chrome
 * callback. BaseManagement supplies the context, timeout and selectedEnvironment used here.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.CallBacks.FrontOfficeCallbackChrome;
import it.evroza.xpay.CallBacks.FrontOfficeCallbackQP;
import it.evroza.xpay.CallBacks.FrontOfficeCallbackXP;
import it.evroza.xpay.Models.WebApi.Errors.ApiErrorResponse;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeBaseRequest;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeQPRequest;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiFrontOfficeXPRequest;
import it.evroza.xpay.Models.WebApi.Requests.FrontOffice.ApiPaymentResultRequest;
import it.evroza.xpay.Models.WebApi.Responses.FrontOffice.ApiPaymentResultResponse;
import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.WebApi.Annotations.URI;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;
import it.evroza.xpay.webviews.ActivityFrontOfficeQP;
import it.evroza.xpay.webviews.ActivityFrontOfficeXP;

public final class FrontOffice extends BaseManagement implements Parcelable {
    public static final Creator<FrontOffice> CREATOR = new Creator<FrontOffice>() {
        @Override
        public FrontOffice createFromParcel(Parcel source) {
            // Ignores the parcel and returns the instance last stored by a paga call. Within the
            // same process, the receiving activity therefore gets back this very object, with its
            // callback fields, rather than a rebuilt copy.
            return frontOffice;
        }

        @Override
        public FrontOffice[] newArray(int size) {
            return new FrontOffice[size];
        }
    };
    /**
     * Shared by all instances, so CREATOR hands out whichever FrontOffice called paga most
     * recently.
     */
    private static FrontOffice frontOffice;
    /**
     * Set by the QP overload of paga. The QP activity can reach it because it is given this object
     * as the ActivityCaller extra.
     */
    public FrontOfficeCallbackQP frontOfficeQPCallback = null;
    public FrontOfficeCallbackXP frontOfficeXPCallback = null;
    CustomTabsClient mClient;
    /**
     * Color for the Custom Tab toolbar. It stays 0 unless setToolbarColor is called.
     */
    int toolbarColor;

    public FrontOffice(Context context) {
        super(context);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, because CREATOR restores the object from the static field and not from
     * parcel data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    @URI(uriName = "/sdkmobile/paymentSdkResult")
    final void paymentResult(ApiPaymentResultRequest apiRequest, ApiResponseCallback<ApiPaymentResultResponse> apiResponseCallback) {

        // The URI lookup is keyed on this method's name and exact parameter types. A rename or
        // signature change must be copied into this array and into the string below, or the lookup
        // no longer matches this method.
        Class[] parameterTypes = new Class[]{ApiPaymentResultRequest.class, ApiResponseCallback.class};
        String requestURL = ApiUtils.getURIByAPI(FrontOffice.class, "paymentResult", parameterTypes);
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, requestURL, apiRequest, apiResponseCallback, ApiPaymentResultResponse.class);
    }

    /**
     * Launches the QP payment activity. showResult travels as the navigation extra, and the
     * request's currency and amount travel under the divisa and importo keys.
     */
    public void paga(ApiFrontOfficeQPRequest apiRequest, boolean showResult, FrontOfficeCallbackQP frontOfficeCallback) {

        frontOfficeQPCallback = frontOfficeCallback;
        Intent i = new Intent(context, ActivityFrontOfficeQP.class);
        i.putExtra("alias", apiRequest.getAlias());
        i.putExtra("codTrans", apiRequest.getCodTrans());
        i.putExtra("divisa", apiRequest.getCurrency());
        i.putExtra("importo", apiRequest.getAmount());
        i.putExtra("mac", apiRequest.getMac());
        i.putExtra("environment", selectedEnvironment);
        i.putExtra("extraKeys", apiRequest.getExtraKeys());
        i.putExtra("navigation", showResult);
        // Must be stored before startActivity parcels the Intent, because CREATOR returns this
        // field when ActivityCaller is unpacked.
        frontOffice = this;
        i.putExtra("ActivityCaller", this);

        context.startActivity(i);


    }

    /**
     * Same flow as the QP overload, but it sends the XP request's fields under upper-case keys and
     * keeps the callback in frontOfficeXPCallback.
     */
    public void paga(ApiFrontOfficeXPRequest apiRequest, boolean showResult, FrontOfficeCallbackXP frontOfficeCallback) {

        frontOfficeXPCallback = frontOfficeCallback;
        Intent i = new Intent(context, ActivityFrontOfficeXP.class);
        i.putExtra("TERMINAL_ID", apiRequest.getTerminalId());
        i.putExtra("TRANSACTION_ID", apiRequest.getTransId());
        i.putExtra("CURRENCY", apiRequest.getCurrency());
        i.putExtra("AMOUNT", apiRequest.getAmount());
        i.putExtra("ACTION_CODE", apiRequest.getActionCode());
        i.putExtra("LANGUAGE", apiRequest.getLanguage());
        i.putExtra("NOTIFICATION_URL", apiRequest.getNotificationUrl());
        i.putExtra("VERSION_CODE", apiRequest.getVersCode());
        i.putExtra("EMAIL", apiRequest.getEmail());
        i.putExtra("CO_PLATFORM", apiRequest.getCoPlatform());
        i.putExtra("ORDER_DESC", apiRequest.getOrderDesc());
        i.putExtra("MESSAGE_TYPE", apiRequest.getMsgType());
        i.putExtra("MAC", apiRequest.getMac());
        i.putExtra("environment", selectedEnvironment);
        i.putExtra("extraKeys", apiRequest.getExtraKeys());
        i.putExtra("navigation", showResult);
        frontOffice = this;
        i.putExtra("ActivityCaller", this);
        context.startActivity(i);

    }

    public <REQUEST extends ApiFrontOfficeBaseRequest> void pagaChrome(REQUEST request, FrontOfficeCallbackChrome chrome) {
        // The request's post URL is appended as the query string after the '?'. Unlike the other
        // calls in this class, selectedEnvironment plays no part in this URL; only
        // APIUrls.BASE_DOMAIN does.
        String baseUrl = APIUrls.BASE_DOMAIN + "/ecomm/ecomm/DispatcherServlet?";
        Uri uri = Uri.parse(baseUrl + request.getPostUrl());
        createChromeSession(context, uri, request, chrome);
    }

    private <REQUEST extends ApiFrontOfficeBaseRequest> void createChromeSession(Context context, Uri uri, REQUEST request, FrontOfficeCallbackChrome chrome) {
        // Picks the browser package through CustomTabsHelper and binds to its Custom Tabs service.
        // Everything after this happens later, in the connection callback.
        String packageName = CustomTabsHelper.getPackageNameToUse(context);
        CustomTabsClient.bindCustomTabsService(context, packageName, new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                mClient = client;
                // warmup here and mayLaunchUrl below are hints that let the browser prepare before
                // the tab is launched.
                mClient.warmup(0);
               CustomTabsSession session =  mClient.newSession(new CustomTabsCallback() {
                    @Override
                    public void onNavigationEvent(int navigationEvent, Bundle extras) {
                        super.onNavigationEvent(navigationEvent, extras);
                        // Once the tab is hidden, ask the server for the payment outcome
                        if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                            // The result query reuses the original request's alias and codTrans.
                            // Every TAB_HIDDEN event reaches this line, so hiding the tab twice
                            // sends two queries and invokes the callback twice.
                            ApiPaymentResultRequest apiRequest = new ApiPaymentResultRequest(request.getAlias(), request.getCodTrans());
                            paymentResult(apiRequest, new ApiResponseCallback<ApiPaymentResultResponse>() {
                                @Override
                                public void onSuccess(ApiPaymentResultResponse result) {
                                    // One callback serves both flows, so the request's runtime
                                    // type picks which part of the result is passed on. A QP
                                    // request gets getPaymentQP; any other request type gets
                                    // getPaymentXP.
                                    if (request instanceof ApiFrontOfficeQPRequest) {
                                        chrome.onConfirm(result.getPaymentQP());
                                    } else {
                                        chrome.onConfirm(result.getPaymentXP());
                                    }
                                }

                                @Override
                                public void onError(ApiErrorResponse error) {
                                    chrome.onError(error);
                                }
                            });
                        }
                    }
                });
                session.mayLaunchUrl(uri, null, null);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
                // toolbarColor is read here, when the service connects, and not when pagaChrome is
                // called. A color set in between still applies.
                builder.setToolbarColor(toolbarColor);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, uri);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Only clears the stored client. mClient is not read anywhere else after the
                // connection callback.
                mClient = null;
            }
        });
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }
}
