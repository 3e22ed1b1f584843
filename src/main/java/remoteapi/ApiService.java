package remoteapi;

/**
 * The Retrofit service that ContextApiClient serves.
 */
public interface ApiService {
}
