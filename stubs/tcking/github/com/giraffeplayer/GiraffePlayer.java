package tcking.github.com.giraffeplayer;

/**
 * Stand-in for the GiraffePlayer library (not served here): only the type of an unused field.
 */
public class GiraffePlayer {
}
