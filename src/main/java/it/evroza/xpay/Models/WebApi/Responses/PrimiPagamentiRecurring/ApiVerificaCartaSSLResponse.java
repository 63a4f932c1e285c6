package it.evroza.xpay.Models.WebApi.Responses.PrimiPagamentiRecurring;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

/**
 * Only the base outcome (esito, idOperazione, timeStamp, mac, errore).
 */
public class ApiVerificaCartaSSLResponse extends ApiBaseResponse {
}
