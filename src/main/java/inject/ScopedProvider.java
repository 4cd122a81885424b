package inject;

public interface ScopedProvider extends ServiceProvider {
}
