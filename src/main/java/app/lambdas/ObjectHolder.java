package app.lambdas;

/**
 * A mutable holder that a lambda and its caller share; value is whatever was last put in.
 */
public final class ObjectHolder {
    public Object value;
}
