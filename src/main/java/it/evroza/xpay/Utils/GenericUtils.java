/*
 * Unrelated static helpers for date padding, character counting, array joining and annotation
 * checks.
 */
package it.evroza.xpay.Utils;

import it.evroza.xpay.WebApi.Annotations.MacGroup;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class GenericUtils
{
    static public String addZeroToDate(String date)
    {
        // Integer.valueOf throws NumberFormatException on non-numeric input; "7" becomes "07",
        // while "07" becomes "007".
        if (Integer.valueOf(date) < 10)
        {
            return "0" + date;
        }
        return date;
    }

    public static int countOccurences(String str, char chr)
    {
        int counter = 0;
        for(int i=0; i < str.length(); i++)
        {
            if(str.charAt(i) == chr)
            {
                counter++;
            }
        }
        return counter;
    }

    public static <T> T[] joinArrayGeneric(T[]... arrays)
    {
        int length = 0;
        for (T[] array : arrays)
        {
            length += array.length;
        }

        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(arrays[0].getClass().getComponentType(), length);

        int offset = 0;
        for (T[] array : arrays)
        {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }

        return result;
    }

    public static boolean isXPaySDK(Field f)
    {
        // getAnnotation only sees MacGroup if that annotation is retained at runtime.
        return (f.getAnnotation(MacGroup.class) != null);
    }
}
