package injection;

public interface Source extends inject.ServiceProvider {
    void loadMore();
}
