/*
 * Supplies a new ProvidedObject on every get call; nothing is cached or shared.
 */
package app.di4;

public final class DefaultProvider implements Provider {
    @Override
    public final Object get() {
        return new ProvidedObject();
    }
}
