package base;

/**
 * Common supertype of the app's server repositories.
 */
public abstract class BaseRepository {
}
