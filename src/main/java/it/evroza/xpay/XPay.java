/*
 * Refuses a rooted device, stores the merchant's secret key in a static MAC configuration, and
 * then builds one instance of each API group with the given Context. The order matters: both
 * checks run before anything is created, so a failed construction leaves no group instances
 * behind. The configuration is set before the groups are constructed, and because it is static,
 * each new XPay replaces the key for every instance.
 */
package it.evroza.xpay;

import android.content.Context;

import it.evroza.xpay.Models.WebApi.Config.MacConfig;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.DeviceRootedException;
import it.evroza.xpay.Utils.Exceptions.MacException;
import it.evroza.xpay.WebApi.Classes.BackOffice;
import it.evroza.xpay.WebApi.Classes.ControlliSicurezza;
import it.evroza.xpay.WebApi.Classes.FrontOffice;
import it.evroza.xpay.WebApi.Classes.GestioneContratti;
import it.evroza.xpay.WebApi.Classes.HostedPayments;
import it.evroza.xpay.WebApi.Classes.PagamentiSincroni;
import it.evroza.xpay.WebApi.Classes.PrimiPagamentiRecurring;
import it.evroza.xpay.WebApi.Classes.Ricorrenze;
import it.evroza.xpay.WebApi.Classes.Varie;

/**
 * Entry point of the SDK: refuses rooted devices, keeps the merchant's secret key in the global
 * MAC configuration and holds one instance of each API group.
 */
public class XPay {
    /**
     * Static and public, so it is shared by all XPay instances and is overwritten by each
     * successful construction.
     */
    public static MacConfig macConfig;

    public FrontOffice FrontOffice;
    public BackOffice BackOffice;
    public ControlliSicurezza ControlliSicurezza;
    public GestioneContratti GestioneContratti;
    public HostedPayments HostedPayments;
    public PagamentiSincroni PagamentiSincroni;
    public PrimiPagamentiRecurring PrimiPagamentiRecurring;
    public Ricorrenze Ricorrenze;
    public Varie Varie;

    /**
     * Only null and the exact empty string count as a missing key; the root check runs first, so a
     * rooted device always gets DeviceRootedException.
     */
    public XPay(Context context, String secretKey) throws DeviceRootedException, MacException {
        if (EnvironmentUtils.isDeviceRooted())
            throw new DeviceRootedException();
        if (secretKey == null || secretKey.equals(""))
            throw new MacException("You need to set up the secret key");
        macConfig = new MacConfig(secretKey);
        FrontOffice = new FrontOffice(context);
        BackOffice = new BackOffice(context);
        ControlliSicurezza = new ControlliSicurezza(context);
        GestioneContratti = new GestioneContratti(context);
        HostedPayments = new HostedPayments(context);
        PagamentiSincroni = new PagamentiSincroni(context);
        PrimiPagamentiRecurring = new PrimiPagamentiRecurring(context);
        Ricorrenze = new Ricorrenze(context);
        Varie = new Varie(context);
    }
}
