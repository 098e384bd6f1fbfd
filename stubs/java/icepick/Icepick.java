// Stand-in for Icepick (frankiesardo:icepick, not served). Saves and restores a target's state in
// a Bundle: through its `$$Icepick` class where one exists, else through its @State fields.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class Icepick {

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (state == null) return;
        Injector.Object<T> injector = injector(target);
        if (injector != null) {
            injector.save(target, state);
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(State.class)) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    String key = key(field);
                    if (value instanceof Parcelable) {
                        state.putParcelable(key, (Parcelable) value);
                    } else if (value == null || value instanceof Serializable) {
                        state.putSerializable(key, (Serializable) value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) return;
        Injector.Object<T> injector = injector(target);
        if (injector != null) {
            injector.restore(target, state);
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = key(field);
                if (!field.isAnnotationPresent(State.class) || !state.containsKey(key)) continue;
                try {
                    field.setAccessible(true);
                    Object value = state.get(key);
                    if (value != null || !field.getType().isPrimitive()) field.set(target, value);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    @SuppressWarnings("unchecked")
    private static <T> Injector.Object<T> injector(T target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return (Injector.Object<T>) Class.forName(c.getName() + "$$Icepick")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
}
