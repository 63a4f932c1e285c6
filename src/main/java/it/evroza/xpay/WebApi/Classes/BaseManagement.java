/*
 * Base for the API client classes. It stores the context plus the environment and timeout each
 * request reads, and it sets the static APIUrls.BASE_DOMAIN. Because that domain is static,
 * setEnvironment or setDomain on one instance changes it for all instances.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;

import it.evroza.xpay.Utils.APIUrls;
import it.evroza.xpay.Utils.EnvironmentUtils;

public abstract class BaseManagement
{
    protected Context context;
    /**
     * setDomain does not update this field, so the environment and the domain can disagree
     * afterwards.
     */
    protected EnvironmentUtils.Environment selectedEnvironment = EnvironmentUtils.Environment.PROD;
    protected int timeout = 30 * 1000;

    protected BaseManagement(Context context)
    {
        this.context = context;
    }

    public void setEnvironment(EnvironmentUtils.Environment environment)
    {
        selectedEnvironment = environment;
        switch (environment)
        {
            case PROD:
                APIUrls.BASE_DOMAIN = "https://ecommerce.nexi.it";
                break;

            case INTEG:
                APIUrls.BASE_DOMAIN = "https://int-ecommerce.nexi.it";
                break;

            case TEST:
                APIUrls.BASE_DOMAIN = "https://int-ecommerce.nexi.it";
                break;

            case COLL:
                APIUrls.BASE_DOMAIN = "https://coll-ecommerce.nexi.it";
                break;
        }
        // A value in the xpay.domain system property overrides the domain chosen above; setDomain
        // ignores it.
        APIUrls.BASE_DOMAIN = System.getProperty("xpay.domain", APIUrls.BASE_DOMAIN);
    }

    public void setDomain(String domain)
    {
        APIUrls.BASE_DOMAIN = domain;
    }

    /**
     * Leaves context null; environment and timeout keep their field defaults, PROD and 30,000.
     */
    protected BaseManagement(Parcel in)
    {
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }
}
