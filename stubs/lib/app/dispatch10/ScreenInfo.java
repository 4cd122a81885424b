// Stand-in for play-services-measurement's screen record (internal): screen id, name and class.
package app.dispatch10;

public final class ScreenInfo {
    public final long id;
    public final String name;
    public final String className;

    public ScreenInfo(long id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }
}
