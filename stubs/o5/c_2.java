// Stand-in for the type the minifier gave the first parameter of functions.TriFunction (Kotlin's
// Function3); it could not be identified, and nothing in the project makes or reads one.
package o5;

public interface c_2 {
}
