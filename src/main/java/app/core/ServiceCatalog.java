package app.core;

/** The registry's catalog of services; nothing is handed to it. */
public final class ServiceCatalog {
}
