package it.evroza.xpay.WebApi.Utils;

import it.evroza.xpay.Models.WebApi.Config.MacPair;
import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameter;
import it.evroza.xpay.WebApi.Annotations.URI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.annotations.SerializedName;

public final class ApiUtils {
    private static final String TAG = "ApiUtils";

    /**
     * Metodo che splitta i field che siano personalizzati di XPay anche gli oggetti interni
     *
     * @param declaredFields    Proprietà dichiarate dell'oggetto
     * @param object            Oggetto di cui stiamo ottenendo i field
     * @param <T>               Generico dell'oggetto (costruito a runtime), in base al tipo passato
     * @return                  Map con chiave-valore la proprietà e il suo valore, se non è un field personalizzato di XPay, altrimenti lo splitta anche in base ai field interni
     */
    private static <T> Map<Field, Object> explodeCustomObjects(Field[] declaredFields, T object) {
        Map<Field, Object> fields = new HashMap<>();

        Method[] methods = object.getClass().getMethods();
        for (Field declaredField : declaredFields) {
            // Controllo se è un field della SDK di XPay (quindi, se deve essere splittato)
            if (GenericUtils.isXPaySDK(declaredField)) {
                for (Method method : methods) {
                    // Controllo che sia il getter relativo al field
                    if (!method.getName().startsWith("get") || !method.getName().toUpperCase().endsWith(declaredField.getName().toUpperCase()))
                        continue;
                    try {
                        // Ottengo il valore dell'oggetto in base al getter
                        Object currentObject = method.invoke(object);
                        // Expansion goes only one level deep. Nested fields are read through the
                        // nested type's declared methods, including non-public ones. An unset
                        // nested object gives null values. A reflection failure only prints a
                        // stack trace and leaves that field out.
                        Field[] subFields = declaredField.getType().getDeclaredFields();
                        Method[] subMethods = declaredField.getType().getDeclaredMethods();
                        for(Field subField : subFields) {
                            for(Method subMethod : subMethods) {
                                if(!isGetterOf(subMethod, subField)) continue;
                                try {
                                    fields.put(subField, currentObject == null ? null : subMethod.invoke(currentObject));
                                } catch(IllegalAccessException | InvocationTargetException e) { e.printStackTrace(); }
                            }
                        }
                    } catch (IllegalAccessException | InvocationTargetException e) { e.printStackTrace(); }
                }
            } else {
                // getMethods returns only public methods, including inherited ones, so a
                // non-public getter is never used.
                for(Method method : methods) {
                    if(!isGetterOf(method, declaredField)) continue;
                    try { fields.put(declaredField, method.invoke(object)); }
                    catch (IllegalAccessException | InvocationTargetException e) { e.printStackTrace(); }
                }
            }
        }
        return fields;
    }

    /**
     * Metodo che dato l'insieme delle property che concorrono al calcolo del MAC e i loro valori, compone un array di MacPair ({@link MacPair}). In sequenza di {@link MacParameter#priority()}
     *
     * @param declaredFields    Proprietà dell'oggetto dichiarate (esplose)
     * @param object            Oggetto di cui stiamo ottenendo il MAC
     * @param <T>               Generico dell'oggetto
     * @return                  Array di MacPair
     */
    public static <T> MacPair[] getParametersByAPI(Field[] declaredFields, T object) {
        // Map keys are Field objects, so a field with no matching getter contributes nothing to
        // the MAC.
        Map<Field, Object> fields = explodeCustomObjects(declaredFields, object);
        Map<Integer, MacPair> pairs = new HashMap<>();

        for(Map.Entry<Field, Object> fieldEntry : fields.entrySet()) {
            MacParameter macParameter = fieldEntry.getKey().getAnnotation(MacParameter.class);
            SerializedName macName = fieldEntry.getKey().getAnnotation(SerializedName.class);
            // Both SerializedName and MacParameter are required; a field missing either is
            // skipped.
            if(macName == null) continue;
            String name = macName.value();
            if(macParameter == null) continue;
            // A null value is skipped when skipIfNull is set, and otherwise signed as an empty
            // string.
            MacPair pair = fieldEntry.getValue() != null ? new MacPair(name, fieldEntry.getValue().toString()) : macParameter.skipIfNull() ? null : new MacPair(name, "");
            if (pair == null) continue;
            // Pairs are keyed by priority. If two fields share a priority only one survives, and
            // since HashMap order is unspecified, which one survives is unspecified too.
            pairs.put(macParameter.priority(), pair);
        }
        // The TreeMap orders pairs by ascending priority: priorities 3, 1, 2 come out as 1, 2, 3.
        Map<Integer, MacPair> treeMap = new TreeMap<>(pairs);
        return treeMap.values().toArray(new MacPair[treeMap.size()]);
    }

    /**
     * Metodo che ottiene una stringa da usare come URL relativo al metodo indicato.
     *
     * @param clazz     Classe del modello al quale il metodo appartiene
     * @param method    Metodo di cui recuperare il parametro URI (stringa da composizione URL)
     * @param params    Parametri in ingresso al metodo (se presenti)
     * @param <T>       Generico della classe
     * @return          Stringa per la composizione dell'URL
     */
    public static <T> String getURIByAPI(Class<T> clazz, String method, Class[] params) {
        // The method must exist with exactly these parameter types and carry @URI. If the method
        // is missing, null is returned.
        try { return clazz.getDeclaredMethod(method, params).getAnnotation(URI.class).uriName(); }
        catch (NoSuchMethodException e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Metodo di supporto che verifica che un metodo sia il getter del field indicato
     *
     * @param method    {@link Method} da controllare
     * @param field     {@link Field} col quale effettuare il controllo
     * @return          TRUE se il metodo rappresenta il getter del campo indicato, FALSE altrimenti
     */
    private static boolean isGetterOf(Method method, Field field) {
        // Only the exact "get" plus capitalised name form matches: field "amount" matches
        // getAmount, while isAmount or getamount do not.
        return method.getName().equals("get" + field.getName().substring(0,1).toUpperCase() + field.getName().substring(1));
    }
}
