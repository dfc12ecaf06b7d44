package registry;

/** The factory a ContextRegistry builds its entries with. */
public interface ContextFactory {
}
