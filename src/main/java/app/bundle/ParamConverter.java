/*
 * Collects values into one HashMap under string keys. It accepts only booleans, bytes, ints,
 * longs, floats, doubles and strings, alone or in arrays. copyConverted walks a source map and
 * stores each entry, turning primitive arrays into arrays of their wrapper type so every stored
 * array is an object array. Null values are kept as null entries. The map is public and mutable,
 * and copyConverted adds to it rather than replacing it.
 */
package app.bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParamConverter {
    public final HashMap entries = new HashMap();

    public ParamConverter(Set set) {
        for (ValueHolder valueHolder : (Set<ValueHolder>) set) {
            entries.put(TypedKey.class, valueHolder.source);
        }
    }

    /**
     * Existing keys are overwritten. Any other value type, such as a Short, a char[] or a List,
     * throws IllegalArgumentException naming the key and class, and entries copied before it stay
     * in the map.
     */
    public void copyConverted(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // A key that is not a String throws ClassCastException here.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap entries = this.entries;
            if (value == null) {
                entries.put(key, null);
                continue;
            }

            Class clazz   = value.getClass();
            // Exact class comparison; values of these types are stored as the same object, not
            // copied.
            if (clazz == Boolean.class ||
                    clazz == Byte.class ||
                    clazz == Integer.class ||
                    clazz == Long.class ||
                    clazz == Float.class ||
                    clazz == Double.class ||
                    clazz == String.class ||
                    clazz == Boolean[].class ||
                    clazz == Byte[].class ||
                    clazz == Integer[].class ||
                    clazz == Long[].class ||
                    clazz == Float[].class ||
                    clazz == Double[].class ||
                    clazz == String[].class) {
                entries.put(key, value);

            } else if (clazz == boolean[].class) {
                boolean[] array = (boolean[]) value;
                Boolean[] val = new Boolean[array.length];
                for (int i = 0; i < array.length; i++) {
                    val[i] = array[i];
                }
                entries.put(key, val);

            } else if (clazz == byte[].class) {
                 byte[] array = (byte[]) value;
                 Byte[] val = new Byte[array.length];
                 for (int i = 0; i < array.length; i++) {
                     val[i] = array[i];
                 }
                 entries.put(key, val);

            } else if (clazz == int[].class) {
                int[] array = (int[]) value;
                Integer[] val = new Integer[array.length];
                for (int i = 0; i < array.length; i++) {
                    val[i] = array[i];
                }
                entries.put(key, val);

            } else if (clazz == long[].class) {
                long[] array = (long[]) value;
                Long[] val = new Long[array.length];
                for (int i = 0; i < array.length; i++) {
                    val[i] = array[i];
                }
                entries.put(key, val);

            } else if (clazz == float[].class) {
                float[] array = (float[]) value;
                Float[] val = new Float[array.length];
                for (int i = 0; i < array.length; i++) {
                    val[i] = array[i];
                }
                entries.put(key, val);

            } else if (clazz == double[].class) {
                double[] array = (double[]) value;
                Double[] val = new Double[array.length];
                for (int i = 0; i < array.length; i++) {
                    val[i] = array[i];
                }
                entries.put(key, val);

            } else {
                throw new IllegalArgumentException("Key " + key + " has invalid type " + clazz);
            }
        }
    }

    public ParamConverter() {}
}
