package app.core;

public interface ClientCustomizer {
    void customize(final ClientBuilder3 clientBuilder);
}
