package it.evroza.xpay.Models.WebApi.Responses.BackOffice;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

/**
 * Only the base outcome (esito, idOperazione, timeStamp, mac, errore).
 */
public class ApiContabilizzaResponse extends ApiBaseResponse {
}
