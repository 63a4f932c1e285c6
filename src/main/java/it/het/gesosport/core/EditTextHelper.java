/*
 * Empties, by reflection, the list held in a private field named mListeners found on an EditText's
 * class chain.
 */
package it.het.gesosport.core;

import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

abstract public class EditTextHelper {
    /**
     * Searches the class's own declared fields, then each superclass in turn, so the nearest
     * declaration wins; gives null when nothing matches up to the root class.
     */
    private static Field findField(String name, Class type) {
        for (Field f : type.getDeclaredFields()) {
            if (f.getName().equals(name)) return f;
        }
        if (type.getSuperclass() != null) {
            return findField(name, type.getSuperclass());
        }
        return null;
    }
    public static void clearListeners(EditText editText){
        // Any reflection failure is printed and swallowed, leaving the EditText unchanged.
        try {
            Field fInfo = findField("mListeners", editText.getClass());
            if (fInfo != null) {
                fInfo.setAccessible(true);
                ArrayList listenerList = (ArrayList) fInfo.get(editText);
                if (listenerList != null)
                    listenerList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
