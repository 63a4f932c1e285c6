/*
 * Picks one of three brandings by matching the app_name string resource, then derives per-branding
 * values from it: a club code, an intro text, a brand name and a one-letter flag. Each getter
 * calls resolveBranding afresh, so every answer follows the app_name of the Context passed in.
 */
package it.het.gesosport.core;

import android.content.Context;

import it.het.gesosport.R;

abstract public class AppBranding {
    public static enum Branding{ GESOSPORT, ACPERUGIA, RCF  };

    /**
     * Matches are case-sensitive substring tests tried in order, so a name holding "GeSoSport"
     * wins over the other labels, and a name matching none falls back to GESOSPORT.
     */
    public static Branding resolveBranding(Context context){
        String appName = context.getString(R.string.app_name);
        if (appName.contains("GeSoSport")){
            return Branding.GESOSPORT;
        }else if (appName.contains("Vivaio Perugia Calcio")){
            return Branding.ACPERUGIA;
        }else if (appName.contains("Roma Calcio Femminile")){
            return Branding.RCF;
        }else{
            return Branding.GESOSPORT;
        }
    }
    /**
     * For example, an app_name containing "Vivaio Perugia Calcio" resolves to ACPERUGIA and yields
     * "45", while GESOSPORT yields an empty string.
     */
    public static String getClubCode(Context context){
        if (resolveBranding(context) == Branding.GESOSPORT){
            return "";
        }else if (resolveBranding(context) == Branding.ACPERUGIA){
            return "45";
        }else if (resolveBranding(context) == Branding.RCF){
            return "134";
        }else{
            return "";
        }
    }
    /**
     * Each returned text holds one %s for the caller to fill by formatting.
     */
    public static String getIntroText(Context context){

        if (resolveBranding(context) == Branding.GESOSPORT){
            return "L'App %s è nata da una idea di Studio Esempio, per diffondere in modo semplice e veloce tutte le iniziative degli associati delle società sportive.\n";
        }else if (resolveBranding(context) == Branding.ACPERUGIA){
            return "L'App %s è nata dalla collaborazione di Studio Esempio e Polisportiva Alfa.\n";
        }else if (resolveBranding(context) == Branding.RCF){
            return "L'App %s è nata dalla collaborazione di Studio Esempio e Polisportiva Beta.\n";
        } else{
            return "L'App %s è nata da una idea di Studio Esempio.";
        }
    }
    public static String getBrandName(Context context){
        if (resolveBranding(context) == Branding.GESOSPORT){
            return context.getString(R.string.app_name);
        }else{
            return "Studio Esempio";
        }
    }
    public static String getTypeFlag(Context context){
        if (resolveBranding(context) == Branding.GESOSPORT){
            return "N";
        }else{
            return "S";
        }
    }
}
