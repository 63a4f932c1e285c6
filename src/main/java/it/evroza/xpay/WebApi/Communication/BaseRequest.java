package it.evroza.xpay.WebApi.Communication;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonSyntaxException;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;
import it.evroza.xpay.Utils.XPayLogger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Volley request that sends a JSON string body and turns the response body into an instance of
 * cls, which is then handed to the success listener.
 */
public class BaseRequest<RESPONSE extends ApiBaseResponse> extends JsonRequest<RESPONSE> {

  private static final String TAG = "BaseRequest";
  private String mRequestBody;

  // Classe del modello che vogliamo analizzare.
  private Class<RESPONSE> cls;

  // Convertitore JSON usato per ottenere il modello dalla risposta
  private Gson gson = new Gson();

  /**
   * Costruttore della BaseRequest
   *
   * @param method        Metodo HTTP della richiesta (GET o POST)
   * @param url           URL della richiesta
   * @param requestBody   Body in JSON della richiesta (POST)
   * @param listener      Listener a cui rispondere
   * @param errorListener Listener per la gestione dell'errore
   * @param cls           Classe del modello che vogliamo analizzare
   */
  protected BaseRequest(int method, String url, String requestBody, Response.Listener<RESPONSE> listener, Response.ErrorListener errorListener, Class<RESPONSE> cls) {
    super(method, url, requestBody, listener, errorListener);
    mRequestBody = requestBody;
    this.cls = cls;
  }

  @Override
  public byte[] getBody() {
    try {
      // A null body means no body is sent. UTF-8 here must match the charset declared in the
      // Content-Type header that ApiRequestUtils sets.
      return this.mRequestBody == null ? null : this.mRequestBody.getBytes("utf-8");
    } catch (UnsupportedEncodingException uee) {
      XPayLogger.logError("Unsupported Encoding while trying to get the bytes of " + this.mRequestBody + " using utf-8\nError: " + uee.getMessage());
      return null;
    }
  }

  @Override
  protected Response<RESPONSE> parseNetworkResponse(NetworkResponse networkResponse) {
    try {
      // The body is decoded with the charset from the response headers; Volley's HttpHeaderParser
      // falls back to ISO-8859-1 when none is declared.
      String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
      StringBuilder headers = new StringBuilder();
      // Each header is prefixed with a tab and logged as key=value.
      for (Map.Entry entry : networkResponse.headers.entrySet()) {
        headers.append("\t");
        headers.append(entry);
      }
      XPayLogger.logInfo("Response of network with \nHTTP STATUS CODE: " + networkResponse.statusCode + "\nHEADERS: " + headers);
      // Only encoding and JSON syntax failures become a ParseError for the error listener; other
      // exceptions are not caught here.
      return Response.success(gson.fromJson(jsonString, cls),
              HttpHeaderParser.parseCacheHeaders(networkResponse));
    } catch (UnsupportedEncodingException | JsonSyntaxException e) {
      return Response.error(new ParseError(e));
    }
  }

  public String getRequestBody() {
    return mRequestBody;
  }
}
