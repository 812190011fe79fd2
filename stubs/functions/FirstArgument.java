// Stand-in for the type of functions.TriFunction's first argument (Kotlin's Function3); it could not
// be identified, and nothing in the project makes or reads one.
package functions;

public interface FirstArgument {
}
