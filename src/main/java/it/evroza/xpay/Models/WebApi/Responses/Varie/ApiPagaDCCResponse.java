package it.evroza.xpay.Models.WebApi.Responses.Varie;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

/**
 * Only the base outcome (esito, idOperazione, timeStamp, mac, errore).
 */
public class ApiPagaDCCResponse extends ApiBaseResponse {
}
