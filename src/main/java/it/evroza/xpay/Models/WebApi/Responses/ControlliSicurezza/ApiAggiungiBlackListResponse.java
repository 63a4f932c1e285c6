package it.evroza.xpay.Models.WebApi.Responses.ControlliSicurezza;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

/**
 * Only the base outcome (esito, idOperazione, timeStamp, mac, errore).
 */
public class ApiAggiungiBlackListResponse extends ApiBaseResponse {
}
