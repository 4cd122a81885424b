package inject;

public interface Provider extends ServiceProvider {
}
