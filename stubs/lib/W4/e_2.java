// Stand-in for firebase-config's cache client (firebase-config is not served): c is the task of the cached container.
package W4;

public class e_2 {
    public r3.i_2 c;
}
