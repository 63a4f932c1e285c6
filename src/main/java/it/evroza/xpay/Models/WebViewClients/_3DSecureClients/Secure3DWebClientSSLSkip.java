/*
 * Handles TLS certificate errors reported to this WebView client. It picks a message from the
 * error's primary code, shows a dialog over the activity held by the parent client, and when
 * Cancel is pressed cancels the load and finishes that activity. The three constructors only
 * forward each flow's data object, activity and caller to the matching parent constructor.
 */
package it.evroza.xpay.Models.WebViewClients._3DSecureClients;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import it.evroza.xpay.Utils.HostedPayments.ParcelUtils;
import it.evroza.xpay.WebApi.Classes.HostedPayments;
import it.evroza.xpay.WebApi.Classes.PrimiPagamentiRecurring;
import it.evroza.xpay.WebApi.Classes.Ricorrenze;

public class Secure3DWebClientSSLSkip extends Secure3DWebClient
{
    public Secure3DWebClientSSLSkip (HostedPayments hostedPayments, Activity activity, ParcelUtils.HPCaller caller)
    {
        super(hostedPayments, activity, caller);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error)
    {
        // Built with the activity as its context, so the dialog appears over that activity.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // Fallback for primary codes the switch does not list, such as SSL_DATE_INVALID or
        // SSL_INVALID.
        String message = "Certificate error.";
        switch (error.getPrimaryError())
        {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        // Appended to whichever text was chosen, e.g. SSL_EXPIRED gives "The certificate has
        // expired. The page will not be loaded."
        message += " The page will not be loaded.";

        alertDialog.setTitle("SSL Certificate Error");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Cancelling tells the WebView not to proceed with the failed connection;
                // finishing afterwards closes the activity the dialog belongs to.
                handler.cancel();
                activity.finish();
            }
        });
        alertDialog.show();
    }

    public Secure3DWebClientSSLSkip (PrimiPagamentiRecurring primiPagamentiRecurring, Activity activity, ParcelUtils.PrimiPagamentiCaller caller)
    {
        super(primiPagamentiRecurring, activity, caller);
    }

    public Secure3DWebClientSSLSkip (Ricorrenze ricorrenze, Activity activity, ParcelUtils.RicorrenzeCaller caller)
    {
        super(ricorrenze, activity, caller);
    }
}
