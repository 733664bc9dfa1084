package X;

/**
 * Configuration the hybrid SDK's external gateway hands out.
 */
public final class GatewayConfig {
}
