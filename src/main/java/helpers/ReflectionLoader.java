package helpers;

/** Loads a class by its name (the stores the screens read through reflection). */
public final class ReflectionLoader {
    private ReflectionLoader() {}

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
