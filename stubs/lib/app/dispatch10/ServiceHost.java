// Stand-in for play-services-measurement's service connection holder (internal): the reporter it serves.
package app.dispatch10;

public class ServiceHost {
    public final ScreenViewReporter reporter;

    public ServiceHost(ScreenViewReporter reporter) {
        this.reporter = reporter;
    }
}
