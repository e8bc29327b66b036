package app.analytics.source;

/**
 * Has no members; it serves only as the type of UpdatePaytmSource.source.
 */
public interface UpdatePaytmSourceType {
}
