// Stand-in for transport-runtime's SQLiteEventStore.Function (package-private there).
package app.data;

public interface DatabaseFunction {
    Object apply(Object input);
}
