/*
 * A JUnit rule that, before each test, saves the value of every non-final static field declared on
 * the given classes and, after the test, writes those values back in the order they were read.
 */
package config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.rules.ExternalResource;

/** Puts the static settings of the given classes (their non-final static fields) back as they were before the test. */
public final class StaticSettings extends ExternalResource {
    private final Class<?>[] classes;
    private final Map<Field, Object> saved = new LinkedHashMap<>();

    public StaticSettings(Class<?>... classes) {
        this.classes = classes;
    }

    @Override
    protected void before() throws IllegalAccessException {
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                // getDeclaredFields gives no inherited fields, so a superclass's static fields are
                // not saved.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    saved.put(field, field.get(null));
                }
            }
        }
    }

    @Override
    protected void after() {
        for (Map.Entry<Field, Object> entry : saved.entrySet()) {
            try {
                entry.getKey().set(null, entry.getValue());
            } catch (IllegalAccessException e) {
                // after() may not throw checked exceptions, so the failure is rethrown unchecked.
                throw new AssertionError(e);
            }
        }
    }
}
