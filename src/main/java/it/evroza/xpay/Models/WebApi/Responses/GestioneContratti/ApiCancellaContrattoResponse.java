package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import it.evroza.xpay.Models.WebApi.Responses.ApiBaseResponse;

/**
 * Only the base outcome (esito, idOperazione, timeStamp, mac, errore).
 */
public class ApiCancellaContrattoResponse extends ApiBaseResponse {
}
