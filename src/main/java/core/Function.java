package core;

/** Common supertype of the app's untyped function interfaces (app.functions). */
public interface Function {
}
