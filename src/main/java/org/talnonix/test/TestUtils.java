/*
 * Reflection helpers that let tests call non-public methods and read or write non-public fields of
 * an object. Methods are looked up on the object's own class by the arguments' runtime classes,
 * while fields are searched in the class and then each superclass.
 */
package org.talnonix.test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TestUtils {
	public static <T> T invokeMethod(Class<T> returnClass, String methodName, Object ivokeObject, Object... objects) throws Exception {

		Class[] classes = new Class[objects.length];

		for (int i = 0; i < objects.length; i++) {
			// Types come from the runtime classes, so a parameter declared as a primitive or a
			// supertype is not matched, and a null argument throws NullPointerException.
			classes[i] = objects[i].getClass();
		}

		Method method = ivokeObject.getClass().getDeclaredMethod(methodName, classes);
		method.setAccessible(true);
		// The cast is unchecked and returnClass only fixes T, so a wrong type fails where the
		// caller uses the result.
		return (T) method.invoke(ivokeObject, objects);
	}

	public static Object invokeMethod(String methodName, Object ivokeObject, Object... objects) throws Exception {
		return TestUtils.invokeMethod(Object.class, methodName, ivokeObject, objects);
	}

    public static void setObjectProperty(Object instance, String propertyName, Object propertyValue) throws Exception {
        Field property = findDeclaredField(instance.getClass(), propertyName);
        property.setAccessible(true);
        property.set(instance, propertyValue);
    }

    public static Object getObjectProperty(Object instance, String propertyName) throws Exception {
        Field property = findDeclaredField(instance.getClass(), propertyName);
        property.setAccessible(true);
        return property.get(instance);
    }

    private static Field findDeclaredField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Field field = null;

        // Walk up the class hierarchy so fields declared in superclasses are found as well.
        while (field == null && clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // After Object, getSuperclass returns null and the loop ends with field still
                // null.
                clazz = clazz.getSuperclass();
            }
        }

        if (field != null) {
            return field;
        } else {
            throw new NoSuchFieldException("No such field: " + fieldName);
        }
    }
}
